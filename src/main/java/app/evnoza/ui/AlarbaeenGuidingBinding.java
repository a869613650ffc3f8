/*
 * Inflates alarbaeen_guiding and resolves its five child views. The root is kept as a plain View
 * with no cast, so any root type is accepted. bind checks each id in order and throws a
 * NullPointerException naming the first missing one, so every public field is non-null. The root
 * is private and reached only through getRoot.
 */
package app.evnoza.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ixnolio.mcb.R;

/**
 * Views of alarbaeen_guiding, the lost-person guide home: add button, network status line, the
 * saved faces section with its container, and the empty state.
 */
public final class AlarbaeenGuidingBinding implements ViewBinding {
  /**
   * Private, unlike the public child fields; getRoot is the only accessor.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton addFaceButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout facesContainer;

  /**
   * Typed as View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View emptyState;

  @NonNull
  public final View facesSection;

  private AlarbaeenGuidingBinding(@NonNull View rootView, @NonNull MaterialButton addFaceButton,
      @NonNull TextView statusText, @NonNull LinearLayout facesContainer,
      @NonNull View emptyState, @NonNull View facesSection) {
    this.rootView = rootView;
    this.addFaceButton = addFaceButton;
    this.statusText = statusText;
    this.facesContainer = facesContainer;
    this.emptyState = emptyState;
    this.facesSection = facesSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarbaeenGuidingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarbaeenGuidingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that bind receives the layout root. When attachToParent is true
    // the root is added to parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.alarbaeen_guiding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarbaeenGuidingBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the last lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.add_face_button;
      // findChildViewById searches only below rootView; a root that is not a ViewGroup finds
      // nothing and leads to the exception.
      MaterialButton addFaceButton = ViewBindings.findChildViewById(rootView, id);
      if (addFaceButton == null) {
        break missingId;
      }
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.faces_container;
      LinearLayout facesContainer = ViewBindings.findChildViewById(rootView, id);
      if (facesContainer == null) {
        break missingId;
      }
      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.faces_section;
      View facesSection = ViewBindings.findChildViewById(rootView, id);
      if (facesSection == null) {
        break missingId;
      }
      // rootView is not cast here, so construction cannot throw ClassCastException.
      return new AlarbaeenGuidingBinding(rootView, addFaceButton, statusText, facesContainer,
          emptyState, facesSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of leaving a null field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
