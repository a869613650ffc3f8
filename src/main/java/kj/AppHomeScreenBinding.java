/*
 * View binding for the home layout. inflate builds the view tree and hands its root to bind. bind
 * looks up the bottom navigation view and throws when the view is absent.
 */
package kj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.ixnolio.mcb.R;

/**
 * Binding of app_home_screen: the tab NavHostFragment (R.id.nav_host_fragment) above the bottom
 * navigation view.
 */
public final class AppHomeScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView navView;

  public AppHomeScreenBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root rather
    // than the parent. Attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHomeScreenBinding bind(@NonNull View rootView) {
    BottomNavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
    // A layout without nav_view fails here, and the error names the missing id's resource.
    if (navView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.nav_view));
    }
    // The cast requires the layout root to be a LinearLayout.
    return new AppHomeScreenBinding((LinearLayout) rootView, navView);
  }
}
