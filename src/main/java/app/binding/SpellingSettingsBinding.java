/*
 * Binds a FrameLayout holding a title TextView and an AppCompatCheckBox found by the
 * quran_settings_spelling ids. It has only bind, so the caller supplies an already existing view.
 * bind checks the title before the toggle and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class SpellingSettingsBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final TextView title;

  @NonNull public final AppCompatCheckBox toggle;

  public SpellingSettingsBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull AppCompatCheckBox toggle) {
    this.rootView = rootView;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpellingSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // If both children are absent, only quran_settings_spelling_title is reported, because it is
      // checked first.
      id = R.id.quran_settings_spelling_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.quran_settings_spelling_toggle;
      // Assigned as AppCompatCheckBox. A view of another class under this id fails here with
      // ClassCastException rather than the NullPointerException below.
      AppCompatCheckBox toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after both children are found.
      return new SpellingSettingsBinding((FrameLayout) rootView, title, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
