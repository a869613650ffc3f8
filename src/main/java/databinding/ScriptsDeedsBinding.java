/*
 * Inflates or wraps the scripts_deeds layout, whose root view is itself the RecyclerView, and
 * returns that view through a typed handle. Both inflate overloads end in bind, so every entry
 * point builds the object the same way.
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
 * Views of scripts_deeds (scripts module).
 */
public final class ScriptsDeedsBinding implements ViewBinding {
    /**
     * Holds the same object as recyclerView, because bind passes the root view for both.
     */
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView rootView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private ScriptsDeedsBinding(@NonNull androidx.recyclerview.widget.RecyclerView rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public androidx.recyclerview.widget.RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScriptsDeedsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScriptsDeedsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params while still returning the
        // inflated view rather than the parent, which bind needs to cast.
        View root = inflater.inflate(R.layout.scripts_deeds, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScriptsDeedsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if rootView is not a RecyclerView; no child lookup is needed
        // because the root is the list.
        return new ScriptsDeedsBinding((androidx.recyclerview.widget.RecyclerView) rootView, (androidx.recyclerview.widget.RecyclerView) rootView);
    }
}
