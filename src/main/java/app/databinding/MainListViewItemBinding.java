/*
 * Binds a list-item layout whose root is itself a CardView containing an image and two text views.
 * The card is taken from the root rather than looked up, so rootView and card are the same object.
 * The three children are resolved by ID, and a missing one ends in a NullPointerException naming
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class MainListViewItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView listText;

  @NonNull
  public final TextView subtitle;

  public MainListViewItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView image, @NonNull TextView listText, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.listText = listText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated CardView as the return value, which bind needs; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is the card itself
      CardView card = (CardView) rootView;

      // The root cast above runs before any lookup and throws ClassCastException if the root is
      // not a CardView. It is read directly because findChildViewById never matches the root
      // itself.
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.imageView12);
      if (image == null) {
        id = R.id.imageView12;
        break missingId;
      }

      TextView listText = ViewBindings.findChildViewById(rootView, R.id.light_list_textview);
      if (listText == null) {
        id = R.id.light_list_textview;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subText);
      if (subtitle == null) {
        id = R.id.subText;
        break missingId;
      }

      // card is passed for both the root and the card parameters, so getRoot() and the card field
      // return one view.
      return new MainListViewItemBinding(card, card, image, listText, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
