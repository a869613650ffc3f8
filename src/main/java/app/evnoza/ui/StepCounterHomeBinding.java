/*
 * Binds the step counter home screen, a CoordinatorLayout tree with buttons, a distance label, a
 * start/pause card and two nested sub-layouts. inflate creates the tree and forwards its root to
 * bind, which finds each child in a fixed order. For the two included sub-layouts, bind hands the
 * found view to ActivateCounterBinding.bind and ProgressLayoutBinding.bind, so the result carries
 * child bindings rather than raw views. A missing view, here or inside a nested binding, ends
 * binding with a NullPointerException naming it.
 */
package app.evnoza.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepCounterHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Despite its name, this field holds the nested binding built from the activate_layout view;
   * that binding's own activateCounterButton is the actual button.
   */
  @NonNull
  public final ActivateCounterBinding activateCounterButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final MaterialButton finishButton;

  /**
   * Nested binding built from the progressLayout view rather than the view itself.
   */
  @NonNull
  public final ProgressLayoutBinding progressLayout;

  @NonNull
  public final MaterialButton resetCounterButton;

  /**
   * A second CoordinatorLayout looked up under the scroller id, separate from rootView.
   */
  @NonNull
  public final CoordinatorLayout scroller;

  @NonNull
  public final MaterialButton shareStepsButton;

  @NonNull
  public final MaterialButton showStatsButton;

  @NonNull
  public final MaterialCardView startPauseButton;

  @NonNull
  public final ImageView startPauseButtonIcon;

  public StepCounterHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivateCounterBinding activateCounterButton,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView distanceLabel,
      @NonNull MaterialButton finishButton, @NonNull ProgressLayoutBinding progressLayout,
      @NonNull MaterialButton resetCounterButton, @NonNull CoordinatorLayout scroller,
      @NonNull MaterialButton shareStepsButton, @NonNull MaterialButton showStatsButton,
      @NonNull MaterialCardView startPauseButton, @NonNull ImageView startPauseButtonIcon) {
    this.rootView = rootView;
    this.activateCounterButton = activateCounterButton;
    this.appBarLayout = appBarLayout;
    this.distanceLabel = distanceLabel;
    this.finishButton = finishButton;
    this.progressLayout = progressLayout;
    this.resetCounterButton = resetCounterButton;
    this.scroller = scroller;
    this.shareStepsButton = shareStepsButton;
    this.showStatsButton = showStatsButton;
    this.startPauseButton = startPauseButton;
    this.startPauseButtonIcon = startPauseButtonIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepCounterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepCounterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so parent must be non-null
    // when it is true.
    View root = inflater.inflate(LayoutIds.activity_step_counter_home_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepCounterHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.activate_layout;
      // Fetched as a plain View because it is only the input to the nested bind call that follows.
      View activateLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If activate_layout lacks its
      // activate_counter button or is not a CoordinatorLayout, that call throws and the later ids
      // here are never checked.
      ActivateCounterBinding bindingActivateLayout = ActivateCounterBinding.bind(activateLayout);

      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.distance_label;
      TextView distanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = ViewIds.finish;
      MaterialButton finish = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = ViewIds.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Same pattern for progressLayout: any exception thrown inside ProgressLayoutBinding.bind
      // propagates out of this method.
      ProgressLayoutBinding bindingProgressLayout = ProgressLayoutBinding.bind(progressLayout);

      id = ViewIds.reset_counter;
      MaterialButton resetCounter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (resetCounter == null) {
        break missingId;
      }

      // scroller must be a CoordinatorLayout; a different view type under that id throws
      // ClassCastException from the cast.
      id = ViewIds.scroller;
      CoordinatorLayout scroller = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = ViewIds.share_steps;
      MaterialButton shareSteps = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareSteps == null) {
        break missingId;
      }

      id = ViewIds.show_stats;
      MaterialButton showStats = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (showStats == null) {
        break missingId;
      }

      id = ViewIds.startPauseButton;
      MaterialCardView startPauseButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (startPauseButton == null) {
        break missingId;
      }

      id = ViewIds.startPauseButtonIcon;
      ImageView startPauseButtonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startPauseButtonIcon == null) {
        break missingId;
      }

      // The two nested bindings are passed where the constructor expects ActivateCounterBinding
      // and ProgressLayoutBinding.
      return new StepCounterHomeBinding((CoordinatorLayout) rootView, bindingActivateLayout,
          appBarLayout, distanceLabel, finish, bindingProgressLayout, resetCounter, scroller,
          shareSteps, showStats, startPauseButton, startPauseButtonIcon);
    }
    // For a missing view in this method, id is the last one assigned. For example, if share_steps
    // is absent the message names share_steps and show_stats is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
