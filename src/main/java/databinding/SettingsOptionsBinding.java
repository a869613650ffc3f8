/*
 * Binds settings_options, a row with a container LinearLayout and four TextViews: options,
 * divider, value and chevron. bind checks them in that order, tracking the current ID in one local
 * and leaving a labelled block on the first null. The single throw at the end therefore names only
 * the first missing view, even when several are absent, and a returned binding has every field
 * non-null.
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
 * Views of settings_options, an options (or block) row of the hqcore settings kit.
 */
public final class SettingsOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Found by R.id.container under the root, so it is a child distinct from the view getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView options;
    @NonNull
    public final TextView divider;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView chevron;

    private SettingsOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView options, @NonNull TextView divider, @NonNull TextView value, @NonNull TextView chevron) {
        this.rootView = rootView;
        this.container = container;
        this.options = options;
        this.divider = divider;
        this.value = value;
        this.chevron = chevron;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the LinearLayout itself for bind to cast; the later addView
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.settings_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsOptionsBinding bind(@NonNull View rootView) {
        // Example: if divider and value are both absent, the lookup stops at divider, id holds
        // R.id.divider, and only divider is named.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.options;
            TextView options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) break missingId;
            id = R.id.divider;
            TextView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) break missingId;
            id = R.id.chevron;
            TextView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) break missingId;
            // Reached only after all five lookups succeed; a root that is not a LinearLayout then
            // throws ClassCastException.
            return new SettingsOptionsBinding((LinearLayout) rootView, container, options, divider, value, chevron);
        }
        // Uses rootView's resources to turn the numeric ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
