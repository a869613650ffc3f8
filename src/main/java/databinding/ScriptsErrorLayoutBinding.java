/*
 * Gives typed access to the scripts_error_layout view, a lone TextView with no children to look
 * up, so the binding only holds the root.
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
 * Views of scripts_error_layout (scripts module).
 */
public final class ScriptsErrorLayoutBinding implements ViewBinding {
    @NonNull
    private final android.widget.TextView rootView;

    private ScriptsErrorLayoutBinding(@NonNull android.widget.TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public android.widget.TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScriptsErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScriptsErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view the TextView itself; parent
        // only supplies layout params until addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.scripts_error_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScriptsErrorLayoutBinding bind(@NonNull View rootView) {
        // Fails with ClassCastException if the view passed in is not a TextView.
        return new ScriptsErrorLayoutBinding((android.widget.TextView) rootView);
    }
}
