/*
 * Binds the scripts home screen: a search bar, its search view, a results list and the main
 * scripts list under a LinearLayout root. Layout and ids come from the scripts module's R class,
 * so they resolve against that module's resources rather than the app's. Inflation feeds bind,
 * which checks each child in turn and throws on the first one missing.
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
 * Views of fragment_scripts_home (scripts module).
 */
public final class FragmentScriptsHomeBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Filled from R.id.scripts_search_bar, so the field name does not match the resource id.
     */
    @NonNull
    public final com.google.android.material.search.SearchBar searchBar;
    /**
     * The search view and scriptsSearchResults are looked up separately from the plain
     * scriptsList, so the layout must declare both lists with distinct ids.
     */
    @NonNull
    public final com.google.android.material.search.SearchView scriptsSearchView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView scriptsSearchResults;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView scriptsList;

    private FragmentScriptsHomeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.search.SearchBar searchBar, @NonNull com.google.android.material.search.SearchView scriptsSearchView, @NonNull androidx.recyclerview.widget.RecyclerView scriptsSearchResults, @NonNull androidx.recyclerview.widget.RecyclerView scriptsList) {
        this.rootView = rootView;
        this.searchBar = searchBar;
        this.scriptsSearchView = scriptsSearchView;
        this.scriptsSearchResults = scriptsSearchResults;
        this.scriptsList = scriptsList;
    }

    @NonNull
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScriptsHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScriptsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView below; with attachToParent true, parent has to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_scripts_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScriptsHomeBinding bind(@NonNull View rootView) {
        // Each check throws straight away instead of using a labeled block, so the order of these
        // lookups decides which id is reported when more than one is absent.
        com.google.android.material.search.SearchBar searchBar = ViewBindings.findChildViewById(rootView, R.id.scripts_search_bar);
        if (searchBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scripts_search_bar)));
        }
        com.google.android.material.search.SearchView scriptsSearchView = ViewBindings.findChildViewById(rootView, R.id.scripts_search_view);
        if (scriptsSearchView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scripts_search_view)));
        }
        androidx.recyclerview.widget.RecyclerView scriptsSearchResults = ViewBindings.findChildViewById(rootView, R.id.scripts_search_results);
        if (scriptsSearchResults == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scripts_search_results)));
        }
        // scripts_list is checked last; if it and an earlier view are both absent, only the
        // earlier id appears in the message.
        androidx.recyclerview.widget.RecyclerView scriptsList = ViewBindings.findChildViewById(rootView, R.id.scripts_list);
        if (scriptsList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scripts_list)));
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new FragmentScriptsHomeBinding((android.widget.LinearLayout) rootView, searchBar, scriptsSearchView, scriptsSearchResults, scriptsList);
    }
}
