/*
 * Binds a sheet dialog layout: a root LinearLayout with a title, a body text and two card actions,
 * copy and share. inflate builds the tree without attaching, adds it to the parent if asked, then
 * hands it to bind. bind looks up each child by ID in a fixed order and either returns the
 * finished binding or throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public final class AyahTranslationSheetDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView actionCopy;

  @NonNull
  public final CardView actionShare;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public AyahTranslationSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView actionCopy, @NonNull CardView actionShare, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionCopy = actionCopy;
    this.actionShare = actionShare;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AyahTranslationSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root, not the parent, which bind requires;
    // the parent only supplies layout params.
    View root = inflater.inflate(LayoutRes.fragment_ayah_translation_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AyahTranslationSheetDialogBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after any break it holds exactly the ID that failed. The
    // order of lookups therefore decides which ID is reported when several are missing.
    missingId: {
      id = ViewIds.action_copy;
      CardView actionCopy = ViewBindings.findChildViewById(rootView, id);
      if (actionCopy == null) {
        break missingId;
      }

      id = ViewIds.action_share;
      CardView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AyahTranslationSheetDialogBinding((LinearLayout) rootView, actionCopy,
          actionShare, text, title);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource entry, so the
    // NullPointerException below is raised only for IDs the resources know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
