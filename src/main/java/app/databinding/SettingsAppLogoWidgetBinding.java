/*
 * Wraps a layout that exposes only its FrameLayout root. bind does no child lookups, so it just
 * checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.ixnolio.mcb.R;

public final class SettingsAppLogoWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SettingsAppLogoWidgetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAppLogoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root for bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_app_logo_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAppLogoWidgetBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is caught here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new SettingsAppLogoWidgetBinding((FrameLayout) rootView);
  }
}
