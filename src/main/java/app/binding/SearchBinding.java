/*
 * Binds the search screen layout: an app bar with a toolbar and title, a SearchView, a recycler
 * list inside a coordinator content area, and a floating action button. inflate builds the tree
 * detached, attaches it on request and calls bind. bind resolves seven children in order and
 * either returns a binding with every field set or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton hideFragmentButton;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView quranSearchList;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView; a framework SearchView with
   * this ID would fail the cast in bind.
   */
  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FloatingActionButton hideFragmentButton, @NonNull CoordinatorLayout mainContent,
      @NonNull RecyclerView quranSearchList, @NonNull SearchView searchBar,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.hideFragmentButton = hideFragmentButton;
    this.mainContent = mainContent;
    this.quranSearchList = quranSearchList;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the return value the inflated root, which bind needs, while the
    // parent still supplies layout params.
    View root = inflater.inflate(LayoutRes.fragment_search, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so when a break leaves the block the throw
    // reports that one. For example, a missing search bar is reported after four successes with id
    // at ViewIds.search_bar.
    missingId: {
      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.hide_fragment_button;
      // The declared type drives the cast: a view under this ID that is not a FloatingActionButton
      // throws ClassCastException rather than breaking out.
      FloatingActionButton hideFragmentButton = ViewBindings.findChildViewById(rootView, id);
      if (hideFragmentButton == null) {
        break missingId;
      }

      id = ViewIds.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = ViewIds.quran_search_list;
      RecyclerView quranSearchList = ViewBindings.findChildViewById(rootView, id);
      if (quranSearchList == null) {
        break missingId;
      }

      id = ViewIds.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All seven views are non-null here; the root cast throws ClassCastException for a root that
      // is not a ConstraintLayout.
      return new SearchBinding((ConstraintLayout) rootView, appBarLayout, hideFragmentButton,
          mainContent, quranSearchList, searchBar, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
