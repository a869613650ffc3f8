/*
 * Binds each khatmah entry, a CountedItem whose JSON value holds a type, a target_id and a title,
 * to a card with a title, a heading, a surah line, an ayah preview and read and complete buttons.
 * onBindViewHolder reads the type. For 1 and 3 it asks QuranApi for hizib or juz info, and the
 * callback posts the texts onto the row's view. For 2 it posts fixed Al-Fatiha texts. The read
 * button calls openTarget, which starts the matching reader activity. The complete button disables
 * itself and reports the item through the listener set with setListener.
 */
package net.ixnolio.mcb.views.quran;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zenvetor.haqibatelmomenquran.common.QuranApi;

import app.calendar.events.CountedItem;
import app.core.AppUtils;
import app.core.FontHelper;

import java.util.ArrayList;
import java.util.Locale;

import json.JsonReadException;
import json.UncheckedJsonObject;

import net.ixnolio.mcb.R;

import com.zenvetor.haqibatelmomenquran.data.models.HizibInfo;
import com.zenvetor.haqibatelmomenquran.data.models.JuzInfo;

import kotlin.Unit;

public class KhatmatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Typeface titleTypeface;
    public final Typeface surahTypeface;
    public final Typeface ayahTypeface;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * The caller's list is kept as given, not copied, so getItemCount and binding see whatever it
     * holds at that moment; the caller must notify the adapter after changing it.
     */
    public final ArrayList<CountedItem> items;
    /**
     * Set through setListener; it must be set before any complete button is clicked, since
     * markComplete calls it directly.
     */
    public OnKhatmatActionListener listener;

    /**
     * All three typefaces are loaded once here and reused by every view holder this adapter
     * creates.
     */
    public KhatmatAdapter(Context context, ArrayList<CountedItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.titleTypeface = FontHelper.getRegularTypeface(context);
        this.surahTypeface = FontHelper.getMediumTypeface(context);
        this.ayahTypeface = FontHelper.getQuranTypeface(context);
        this.context = context;
    }

    private void openTarget(final UncheckedJsonObject jo, KhatmatViewHolder vh, View v) {
        try {
            // The type string picks the target: 1 opens a hizib, 3 a juz, and any other value,
            // including 2, opens surah 1, Al-Fatiha. A failing JSON read is printed and nothing
            // opens.
            if (jo.getString("type").equals("1")) {
                // للحزب
                Thread fětcher = new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        try {
                            // The hizib intent is built on this new thread rather than the
                            // caller's, and a failing target_id read only prints the trace.
                            Intent i = QuranApi.Companion.intentForHizib(context, jo.getInt("target_id"));


                            // Posting to the row's view moves startActivity back onto that view's
                            // thread.
                            vh.itemView.post(() -> {
                                context.startActivity(i);
                                });

                        } catch (JsonReadException ignored) {

                            ignored.printStackTrace();
                        }

                    }
                };
                fětcher.start();

            } else if (jo.getString("type").equals("3")) {
                // للجزء
                context.startActivity(QuranApi.Companion.intentForJuz(context, jo.getInt("target_id")));
            } else {
                // لسورة الفاتحة
                context.startActivity(QuranApi.Companion.intentForSurah(context, QuranApi.Companion.getSurahById(context, 1)));
            }
        } catch (JsonReadException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The button is disabled before the listener is told, so further taps on this row fire nothing
     * while the listener handles the item.
     */
    private void markComplete(KhatmatViewHolder vh, CountedItem item, View v) {
        vh.completeButton.setEnabled(false);
        listener.onMarkComplete(item);

    }

    /**
     * الاعداد معلومات الحزب
     *
     * @param vh : فيو بطاقة الختمة
     * @param hzb : معلومات الحزب
     */
    private void bindKhatmahInfo(KhatmatViewHolder vh, HizibInfo hzb) {
        // عرض البسملة مع معلومات السورة بجانبها
        vh.ayahPreviewView.setText(String.format(Locale.getDefault(), "%s (%s)",
                context.getString(R.string.basmallah),
                hzb.getAyahWithSurah().getAyah().getText()));
        // عرض عنوان الحزب
        vh.hazibTitleView.setText(String.format(context.getResources().getString(R.string.quran_khatmah_hazib_placeholder), AppUtils.getArabicOrdinal(hzb.getAyahWithSurah().getAyah().getHizibIndex(), context)));
        // عرض معلومات السورة
        vh.surahNameView.setText(String.format("%s, %s %s", hzb.getAyahWithSurah().getSurah().getName(),
                context.getResources().getString(R.string.ayah), hzb.getAyahWithSurah().getAyah().getIndex()));
    }

    /**
     * The loadHizbInfo callback may come from any thread. Posting to the item view applies the
     * text on the view's thread, and Unit.INSTANCE is returned as the callback's result.
     */
    private Unit bindKhatmahInfoAsync(KhatmatViewHolder vh, HizibInfo hzb) {
        vh.itemView.post(() -> {
            bindKhatmahInfo(vh, hzb);
        });
        return Unit.INSTANCE;
    }

    /**
     * Al-Fatiha has no fetched info, so every text comes from string resources, with ayah 1 fixed
     * in the surah line.
     */
    private void bindFatihaPreview(KhatmatViewHolder vh) {
        // عرض البسملة مع معلومات السورة بجانبها
        vh.ayahPreviewView.setText(String.format(Locale.getDefault(), "%s",
                context.getString(R.string.basmallah)));
        // عرض عنوان الحزب
        vh.hazibTitleView.setText(String.format(context.getResources().getString(R.string.quran_khatmah_surah_placeholder), context.getResources().getString(R.string.alfatiha)));
        // عرض معلومات السورة
        vh.surahNameView.setText(String.format("%s, %s %s", context.getResources().getString(R.string.alfatiha),
                context.getResources().getString(R.string.ayah), 1));
    }

    /**
     * The preview line is set only when the juz has an ayah; otherwise the view keeps the text it
     * already shows. The heading and surah line are always written, using the juz id as an Arabic
     * ordinal and the juz's start ayah index.
     */
    private void bindJuzInfo(JuzInfo juz, KhatmatViewHolder vh) {
        // عرض البسملة مع معلومات السورة بجانبها
        if (juz.getAyah() != null) {
            vh.ayahPreviewView.setText(String.format(Locale.getDefault(), "%s (%s)",
                    context.getString(R.string.basmallah),
                    juz.getAyah().getText()));
        }
        // عرض عنوان للجزء
        vh.hazibTitleView.setText(String.format(context.getResources().getString(R.string.quran_khatmah_juz_placeholder), AppUtils.getArabicOrdinal(juz.getJuz().getId(), context)));
        // عرض معلومات السورة
        vh.surahNameView.setText(String.format("%s, %s %s", juz.getSurah().getName(),
                context.getResources().getString(R.string.ayah), juz.getJuz().getStartAyahIndex()));
    }

    /**
     * Same pattern as bindKhatmahInfoAsync: the juz texts are posted to the row's view and
     * Unit.INSTANCE is returned to the Kotlin callback.
     */
    private Unit bindJuzInfoAsync(KhatmatViewHolder vh, JuzInfo juz) {
        vh.itemView.post(() -> {
            bindJuzInfo(juz,vh);
        });
        return Unit.INSTANCE;
    }

    public void setListener(OnKhatmatActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The item's position value serves as view type; onCreateViewHolder ignores it, so every type
     * inflates the same card layout.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getPosition();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CountedItem item = items.get(position);
        final UncheckedJsonObject jo = item.getValue();


        KhatmatViewHolder vh = (KhatmatViewHolder) holder;
        // The read listener is set before the try block, so it is attached even when a later JSON
        // read throws.
        vh.readButton.setOnClickListener(v -> openTarget(jo, vh, v));
        try {

            // Types 1 and 3 fill the texts later from QuranApi callbacks; type 2 is posted so its
            // texts land on the view's thread like the others. Any other type leaves the three
            // text views unchanged.
            if (jo.getString("type").equals("1")) {
                // للحزب
                // جلب معلومات ايات صفحة الحزب
                QuranApi.Companion.getHizibInfoById(context,
                        jo.getInt("target_id"),
                        hzb -> bindKhatmahInfoAsync(vh, hzb));

            } else if (jo.getString("type").equals("2")) {
                // لسورة الفاتحة
                // اعداد معلومات سورة الفاتحة
                // على المعالج الرئيسي
                vh.itemView.post(() -> {
                    bindFatihaPreview(vh);
                });

            } else if (jo.getString("type").equals("3")) {
                // للجزء
                // جلب معلومات ايات صفحة جزء
                QuranApi.
                        Companion.getJuzInfoById(
                        context,
                        jo.getInt("target_id"),
                        juz -> bindJuzInfoAsync(vh, juz));
            }

            // These two run only if every read above succeeded; a JsonReadException skips them.
            vh.completeButton.setOnClickListener(v -> markComplete(vh, item, v));
            vh.titleView.setText(jo.getString("title"));

        } catch (JsonReadException ignored) {
            ignored.printStackTrace();
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // adds the row itself.
        View v = inflater.inflate(R.layout.khatmat_fragment_stack_item, parent, false);
        return new KhatmatViewHolder(v);
    }

    public interface OnKhatmatActionListener {
        void onMarkComplete(CountedItem item);
    }

    /**
     * An inner class so it can read the adapter's typefaces; fonts are applied once per created
     * holder, not on each bind.
     */
    public class KhatmatViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView surahNameView;
        public TextView ayahPreviewView;
        public TextView hazibTitleView;
        public CardView cardView;
        public MaterialButton readButton;
        public MaterialButton completeButton;

        public KhatmatViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.title);
            titleView.setTypeface(surahTypeface);
            surahNameView = v.findViewById(R.id.khatmah_surah_name);
            surahNameView.setTypeface(surahTypeface);
            ayahPreviewView = v.findViewById(R.id.khatmah_ayah_preview);
            ayahPreviewView.setTypeface(ayahTypeface);
            hazibTitleView = v.findViewById(R.id.hazib_title);
            hazibTitleView.setTypeface(titleTypeface);
            cardView = v.findViewById(R.id.card);
            readButton = v.findViewById(R.id.read_khatmah_btn);
            completeButton = v.findViewById(R.id.complate_khatmah_ward);
            completeButton.setTypeface(surahTypeface);

            readButton.setTypeface(surahTypeface);
        }
    }
}
