/*
 * Holds the 24 required child views of an already inflated ConstraintLayout, plus the root itself
 * twice, since rootView and contentLayout reference the same object. bind resolves the children
 * one id at a time in a fixed order. It stops at the first absent id and throws a
 * NullPointerException that names it. When all are found, it passes the 26 references to the
 * constructor in the order the parameters are declared. No inflate method exists here, so the view
 * must be inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ViewIds;

public final class QuranExpandedPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView playPauseButtonIcon;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same instance as rootView: bind casts rootView to ConstraintLayout for this field and again
     * for the constructor's first argument.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CardView expandedPlayerLayout;

    @NonNull
    public final CardView hidePlayer;

    @NonNull
    public final TextView hidePlayerTitle;

    @NonNull
    public final TextView playbackSpeedText;

    @NonNull
    public final LinearLayout artistListLayout;

    @NonNull
    public final LinearLayout artistPickerDialog;

    @NonNull
    public final HorizontalScrollView artistScroller;

    @NonNull
    public final CardView bigNextButton;

    @NonNull
    public final CardView bigPlayPauseButton;

    @NonNull
    public final CardView bigPrevButton;

    @NonNull
    public final TextView currentDurationText;

    /**
     * Declared as the framework SeekBar, while volumeSlider is an AppCompatSeekBar. The lookups in
     * bind cast to these exact types, so changing a widget class in the layout means changing the
     * field, the constructor parameter and the local in bind together.
     */
    @NonNull
    public final SeekBar durationSlider;

    @NonNull
    public final TextView fullDurationText;

    @NonNull
    public final TextView pickArtistTitle;

    /**
     * Found under the id quran_player_pick_repet_times, whose name differs from this field's name,
     * so search by that id when tracing the field to the layout.
     */
    @NonNull
    public final CardView repeatTimesButton;

    @NonNull
    public final TextView repeatTimesValue;

    @NonNull
    public final CardView speedSwitcher;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView playerTitle;

    @NonNull
    public final AppCompatSeekBar volumeSlider;

    @NonNull
    public final CardView resetPlayer;

    @NonNull
    public final TextView resetPlayerTitle;

    /**
     * Eight parameters are CardView and nine are TextView, so swapping two arguments of the same
     * type still compiles. The call at the end of bind must keep exactly this parameter order.
     */
    public QuranExpandedPlayerBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView playPauseButtonIcon,
        @NonNull ProgressBar progressBar,
        @NonNull ConstraintLayout contentLayout,
        @NonNull CardView expandedPlayerLayout,
        @NonNull CardView hidePlayer,
        @NonNull TextView hidePlayerTitle,
        @NonNull TextView playbackSpeedText,
        @NonNull LinearLayout artistListLayout,
        @NonNull LinearLayout artistPickerDialog,
        @NonNull HorizontalScrollView artistScroller,
        @NonNull CardView bigNextButton,
        @NonNull CardView bigPlayPauseButton,
        @NonNull CardView bigPrevButton,
        @NonNull TextView currentDurationText,
        @NonNull SeekBar durationSlider,
        @NonNull TextView fullDurationText,
        @NonNull TextView pickArtistTitle,
        @NonNull CardView repeatTimesButton,
        @NonNull TextView repeatTimesValue,
        @NonNull CardView speedSwitcher,
        @NonNull TextView subtitle,
        @NonNull TextView playerTitle,
        @NonNull AppCompatSeekBar volumeSlider,
        @NonNull CardView resetPlayer,
        @NonNull TextView resetPlayerTitle) {
        this.rootView = rootView;
        this.playPauseButtonIcon = playPauseButtonIcon;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.expandedPlayerLayout = expandedPlayerLayout;
        this.hidePlayer = hidePlayer;
        this.hidePlayerTitle = hidePlayerTitle;
        this.playbackSpeedText = playbackSpeedText;
        this.artistListLayout = artistListLayout;
        this.artistPickerDialog = artistPickerDialog;
        this.artistScroller = artistScroller;
        this.bigNextButton = bigNextButton;
        this.bigPlayPauseButton = bigPlayPauseButton;
        this.bigPrevButton = bigPrevButton;
        this.currentDurationText = currentDurationText;
        this.durationSlider = durationSlider;
        this.fullDurationText = fullDurationText;
        this.pickArtistTitle = pickArtistTitle;
        this.repeatTimesButton = repeatTimesButton;
        this.repeatTimesValue = repeatTimesValue;
        this.speedSwitcher = speedSwitcher;
        this.subtitle = subtitle;
        this.playerTitle = playerTitle;
        this.volumeSlider = volumeSlider;
        this.resetPlayer = resetPlayer;
        this.resetPlayerTitle = resetPlayerTitle;
    }

    /**
     * Returns rootView, the same instance as contentLayout, typed as ConstraintLayout so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each call searches the view tree once per child, 24 times in all, so calling it once and
     * keeping the binding avoids repeating that work.
     */
    @NonNull
    public static QuranExpandedPlayerBinding bind(@NonNull View rootView) {
      // On a missing child view, id holds the id that was not found.
      int id;
      // Each break skips the return and reaches the throw with id holding the lookup that returned
      // null. Only the first missing id in this order is reported, so a layout lacking several
      // views shows them one run at a time.
      missingId: {
        id = ViewIds.play_pause_button_icon;
        // Every lookup result is cast to its local's declared type, so a view of another class
        // under an id throws ClassCastException, not the missing-view error.
        ImageView playPauseButtonIcon = ViewBindings.findChildViewById(rootView, id);
        if (playPauseButtonIcon == null) {
          break missingId;
        }

        // progress_bar is the same ViewIds constant that AudioPlayerPreviewBinding uses. The
        // lookup searches only under this rootView, so each layout resolves its own view.
        id = ViewIds.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        // The root cast sits between the second and third lookups. If the root is not a
        // ConstraintLayout, ClassCastException is thrown after play_pause_button_icon and
        // progress_bar are found, and no later missing id is reported.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        id = ViewIds.quran_expanded_player_layout;
        CardView expandedPlayerLayout = ViewBindings.findChildViewById(rootView, id);
        if (expandedPlayerLayout == null) {
          break missingId;
        }

        id = ViewIds.quran_hide_player;
        CardView hidePlayer = ViewBindings.findChildViewById(rootView, id);
        if (hidePlayer == null) {
          break missingId;
        }

        id = ViewIds.quran_hide_player_title;
        TextView hidePlayerTitle = ViewBindings.findChildViewById(rootView, id);
        if (hidePlayerTitle == null) {
          break missingId;
        }

        id = ViewIds.quran_playback_speed_textview;
        TextView playbackSpeedText = ViewBindings.findChildViewById(rootView, id);
        if (playbackSpeedText == null) {
          break missingId;
        }

        id = ViewIds.quran_player_artist_list_layout;
        LinearLayout artistListLayout = ViewBindings.findChildViewById(rootView, id);
        if (artistListLayout == null) {
          break missingId;
        }

        id = ViewIds.quran_player_artist_picker_dialog;
        LinearLayout artistPickerDialog = ViewBindings.findChildViewById(rootView, id);
        if (artistPickerDialog == null) {
          break missingId;
        }

        id = ViewIds.quran_player_artist_scroller;
        HorizontalScrollView artistScroller = ViewBindings.findChildViewById(rootView, id);
        if (artistScroller == null) {
          break missingId;
        }

        id = ViewIds.quran_player_big_next_btn;
        CardView bigNextButton = ViewBindings.findChildViewById(rootView, id);
        if (bigNextButton == null) {
          break missingId;
        }

        id = ViewIds.quran_player_big_playpause_btn;
        CardView bigPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
        if (bigPlayPauseButton == null) {
          break missingId;
        }

        id = ViewIds.quran_player_big_prev_btn;
        CardView bigPrevButton = ViewBindings.findChildViewById(rootView, id);
        if (bigPrevButton == null) {
          break missingId;
        }

        id = ViewIds.quran_player_current_duration_textview;
        TextView currentDurationText = ViewBindings.findChildViewById(rootView, id);
        if (currentDurationText == null) {
          break missingId;
        }

        id = ViewIds.quran_player_duration_slider;
        SeekBar durationSlider = ViewBindings.findChildViewById(rootView, id);
        if (durationSlider == null) {
          break missingId;
        }

        id = ViewIds.quran_player_full_duration_textview;
        TextView fullDurationText = ViewBindings.findChildViewById(rootView, id);
        if (fullDurationText == null) {
          break missingId;
        }

        id = ViewIds.quran_player_pick_artist_title;
        TextView pickArtistTitle = ViewBindings.findChildViewById(rootView, id);
        if (pickArtistTitle == null) {
          break missingId;
        }

        id = ViewIds.quran_player_pick_repet_times;
        CardView repeatTimesButton = ViewBindings.findChildViewById(rootView, id);
        if (repeatTimesButton == null) {
          break missingId;
        }

        id = ViewIds.quran_player_repeat_times_value;
        TextView repeatTimesValue = ViewBindings.findChildViewById(rootView, id);
        if (repeatTimesValue == null) {
          break missingId;
        }

        id = ViewIds.quran_player_speed_switcher;
        CardView speedSwitcher = ViewBindings.findChildViewById(rootView, id);
        if (speedSwitcher == null) {
          break missingId;
        }

        id = ViewIds.quran_player_subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
          break missingId;
        }

        id = ViewIds.quran_player_title;
        TextView playerTitle = ViewBindings.findChildViewById(rootView, id);
        if (playerTitle == null) {
          break missingId;
        }

        id = ViewIds.quran_player_volume_slider;
        AppCompatSeekBar volumeSlider = ViewBindings.findChildViewById(rootView, id);
        if (volumeSlider == null) {
          break missingId;
        }

        id = ViewIds.quran_reset_player;
        CardView resetPlayer = ViewBindings.findChildViewById(rootView, id);
        if (resetPlayer == null) {
          break missingId;
        }

        id = ViewIds.quran_reset_player_title;
        TextView resetPlayerTitle = ViewBindings.findChildViewById(rootView, id);
        if (resetPlayerTitle == null) {
          break missingId;
        }

        // The root is cast again for the first argument, giving the same instance as
        // contentLayout; the remaining arguments follow the constructor's parameter order one for
        // one.
        return new QuranExpandedPlayerBinding((ConstraintLayout) rootView, playPauseButtonIcon,
            progressBar, contentLayout, expandedPlayerLayout, hidePlayer, hidePlayerTitle,
            playbackSpeedText, artistListLayout, artistPickerDialog, artistScroller, bigNextButton,
            bigPlayPauseButton, bigPrevButton, currentDurationText, durationSlider,
            fullDurationText, pickArtistTitle, repeatTimesButton, repeatTimesValue, speedSwitcher,
            subtitle, playerTitle, volumeSlider, resetPlayer, resetPlayerTitle);
      }
      // getResourceName returns the package:type/entry form, so the message names the view by its
      // resource name instead of an integer.
      String missingId = rootView.getResources().getResourceName(id);
      // Callers see a NullPointerException, not a resource exception, whenever a required view is
      // absent.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }}
