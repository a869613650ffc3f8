/*
 * Wraps an already inflated view tree whose root is a CoordinatorLayout and exposes its one
 * required MaterialButton. There is no inflate method, so bind is the only way in, and
 * StepCounterHomeBinding calls it on a nested view.
 */
package app.evnoza.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivateCounterBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton activateCounterButton;

  public ActivateCounterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton activateCounterButton) {
    this.rootView = rootView;
    this.activateCounterButton = activateCounterButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateCounterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the exception below names the missing view.
    missingId: {
      id = ViewIds.activate_counter;
      MaterialButton activateCounterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (activateCounterButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivateCounterBinding((CoordinatorLayout) rootView, activateCounterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
