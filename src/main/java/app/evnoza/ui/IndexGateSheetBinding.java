/*
 * Binds a layout rooted in a NestedScrollView with four MaterialButtons: an agree button and three
 * go buttons. The single inflate overload inflates the layout against an optional parent and
 * passes its root to bind. bind resolves each button in turn and throws with the name of the first
 * missing one.
 */
package app.evnoza.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IndexGateSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Filled from the agree id; the three go buttons come from go_arshad, go_dalil and
   * go_stepcounter.
   */
  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final MaterialButton goArshadButton;

  @NonNull
  public final MaterialButton goDalilButton;

  @NonNull
  public final MaterialButton goStepCounterButton;

  public IndexGateSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton agreeButton, @NonNull MaterialButton goArshadButton,
      @NonNull MaterialButton goDalilButton, @NonNull MaterialButton goStepCounterButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.goArshadButton = goArshadButton;
    this.goDalilButton = goDalilButton;
    this.goStepCounterButton = goStepCounterButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Unlike several bindings here there is no parent-less overload, so callers always state parent
   * and attachToParent.
   */
  @NonNull
  public static IndexGateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(LayoutIds.alarbaeen_index_gate_into_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexGateSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing agree button stops the lookup at once, so goArshad and the later buttons are
      // never searched.
      id = ViewIds.agree;
      MaterialButton agree = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = ViewIds.go_arshad;
      MaterialButton goArshad = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (goArshad == null) {
        break missingId;
      }

      id = ViewIds.go_dalil;
      MaterialButton goDalil = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (goDalil == null) {
        break missingId;
      }

      id = ViewIds.go_stepcounter;
      MaterialButton goStepcounter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (goStepcounter == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView; any other root type throws ClassCastException.
      return new IndexGateSheetBinding((NestedScrollView) rootView, agree, goArshad, goDalil,
          goStepcounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
