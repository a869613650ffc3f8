/*
 * View binding for the scripts details layout: a toolbar above a frame that hosts fragments.
 * inflate builds the tree without attaching and defers to bind. bind checks each required child in
 * order and throws on the first one missing, so a half-built binding is never returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvetor.hqscripts.R;

/**
 * Views of activity_scripts_details (scripts module).
 */
public final class ActivityScriptsDetailsBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar topAppBar;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;

    private ActivityScriptsDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar topAppBar, @NonNull android.widget.FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.topAppBar = topAppBar;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScriptsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller adds root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScriptsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scripts_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScriptsDetailsBinding bind(@NonNull View rootView) {
        // top_app_bar is checked first, so if both views are missing the message names
        // top_app_bar.
        androidx.appcompat.widget.Toolbar topAppBar = ViewBindings.findChildViewById(rootView, R.id.top_app_bar);
        if (topAppBar == null) {
            // getResourceName builds the message from the id, so the error names the view rather
            // than a number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_app_bar)));
        }
        android.widget.FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fragment_container)));
        }
        // The cast needs the layout's root to be a LinearLayout, matching getRoot's return type.
        return new ActivityScriptsDetailsBinding((android.widget.LinearLayout) rootView, topAppBar, fragmentContainer);
    }
}
