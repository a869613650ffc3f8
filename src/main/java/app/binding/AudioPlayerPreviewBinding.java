/*
 * Wraps the views of an already inflated layout whose root is a FrameLayout, keeping each view in
 * a final field so callers do not repeat lookups. The static bind method is the only factory. It
 * looks up six child views by id in a fixed order, stops at the first one that is absent, and
 * throws an error that names that id. Otherwise it passes the views and the root to the
 * constructor. Two of the eight fields, rootLayout and frameRoot, refer to the same root object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class AudioPlayerPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final CardView playerSwitcher;

    @NonNull
    public final ImageView playerSwitcherIcon;

    @NonNull
    public final TextView playerTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final CardView previewLayout;

    /**
     * Same instance as rootLayout: bind casts rootView to FrameLayout for this field and again for
     * the constructor's first argument.
     */
    @NonNull
    public final FrameLayout frameRoot;

    public AudioPlayerPreviewBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull CardView playerSwitcher,
        @NonNull ImageView playerSwitcherIcon,
        @NonNull TextView playerTitle,
        @NonNull ProgressBar progressBar,
        @NonNull ImageView expandIcon,
        @NonNull CardView previewLayout,
        @NonNull FrameLayout frameRoot) {
        this.rootLayout = rootLayout;
        this.playerSwitcher = playerSwitcher;
        this.playerSwitcherIcon = playerSwitcherIcon;
        this.playerTitle = playerTitle;
        this.progressBar = progressBar;
        this.expandIcon = expandIcon;
        this.previewLayout = previewLayout;
        this.frameRoot = frameRoot;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * The caller must supply an already inflated view, because no inflate method exists here; each
     * call searches the tree once per child, six times in all.
     */
    @NonNull
    public static AudioPlayerPreviewBinding bind(@NonNull View rootView) {
      // On a missing child view, id holds the id that was not found.
      int id;
      // Each break skips the return and lands on the throw below, with id still holding the id of
      // the lookup that returned null. Java lets id be read there only because every break follows
      // an assignment to it.
      missingId: {
        id = ViewIds.player_switcher;
        CardView playerSwitcher = ViewBindings.findChildViewById(rootView, id);
        if (playerSwitcher == null) {
          break missingId;
        }

        id = ViewIds.player_switcher_icon;
        ImageView playerSwitcherIcon = ViewBindings.findChildViewById(rootView, id);
        if (playerSwitcherIcon == null) {
          break missingId;
        }

        id = ViewIds.player_title;
        TextView playerTitle = ViewBindings.findChildViewById(rootView, id);
        if (playerTitle == null) {
          break missingId;
        }

        id = ViewIds.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        id = ViewIds.quran_audio_player_expand_icon;
        ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
        if (expandIcon == null) {
          break missingId;
        }

        id = ViewIds.quran_audio_player_preview_layout;
        CardView previewLayout = ViewBindings.findChildViewById(rootView, id);
        if (previewLayout == null) {
          break missingId;
        }

        // The cast runs only after all six lookups succeed, so a root that is not a FrameLayout
        // passes every id check and then fails with ClassCastException.
        FrameLayout frameRoot = (FrameLayout) rootView;

        return new AudioPlayerPreviewBinding((FrameLayout) rootView, playerSwitcher,
            playerSwitcherIcon, playerTitle, progressBar, expandIcon, previewLayout, frameRoot);
      }
      // getResourceName gives the full package:type/entry name, so the message names the missing
      // view instead of a raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
