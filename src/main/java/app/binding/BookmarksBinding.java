/*
 * Gives typed access to the bookmarks screen layout: a toolbar with a title inside an app bar, a
 * coordinator content area, a recycler list, and an alert message with its container. Callers get
 * an instance from inflate, which inflates the tree detached, attaches it if asked, then calls
 * bind. bind resolves all seven children and casts the root, so a returned binding has no null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public final class BookmarksBinding implements ViewBinding {
  /**
   * Top view of the layout, also returned by getRoot; bind casts the root it is given to this
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertMessage;

  /**
   * Container around alertMessage. The two are resolved separately, so each needs its own ID in
   * the layout.
   */
  @NonNull
  public final LinearLayout alertMessageContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView quranBookmarksList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  public BookmarksBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertMessage,
      @NonNull LinearLayout alertMessageContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout mainContent, @NonNull RecyclerView quranBookmarksList,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertMessageContainer = alertMessageContainer;
    this.appBarLayout = appBarLayout;
    this.mainContent = mainContent;
    this.quranBookmarksList = quranBookmarksList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root itself. With true the
    // inflater would return the parent and bind would run on the wrong view.
    View root = inflater.inflate(LayoutRes.fragment_bookmarks, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarksBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Example: if the layout lacks the toolbar, the first five lookups succeed and id is left at
    // ViewIds.toolbar. The break then skips the constructor, and the message names that toolbar
    // ID.
    missingId: {
      id = ViewIds.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = ViewIds.alert_message_container;
      LinearLayout alertMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageContainer == null) {
        break missingId;
      }

      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = ViewIds.quran_bookmarks_list;
      RecyclerView quranBookmarksList = ViewBindings.findChildViewById(rootView, id);
      if (quranBookmarksList == null) {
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

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout, even when every child was found.
      return new BookmarksBinding((ConstraintLayout) rootView, alertMessage, alertMessageContainer,
          appBarLayout, mainContent, quranBookmarksList, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
