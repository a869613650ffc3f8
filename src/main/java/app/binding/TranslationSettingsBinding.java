/*
 * Binds a FrameLayout with a title TextView and an AppCompatCheckBox found by the
 * quran_settings_translation ids. It has the same shape as SpellingSettingsBinding but reads
 * different ids, so each binding needs a view carrying its own ids. bind checks the title, then
 * the toggle, and throws naming the first that is absent.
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

public final class TranslationSettingsBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final TextView title;

  @NonNull public final AppCompatCheckBox toggle;

  public TranslationSettingsBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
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
  public static TranslationSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // Checked first, so when both ids are missing the exception names
      // quran_settings_translation_title.
      id = R.id.quran_settings_translation_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.quran_settings_translation_toggle;
      // The generic lookup is checked against AppCompatCheckBox at this assignment. A wrong view
      // class throws here before the null test.
      AppCompatCheckBox toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails at this cast, after both lookups succeed.
      return new TranslationSettingsBinding((FrameLayout) rootView, title, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
