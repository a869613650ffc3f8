/*
 * Binds activity_quran_downloads_controller, a CoordinatorLayout root containing an AppBarLayout,
 * a Toolbar, a RecyclerView found by downloads_list and a FrameLayout found by loading_layout. The
 * one-argument inflate delegates to the three-argument one, which delegates to bind. bind resolves
 * the four ids in a fixed order and stops at the first absent one, so an error names only one
 * missing view even when several are gone.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class DownloadsControllerBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final RecyclerView downloadsList;

  @NonNull public final FrameLayout loadingLayout;

  @NonNull public final Toolbar toolbar;

  public DownloadsControllerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView downloadsList,
      @NonNull FrameLayout loadingLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.downloadsList = downloadsList;
    this.loadingLayout = loadingLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null together with false. Any caller that passes true to the other overload must also
    // supply a non-null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CoordinatorLayout root that bind casts, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_quran_downloads_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsControllerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Ids are checked in the order app_bar, downloads_list, loading_layout, toolbar. If both
    // downloads_list and toolbar are absent, id still holds downloads_list when the block is left,
    // so only that name appears in the exception.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.downloads_list;
      RecyclerView downloadsList = ViewBindings.findChildViewById(rootView, id);
      if (downloadsList == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout is the root itself, not found by id, and it is cast only after all
      // four lookups succeed. A root of another type fails here with ClassCastException.
      return new DownloadsControllerBinding((CoordinatorLayout) rootView, appBar, downloadsList,
          loadingLayout, toolbar);
    }
    // Reached only through a break, so id always names the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
