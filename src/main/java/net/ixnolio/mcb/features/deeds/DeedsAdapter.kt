/*
 * Renders a flat list of DeedsItem rows in a RecyclerView, using each item's DeedSection ordinal
 * as its view type: content rows get a card with an icon, a title and a type line, and every other
 * section gets a category header. getItemViewType and onCreateViewHolder must agree on that
 * ordinal, or a row is cast to the wrong holder in onBindViewHolder. Binding a content row
 * attaches its card to onItemClick, which logs an analytics event and then starts an activity
 * chosen by the deed's type string. The companion's getLabel turns a category number into a title,
 * for both the headers and the tab views built by TypeLabels.
 */
package net.ixnolio.mcb.features.deeds

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.events.Deed
import app.core.AppUtils
import app.core.FontHelper
import com.zenvetor.haqibatelmomenquran.common.QuranApi
import net.ixnolio.mcb.R
import net.ixnolio.mcb.features.prayer_tracker.UrSallatActivity
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer
import java.util.Locale

/**
 * items is read on every count, view-type and bind call, so any change to it needs a matching
 * adapter notification.
 */
class DeedsAdapter(val items: List<DeedsItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holder for content rows: the four views are looked up once here, so binding only sets text,
     * icons and listeners.
     */
    class DeedsContentViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val typeView: TextView = itemView.findViewById(R.id.type)
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val cardView: CardView = itemView.findViewById(R.id.card)

        init {
            // Both text views get the medium typeface once per holder, so recycled holders keep it
            // without rebinding.
            titleView.typeface = FontHelper.getMediumTypeface(view.context)
            typeView.typeface = FontHelper.getMediumTypeface(view.context)
        }
    }

    /**
     * Holder for category header rows, which show only a title.
     */
    class DeedsCategoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.title)

        init {
            titleView.typeface = FontHelper.getBodyTypeface(view.context)
        }
    }

    /**
     * Maps a deed type string to a resource label; an unknown type gives an empty string, so that
     * row's type line is blank.
     */
    fun getTypeName(type: String, context: Context) = when (type) {
        "prayer" -> context.resources.getString(R.string.deeds_type_prayer)
        "tasbih" -> context.resources.getString(R.string.deeds_type_tasbih)
        "dua" -> context.resources.getString(R.string.deeds_type_dua)
        "quran" -> context.resources.getString(R.string.title_quran)
        else -> ""
    }

    companion object {
        /**
         * Category 0 maps to the general label and -1 to a fixed Arabic literal that does not
         * follow the app locale; any other value, such as 3, maps to the specific label.
         */
        fun getLabel(category: Int, context: Context): String = when (category) {
            0 -> context.resources.getString(R.string.deeds_general_type_pub)
            -1 -> "أعمال السحر"
            else -> context.resources.getString(R.string.deeds_general_type_spec)
        }

        /**
         * Tab labels of DeedsTypeController: one view per deeds group, with the group's label.
         */
        val typeLabels = TypeLabels

        /**
         * Builds tab views on demand; each call to labelFor returns a new view tree, and nothing
         * is cached.
         */
        object TypeLabels {
            /**
             * The label sits two layouts deep (frame > row > cell > text) because the tab
             * listener restyles it with AppUtils.applyTitleTypeface, which walks that shape.
             */
            fun labelFor(key: Int, context: Context): View {
                val label = TextView(context)
                label.text = getLabel(key, context)
                label.gravity = android.view.Gravity.CENTER
                val cell = android.widget.LinearLayout(context)
                cell.gravity = android.view.Gravity.CENTER
                cell.addView(label)
                val row = android.widget.LinearLayout(context)
                row.gravity = android.view.Gravity.CENTER
                row.addView(cell)
                val frame = android.widget.FrameLayout(context)
                frame.addView(row)
                return frame
            }
        }
    }

    override fun getItemCount(): Int = items.size
    /**
     * The enum ordinal is the view type, so reordering DeedSection entries stays consistent as
     * long as both sides keep using ordinal.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than content, including any section added later, is inflated as a
        // category header.
        if(viewType == DeedSection.content.ordinal) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.deeds_content_item_view, parent, false)
            return DeedsContentViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.deeds_content_list_adapter_cat_item_view, parent, false)
            return DeedsCategoryViewHolder(v)
        }
    }

    /**
     * Dua and any unknown type fall through to the same munajat icon.
     */
    @DrawableRes
    fun getIconRes(type: String): Int = when(type) {
        "prayer" -> R.drawable.menu_praying
        "tasbih" -> R.drawable.menu_tasbih
        "quran" -> R.drawable.menu_reading_quran
        else -> R.drawable.menu_munajat
    }

    /**
     * The analytics event is logged before routing, so it is recorded even for a type that the
     * else branch drops without opening anything.
     */
    private fun onItemClick(viewHolder: DeedsContentViewHolder,deed: Deed, view: View) {
        // log deeds item click
        AppUtils.logAnalyticsEvent(viewHolder.itemView.context, "Deeds_Item",
            "deeds item: " + deed.category, "Deeds_Item")
        // A dua whose id is null or non-zero opens its script by the script's id. A dua with id 0
        // goes to the else branch, which passes its content and title inline.
        if(deed.type == "dua" && (deed.id == null || deed.id != 0)) {
            val intent = Intent(view.context, ScriptsContentViewer::class.java)
            // The viewer receives the deed's scriptId under "id", not deed.id.
            intent.putExtra("id", deed.scriptId)
            view.context.startActivity(intent)
        } else {
            val intent = when(deed.type) {
                "dua" -> Intent(view.context, ScriptsContentViewer::class.java).apply {
                    putExtra("withContent", true)
                    putExtra("content", deed.content)
                    putExtra("title", deed.title)
                }
                "quran" -> {
                    // Quran builds its own intent through QuranApi and returns early, so no
                    // "times" extra is ever added for it.
                    view.context.startActivity(QuranApi.Companion.intentForSurah(viewHolder.itemView.context, deed.surah))
                    return
                }
                "tasbih" -> Intent(view.context, DeedsTasbihController::class.java).apply {
                    putExtra("is_deeds", true)
                    putExtra("content", deed.content)
                    putExtra("separator", deed.separator)
                }
                "prayer" -> Intent(view.context, UrSallatActivity::class.java)
                else -> return
            }
            // Only tasbih and prayer intents reach this line with "times"; a tasbih with times 33
            // gets the extra value 33.
            if (deed.type != "dua")
                intent.putExtra("times", deed.times)
            view.context.startActivity(intent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A content item whose data is null is not bound at all.
        if (item.type == DeedSection.content) item.data?.let { deed ->
            val vh = holder as DeedsContentViewHolder
            vh.imageView.setImageResource(getIconRes(deed.type))
            vh.titleView.text = deed.title
            val typeText = vh.typeView
            typeText.text = getTypeName(deed.type, vh.itemView.context)

            // The count suffix is added only when times is above 1; a tasbih with times 33 reads
            // "<tasbih label> | 33 " plus the tasbih word, and a prayer with times 4 uses the
            // other word.
            if(deed.type != "dua" && deed.type != "quran" && deed.times > 1) {
                typeText.text = String.format(Locale.getDefault(), "%s | %d %s",
                    getTypeName(deed.type, vh.itemView.context),
                    deed.times,
                    if(deed.type == "tasbih") "تسبيحة" else "ركعة"
                )
            } else {
                typeText.text = getTypeName(deed.type, vh.itemView.context)
            }
            // The listener is set again on every bind, so a recycled card always captures the deed
            // now shown.
            vh.cardView.setOnClickListener { onItemClick(vh, deed, it) }
        } else {
            // Header rows take their title from the category number of the deed in item.data.
            val vh = holder as DeedsCategoryViewHolder
            item.data?.apply {
                vh.titleView.text = DeedsAdapter.getLabel(category, vh.itemView.context)
            }
        }
    }
}
