/*
 * Inflates activity_hajj_tawaf_counter and exposes its three panels (intro, counting, completed)
 * with their buttons and count texts as non-null fields. bind resolves the eight children in
 * declaration order and throws on the first missing one, naming its resource. Both inflate
 * overloads end in bind, and the root must be a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import net.ixnolio.mcb.R;

/**
 * Binds the tawaf counter: intro with a start button, the counting panel and the completed panel.
 */
public final class HajjTawafCounterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout introLayout;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final LinearLayout counterLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final MaterialButton countButton;

  @NonNull
  public final LinearLayout completedLayout;

  @NonNull
  public final MaterialButton resetButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private HajjTawafCounterBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout introLayout, @NonNull MaterialButton startButton, @NonNull LinearLayout counterLayout, @NonNull TextView countText, @NonNull TextView totalCountText, @NonNull MaterialButton countButton, @NonNull LinearLayout completedLayout, @NonNull MaterialButton resetButton) {
    this.rootView = rootView;
    this.introLayout = introLayout;
    this.startButton = startButton;
    this.counterLayout = counterLayout;
    this.countText = countText;
    this.totalCountText = totalCountText;
    this.countButton = countButton;
    this.completedLayout = completedLayout;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HajjTawafCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HajjTawafCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the layout's own view. When
    // attachToParent is true it is added to parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_hajj_tawaf_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HajjTawafCounterBinding bind(@NonNull View rootView) {
    // Holds the last id tried; it is left on the failing id when the labelled block is broken out
    // of.
    int id;
    missingId: {
      id = R.id.intro_layout;
      // Looks among the descendants of rootView, excluding rootView itself.
      LinearLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.counter_layout;
      LinearLayout counterLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.total_count_text;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.count_button;
      MaterialButton countButton = ViewBindings.findChildViewById(rootView, id);
      if (countButton == null) {
        break missingId;
      }

      id = R.id.completed_layout;
      LinearLayout completedLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedLayout == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a FrameLayout.
      return new HajjTawafCounterBinding((FrameLayout) rootView, introLayout, startButton, counterLayout, countText, totalCountText, countButton, completedLayout, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the failing view's full resource name in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
