/*
 * Binds user_location_editor by finding seven child views under the root: toolbar, searchInput,
 * resultsList, two ProgressBars, locateButton and locationsContainer. inflate creates the layout
 * unattached and then optionally adds it to parent, and every path ends in bind. bind walks the
 * IDs in declaration order with one tracking local and a labelled block, so a failure throws a
 * NullPointerException naming the first ID not found. The root is kept as a plain View, so the
 * type of the layout's root is not constrained.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import net.ixnolio.mcb.R;

/**
 * Views of user_location_editor (UserLocationEditor): toolbar, search field with its results
 * list, the catalog cities container and the locate button with its indicators.
 */
public final class UserLocationEditorBinding implements ViewBinding {
    /**
     * Stored uncast, so bind never throws ClassCastException for the root itself.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextInputLayout searchInput;
    @NonNull
    public final RecyclerView resultsList;
    /**
     * loadingIndicator and locatingIndicator share the ProgressBar type; only their IDs,
     * loading_indicator and locating_indicator, tell them apart.
     */
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final ProgressBar locatingIndicator;
    @NonNull
    public final MaterialButton locateButton;
    @NonNull
    public final LinearLayout locationsContainer;

    private UserLocationEditorBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
            @NonNull TextInputLayout searchInput, @NonNull RecyclerView resultsList,
            @NonNull ProgressBar loadingIndicator, @NonNull ProgressBar locatingIndicator,
            @NonNull MaterialButton locateButton, @NonNull LinearLayout locationsContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.resultsList = resultsList;
        this.loadingIndicator = loadingIndicator;
        this.locatingIndicator = locatingIndicator;
        this.locateButton = locateButton;
        this.locationsContainer = locationsContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserLocationEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserLocationEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root rather than parent; addView below
        // attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.user_location_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserLocationEditorBinding bind(@NonNull View rootView) {
        // After a break this holds the failing ID; for example, a layout lacking both results_list
        // and locate_button reports only results_list, because it is checked first.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.search_input;
            // Typed as TextInputLayout, the Material wrapper around a text field; a different view
            // type under this ID fails the assignment with ClassCastException.
            TextInputLayout searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) break missingId;
            id = R.id.results_list;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) break missingId;
            id = R.id.loading_indicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) break missingId;
            id = R.id.locating_indicator;
            ProgressBar locatingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (locatingIndicator == null) break missingId;
            id = R.id.locate_button;
            MaterialButton locateButton = ViewBindings.findChildViewById(rootView, id);
            if (locateButton == null) break missingId;
            id = R.id.locations_container;
            LinearLayout locationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (locationsContainer == null) break missingId;
            // Reached only when all seven lookups succeed, so every public field is non-null.
            return new UserLocationEditorBinding(rootView, toolbar, searchInput, resultsList,
                    loadingIndicator, locatingIndicator, locateButton, locationsContainer);
        }
        // Runs only after a break; getResourceName turns the tracked ID into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
