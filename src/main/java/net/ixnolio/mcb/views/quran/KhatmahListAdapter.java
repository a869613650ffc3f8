/*
 * Binds a list of CountedItem entries, each holding a khatmah as a JSONObject, to cards. Each card
 * shows the title, type, participant count and a flagged badge, and has two share buttons. The
 * item's getPosition value serves as its view type. Only TYPE_KHATMAH items get a holder and are
 * bound; other types are left alone. Taps on the card or a share button pass through private
 * methods to the KhatmahActionListener with the bound position. For surah-type entries, the surah
 * name is looked up through QuranApi and posted back to the type view.
 */
package net.ixnolio.mcb.views.quran;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.calendar.events.CountedItem;
import app.core.FontHelper;

import com.zenvetor.haqibatelmomenquran.common.QuranApi;

import org.json.JSONException;
import org.json.JSONObject;

import net.ixnolio.mcb.R;

import quran.model.Surah;

import kotlin.Unit;

// محول الختمات وربطه بالبيانات
public class KhatmahListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Implemented by the screen that owns the list. Each callback receives the adapter position
     * captured at bind time.
     */
    public interface KhatmahActionListener {
        //عند لمس الختمة
        void onCardClick(int position);

        //عند زر مشاركة الختمة
        void onShareClick(int position);

        //عند زر مشاركة الختمة على شبكة فيس بوك
        void onShareFacebookClick(int position);
    }

    /**
     * The private click methods call this without a null check, so setListener must run before the
     * first tap.
     */
    public KhatmahActionListener listener; //مستمع أفعال الختمات


    public final LayoutInflater inflater;
    public final Resources resources;
    /**
     * Held by reference, not copied; positions passed to the listener index into this list.
     */
    public final ArrayList<CountedItem> items; //الختمات القابلة للإظهار

    public final Typeface bodyTypeface;


    public KhatmahListAdapter(final Context context,
                              final ArrayList<CountedItem> items) {

        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.items = items; //الختمات القابلة للإظهار

        bodyTypeface = FontHelper.getMediumTypeface(context);

    }

    //تثبيت مستمع أفعال الختمات
    public void setListener(final KhatmahActionListener listener) {
        this.listener = listener;
    }

    //عند لمس الختمة
    private void onCardClick(final int position,
                             final View view) {
        listener.onCardClick(position);
    }

    //عند زر مشاركة الختمة
    private void onShareClick(final int position,
                              final View view) {
        listener.onShareClick(position);
    }

    //عند زر مشاركة الختمة على شبكة فيس بوك
    private void onShareFacebookClick(final int position,
                                      final View view) {
        listener.onShareFacebookClick(position);
    }

    //عناصر عرض الختمة في القائمة
    public class KhatmahViewHolder extends RecyclerView.ViewHolder {

        //عنوان الختمة
        @NonNull public TextView titleView;
        //نوع الختمة
        @NonNull public TextView typeView;
        //عدد المشاركة في الختمة
        @NonNull public TextView usersView;

        /**
         * Shown only when the khatmah's "flaged" field is 1, and hidden otherwise.
         */
        @NonNull public CardView flaggedView; //هل تم الإبلاغ عن الختمة

        @NonNull public CardView cardView; //قراءة الختمة
        @NonNull public CardView shareButton; //مشاركة الختمة
        @NonNull public CardView shareFacebookButton; //مشاركة الختمة على فيس بوك

        // إنشاء العناصر الداخلية
        public KhatmahViewHolder(@NonNull final View view) {
            super(view);
            //النص الظاهر في الأعلى
            final TextView topTextView = view.findViewById(R.id.khatmah_click_to_in);
            // This header view is only styled here and is not kept in a field.
            topTextView.setTypeface(bodyTypeface);
            //عنوان الختمة
            titleView = view.findViewById(R.id.title);
            titleView.setTypeface(bodyTypeface);
            //نوع الختمة
            typeView = view.findViewById(R.id.khatmah_type);
            typeView.setTypeface(bodyTypeface);
           //عدد الأشخاص المشاركين في الختمة
            usersView = view.findViewById(R.id.khatmah_users_in);
            usersView.setTypeface(bodyTypeface);
            //هل تمت الإشارة للختمة
            ((TextView)view.findViewById(R.id.khatmat_falged_view_text)).setTypeface(bodyTypeface);
            flaggedView = view.findViewById(R.id.khatmat_falged_view);

            cardView = view.findViewById(R.id.card);
            shareButton = view.findViewById(R.id.share_btn);
            shareFacebookButton = view.findViewById(R.id.share_fb);
        }

    }

    @Override
    public int getItemCount() {
        //عدد الختمات
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                            int viewType) {

        // viewType is the item's getPosition value, as returned by getItemViewType.
        if (viewType == CountedItem.TYPE_KHATMAH) {
            //تحميل عنصر الختمة الجديدة
            final View view = inflater.inflate(R.layout.khatmat_fragment_list_new_item, parent, false);
            return new KhatmahViewHolder(view);
        }

        return null;
    }

    /**
     * Fills the quran_khatmat_suras template with the surah's localized name, formatted in the
     * default locale.
     */
    private void bindSurahName(final KhatmahViewHolder viewHolder, final Surah surah) {
        viewHolder.typeView.setText(String.format(Locale.getDefault(),
                resources.getString(R.string.quran_khatmat_suras), surah.getLocalizedName()));
    }

    /**
     * Posts the update to the type view's message queue, so the text is set on the UI thread
     * whichever thread the callback runs on. Returns Unit for the Kotlin callback.
     */
    private Unit postSurahName(final KhatmahViewHolder viewHolder, final Surah surah) {
        viewHolder.typeView.post(() -> bindSurahName(viewHolder, surah));
        return Unit.INSTANCE;
    }

    @Override
    public int getItemViewType(int position) {
        // getPosition holds a type code here, not an index; onCreateViewHolder and
        // onBindViewHolder compare it with TYPE_KHATMAH.
        return items.get(position).getPosition();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                 final int position) {

        final CountedItem item = items.get(position);

        // Items of any other type are not bound here.
        if (item.getPosition() == CountedItem.TYPE_KHATMAH) {

            final JSONObject khatmah = item.getValue();

            final KhatmahViewHolder viewHolder = (KhatmahViewHolder) holder;

            // ربط الخصائص
            viewHolder.cardView.setOnClickListener(
                    v -> onCardClick(position, v));
            // The three click listeners are replaced on each bind, so a recycled holder reports
            // its current position.
            viewHolder.shareButton.setOnClickListener(
                    v -> onShareClick(position, v)); //مشاركة الختمة
            viewHolder.shareFacebookButton.setOnClickListener(
                    v -> onShareFacebookClick(position, v)); // مشاركة الختمة على فيس بوك

            // The count and the flag share one try block. A missing "total_users_in" throws before
            // the flag is read, so the badge keeps its previous visibility.
            try {
                viewHolder.usersView.setText(String.format(Locale.getDefault(),
                        resources.getString(R.string.quran_khatmat_subscribes_placeholder),
                        khatmah.getInt("total_users_in")));


                //إذا كانت الختمة مُعلم عليها
                if (khatmah.getInt("flaged") == 1) {
                    viewHolder.flaggedView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.flaggedView.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If "title" is missing, the type text is also left unset for this bind.
            try {
                viewHolder.titleView.setText(khatmah.getString("title"));
                // Type codes: 2 triggers the surah lookup (only when khatmat_surah_id is not
                // null), 1 shows the juz label, and any other value shows the hizb label.
                if (khatmah.getInt("type") == 2) {
                    //Get surah
                    if (!khatmah.isNull("khatmat_surah_id")) {
                        QuranApi.Companion.getSurahInfiById(
                                holder.itemView.getContext(),
                                khatmah.getInt("khatmat_surah_id"),
                                surah -> this.postSurahName(viewHolder, surah)
                        );
                    }
                } else if (khatmah.getInt("type") == 1) {
                    viewHolder.typeView.setText(resources.getString(R.string.quran_khatmat_juz));
                } else {
                    viewHolder.typeView.setText(resources.getString(R.string.quran_khatmat_hizib));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
