/*
 * Binds a layout with a FrameLayout root that holds a subtitle, a title and a CardView. The
 * one-argument inflate delegates with no parent. The three-argument form inflates and calls bind,
 * which resolves the children in subtitle, title, card order and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class IndexHajjBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView gateButton;

  public IndexHajjBinding(@NonNull FrameLayout rootView, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull CardView gateButton) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.gateButton = gateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexHajjBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params, and attachToParent must stay false
    // because there is nothing to add the view to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexHajjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.index_hajj_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexHajjBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID.
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.index_hajj_button_subtitle);
      if (subtitle == null) {
        id = R.id.index_hajj_button_subtitle;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.index_hajj_button_title);
      if (title == null) {
        id = R.id.index_hajj_button_title;
        break missingId;
      }

      CardView gateButton = ViewBindings.findChildViewById(rootView, R.id.index_hajj_gate_button);
      if (gateButton == null) {
        id = R.id.index_hajj_gate_button;
        break missingId;
      }

      return new IndexHajjBinding((FrameLayout) rootView, subtitle, title, gateButton);
    }
    // getResourceName turns the numeric ID into a "package:id/name" string. If only the title is
    // absent, for example, the message ends with ":id/index_hajj_button_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
