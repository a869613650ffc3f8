/*
 * Binds quran_settings_typefont_item, whose root is a CardView containing a TextView found by
 * fontname. The root card is stored twice, as rootView and as card. inflate delegates to bind,
 * which casts the root first and then looks up the name text, throwing a NullPointerException if
 * it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class TypefontItemBinding implements ViewBinding {

  @NonNull public final CardView rootView;

  /**
   * The same object as rootView, not a separate child card.
   */
  @NonNull public final CardView card;

  @NonNull public final TextView fontName;

  public TypefontItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView fontName) {
    this.rootView = rootView;
    this.card = card;
    this.fontName = fontName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TypefontItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item. A null parent with false never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypefontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView root, not parent, is what bind receives and casts.
    View root = inflater.inflate(R.layout.quran_settings_typefont_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypefontItemBinding bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a non-CardView root fails with ClassCastException before
    // fontname is checked.
    CardView card = (CardView) rootView;

    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.fontname;
      TextView fontName = ViewBindings.findChildViewById(rootView, id);
      if (fontName == null) {
        break missingId;
      }

      // card is passed for both the rootView and card parameters.
      return new TypefontItemBinding(card, card, fontName);
    }
    // Only fontname can be named here, as it is the sole id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
