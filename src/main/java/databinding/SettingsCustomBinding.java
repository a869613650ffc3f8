/*
 * Holds the settings_custom FrameLayout root, which has no bound children, so bind does no child
 * lookups and only checks and casts the view it receives.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.ixnolio.mcb.R;

/**
 * Views of settings_custom, the frame a custom row of the hqcore settings kit adds its view to.
 */
public final class SettingsCustomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private SettingsCustomBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root the FrameLayout itself and leaves attaching to addView, which
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.settings_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsCustomBinding bind(@NonNull View rootView) {
        // A null argument throws NullPointerException with the message rootView before the cast is
        // reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FrameLayout fails here with ClassCastException.
        return new SettingsCustomBinding((FrameLayout) rootView);
    }
}
