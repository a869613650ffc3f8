/*
 * Binds a LinearLayout containing a preview TextView, a nested LinearLayout found by
 * quran_settings_fontype_fonts_list and a title TextView. It has only bind, which takes an
 * existing view. bind resolves the three ids in sequence and throws a NullPointerException
 * carrying the resource name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class FontTypeSettingsBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView fontTypePreview;

  @NonNull public final LinearLayout fontsList;

  @NonNull public final TextView title;

  public FontTypeSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView fontTypePreview,
      @NonNull LinearLayout fontsList, @NonNull TextView title) {
    this.rootView = rootView;
    this.fontTypePreview = fontTypePreview;
    this.fontsList = fontsList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontTypeSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // The order is preview, fonts list, title. The exception reports whichever of these is reached
    // first while absent.
    missingId: {
      id = R.id.quran_fonttype_preview;
      TextView fontTypePreview = ViewBindings.findChildViewById(rootView, id);
      if (fontTypePreview == null) {
        break missingId;
      }

      id = R.id.quran_settings_fontype_fonts_list;
      // findChildViewById returns a generic type, so the check against LinearLayout happens at
      // this assignment. A different view class under this id throws ClassCastException, not the
      // NullPointerException below.
      LinearLayout fontsList = ViewBindings.findChildViewById(rootView, id);
      if (fontsList == null) {
        break missingId;
      }

      id = R.id.quran_settings_fontype_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and fontsList are both LinearLayouts but are distinct views: one is the argument
      // itself, the other is found beneath it.
      return new FontTypeSettingsBinding((LinearLayout) rootView, fontTypePreview, fontsList,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
