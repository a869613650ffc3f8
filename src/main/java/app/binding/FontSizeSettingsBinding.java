/*
 * Gives typed access to a LinearLayout whose children are a preview TextView, a SeekBar and a
 * title TextView, all found by quran_ ids. Only bind is offered and no layout resource is
 * referenced, so callers must pass a view that already exists. bind checks each id in turn and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class FontSizeSettingsBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView fontSizePreview;

  @NonNull public final SeekBar fontSizeSeekBar;

  @NonNull public final TextView title;

  public FontSizeSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView fontSizePreview,
      @NonNull SeekBar fontSizeSeekBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.fontSizePreview = fontSizePreview;
    this.fontSizeSeekBar = fontSizeSeekBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSizeSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Checks run quran_fontsize_preview, then quran_fontsize_seekbar, then
    // quran_settings_fontsize_title. If the preview and the title are both missing, only
    // quran_fontsize_preview is reported.
    missingId: {
      id = R.id.quran_fontsize_preview;
      TextView fontSizePreview = ViewBindings.findChildViewById(rootView, id);
      if (fontSizePreview == null) {
        break missingId;
      }

      id = R.id.quran_fontsize_seekbar;
      // The result is assigned to a SeekBar. A view of another class under this id passes the null
      // check but fails with ClassCastException at this assignment.
      SeekBar fontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.quran_settings_fontsize_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after all three children are found.
      return new FontSizeSettingsBinding((LinearLayout) rootView, fontSizePreview, fontSizeSeekBar,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
