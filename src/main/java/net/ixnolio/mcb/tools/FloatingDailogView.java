/*
 * Drives a dialog made of a full-screen backdrop and an inner box holding a title, a list and a
 * done button. Setters return this for chaining and do nothing when their view was not found. show
 * fades the backdrop in and slides the box up. hide fades the backdrop out, makes it invisible at
 * the end, and slides the box down. Tapping the backdrop hides the dialog.
 */
package net.ixnolio.mcb.tools;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.aljiachi.shakeit.Animate;
import net.aljiachi.shakeit.OnMoveEndCallback;
import net.aljiachi.shakeit.ShakeIt;
import net.ixnolio.mcb.R;

public class FloatingDailogView {

    private RelativeLayout mloaderView;
    private LinearLayout mRootLayout;
    /**
     * Tracks the last show or hide call, not whether an animation has finished.
     */
    private boolean isShown = false;
    private Button dialogDoneBtn;
    private ListView dailogList;
    private TextView dailogTitle;

    public interface ListItemClickListener {
        public void OnItemClicked(FloatingDailogView dailog, int i, ListView List);
    }

    public interface DoneButtonClickListener {
        public void OnItemClicked(FloatingDailogView dailog, Button DoneButton);
    }

    public interface OnDailogDismised {
        public void OnDismis(FloatingDailogView dailog);
    }


    /**
     * Built by FloatingDailog; the default backdrop tap only hides, until
     * setOnDialogDismisListener replaces it.
     */
    FloatingDailogView(LinearLayout mRootLayout, RelativeLayout mloadingView) {
        this.mRootLayout = mRootLayout;
        this.mloaderView = mloadingView;
        if (mloaderView != null)
            mloaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
        if (mRootLayout != null) {
            dailogTitle = mRootLayout.findViewById(R.id.dailog_title);
            dialogDoneBtn = mRootLayout.findViewById(R.id.save_dailog);
            dailogList = mRootLayout.findViewById(R.id.dailog_list);

        }
    }

    /**
     * Swaps the adapter but keeps any item click listener set by setItems.
     */
    public void RefreshListAdapter(final ListAdapter adapter) {
        if(dailogList != null)
        dailogList.setAdapter(adapter);
    }

    public FloatingDailogView setItems(final ListAdapter adapter, final ListItemClickListener itemClickListener) {
        if (dailogList != null) {
            dailogList.setAdapter(adapter);
            // Passes the clicked position and the list itself back along with this dialog.
            dailogList.setOnItemClickListener((parent, view, i, id) -> itemClickListener.OnItemClicked(FloatingDailogView.this, i, dailogList));
        }
        return this;
    }

    public FloatingDailogView setOnDoneClickListener(final DoneButtonClickListener onClickListener) {
        if (dialogDoneBtn != null)
            dialogDoneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.OnItemClicked(FloatingDailogView.this, (Button) v);
                }
            });
        return this;
    }

    /**
     * Replaces the constructor's backdrop listener; the callback runs before hide, and a second
     * call replaces the first.
     */
    public FloatingDailogView setOnDialogDismisListener(final OnDailogDismised onClickListener) {
        if (mloaderView != null)
            mloaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.OnDismis(FloatingDailogView.this);
                    hide();
                }
            });
        return this;
    }

    public boolean isShown() {
        return this.isShown;
    }



    public FloatingDailogView setTitleFont(Typeface font) {
        if (dailogTitle != null)
            dailogTitle.setTypeface(font);
        return this;
    }

    public FloatingDailogView setButtonFont(Typeface font) {
        if (dialogDoneBtn != null)
            dialogDoneBtn.setTypeface(font);
        return this;
    }


    public FloatingDailogView setTitle(final String title) {
        if (dailogTitle != null)
            dailogTitle.setText(title);
        return this;
    }

    /**
     * Unlike the setters, show and hide use both views without null checks, so they need a layout
     * that contained floating_dailog_box.
     */
    public void hide() {
        isShown = false;
        ShakeIt.play(Animate.FadeOut).setDuration(500).onEnd(new OnMoveEndCallback() {
            @Override
            public void onEnd(View v) {
                // The backdrop becomes INVISIBLE only after the 500 ms fade ends, while isShown is
                // already false.
                mloaderView.setVisibility(View.INVISIBLE);
            }
        }).on(mloaderView);
        ShakeIt.play(Animate.SlideOutDown).setDuration(300).on(mRootLayout);
    }


    public void show() {
        isShown = true;
        // Made visible first, since it starts GONE from FloatingDailog or INVISIBLE after hide.
        mloaderView.setVisibility(View.VISIBLE);
        ShakeIt.play(Animate.FadeIn).setDuration(600).on(mloaderView);
        ShakeIt.play(Animate.SlideInUp).setDuration(400).on(mRootLayout);
    }
}
