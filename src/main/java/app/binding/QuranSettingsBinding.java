/*
 * Binds the settings screen, whose ScrollView root contains four nested setting sections plus a
 * top bar, a done label, a title and a manage-files button. For each section, bind first finds the
 * container view by ID, then hands it to that section's own binding class. The result exposes each
 * section's views through a child binding rather than as plain views. Lookups run in a fixed order
 * and stop at the first missing ID with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class QuranSettingsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Child binding built from the container found under quran_fontsize_settings; the views inside
   * that section are reached through it.
   */
  @NonNull
  public final FontSizeSettingsBinding fontSizeSettings;

  @NonNull
  public final FontTypeSettingsBinding fontTypeSettings;

  @NonNull
  public final CardView manageFilesButton;

  @NonNull
  public final TextView manageFilesTitle;

  @NonNull
  public final TextView settingsDone;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final SpellingSettingsBinding spellingSettings;

  @NonNull
  public final TranslationSettingsBinding translationsSettings;

  @NonNull
  public final CardView topBarView;

  public QuranSettingsBinding(@NonNull ScrollView rootView,
      @NonNull FontSizeSettingsBinding fontSizeSettings,
      @NonNull FontTypeSettingsBinding fontTypeSettings, @NonNull CardView manageFilesButton,
      @NonNull TextView manageFilesTitle, @NonNull TextView settingsDone,
      @NonNull TextView settingsTitle, @NonNull SpellingSettingsBinding spellingSettings,
      @NonNull TranslationSettingsBinding translationsSettings, @NonNull CardView topBarView) {
    this.rootView = rootView;
    this.fontSizeSettings = fontSizeSettings;
    this.fontTypeSettings = fontTypeSettings;
    this.manageFilesButton = manageFilesButton;
    this.manageFilesTitle = manageFilesTitle;
    this.settingsDone = settingsDone;
    this.settingsTitle = settingsTitle;
    this.spellingSettings = spellingSettings;
    this.translationsSettings = translationsSettings;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuranSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a failed lookup, it still holds the ID the
    // exception should name.
    int id;
    // Any missing ID breaks out of this labelled block, bypassing the constructor call and
    // reaching the throw.
    missingId: {
      id = ViewIds.quran_fontsize_settings;
      // Looked up as a plain View because only its subtree matters here. The typed binding is
      // built from it on the next step.
      View fontSizeSettings = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSettings == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the outer lookups that follow. Any exception it
      // raises propagates out of this method before the remaining outer IDs are checked.
      FontSizeSettingsBinding binding_fontSizeSettings = FontSizeSettingsBinding.bind(fontSizeSettings);

      id = ViewIds.quran_fontype_settings;
      View fontTypeSettings = ViewBindings.findChildViewById(rootView, id);
      if (fontTypeSettings == null) {
        break missingId;
      }
      FontTypeSettingsBinding binding_fontTypeSettings = FontTypeSettingsBinding.bind(fontTypeSettings);

      id = ViewIds.quran_manage_files_button;
      CardView manageFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (manageFilesButton == null) {
        break missingId;
      }

      id = ViewIds.quran_manage_files_title;
      TextView manageFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageFilesTitle == null) {
        break missingId;
      }

      id = ViewIds.quran_settings_done;
      TextView settingsDone = ViewBindings.findChildViewById(rootView, id);
      if (settingsDone == null) {
        break missingId;
      }

      id = ViewIds.quran_settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = ViewIds.quran_spelling_settings;
      View spellingSettings = ViewBindings.findChildViewById(rootView, id);
      if (spellingSettings == null) {
        break missingId;
      }
      SpellingSettingsBinding binding_spellingSettings = SpellingSettingsBinding.bind(spellingSettings);

      id = ViewIds.quran_translations_settings;
      View translationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (translationsSettings == null) {
        break missingId;
      }
      // The last of the four nested sections. After this step only the top bar remains to be
      // resolved.
      TranslationSettingsBinding binding_translationsSettings = TranslationSettingsBinding.bind(translationsSettings);

      id = ViewIds.top_bar_view;
      CardView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      // The supplied root is cast to ScrollView; a root of any other type fails here with a
      // ClassCastException, after all child lookups have already succeeded.
      return new QuranSettingsBinding((ScrollView) rootView, binding_fontSizeSettings,
          binding_fontTypeSettings, manageFilesButton, manageFilesTitle, settingsDone, settingsTitle,
          binding_spellingSettings, binding_translationsSettings, topBarView);
    }
    // Reached only through a break, with id holding the failed lookup's ID. It is converted to its
    // resource name so the message shows, for example, top_bar_view rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
