/*
 * Binds activity_quran_home_controller, a ConstraintLayout root with a BottomNavigationView found
 * by nav_view. The root is exposed twice, as rootView for getRoot and as rootLayout, and both
 * fields hold the same object. inflate delegates to bind, which casts the root first and then
 * looks up the navigation view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class HomeControllerBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  /**
   * The same object as rootView; there is no separate child with this role.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final BottomNavigationView bottomNav;

  public HomeControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull BottomNavigationView bottomNav) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root, not parent, is returned for bind to
    // cast.
    View root = inflater.inflate(R.layout.activity_quran_home_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeControllerBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of the wrong type fails with ClassCastException
    // even when nav_view is present.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.nav_view;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters.
      return new HomeControllerBinding(rootLayout, rootLayout, bottomNav);
    }
    // Only nav_view can be named here, since it is the sole id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
