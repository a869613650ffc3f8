/*
 * Binds a list-item layout whose root is a FrameLayout holding a card and two text views. inflate
 * builds the view tree and hands its root to bind. bind looks up each child by ID and throws,
 * naming the first one it cannot find, so a returned binding has all three children set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class HajjContentListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView hajjContentId;

  @NonNull
  public final TextView hajjContentTitle;

  public HajjContentListItemBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull TextView hajjContentId, @NonNull TextView hajjContentTitle) {
    this.rootView = rootView;
    this.card = card;
    this.hajjContentId = hajjContentId;
    this.hajjContentTitle = hajjContentTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HajjContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of the parent, while the parent
    // still supplies layout params. Attaching is done by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.hajj_content_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HajjContentListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks out of this block, skipping the return. Checks
    // run in order, so only the first missing view is reported.
    missingId: {
      CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      TextView hajjContentId = ViewBindings.findChildViewById(rootView, R.id.hajj_content_id);
      if (hajjContentId == null) {
        id = R.id.hajj_content_id;
        break missingId;
      }

      TextView hajjContentTitle = ViewBindings.findChildViewById(rootView, R.id.hajj_content_title);
      if (hajjContentTitle == null) {
        id = R.id.hajj_content_title;
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails here with a ClassCastException.
      return new HajjContentListItemBinding((FrameLayout) rootView, card, hajjContentId,
          hajjContentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
