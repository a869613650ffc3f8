/*
 * Binds the index screen layout into a single object of final references: a FrameLayout root
 * carrying seven TextView titles and five CardView actions. Callers go through either inflate
 * overload, which inflates the layout and passes its root to bind, or they call bind directly on a
 * tree they already inflated. bind fetches the twelve children in declaration order and stops at
 * the first one missing. It then throws a NullPointerException that names that resource, so a
 * returned instance never holds a null field.
 */
package app.evnoza.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IndexAlrabeenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView alarbaeenBtnTitle1;

  @NonNull
  public final TextView alarbaeenBtnTitle2;

  @NonNull
  public final TextView alarbaeenBtnTitle3;

  @NonNull
  public final TextView alarbaeenBtnTitle4;

  /**
   * There is no title 5 field; the numbering jumps from 4 to 6, matching the ids looked up in
   * bind.
   */
  @NonNull
  public final TextView alarbaeenBtnTitle6;

  @NonNull
  public final TextView alarbaeenBtnTitle7;

  @NonNull
  public final CardView alarbaeenLostGuide;

  @NonNull
  public final CardView alarbaeenStepCounter;

  @NonNull
  public final CardView alarbaeenZyaraButton;

  /**
   * openStepCounterAction and openStepCounterActionTitle are separate lookups, so the card and its
   * label are held as two independent references.
   */
  @NonNull
  public final CardView openStepCounterAction;

  @NonNull
  public final TextView openStepCounterActionTitle;

  @NonNull
  public final CardView walkRequestButton;

  /**
   * The constructor only stores references and performs no checks. A caller bypassing bind can
   * therefore pass views that do not come from the same tree.
   */
  public IndexAlrabeenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alarbaeenBtnTitle1, @NonNull TextView alarbaeenBtnTitle2,
      @NonNull TextView alarbaeenBtnTitle3, @NonNull TextView alarbaeenBtnTitle4,
      @NonNull TextView alarbaeenBtnTitle6, @NonNull TextView alarbaeenBtnTitle7,
      @NonNull CardView alarbaeenLostGuide, @NonNull CardView alarbaeenStepCounter,
      @NonNull CardView alarbaeenZyaraButton, @NonNull CardView openStepCounterAction,
      @NonNull TextView openStepCounterActionTitle, @NonNull CardView walkRequestButton) {
    this.rootView = rootView;
    this.alarbaeenBtnTitle1 = alarbaeenBtnTitle1;
    this.alarbaeenBtnTitle2 = alarbaeenBtnTitle2;
    this.alarbaeenBtnTitle3 = alarbaeenBtnTitle3;
    this.alarbaeenBtnTitle4 = alarbaeenBtnTitle4;
    this.alarbaeenBtnTitle6 = alarbaeenBtnTitle6;
    this.alarbaeenBtnTitle7 = alarbaeenBtnTitle7;
    this.alarbaeenLostGuide = alarbaeenLostGuide;
    this.alarbaeenStepCounter = alarbaeenStepCounter;
    this.alarbaeenZyaraButton = alarbaeenZyaraButton;
    this.openStepCounterAction = openStepCounterAction;
    this.openStepCounterActionTitle = openStepCounterActionTitle;
    this.walkRequestButton = walkRequestButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexAlrabeenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the result is detached, and its root receives no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexAlrabeenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added with addView instead, so
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(LayoutIds.index_alrabeen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexAlrabeenBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives the break and
    // can be reported below.
    int id;
    missingId: {
      // The lookup order matters only for error reporting: the first absent id in this sequence is
      // the one named, and later ids are not checked.
      id = ViewIds.alarbaeen_btn_title_1;
      TextView alarbaeenBtnTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarbaeenBtnTitle1 == null) {
        break missingId;
      }

      id = ViewIds.alarbaeen_btn_title_2;
      TextView alarbaeenBtnTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarbaeenBtnTitle2 == null) {
        break missingId;
      }

      id = ViewIds.alarbaeen_btn_title_3;
      TextView alarbaeenBtnTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarbaeenBtnTitle3 == null) {
        break missingId;
      }

      id = ViewIds.alarbaeen_btn_title_4;
      TextView alarbaeenBtnTitle4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarbaeenBtnTitle4 == null) {
        break missingId;
      }

      id = ViewIds.alarbaeen_btn_title_6;
      TextView alarbaeenBtnTitle6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarbaeenBtnTitle6 == null) {
        break missingId;
      }

      id = ViewIds.alarbaeen_btn_title_7;
      TextView alarbaeenBtnTitle7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarbaeenBtnTitle7 == null) {
        break missingId;
      }

      id = ViewIds.alarbaeen_lost_guide;
      CardView alarbaeenLostGuide = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (alarbaeenLostGuide == null) {
        break missingId;
      }

      id = ViewIds.alarbaeen_step_counter;
      CardView alarbaeenStepCounter = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (alarbaeenStepCounter == null) {
        break missingId;
      }

      id = ViewIds.alarbaeen_zyara_button;
      CardView alarbaeenZyaraButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (alarbaeenZyaraButton == null) {
        break missingId;
      }

      id = ViewIds.open_step_counter_action;
      CardView openStepCounterAction = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (openStepCounterAction == null) {
        break missingId;
      }

      id = ViewIds.open_step_counter_action_title;
      TextView openStepCounterActionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openStepCounterActionTitle == null) {
        break missingId;
      }

      id = ViewIds.walk_request_button;
      CardView walkRequestButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (walkRequestButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new IndexAlrabeenBinding((FrameLayout) rootView, alarbaeenBtnTitle1,
          alarbaeenBtnTitle2, alarbaeenBtnTitle3, alarbaeenBtnTitle4, alarbaeenBtnTitle6,
          alarbaeenBtnTitle7, alarbaeenLostGuide, alarbaeenStepCounter, alarbaeenZyaraButton,
          openStepCounterAction, openStepCounterActionTitle, walkRequestButton);
    }
    // getResourceName turns the numeric id into its package:type/entry string, so the message ends
    // with that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
