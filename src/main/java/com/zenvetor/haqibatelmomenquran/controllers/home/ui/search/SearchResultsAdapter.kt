/*
 * Shows search results as a RecyclerView list and picks one of three row layouts from each row's
 * type. getItemViewType passes the type's enum ordinal, onCreateViewHolder maps that ordinal back
 * to a layout and holder, and onBindViewHolder casts the holder for the same type before filling
 * it. Each type expects its own payload in the untyped value: a String for separators, an Int for
 * pages, and an AyahWithSurah for surahs and ayahs. Tapping a card sends the target to the
 * listener when there is one, and otherwise starts a reader activity directly.
 */
package com.zenvetor.haqibatelmomenquran.controllers.home.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.common.QuranApi
import com.zenvetor.haqibatelmomenquran.common.QuranFont
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import java.util.Locale
import net.ixnolio.mcb.R
import com.zenvetor.haqibatelmomenquran.ui.components.SearchActionListener
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah
import com.zenvetor.haqibatelmomenquran.data.models.SearchItemType
import com.zenvetor.haqibatelmomenquran.data.models.ListRow

/**
 * Rows are bound by position, so each cast in onBindViewHolder only holds if onCreateViewHolder
 * built the holder from that same row's type.
 */
class SearchResultsAdapter(val items : List<ListRow>, val listener: SearchActionListener?, val searchQuery:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    return items.size;
  }

  /**
   * Reordering the SearchItemType constants changes these numbers, but onCreateViewHolder compares
   * against the same ordinals, so the two stay matched.
   */
  override fun getItemViewType(position: Int): Int {
    return items[position].type.ordinal
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position];
    if(item.type === SearchItemType.SEPRATOR){
      val h = holder as SeparatorViewHolder
      h.titleView.text = item.value as String;
      // Holders are recycled, so both branches must set visibility. Row 0 hides its top divider so
      // the list doesn't open with a line, while a separator at position 5 shows it to split
      // groups.
      if (position == 0) {
        h.separatorLayout.visibility = View.GONE
      } else {
        h.separatorLayout.visibility = View.VISIBLE
      }
    } else if(item.type === SearchItemType.PAGE){
      val h = holder as TitleCardViewHolder
      val pageNumber = item.value as Int;
      // The page number fills the placeholder in quran_search_page_result and is formatted with
      // the device locale.
      h.titleView.text  = String.format(Locale.getDefault(), holder.itemView.context.resources.getString(R.string.quran_search_page_result), pageNumber)
      h.cardView.setOnClickListener {
        if (listener != null) {
          // A page result carries no ayah, so null is passed in its place.
          listener.onResultSelected(pageNumber, null)
        } else {
          holder.itemView.context.startActivity(QuranUtils.createReaderIntent(holder.itemView.context, pageNumber, null))
        }
      }
    } else if(item.type === SearchItemType.SURAH){
      val h = holder as TitleCardViewHolder
      val surahWithAyah  = item.value as AyahWithSurah
      h.titleView.text = surahWithAyah.surah.name
      h.cardView.setOnClickListener {
        if (listener != null) {
          // Throws if the surah has no index.
          listener.onResultSelected(surahWithAyah.surah.index!!, surahWithAyah.ayah)
        } else {
          holder.itemView.context.startActivity(QuranApi.intentForVerse(holder.itemView.context, surahWithAyah))
        }
      }
    } else if(item.type === SearchItemType.AYAH){
      val h = holder as AyahViewHolder
      val surahWithAyah  = item.value as AyahWithSurah

      h.ayahTextView.text = surahWithAyah.ayah.text
      h.infoView.text = String.format(
        Locale.getDefault(),
        holder.itemView.context.getString(R.string.quran_juz_info_placeholder),
        surahWithAyah.surah.name,
        surahWithAyah.ayah.index
      )
      h.cardView.setOnClickListener {
        if (listener != null) {
          // Ayah rows take the surah number from the ayah's own surahIndex, whereas surah rows
          // read it from surah.index.
          listener.onResultSelected(surahWithAyah.ayah.surahIndex!!, surahWithAyah.ayah)
        } else {
          holder.itemView.context.startActivity(QuranApi.intentForVerse(holder.itemView.context, surahWithAyah))
        }
      }
    }else {
      // Any other type leaves the holder exactly as it was created.
      return
    }
  }

  override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): RecyclerView.ViewHolder {
    if (viewType == SearchItemType.SEPRATOR.ordinal) {
      val view: View = LayoutInflater.from(parent.context).inflate(R.layout.quran_contents_list_item_separator, parent, false)
      return SeparatorViewHolder(view)
    } else if (viewType == SearchItemType.SURAH.ordinal) {
      val view: View = LayoutInflater.from(parent.context).inflate(R.layout.quran_search_results_item_default, parent, false)
      return TitleCardViewHolder(view)
    } else if (viewType == SearchItemType.PAGE.ordinal) {
      val view: View = LayoutInflater.from(parent.context).inflate(R.layout.quran_search_results_item_default, parent, false)
      return TitleCardViewHolder(view)
    } else {
      val view: View = LayoutInflater.from(parent.context).inflate(R.layout.quran_search_results_item_ayah, parent, false)
      return AyahViewHolder(view)
    }
  }

  class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The `!!` makes a layout that lacks these ids fail when the holder is created, not later
     * during binding.
     */
    val titleView: TextView = itemView.findViewById(R.id.title)!!
    val separatorLayout: FrameLayout = itemView.findViewById(R.id.quran_contentes_item_separator_top)!!

    init {
      // The font is set in init, so it is applied once per inflated view rather than on every
      // bind.
      val titleFont = QuranUtils.getQuranFont(itemView.context, TitleFontType.TITLE_REGULER)
      titleView.typeface = titleFont
    }
  }

  class TitleCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)!!
    val cardView: CardView = itemView.findViewById(R.id.card)!!

    init {
      val titleFont = QuranUtils.getQuranFont(itemView.context, TitleFontType.TITLE_REGULER)
      titleView.typeface = titleFont
    }
  }

  class AyahViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ayahTextView: TextView = itemView.findViewById(R.id.ayah_text)!!
    val infoView: TextView = itemView.findViewById(R.id.ayah_info)!!
    val cardView: CardView = itemView.findViewById(R.id.card)!!

    init {
      val typeFace = QuranUtils.getQuranFont(itemView.context, TitleFontType.TITLE_REGULER)
      // The verse text gets the Hafs Quran font, while the info line uses the title font.
      ayahTextView.typeface =QuranFont.loadHafsSmart(itemView.context)
      infoView.typeface = typeFace
    }
  }
}
