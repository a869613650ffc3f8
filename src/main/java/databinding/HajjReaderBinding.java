/*
 * Exposes every control of the step reader as a typed field. The views cover the step image, title
 * and content text, the play/download controls with a seek bar, back/forward step buttons, the
 * next-step preview, a shadow overlay, the list toggle, and the sheet holding the steps
 * RecyclerView. bind resolves all fifteen children once, in a fixed order, and either returns a
 * complete binding or throws naming the first absent id. Callers then wire listeners and content
 * through these references; nothing here reacts to events itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.ixnolio.mcb.R;

/**
 * Views of hajj_reader (HajjReaderController): step image, title and text, audio controls, step navigation and the bottom sheet with the steps list.
 */
public final class HajjReaderBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout, so both getRoot and the cast in bind depend on the layout's root
     * being one.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final ImageView albumImg;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final TextView textViewContent;
    @NonNull
    public final FrameLayout playButtonContainer;
    @NonNull
    public final ImageView playBtn;
    @NonNull
    public final ImageView downloadBtn;
    @NonNull
    public final SeekBar playerSeekbar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView forwardButton;
    @NonNull
    public final LinearLayout nextItemContainer;
    @NonNull
    public final TextView nextTitleTv;
    /**
     * Kept as a plain View because only its presence and generic view properties are used through
     * this type.
     */
    @NonNull
    public final View shadowView;
    @NonNull
    public final ImageView showListButton;
    @NonNull
    public final LinearLayout daynamicViewSheet;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private: only bind constructs it, so every field is guaranteed non-null by the checks that
     * precede the call.
     */
    private HajjReaderBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView albumImg, @NonNull TextView textViewTitle, @NonNull TextView textViewContent, @NonNull FrameLayout playButtonContainer, @NonNull ImageView playBtn, @NonNull ImageView downloadBtn, @NonNull SeekBar playerSeekbar, @NonNull ImageView backButton, @NonNull ImageView forwardButton, @NonNull LinearLayout nextItemContainer, @NonNull TextView nextTitleTv, @NonNull View shadowView, @NonNull ImageView showListButton, @NonNull LinearLayout daynamicViewSheet, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.albumImg = albumImg;
        this.textViewTitle = textViewTitle;
        this.textViewContent = textViewContent;
        this.playButtonContainer = playButtonContainer;
        this.playBtn = playBtn;
        this.downloadBtn = downloadBtn;
        this.playerSeekbar = playerSeekbar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.nextItemContainer = nextItemContainer;
        this.nextTitleTv = nextTitleTv;
        this.shadowView = shadowView;
        this.showListButton = showListButton;
        this.daynamicViewSheet = daynamicViewSheet;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HajjReaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HajjReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; it is joined afterwards by addView, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.hajj_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HajjReaderBinding bind(@NonNull View rootView) {
        // Before each search, id is updated to the view about to be looked up, so it is correct
        // whenever a break leaves the block.
        int id;
        missingId: {
            id = R.id.album_img;
            ImageView albumImg = ViewBindings.findChildViewById(rootView, id);
            if (albumImg == null) break missingId;
            id = R.id.text_view_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) break missingId;
            id = R.id.text_view_content;
            TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
            if (textViewContent == null) break missingId;
            // The play button is looked up inside its own container. Both must exist, so removing
            // the wrapper from the layout breaks binding even if play_btn remains.
            id = R.id.play_button_container;
            FrameLayout playButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (playButtonContainer == null) break missingId;
            id = R.id.play_btn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) break missingId;
            id = R.id.download_btn;
            ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (downloadBtn == null) break missingId;
            // A missing seek bar surfaces as player_seekbar in the message. Lookups after it are
            // skipped, so later absences stay unreported until this one is restored.
            id = R.id.player_seekbar;
            SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (playerSeekbar == null) break missingId;
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.forward_button;
            ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
            if (forwardButton == null) break missingId;
            // The next-item container and its title text are separate required views; the layout
            // must keep both ids.
            id = R.id.next_item_container;
            LinearLayout nextItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (nextItemContainer == null) break missingId;
            id = R.id.next_title_tv;
            TextView nextTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (nextTitleTv == null) break missingId;
            id = R.id.shadow_view;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) break missingId;
            id = R.id.show_list_button;
            ImageView showListButton = ViewBindings.findChildViewById(rootView, id);
            if (showListButton == null) break missingId;
            // The id spelling daynamic matches the layout resources and must change in both places
            // together.
            id = R.id.daynamic_view_sheet;
            LinearLayout daynamicViewSheet = ViewBindings.findChildViewById(rootView, id);
            if (daynamicViewSheet == null) break missingId;
            // recycler_view is looked up last. findChildViewById searches beneath rootView, so
            // this id must exist somewhere inside this layout's hierarchy.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            // Reached only when all fifteen lookups succeeded. The root must be a
            // CoordinatorLayout, or ClassCastException is thrown here.
            return new HajjReaderBinding((CoordinatorLayout) rootView, albumImg, textViewTitle, textViewContent, playButtonContainer, playBtn, downloadBtn, playerSeekbar, backButton, forwardButton, nextItemContainer, nextTitleTv, shadowView, showListButton, daynamicViewSheet, recyclerView);
        }
        // Converts the failing id into its resource name, for example a package:id/play_btn form
        // when the play button was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
