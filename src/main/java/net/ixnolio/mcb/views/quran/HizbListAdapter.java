/*
 * Shows hizb entries as cards with a checkbox and lets the user tick them strictly in order. Each
 * SessionState wraps a Hizib and carries the selected and expanded flags. onBindViewHolder paints
 * a card from the selected flag, fills the title and number, and asks QuranApi for the start
 * surah, whose callback fills the subtitle. A tap goes to onItemClicked. It uses isPreviousChecked
 * and isSelectableAt so an item can be ticked only when every earlier item is done, and unticked
 * only when no later item is ticked. The items list comes from the caller and is changed in place
 * through setSelected.
 */
package net.ixnolio.mcb.views.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.calendar.events.SessionState;
import app.core.AppUtils;
import app.core.FontHelper;

import com.zenvetor.haqibatelmomenquran.common.QuranApi;

import net.ixnolio.mcb.R;

import quran.model.Hizib;
import quran.model.Surah;

import kotlin.Unit;

public class HizbListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final Resources resources;

    /**
     * Caller's list, held by reference. Its order defines the tick order, and onItemClicked flips
     * the selected flags in it directly.
     */
    public final ArrayList<SessionState> items;

    /**
     * Stays null until setListener is called, so every use is null-checked.
     */
    @Nullable public OnHizbCheckedListener listener;

    /**
     * Both fonts are loaded once here and applied to each holder's views when it is created, not
     * on every bind.
     */
    public final Typeface titleTypeface;
    public final Typeface bodyTypeface;

    public interface OnHizbCheckedListener {
        void onItemChecked(int position);
    }

    public HizbListAdapter(final Context context, final ArrayList<SessionState> items) {

        inflater = LayoutInflater.from(context);
        resources = context.getResources();

        this.items = items;

        bodyTypeface = FontHelper.getMediumTypeface(context);
        titleTypeface = FontHelper.getQuranTypeface(context);

    }

    public void setListener(@Nullable final OnHizbCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class so it can read the adapter's typefaces; the fonts are set once per inflated
     * view.
     */
    public class HizbViewHolder extends RecyclerView.ViewHolder {

        @NonNull public TextView titleView;
        @NonNull public TextView idView;
        @NonNull public TextView juzView;
        @NonNull public CheckBox checkBox;
        @NonNull public CardView cardView;

        public HizbViewHolder(@NonNull final View view) {
            super(view);
            titleView = view.findViewById(R.id.sora_title);
            titleView.setTypeface(titleTypeface);
            idView = view.findViewById(R.id.sora_id);
            juzView = view.findViewById(R.id.sora_juz);
            juzView.setTypeface(bodyTypeface);
            checkBox = view.findViewById(R.id.checkbox);
            cardView = view.findViewById(R.id.card);
        }

    }

    /**
     * Ignores the tap unless all earlier items are done and, when unticking, no later item is
     * ticked. For example, with [ticked, ticked, unticked], tapping 2 ticks it, while tapping 0 is
     * ignored because index 1 is ticked after it. The listener runs before the flag flips, so it
     * sees the old state.
     */
    private void onItemClicked(final int position,
                               final SessionState item,
                               final HizbViewHolder viewHolder,
                               final View itemView) {
        if (!isPreviousChecked(position))
            return;
        if (item.isSelected() && !isSelectableAt(position))
            return;
        if (listener != null)
            listener.onItemChecked(position);
        // Updates the holder directly instead of rebinding; a later bind reads the same flag, so
        // both paths show the same colours.
        final boolean check = !item.isSelected();
        item.setSelected(check);
        if (check) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.cardView.setCardBackgroundColor(resources.getColor(R.color.quran_hightlight));
        } else {
            viewHolder.cardView.setCardBackgroundColor(resources.getColor(R.color.app_background));
            viewHolder.checkBox.setChecked(false);
        }
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the Kotlin function callback of QuranApi. Writes
     * "surah name, ayah label, start ayah index".
     */
    public static Unit bindSoraSubtitle(final HizbViewHolder viewHolder, final Context context, final Hizib hizib, final Surah surah) {
        viewHolder.juzView.setText(String.format("%s, %s %s",
                surah.getLocalizedName(),
                context.getResources().getString(R.string.ayah),
                hizib.getStartAyahIndex()));
        return Unit.INSTANCE;
    }

    /**
     * Returns false as soon as a ticked item sits after position. An empty list, or no ticked item
     * beyond position, gives true. The index counts every item, ticked or not.
     */
    public final boolean isSelectableAt(final int position) {
        int index = 0;
        for (final SessionState sessionState: items) {
            if (sessionState.isSelected())
                if (index > position)
                    return false;
            index++;
        }
        return true;
    }

    /**
     * An expanded item counts as done, like a ticked one. Position 0 skips the loop and is always
     * true.
     */
    public final boolean isPreviousChecked(final int position) {
        for (int i = 0; i < position; i++) {
            final SessionState state = items.get(i);
            if (!state.isSelected() && !state.isExpanded()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's count is the view type. onCreateViewHolder ignores it and inflates one
        // layout, so the value only splits the recycling pools.
        return items.get(position).getCount();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SessionState item = items.get(position);
        Hizib hizib = item.getItem();
        final HizbViewHolder viewHolder = (HizbViewHolder) holder;
        final Context context = viewHolder.titleView.getContext();

        // Re-attached on every bind, capturing this bind's position and item.
        viewHolder.cardView.setOnClickListener(v -> onItemClicked(position, item, viewHolder, v));

        //set data to item
        if (item.isSelected()) {
            // Both branches set the colour and the checkbox, because a recycled holder still shows
            // whatever its last item had.
            viewHolder.cardView.setCardBackgroundColor(resources.getColor(R.color.quran_hightlight));
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.cardView.setCardBackgroundColor(resources.getColor(R.color.app_background));
            viewHolder.checkBox.setChecked(false);
        }
        // The title is the hizb label followed by the Arabic ordinal of the id. The id view shows
        // the same id as a localized number.
        viewHolder.titleView.setText(String.format("%s %s",
                context.getResources().getString(R.string.quran_hizb_title),
                AppUtils.getArabicOrdinal(hizib.getId(), context)));
        viewHolder.idView.setText(AppUtils.formatLocalizedNumber(hizib.getId(), context));

        // A NullPointerException from the lookup is only logged, and the subtitle is not set in
        // this bind.
        try {
            QuranApi.Companion.getSurahInfiById(
                    viewHolder.itemView.getContext(),
                    hizib.getStartSurahId(),
                    (Surah surah) -> HizbListAdapter.bindSoraSubtitle(viewHolder, context, hizib, surah));
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        final View view = inflater.inflate(R.layout.khatmat_quran_hizb_item, parent, false);
        return new HizbViewHolder(view);
    }
}
