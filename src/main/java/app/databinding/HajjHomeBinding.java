/*
 * Inflates activity_hajj_home and gathers its title texts, five section cards and footer into one
 * object whose fields callers use directly. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and stops at the first one missing, throwing with that resource's
 * name. The root must be a ScrollView, and every field is non-null once an object exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.ixnolio.mcb.R;

/**
 * Binds the Hajj guide home: titles and one card per guide section plus the tawaf counter.
 */
public final class HajjHomeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final CardView introButton;

  @NonNull
  public final CardView ahkamButton;

  @NonNull
  public final CardView manasikAmmraButton;

  @NonNull
  public final CardView manasikHajjButton;

  @NonNull
  public final CardView tawafCounterButton;

  @NonNull
  public final TextView footerText;

  /**
   * Private, so instances only come from bind, which has already checked every view.
   */
  private HajjHomeBinding(@NonNull ScrollView rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull CardView introButton, @NonNull CardView ahkamButton, @NonNull CardView manasikAmmraButton, @NonNull CardView manasikHajjButton, @NonNull CardView tawafCounterButton, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.introButton = introButton;
    this.ahkamButton = ahkamButton;
    this.manasikAmmraButton = manasikAmmraButton;
    this.manasikHajjButton = manasikHajjButton;
    this.tawafCounterButton = tawafCounterButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HajjHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HajjHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false and the root is added by hand below. This way the
    // inflater returns the layout root rather than the parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.activity_hajj_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HajjHomeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup fails, the break leaves it on the
    // missing id, which the error message then names.
    int id;
    missingId: {
      id = R.id.title_text;
      // findChildViewById searches the views below rootView, not rootView itself. A root that is
      // not a ViewGroup yields null and ends in the exception.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.intro_button;
      CardView introButton = ViewBindings.findChildViewById(rootView, id);
      if (introButton == null) {
        break missingId;
      }

      id = R.id.ahkam_button;
      CardView ahkamButton = ViewBindings.findChildViewById(rootView, id);
      if (ahkamButton == null) {
        break missingId;
      }

      id = R.id.manasik_ammra_button;
      CardView manasikAmmraButton = ViewBindings.findChildViewById(rootView, id);
      if (manasikAmmraButton == null) {
        break missingId;
      }

      id = R.id.manasik_hajj_button;
      CardView manasikHajjButton = ViewBindings.findChildViewById(rootView, id);
      if (manasikHajjButton == null) {
        break missingId;
      }

      id = R.id.tawaf_counter_button;
      CardView tawafCounterButton = ViewBindings.findChildViewById(rootView, id);
      if (tawafCounterButton == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new HajjHomeBinding((ScrollView) rootView, titleText, subtitleText, captionText, introButton, ahkamButton, manasikAmmraButton, manasikHajjButton, tawafCounterButton, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
