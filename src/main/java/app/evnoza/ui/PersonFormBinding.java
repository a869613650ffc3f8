/*
 * Binds an already inflated form screen rooted in a CoordinatorLayout: four TextInputLayout
 * fields, an image preview, a loading card, and a submit card with its label. Only bind is
 * offered, so the tree must be inflated elsewhere and then passed in. bind looks up the eight
 * views in a fixed order and throws for the first that is missing, so every field of a returned
 * binding is non-null.
 */
package app.evnoza.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * loadingCard holds the view found under the loading_view id.
   */
  @NonNull
  public final CardView loadingCard;

  @NonNull
  public final TextInputLayout personAddress;

  @NonNull
  public final TextInputLayout personAge;

  /**
   * The four TextInputLayout fields are filled from the ids persion_address, persion_age,
   * persion_hone and persion_name, each field keeping the same suffix as its id.
   */
  @NonNull
  public final TextInputLayout personHone;

  @NonNull
  public final TextInputLayout personName;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final CardView submitButton;

  @NonNull
  public final TextView submitButtonTitle;

  /**
   * The constructor only stores the references; all validation happens in bind.
   */
  public PersonFormBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView loadingCard,
      @NonNull TextInputLayout personAddress, @NonNull TextInputLayout personAge,
      @NonNull TextInputLayout personHone, @NonNull TextInputLayout personName,
      @NonNull ImageView previewImage, @NonNull CardView submitButton,
      @NonNull TextView submitButtonTitle) {
    this.rootView = rootView;
    this.loadingCard = loadingCard;
    this.personAddress = personAddress;
    this.personAge = personAge;
    this.personHone = personHone;
    this.personName = personName;
    this.previewImage = previewImage;
    this.submitButton = submitButton;
    this.submitButtonTitle = submitButtonTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFormBinding bind(@NonNull View rootView) {
    // id keeps the last attempted lookup so the code after the labeled block can report it.
    int id;
    missingId: {
      id = ViewIds.loading_view;
      CardView loadingView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Lookups run in this order, so when both persion_address and preview_image are absent the
      // exception names persion_address.
      id = ViewIds.persion_address;
      TextInputLayout persionAddress = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (persionAddress == null) {
        break missingId;
      }

      id = ViewIds.persion_age;
      TextInputLayout persionAge = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (persionAge == null) {
        break missingId;
      }

      id = ViewIds.persion_hone;
      TextInputLayout persionHone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (persionHone == null) {
        break missingId;
      }

      id = ViewIds.persion_name;
      TextInputLayout persionName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (persionName == null) {
        break missingId;
      }

      id = ViewIds.preview_image;
      ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // submit_button and submit_button_title are separate lookups; bind does not check that one
      // contains the other.
      id = ViewIds.submit_button;
      CardView submitButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.submit_button_title;
      TextView submitButtonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButtonTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a CoordinatorLayout or the
      // cast throws ClassCastException.
      return new PersonFormBinding((CoordinatorLayout) rootView, loadingView, persionAddress,
          persionAge, persionHone, persionName, previewImage, submitButton, submitButtonTitle);
    }
    // getResourceName converts the int id back to its resource name for the message. The
    // NullPointerException signals a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
