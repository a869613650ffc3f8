/*
 * Binds the downloaded-file sheet layout. It holds an avatar image, a name and a caption, and
 * three card buttons: cancel download, delete all files and download all files. Each card has its
 * own title text, and the download card also has a caption. inflate creates the tree detached,
 * attaches it when asked and hands it to bind. bind looks up the ten children in declaration order
 * and returns a binding only when all are found.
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

public final class DownloadedFileSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Card whose label lives in the separate cancelDownloadButtonTitle view, so text changes go to
   * that TextView rather than to the card.
   */
  @NonNull
  public final CardView cancelDownloadButton;

  @NonNull
  public final TextView cancelDownloadButtonTitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final CardView deleteAllFilesButton;

  @NonNull
  public final TextView deleteAllFilesButtonTitle;

  /**
   * Unlike the other two cards, this one has both a title view and a caption view bound.
   */
  @NonNull
  public final CardView downloadAllFilesButton;

  @NonNull
  public final TextView downloadAllFilesButtonCaption;

  @NonNull
  public final TextView downloadAllFilesButtonTitle;

  @NonNull
  public final TextView name;

  public DownloadedFileSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull CardView cancelDownloadButton, @NonNull TextView cancelDownloadButtonTitle,
      @NonNull TextView caption, @NonNull CardView deleteAllFilesButton,
      @NonNull TextView deleteAllFilesButtonTitle, @NonNull CardView downloadAllFilesButton,
      @NonNull TextView downloadAllFilesButtonCaption,
      @NonNull TextView downloadAllFilesButtonTitle, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cancelDownloadButton = cancelDownloadButton;
    this.cancelDownloadButtonTitle = cancelDownloadButtonTitle;
    this.caption = caption;
    this.deleteAllFilesButton = deleteAllFilesButton;
    this.deleteAllFilesButtonTitle = deleteAllFilesButtonTitle;
    this.downloadAllFilesButton = downloadAllFilesButton;
    this.downloadAllFilesButtonCaption = downloadAllFilesButtonCaption;
    this.downloadAllFilesButtonTitle = downloadAllFilesButtonTitle;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedFileSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root for bind. The parent argument
    // still lets the inflater derive layout params from it.
    View root = inflater.inflate(LayoutRes.fragment_downloaded_file_sheet, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called without a
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedFileSheetBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the same order as the constructor parameters. If both caption and name were
    // absent, id stops at ViewIds.caption, the fourth lookup, and only that ID is reported.
    missingId: {
      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.cancel_download_button;
      CardView cancelDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDownloadButton == null) {
        break missingId;
      }

      id = ViewIds.cancel_download_button_title;
      TextView cancelDownloadButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelDownloadButtonTitle == null) {
        break missingId;
      }

      id = ViewIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds.delete_all_files_button;
      CardView deleteAllFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllFilesButton == null) {
        break missingId;
      }

      id = ViewIds.delete_all_files_button_title;
      TextView deleteAllFilesButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllFilesButtonTitle == null) {
        break missingId;
      }

      id = ViewIds.download_all_files_button;
      CardView downloadAllFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllFilesButton == null) {
        break missingId;
      }

      id = ViewIds.download_all_files_button_caption;
      TextView downloadAllFilesButtonCaption = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllFilesButtonCaption == null) {
        break missingId;
      }

      id = ViewIds.download_all_files_button_title;
      TextView downloadAllFilesButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadAllFilesButtonTitle == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Every local is non-null here because each null result broke out of the block. The root
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new DownloadedFileSheetBinding((LinearLayout) rootView, avatar, cancelDownloadButton,
          cancelDownloadButtonTitle, caption, deleteAllFilesButton, deleteAllFilesButtonTitle,
          downloadAllFilesButton, downloadAllFilesButtonCaption, downloadAllFilesButtonTitle, name);
    }
    // Turns the failed ID into its resource name for the message. If the ID is unknown to the
    // resources, getResourceName throws Resources.NotFoundException before the
    // NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
