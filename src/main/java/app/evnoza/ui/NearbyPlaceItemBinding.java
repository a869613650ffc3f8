/*
 * Inflates nearby_place_item for one place row and resolves the card plus its name, address and
 * distance texts. bind looks them up in that order and throws a NullPointerException naming the
 * first absent id. The root is kept as a private View and is never cast. Each inflate call yields
 * a new, separate row view.
 */
package app.evnoza.ui;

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

/**
 * Views of nearby_place_item, one nearby place row of the Dalil screens: the tappable card with the
 * place name, address and distance.
 */
public final class NearbyPlaceItemBinding implements ViewBinding {
  /**
   * Private and typed View; callers reach it only through getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textDistance;

  /**
   * Called only from bind, after all four lookups have succeeded.
   */
  private NearbyPlaceItemBinding(@NonNull View rootView, @NonNull CardView cardItem,
      @NonNull TextView textName, @NonNull TextView textAddress, @NonNull TextView textDistance) {
    this.rootView = rootView;
    this.cardItem = cardItem;
    this.textName = textName;
    this.textAddress = textAddress;
    this.textDistance = textDistance;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the binding's root is the row itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.nearby_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyPlaceItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name the view that was not found.
    int id;
    missingId: {
      id = R.id.card_item;
      // Only descendants of rootView are searched, never rootView itself.
      CardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }
      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }
      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }
      id = R.id.text_distance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }
      // rootView is passed as it is, without a cast.
      return new NearbyPlaceItemBinding(rootView, cardItem, textName, textAddress, textDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the id to its full package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
