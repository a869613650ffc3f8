/*
 * View binding for the settings host layout, whose only required child is the toolbar. inflate
 * builds the tree, and bind checks for toolBar and wraps the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

/**
 * Binding of app_settings_nav_host: a toolbar above the settings NavHostFragment
 * (R.id.settings_nav_host_fragment).
 */
public final class AppSettingsNavHostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * The constructor is public, unlike the private ones of the other bindings here. Callers may
   * therefore pair a root and a toolbar directly, without the lookup in bind.
   */
  public AppSettingsNavHostBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingsNavHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The addView below does it when attachToParent is true.
    View root = inflater.inflate(R.layout.app_settings_nav_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingsNavHostBinding bind(@NonNull View rootView) {
    Toolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.toolBar);
    if (toolBar == null) {
      // Thrown when the layout lacks R.id.toolBar, and the message carries its resource name.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.toolBar));
    }
    return new AppSettingsNavHostBinding((LinearLayout) rootView, toolBar);
  }
}
