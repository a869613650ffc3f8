/*
 * Inflates location_settings_widget and resolves the place text and the edit button beneath a
 * LinearLayout root. Lookups run in field order, and the first missing view stops bind with a
 * NullPointerException carrying its resource name. Callers therefore never see a partly filled
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import net.ixnolio.mcb.R;

/**
 * Binds the location settings widget: current place and an edit button.
 */
public final class LocationWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final MaterialButton editButton;

  /**
   * Private; bind is the only way to build one.
   */
  private LocationWidgetBinding(@NonNull LinearLayout rootView, @NonNull TextView locationText, @NonNull MaterialButton editButton) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the result is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.location_settings_widget, parent, false);
    if (attachToParent) {
      // parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationWidgetBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so the error names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.location_text;
      // Only views below rootView are searched.
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException.
      return new LocationWidgetBinding((LinearLayout) rootView, locationText, editButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
