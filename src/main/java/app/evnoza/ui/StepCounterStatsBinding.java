/*
 * Binds the stats layout, a LinearLayout root with three text labels and a share button. inflate
 * creates the tree and hands its root to bind. bind looks up distance, share_stats, starting_point
 * and time in that order and throws a NullPointerException naming the first missing id, so a
 * returned binding has all four fields set.
 */
package app.evnoza.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepCounterStatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the distance id, the same id StepCounterShareBinding uses for its distanceLabel.
   */
  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final MaterialButton shareStatsButton;

  @NonNull
  public final TextView startingPoint;

  @NonNull
  public final TextView time;

  public StepCounterStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceLabel, @NonNull MaterialButton shareStatsButton,
      @NonNull TextView startingPoint, @NonNull TextView time) {
    this.rootView = rootView;
    this.distanceLabel = distanceLabel;
    this.shareStatsButton = shareStatsButton;
    this.startingPoint = startingPoint;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepCounterStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepCounterStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(LayoutIds.index_step_counter_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepCounterStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.distance;
      TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = ViewIds.share_stats;
      MaterialButton shareStats = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareStats == null) {
        break missingId;
      }

      id = ViewIds.starting_point;
      TextView startingPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startingPoint == null) {
        break missingId;
      }

      id = ViewIds.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException.
      return new StepCounterStatsBinding((LinearLayout) rootView, distance, shareStats,
          startingPoint, time);
    }
    // getResourceName maps id to its resource name. For example, a missing share_stats view is
    // reported by that name, and starting_point and time are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
