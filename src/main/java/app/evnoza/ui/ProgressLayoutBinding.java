/*
 * Binds the five required child views of the progress_layout resource to typed fields, so callers
 * reach them without findViewById. inflate builds the view tree detached, adds it to the parent
 * only when asked, and passes it to bind. bind looks every id up in a fixed order and either
 * returns a complete binding or throws, naming the first id it could not find. The fields are
 * final and set once, so a binding always holds the views of a single inflated tree.
 */
package app.evnoza.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.ixnolio.mcb.R;

/**
 * Views of progress_layout, the step counter's progress block included in the step counter home:
 * walking animation, progress towards Karbala, steps label and the paused indicator.
 */
public final class ProgressLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top view; getRoot returns it so callers can add it to a parent or set it
   * as screen content.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View progressContent;

  @NonNull
  public final View pausedIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView stepsCountLabel;

  private ProgressLayoutBinding(@NonNull View rootView, @NonNull LottieAnimationView animationView,
      @NonNull View progressContent, @NonNull View pausedIndicator,
      @NonNull ProgressBar progressBar, @NonNull TextView stepsCountLabel) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.progressContent = progressContent;
    this.pausedIndicator = pausedIndicator;
    this.progressBar = progressBar;
    this.stepsCountLabel = stepsCountLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand keeps the returned root as the
    // inflated view itself, not the parent; attachToParent true requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break from any step leaves id holding the
    // view that was not found; for example, if progress_bar is absent the checks stop there and
    // the exception message carries that id's resource name.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.progress_content;
      View progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }
      id = R.id.paused_indicator;
      View pausedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pausedIndicator == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.steps_count_label;
      TextView stepsCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepsCountLabel == null) {
        break missingId;
      }
      return new ProgressLayoutBinding(rootView, animationView, progressContent, pausedIndicator,
          progressBar, stepsCountLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
