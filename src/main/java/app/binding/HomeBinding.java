/*
 * Binds the home screen layout: an app bar with a toolbar, a toolbar content area and a title, a
 * coordinator content area, a recycler list, a card button and a custom SegmentControlView.
 * Besides the three-argument inflate, it offers a one-argument inflate that produces a detached
 * tree with no parent. Both inflate forms end in bind, which resolves eight children in a fixed
 * order and throws on the first missing one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zenvetor.haqibatelmomenquran.ui.components.SegmentControlView;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final CardView openDownloadsButton;

  @NonNull
  public final RecyclerView quranContentsList;

  /**
   * findChildViewById is generic, so a view with this ID but a different class fails with
   * ClassCastException at the assignment in bind rather than producing null.
   */
  @NonNull
  public final SegmentControlView segmentControl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContentView;

  @NonNull
  public final TextView toolbarTitle;

  public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout mainContent, @NonNull CardView openDownloadsButton,
      @NonNull RecyclerView quranContentsList, @NonNull SegmentControlView segmentControl,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarContentView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mainContent = mainContent;
    this.openDownloadsButton = openDownloadsButton;
    this.quranContentsList = quranContentsList;
    this.segmentControl = segmentControl;
    this.toolbar = toolbar;
    this.toolbarContentView = toolbarContentView;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the view is returned detached, and the inflater has no
    // container to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false regardless of the argument, so the inflater returns the layout's
    // root, which bind needs, rather than the parent.
    View root = inflater.inflate(LayoutRes.fragment_home, parent, false);
    // parent.addView would throw on a null parent, so attachToParent=true is only valid with a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each step records the ID before searching, so the throw after the block reports whichever
    // lookup broke out. For example, a missing segment control leaves id at
    // ViewIds.segment_control after four successful lookups.
    missingId: {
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

      id = ViewIds.open_downloads_button;
      CardView openDownloadsButton = ViewBindings.findChildViewById(rootView, id);
      if (openDownloadsButton == null) {
        break missingId;
      }

      id = ViewIds.quran_contents_list;
      RecyclerView quranContentsList = ViewBindings.findChildViewById(rootView, id);
      if (quranContentsList == null) {
        break missingId;
      }

      id = ViewIds.segment_control;
      SegmentControlView segmentControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentControl == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_content_view;
      LinearLayout toolbarContentView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContentView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All eight children are non-null here; casting the root throws ClassCastException if bind
      // receives something other than a ConstraintLayout.
      return new HomeBinding((ConstraintLayout) rootView, appBarLayout, mainContent,
          openDownloadsButton, quranContentsList, segmentControl, toolbar, toolbarContentView,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
