/*
 * Binds settings_group, a LinearLayout whose only bound child is the groupText TextView. bind
 * finds that child or throws a NullPointerException naming its ID, and the inflate overloads only
 * create the view and pass it to bind.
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
 * Views of settings_group, a group header of the hqcore settings kit.
 */
public final class SettingsGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Looked up under R.id.group_text beneath the root, so it is a separate view from the root.
     */
    @NonNull
    public final TextView groupText;

    private SettingsGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupText) {
        this.rootView = rootView;
        this.groupText = groupText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the LinearLayout so bind can cast it; attaching
        // happens afterwards through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsGroupBinding bind(@NonNull View rootView) {
        // Set before the lookup so the shared throw can resolve its resource name on failure.
        int id;
        missingId: {
            id = R.id.group_text;
            TextView groupText = ViewBindings.findChildViewById(rootView, id);
            if (groupText == null) break missingId;
            // The root cast happens after the child lookup, so a missing group_text is reported
            // before a wrong root type.
            return new SettingsGroupBinding((LinearLayout) rootView, groupText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
