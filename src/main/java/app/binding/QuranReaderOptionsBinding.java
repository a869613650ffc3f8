/*
 * Wraps an options panel view that already exists: this binding offers bind but no inflate. The
 * caller must pass a view whose subtree holds all six option IDs. bind resolves five CardViews and
 * one ImageView in a fixed order and throws a NullPointerException naming the first ID that is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class QuranReaderOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView close;

  @NonNull
  public final CardView contents;

  @NonNull
  public final CardView mode;

  /**
   * Found by its own ID like the cards, not reached through the mode card, so it must carry
   * quran_reader_options_mode_icon in the layout.
   */
  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final CardView search;

  @NonNull
  public final CardView settings;

  public QuranReaderOptionsBinding(@NonNull LinearLayout rootView, @NonNull CardView close,
      @NonNull CardView contents, @NonNull CardView mode, @NonNull ImageView modeIcon,
      @NonNull CardView search, @NonNull CardView settings) {
    this.rootView = rootView;
    this.close = close;
    this.contents = contents;
    this.mode = mode;
    this.modeIcon = modeIcon;
    this.search = search;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuranReaderOptionsBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so the exception after a break reports the one that failed.
    int id;
    // A null result from any lookup breaks here, skipping construction and going straight to the
    // throw.
    missingId: {
      id = ViewIds.quran_reader_options_close;
      CardView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.quran_reader_options_contents;
      CardView contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = ViewIds.quran_reader_options_mode;
      CardView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = ViewIds.quran_reader_options_mode_icon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = ViewIds.quran_reader_options_search;
      CardView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ViewIds.quran_reader_options_settings;
      CardView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // Casting the supplied root assumes the panel's outermost view is a LinearLayout; any other
      // type throws a ClassCastException at this point.
      return new QuranReaderOptionsBinding((LinearLayout) rootView, close, contents, mode, modeIcon,
          search, settings);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
