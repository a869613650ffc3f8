/*
 * Binds activity_quran_scripts_download_controller, a CoordinatorLayout root holding an
 * AppBarLayout and Toolbar, an ImageView found by download_icon, a CircularProgressIndicator, a
 * message TextView, a HorizontalScrollView, a LinearLayout found by preview_slider_layout, and a
 * CardView found by start_download with a separate title TextView. Both inflate overloads end in
 * bind. bind verifies nine ids in a fixed order and either returns one instance or throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixnolio.mcb.R;

public final class ScriptsDownloadControllerBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final ImageView downloadIcon;

  @NonNull public final LinearLayout previewSliderLayout;

  /**
   * A Material CircularProgressIndicator, so the view under progress_bar must be that class.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull public final CircularProgressIndicator progressBar;

  /**
   * The field name differs from its id, which is quran_scripts_message_label.
   */
  @NonNull public final TextView messageLabel;

  @NonNull public final HorizontalScrollView scroller;

  /**
   * The card is a CardView found by start_download. Its text is held in the separate
   * startDownloadTitle field, found by start_download_title.
   */
  @NonNull public final CardView startDownload;

  @NonNull public final TextView startDownloadTitle;

  @NonNull public final Toolbar toolbar;

  /**
   * messageLabel and startDownloadTitle are both TextViews, so exchanging their positions would
   * compile. The order must match the call at the end of bind.
   */
  public ScriptsDownloadControllerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView downloadIcon,
      @NonNull LinearLayout previewSliderLayout, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextView messageLabel, @NonNull HorizontalScrollView scroller,
      @NonNull CardView startDownload, @NonNull TextView startDownloadTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.downloadIcon = downloadIcon;
    this.previewSliderLayout = previewSliderLayout;
    this.progressBar = progressBar;
    this.messageLabel = messageLabel;
    this.scroller = scroller;
    this.startDownload = startDownload;
    this.startDownloadTitle = startDownloadTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScriptsDownloadControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: parent is null, so the three-argument version never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScriptsDownloadControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CoordinatorLayout root, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.activity_quran_scripts_download_controller, parent, false
    );
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScriptsDownloadControllerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // The order is app_bar, download_icon, preview_slider_layout, progress_bar,
    // quran_scripts_message_label, scroller, start_download, start_download_title, toolbar. If
    // progress_bar (fourth) and scroller (sixth) are both missing, only progress_bar is named.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.preview_slider_layout;
      LinearLayout previewSliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewSliderLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quran_scripts_message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.scroller;
      // HorizontalScrollView is the platform class. A view under scroller of an unrelated class
      // fails at this assignment, before the null check.
      HorizontalScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.start_download;
      CardView startDownload = ViewBindings.findChildViewById(rootView, id);
      if (startDownload == null) {
        break missingId;
      }

      id = R.id.start_download_title;
      TextView startDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDownloadTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all nine lookups succeed.
      return new ScriptsDownloadControllerBinding((CoordinatorLayout) rootView, appBar, downloadIcon,
          previewSliderLayout, progressBar, messageLabel, scroller, startDownload,
          startDownloadTitle, toolbar);
    }
    // The break leaves id set to the id that was missing, which is what the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
