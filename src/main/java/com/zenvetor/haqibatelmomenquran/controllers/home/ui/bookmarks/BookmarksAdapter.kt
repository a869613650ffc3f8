/*
 * Renders a flat list of bookmark rows as two kinds of RecyclerView items: section headers and
 * bookmarked verse cards. Each row's type enum ordinal serves as the view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on that mapping. A row's
 * value is cast to String for headers and to BookmarkItem for verses. Tapping a verse card opens
 * that verse through QuranApi, and a long press is passed to the listener together with the row
 * position.
 */
package com.zenvetor.haqibatelmomenquran.controllers.home.ui.bookmarks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetor.haqibatelmomenquran.ui.components.BookmarkListener
import com.zenvetor.haqibatelmomenquran.data.models.BookmarkItem
import com.zenvetor.haqibatelmomenquran.data.models.BookmarkRowType
import com.zenvetor.haqibatelmomenquran.data.models.ListRow
import net.ixnolio.mcb.R
import app.resources2.StringIds
import app.resources2.ViewIds
import com.zenvetor.haqibatelmomenquran.common.QuranApi
import com.zenvetor.haqibatelmomenquran.common.QuranFont
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import java.util.Locale

class BookmarksAdapter(
    private val items: List<ListRow>,
    private val listener: BookmarkListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a section header row. The title font is set once when the holder is created, not on
     * each bind.
     */
    class SeparatorViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val title = itemView.findViewById<TextView>(ViewIds.title)!!
        val separatorTop = itemView.findViewById<FrameLayout>(ViewIds.quran_contentes_item_separator_top)!!
        init {
            val typeface = QuranUtils.getQuranFont(ItemView.context, TitleFontType.TITLE_REGULER)
            title.typeface = typeface
        }
    }

    /**
     * Holds one bookmarked verse card. The verse text uses the Hafs font from QuranFont, and the
     * info line uses the title font.
     */
    class AyahViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val ayahText = itemView.findViewById<TextView>(ViewIds.ayah_text)!!
        val ayahInfo = itemView.findViewById<TextView>(ViewIds.ayah_info)!!
        val card = itemView.findViewById<CardView>(ViewIds.card)!!
        init {
            val typeface = QuranUtils.getQuranFont(ItemView.context, TitleFontType.TITLE_REGULER)
            ayahText.typeface = QuranFont.loadHafsSmart(ItemView.context)
            ayahInfo.typeface = typeface
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The enum ordinal doubles as the view type, so reordering BookmarkRowType changes which
     * number marks a header.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the SEPRATOR ordinal falls through to the verse card layout.
        return if (viewType == BookmarkRowType.SEPRATOR.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.quran_contents_list_item_separator, parent, false)
            SeparatorViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.quran_search_results_item_ayah, parent, false)
            AyahViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item.type == BookmarkRowType.SEPRATOR) {
            val separatorHolder = holder as SeparatorViewHolder
            separatorHolder.title.text = item.value as String
            // Only a header at position 0 hides its top divider, so the list does not begin with a
            // line above the first heading.
            if (position == 0) { separatorHolder.separatorTop.visibility = View.GONE }
        } else if (item.type == BookmarkRowType.BOOKMARK) {
            val ayahHolder = holder as AyahViewHolder
            val bookmarkItem = item.value as BookmarkItem
            val ayahW = bookmarkItem.ayahWithSurah

            ayahHolder.ayahText.text = ayahW.ayah.text

            // Fills the localized placeholder with the surah name and then the verse index, and
            // formats numbers for the device locale.
            val ayahInfo = String.format(
                Locale.getDefault(),
                ayahHolder.itemView.context.getString(StringIds.quran_juz_info_placeholder),
                ayahW.surah.name, ayahW.ayah.index
            )
            ayahHolder.ayahInfo.text = ayahInfo

            // The listener is set again on every bind, so a recycled card opens the verse of the
            // row it currently shows.
            ayahHolder.card.setOnClickListener {
                val intent = QuranApi.intentForVerse(ayahHolder.itemView.context, ayahW)
                ayahHolder.itemView.context.startActivity(intent)
            }
            // Returning true consumes the long press, so the card's click listener does not also
            // fire. The position passed on is the one captured at bind time.
            ayahHolder.card.setOnLongClickListener {
                listener.onLongPressed(position, bookmarkItem)
                true
            }
        }
    }
}
