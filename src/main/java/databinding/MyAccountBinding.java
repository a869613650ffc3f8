/*
 * Binds the account screen's two labels, the full name and the creation date, under a LinearLayout
 * root. The inflate overloads produce the root and pass it to bind, which checks the two children
 * in order. The binding only holds references; filling in the text is left to its user.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.ixnolio.mcb.R;

/**
 * Views of my_account (MyAccountController): full name and creation date.
 */
public final class MyAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView fullNameLabel;
    @NonNull
    public final TextView createdAtLabel;

    /**
     * Private, so a MyAccountBinding with null labels cannot be built outside bind.
     */
    private MyAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView fullNameLabel, @NonNull TextView createdAtLabel) {
        this.rootView = rootView;
        this.fullNameLabel = fullNameLabel;
        this.createdAtLabel = createdAtLabel;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses the parent only for layout params. attachToParent true with a null parent
        // throws when addView is reached.
        View root = inflater.inflate(R.layout.my_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyAccountBinding bind(@NonNull View rootView) {
        // If full_name_label is absent, the break happens before created_at_label is searched, and
        // the message names full_name_label alone.
        int id;
        missingId: {
            id = R.id.full_name_label;
            TextView fullNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (fullNameLabel == null) break missingId;
            id = R.id.created_at_label;
            TextView createdAtLabel = ViewBindings.findChildViewById(rootView, id);
            if (createdAtLabel == null) break missingId;
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new MyAccountBinding((LinearLayout) rootView, fullNameLabel, createdAtLabel);
        }
        // getResourceName gives the readable resource name of the id recorded when the lookup
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
