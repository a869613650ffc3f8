/*
 * Binds settings_switcher, a LinearLayout row holding a checkText label and a SwitchCompat under
 * R.id.checkbox. Both inflate overloads pass the inflated view to bind, which finds the two
 * children in order and throws naming the first missing ID, so the fields are non-null whenever a
 * binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.ixnolio.mcb.R;

/**
 * Views of settings_switcher, a switch row of the hqcore settings kit.
 */
public final class SettingsSwitcherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView checkText;
    /**
     * Typed as SwitchCompat; a view of another type under R.id.checkbox fails the assignment in
     * bind with ClassCastException.
     */
    @NonNull
    public final SwitchCompat checkbox;

    private SettingsSwitcherBinding(@NonNull LinearLayout rootView, @NonNull TextView checkText, @NonNull SwitchCompat checkbox) {
        this.rootView = rootView;
        this.checkText = checkText;
        this.checkbox = checkbox;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the row itself for bind; addView then attaches it,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_switcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsSwitcherBinding bind(@NonNull View rootView) {
        // Tracks the ID being checked so the shared throw can name it; checkText is tried before
        // checkbox.
        int id;
        missingId: {
            id = R.id.check_text;
            TextView checkText = ViewBindings.findChildViewById(rootView, id);
            if (checkText == null) break missingId;
            id = R.id.checkbox;
            SwitchCompat checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) break missingId;
            // The root is cast to LinearLayout only after both children have been found.
            return new SettingsSwitcherBinding((LinearLayout) rootView, checkText, checkbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
