/*
 * Bottom sheet offering two khatmah visibility choices, public and hidden. Each is a
 * title-and-caption row added to a vertical list. A tap on a row reports the row's index, 0 for
 * public and 1 for hidden, to the listener and then closes the sheet.
 */
package net.ixnolio.mcb.views.quran;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.core.FontHelper;

import net.ixnolio.mcb.R;

/**
 * bottom sheet for user to pick khatmah visibility
 */
public class KhatmahVisibilitySheet extends BottomSheetDialogFragment {

    public interface OnOptionSelectedListener {

        void onOptionSelected(int itemId);

    }

    /**
     * May be null; onOptionClicked skips it in that case.
     */
    public OnOptionSelectedListener listener;

    /**
     * changes listener
     * @param listener listener
     */
    public void setListener(final OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The tag is the int index set in onCreateView. The listener is told before the sheet's own handling
     * that follows.
     */
    private void onOptionClicked(final View view) {
        final int id = (int)view.getTag();
        if (listener != null)
            listener.onOptionSelected(id);
        // Calls dismiss only while the fragment is attached.
        if (isAdded())
            dismiss();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.scrollable_view, container);

        final TextView titleView = rootView.findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.quran_khatmat_add_type));
        titleView.setTypeface(FontHelper.getMediumTypeface(getContext()));



        final LinearLayout listView = rootView.findViewById(R.id.list);

        // One counter drives both the tag and the caption index. After setTag(counter++), counter
        // - 1 is the current row. For example, the first row gets tag 0 and captions[0].
        int counter = 0;
        final String[] titles = new String[] {
                getResources().getString(R.string.quran_khatmat_add_visibilty_public),
                getResources().getString(R.string.quran_khatmat_add_visibilty_hidden)
        };
        // Must match titles in length and order, since captions are read by the same index.
        final String[] captions = new String[] {
                getResources().getString(R.string.quran_khatmat_add_visibilty_public_caption),
                getResources().getString(R.string.quran_khatmat_add_visibilty_hidden_caption)
        };
        for (final String  title: titles) {
            final View itemView = inflater.inflate(R.layout.title_and_caption_listitem, null);
            final TextView itemTitleView = itemView.findViewById(R.id.title);
            final TextView itemCaptionView = itemView.findViewById(R.id.caption);
            itemView.setTag(counter++);
            itemView.setAlpha(1f);
            itemTitleView.setText(title);
            itemTitleView.setTypeface(FontHelper.getBodyTypeface(getContext()));
            itemCaptionView.setText(captions[counter - 1]);
            itemCaptionView.setTypeface(FontHelper.getBodyTypeface(getContext()));
            itemView.setOnClickListener(this::onOptionClicked);
            listView.addView(itemView);
        }

        return rootView;
    }

}
