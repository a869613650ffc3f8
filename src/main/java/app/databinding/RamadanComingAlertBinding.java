/*
 * Binds a layout with a FrameLayout root that holds a card and one text label under days_label.
 * Both inflate forms end in bind, which returns a binding only when both views are found and
 * otherwise throws a NullPointerException naming the first missing ID.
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

public final class RamadanComingAlertBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView daysLabel;

  public RamadanComingAlertBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull TextView daysLabel) {
    this.rootView = rootView;
    this.card = card;
    this.daysLabel = daysLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RamadanComingAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RamadanComingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root rather than the parent; a true attachToParent
    // needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.index_ramadan_coming_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RamadanComingAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID card also appears in the list-item binding. findChildViewById searches only this
      // root's subtree, so the two layouts never clash.
      CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
      if (card == null) {
        id = R.id.card;
        break missingId;
      }

      TextView daysLabel = ViewBindings.findChildViewById(rootView, R.id.days_label);
      if (daysLabel == null) {
        id = R.id.days_label;
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RamadanComingAlertBinding((FrameLayout) rootView, card, daysLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
