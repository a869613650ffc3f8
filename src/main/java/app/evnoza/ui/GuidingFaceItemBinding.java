/*
 * Builds the item view for a single face entry: a FrameLayout root with a card, an image and a
 * name label. Either inflate overload ends in bind, which looks the three children up in a fixed
 * order and throws on the first one missing, so a returned binding has all fields set.
 */
package app.evnoza.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidingFaceItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView faceCard;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final TextView faceName;

  public GuidingFaceItemBinding(@NonNull FrameLayout rootView, @NonNull CardView faceCard,
      @NonNull ImageView faceImage, @NonNull TextView faceName) {
    this.rootView = rootView;
    this.faceCard = faceCard;
    this.faceImage = faceImage;
    this.faceName = faceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidingFaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidingFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.alarbaeen_guiding_face_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidingFaceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card field is filled from the delete_face id, not from an id named after the field.
      id = ViewIds.delete_face;
      CardView faceCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (faceCard == null) {
        break missingId;
      }

      id = ViewIds.face_image;
      ImageView faceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = ViewIds.face_name;
      TextView faceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faceName == null) {
        break missingId;
      }

      return new GuidingFaceItemBinding((FrameLayout) rootView, faceCard, faceImage, faceName);
    }
    // id holds whichever lookup failed. For example, if face_image is absent the message ends with
    // that resource's name, and face_name is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
