/*
 * Binds the display-mode sheet layout, which shows three modes as cards: full screen, list pages
 * and one named Uthmanic. Each mode has its own title, caption and image view, and the sheet also
 * has a title. inflate builds the tree detached, attaches it if asked and calls bind. bind looks
 * up thirteen children in a fixed order and returns a binding only if all are present; otherwise
 * it throws naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

public final class QuranDisplayModeSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each mode has a card plus separately bound title, caption and image views. Changing how a mode
   * is shown means updating those views, since the card reference gives no typed access to them.
   */
  @NonNull
  public final CardView quranDisplayModeActionFullScreen;

  @NonNull
  public final CardView quranDisplayModeActionListPages;

  @NonNull
  public final CardView quranDisplayModeActionUthmnic;

  @NonNull
  public final TextView quranDisplayModeFullScreenCaption;

  @NonNull
  public final TextView quranDisplayModeFullScreenTitle;

  @NonNull
  public final ImageView quranDisplayModeFullscreenChecked;

  @NonNull
  public final TextView quranDisplayModeListPagesCaption;

  @NonNull
  public final ImageView quranDisplayModeListPagesChecked;

  @NonNull
  public final TextView quranDisplayModeListPagesTitle;

  @NonNull
  public final TextView quranDisplayModeUthmanicCaption;

  @NonNull
  public final ImageView quranDisplayModeUthmanicChecked;

  @NonNull
  public final TextView quranDisplayModeUthmanicTitle;

  /**
   * Sheet-level heading, separate from the per-mode titles above; bind looks it up last.
   */
  @NonNull
  public final TextView title;

  /**
   * Takes views that are already resolved and does no checks of its own, so direct callers must
   * pass the correct non-null views themselves.
   */
  public QuranDisplayModeSheetBinding(@NonNull LinearLayout rootView,
      @NonNull CardView quranDisplayModeActionFullScreen,
      @NonNull CardView quranDisplayModeActionListPages,
      @NonNull CardView quranDisplayModeActionUthmnic,
      @NonNull TextView quranDisplayModeFullScreenCaption,
      @NonNull TextView quranDisplayModeFullScreenTitle,
      @NonNull ImageView quranDisplayModeFullscreenChecked,
      @NonNull TextView quranDisplayModeListPagesCaption,
      @NonNull ImageView quranDisplayModeListPagesChecked,
      @NonNull TextView quranDisplayModeListPagesTitle,
      @NonNull TextView quranDisplayModeUthmanicCaption,
      @NonNull ImageView quranDisplayModeUthmanicChecked,
      @NonNull TextView quranDisplayModeUthmanicTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.quranDisplayModeActionFullScreen = quranDisplayModeActionFullScreen;
    this.quranDisplayModeActionListPages = quranDisplayModeActionListPages;
    this.quranDisplayModeActionUthmnic = quranDisplayModeActionUthmnic;
    this.quranDisplayModeFullScreenCaption = quranDisplayModeFullScreenCaption;
    this.quranDisplayModeFullScreenTitle = quranDisplayModeFullScreenTitle;
    this.quranDisplayModeFullscreenChecked = quranDisplayModeFullscreenChecked;
    this.quranDisplayModeListPagesCaption = quranDisplayModeListPagesCaption;
    this.quranDisplayModeListPagesChecked = quranDisplayModeListPagesChecked;
    this.quranDisplayModeListPagesTitle = quranDisplayModeListPagesTitle;
    this.quranDisplayModeUthmanicCaption = quranDisplayModeUthmanicCaption;
    this.quranDisplayModeUthmanicChecked = quranDisplayModeUthmanicChecked;
    this.quranDisplayModeUthmanicTitle = quranDisplayModeUthmanicTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root passed to the constructor, so the sheet's content view and this
    // binding share one tree.
    return rootView;
  }

  @NonNull
  public static QuranDisplayModeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot false makes the inflater return the
    // sheet's root, so bind works on the right view.
    View root = inflater.inflate(LayoutRes.fragment_quran_display_mode_sheet, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuranDisplayModeSheetBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order follows the constructor: the three cards, then the full screen, list pages and
    // Uthmanic views, then the title. Example: a layout missing only the title passes twelve
    // lookups, leaves id at ViewIds.title and throws with that name.
    missingId: {
      id = ViewIds.quran_display_mode_action_full_screen;
      CardView quranDisplayModeActionFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeActionFullScreen == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_action_list_pages;
      CardView quranDisplayModeActionListPages = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeActionListPages == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_action_uthmnic;
      CardView quranDisplayModeActionUthmnic = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeActionUthmnic == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_full_screen_caption;
      TextView quranDisplayModeFullScreenCaption = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeFullScreenCaption == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_full_screen_title;
      TextView quranDisplayModeFullScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeFullScreenTitle == null) {
        break missingId;
      }

      // The local's declared type enforces ImageView: a view with this ID of another class throws
      // ClassCastException here instead of breaking out.
      id = ViewIds.quran_display_mode_fullscreen_checked;
      ImageView quranDisplayModeFullscreenChecked = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeFullscreenChecked == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_list_pages_caption;
      TextView quranDisplayModeListPagesCaption = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeListPagesCaption == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_list_pages_checked;
      ImageView quranDisplayModeListPagesChecked = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeListPagesChecked == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_list_pages_title;
      TextView quranDisplayModeListPagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeListPagesTitle == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_uthmanic_caption;
      TextView quranDisplayModeUthmanicCaption = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeUthmanicCaption == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_uthmanic_checked;
      ImageView quranDisplayModeUthmanicChecked = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeUthmanicChecked == null) {
        break missingId;
      }

      id = ViewIds.quran_display_mode_uthmanic_title;
      TextView quranDisplayModeUthmanicTitle = ViewBindings.findChildViewById(rootView, id);
      if (quranDisplayModeUthmanicTitle == null) {
        break missingId;
      }

      // ViewIds.title is also used by the translation sheet binding. The search covers only the
      // children of this root, so a title elsewhere in the window is not picked up.
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new QuranDisplayModeSheetBinding((LinearLayout) rootView,
          quranDisplayModeActionFullScreen, quranDisplayModeActionListPages,
          quranDisplayModeActionUthmnic, quranDisplayModeFullScreenCaption,
          quranDisplayModeFullScreenTitle, quranDisplayModeFullscreenChecked,
          quranDisplayModeListPagesCaption, quranDisplayModeListPagesChecked,
          quranDisplayModeListPagesTitle, quranDisplayModeUthmanicCaption,
          quranDisplayModeUthmanicChecked, quranDisplayModeUthmanicTitle, title);
    }
    // The failed ID is turned into its full resource name for the message. An ID with no resource
    // entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
