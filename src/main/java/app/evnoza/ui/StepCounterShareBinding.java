/*
 * Binds the step counter share screen: a CoordinatorLayout tree with an animated walking icon, a
 * progress bar, a share button, a post_shot FrameLayout and text labels for distance, starting
 * point, time, toImamDistance and total steps. Either inflate overload inflates the layout and
 * passes its root to bind. bind resolves nine children in order and throws for the first missing
 * one. The root itself is stored twice, as rootView and as rootLayout.
 */
package app.evnoza.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepCounterShareBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView animatedWalkingIcon;

  /**
   * distanceLabel is filled from the distance id.
   */
  @NonNull
  public final TextView distanceLabel;

  /**
   * postShotLayout is the FrameLayout found under the post_shot id.
   */
  @NonNull
  public final FrameLayout postShotLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a lookup, so it
   * can never be missing.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialButton shareStepsButton;

  @NonNull
  public final TextView startingPoint;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView toImamDistance;

  @NonNull
  public final TextView totalSteps;

  public StepCounterShareBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView animatedWalkingIcon, @NonNull TextView distanceLabel,
      @NonNull FrameLayout postShotLayout, @NonNull LinearProgressIndicator progressBar,
      @NonNull CoordinatorLayout rootLayout, @NonNull MaterialButton shareStepsButton,
      @NonNull TextView startingPoint, @NonNull TextView time, @NonNull TextView toImamDistance,
      @NonNull TextView totalSteps) {
    this.rootView = rootView;
    this.animatedWalkingIcon = animatedWalkingIcon;
    this.distanceLabel = distanceLabel;
    this.postShotLayout = postShotLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.shareStepsButton = shareStepsButton;
    this.startingPoint = startingPoint;
    this.time = time;
    this.toImamDistance = toImamDistance;
    this.totalSteps = totalSteps;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepCounterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less overload: the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepCounterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_step_counter_share_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepCounterShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.animated_walking_icon;
      // The cast to LottieAnimationView throws ClassCastException if the view under
      // animated_walking_icon is of another type.
      LottieAnimationView animatedWalkingIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animatedWalkingIcon == null) {
        break missingId;
      }

      id = ViewIds.distance;
      TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = ViewIds.post_shot;
      FrameLayout postShot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (postShot == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup and no break here: the root is reused. A root that is not a CoordinatorLayout
      // throws ClassCastException at this point, after the first four lookups have already
      // succeeded.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = ViewIds.share_steps;
      MaterialButton shareSteps = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareSteps == null) {
        break missingId;
      }

      id = ViewIds.starting_point;
      TextView startingPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startingPoint == null) {
        break missingId;
      }

      // time and starting_point use the same ids as in StepCounterStatsBinding, but each binding
      // searches only under its own root.
      id = ViewIds.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.toImamDistance;
      TextView toImamDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toImamDistance == null) {
        break missingId;
      }

      id = ViewIds.total_steps;
      TextView totalSteps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSteps == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same cast root, so both fields refer to one view.
      return new StepCounterShareBinding((CoordinatorLayout) rootView, animatedWalkingIcon,
          distance, postShot, progressBar, rootLayout, shareSteps, startingPoint, time,
          toImamDistance, totalSteps);
    }
    // id holds the lookup that failed; for example, a missing total_steps is reported only after
    // the eight earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
