/*
 * Binds the bookmarks screen of the scripts module: a tab layout, a list, and an included error
 * layout that gets its own nested binding. Ids and the layout come from the scripts module's R
 * class. bind finds each direct child, then delegates the error view to
 * ScriptsErrorLayoutBinding.bind, so a complete object needs both this layout and the included one
 * to be intact.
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
 * Views of scripts_bookmarks (scripts module).
 */
public final class ScriptsBookmarksBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * A nested binding rather than a view, so the error layout's children are reached as
     * errorLayout's fields.
     */
    @NonNull
    public final ScriptsErrorLayoutBinding errorLayout;

    private ScriptsBookmarksBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull ScriptsErrorLayoutBinding errorLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.errorLayout = errorLayout;
    }

    @NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScriptsBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScriptsBookmarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is handled by addView below and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.scripts_bookmarks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScriptsBookmarksBinding bind(@NonNull View rootView) {
        // Checks run one at a time and throw at once, so the first absent id in this order is the
        // one reported.
        com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tab_layout)));
        }
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_view)));
        }
        // The included layout's root must carry the error_layout id, since that is the only handle
        // used to find it.
        View errorLayoutView = ViewBindings.findChildViewById(rootView, R.id.error_layout);
        if (errorLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.error_layout)));
        }
        // Any exception thrown while binding the included layout propagates out of this method
        // unchanged.
        ScriptsErrorLayoutBinding errorLayout = ScriptsErrorLayoutBinding.bind(errorLayoutView);
        // Casting requires a LinearLayout root; otherwise ClassCastException is thrown.
        return new ScriptsBookmarksBinding((android.widget.LinearLayout) rootView, tabLayout, recyclerView, errorLayout);
    }
}
