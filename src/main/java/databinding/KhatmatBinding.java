/*
 * Holds the khatmat hub's header texts, filter chip group, list, progress bar and add button under
 * a CoordinatorLayout root. The inflate overloads build the root and call bind, which gathers all
 * six children before a single combined check. The same root object is exposed twice: privately
 * through getRoot and publicly as coordinatorLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import net.ixnolio.mcb.R;

/**
 * Views of khatmat, the khatmat hub (KhatmatController): header texts, filter chips, list,
 * loading indicator and the add button.
 */
public final class KhatmatBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * Always the same instance as rootView; the constructor assigns both from one argument, so it
     * needs no lookup of its own.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ChipGroup filterGroup;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final MaterialButton addButton;

    /**
     * The constructor takes no separate coordinatorLayout argument, which is why bind never
     * searches for one.
     */
    private KhatmatBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ChipGroup filterGroup,
            @NonNull RecyclerView recyclerView, @NonNull ProgressBar loadingView,
            @NonNull MaterialButton addButton) {
        this.rootView = rootView;
        this.coordinatorLayout = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.filterGroup = filterGroup;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.addButton = addButton;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KhatmatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KhatmatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.khatmat, parent, false);
        // Unlike the other bindings here, a null parent with attachToParent true is skipped rather
        // than failing: the root is returned unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KhatmatBinding bind(@NonNull View rootView) {
        // All six lookups run before any check, so each costs a search even when an earlier one
        // already returned null.
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
        ChipGroup filterGroup = ViewBindings.findChildViewById(rootView, R.id.filter_group);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        MaterialButton addButton = ViewBindings.findChildViewById(rootView, R.id.add_button);
        // Any combination of missing views leads to the same message, which names no id. Finding
        // which one is absent means checking the layout for all six ids.
        if (titleText == null || subtitleText == null || filterGroup == null
                || recyclerView == null || loadingView == null || addButton == null) {
            throw new NullPointerException("Missing required view in khatmat layout");
        }
        // The cast requires the layout root to be a CoordinatorLayout, and that same object
        // becomes both rootView and coordinatorLayout.
        return new KhatmatBinding((CoordinatorLayout) rootView, titleText, subtitleText,
                filterGroup, recyclerView, loadingView, addButton);
    }
}
