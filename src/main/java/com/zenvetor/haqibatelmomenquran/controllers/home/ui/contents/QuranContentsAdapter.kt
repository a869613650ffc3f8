/*
 * A RecyclerView adapter that turns a flat list of ContentsItem into separator rows, surah rows
 * and, for any other item type, juz rows, using each item type's enum ordinal as the view type.
 * getItemViewType passes that ordinal to onCreateViewHolder, which inflates the matching layout
 * and holder. onBindViewHolder then casts item.content to Int, Surah or JuzInfo according to the
 * same type. Tapping a surah or juz card logs an analytics event and then either calls the
 * supplied listener with the item or, when there is none, starts an activity built by QuranApi.
 * Some row styling depends on neighbouring items, such as the first row's top divider and a surah
 * row's bottom line.
 */
package com.zenvetor.haqibatelmomenquran.controllers.home.ui.contents

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import net.ixnolio.mcb.R
import com.zenvetor.haqibatelmomenquran.common.QuranAnalytics
import com.zenvetor.haqibatelmomenquran.common.QuranApi
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import quran.model.Surah
import com.zenvetor.haqibatelmomenquran.data.models.ContentsItem
import com.zenvetor.haqibatelmomenquran.data.models.ItemType
import com.zenvetor.haqibatelmomenquran.data.models.JuzInfo
import com.zenvetor.haqibatelmomenquran.ui.components.OnItemClickListener
import java.io.IOException
import java.io.InputStream
import java.util.Locale

class QuranContentsAdapter
/**
 * items is read by index on every bind and is not observed, so whoever owns the list must notify
 * the adapter after changing it. A null listener makes card taps open screens directly.
 */
constructor(val items: List<ContentsItem>, val listener: OnItemClickListener?) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int = items.size
    // onCreateViewHolder compares against the same ordinals, so the two stay consistent as long as
    // both read ItemType.
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Each branch casts both holder and content, assuming the view type came from
        // getItemViewType for this position. Content of another class throws ClassCastException.
        if (item.type == ItemType.SEPARATOR) {
            val holderSeparat = holder as SeparatorViewHolder
            // A separator's content is a juz number, turned into an Arabic ordinal word and
            // inserted into the juz title template.
            holderSeparat.title.text =
                holder.itemView.context.resources.getString(R.string.quran_juz_title_placeholder)
                    .format(
                        QuranUtils.getArabicOrdinal(
                            item.content as Int,
                            holder.itemView.context
                        )
                    )

            // Holders are recycled, so visibility is set in both branches. The row at position 0
            // has nothing above it and drops its top divider.
            if (position == 0) {
                holderSeparat.separatorTop.visibility = View.GONE
            } else {
                holderSeparat.separatorTop.visibility = View.VISIBLE
            }
        } else if (item.type == ItemType.SURAH) {
            val holderSurah = holder as SurahViewHolder
            val content = item.content as Surah
            holderSurah.apply {
                title.text = content.localizedName
                // Formatting with the default locale renders the digits in the user's locale
                // rather than fixed ASCII.
                index.text = String.format(Locale.getDefault(), "%d", content.index)
                page.text = String.format(Locale.getDefault(), "%d", content.page)
                // let supplies the default Locale to Kotlin's String.format(locale, args), so the
                // ayah count in the placeholder is formatted for that locale.
                totalAyahs.text = Locale.getDefault().let {
                    holder.itemView.context.getString(R.string.quran_surah_total_ayas_placeholder)
                        .format(it, content.totalAyahs)
                }

                // The listener is set again on every bind and captures this bind's content and
                // item, so a recycled card opens the surah it currently shows.
                card.setOnClickListener { onSurahClicked(this, content, item, it) }

                // Hide the bottom line when the next row starts a new juz section
                val nextItemPosition = position + 1
                // For example, a surah at position 4 followed by a separator at position 5 hides
                // its bottom line, so the line does not run into the next juz header.
                if (nextItemPosition < items.size) {
                    if (items[nextItemPosition].type == ItemType.SEPARATOR) {
                        bottomLine.visibility = View.GONE
                    } else {
                        bottomLine.visibility = View.VISIBLE
                    }
                }

                // The surah name artwork is a PNG in assets named by surah index, so index 2 opens
                // quran_surah_names/quran_surah_names_2.png. A missing file throws IOException,
                // which is logged, and the image view keeps whatever drawable it already had.
                try {
                    val ims: InputStream = holder.itemView.context.assets.open(
                        "quran_surah_names/quran_surah_names_${content.index}.png"
                    )
                    val d: Drawable? = Drawable.createFromStream(ims, null)
                    nameImage.setImageDrawable(d)
                    ims.close()
                } catch (ex: IOException) {
                    Log.e("error", ex.message!!)
                }
            }
        } else if (item.type == ItemType.JUZ) {
            val holderJuz = holder as JuzViewHolder
            val content = item.content as JuzInfo
            val juz = content.juz
            val surah = content.surah
            holderJuz.apply {
                // The juz title reuses the separator's placeholder, filled from juz.id. The
                // subtitle names the surah where the juz begins and its starting ayah index.
                title.text = holder.itemView.context.resources.getString(R.string.quran_juz_title_placeholder)
                    .format(QuranUtils.getArabicOrdinal(juz.id, card.context))
                index.text = String.format(Locale.getDefault(), "%d", juz.id)
                totalAyahs.text = Locale.getDefault().let {
                    holder.itemView.context.getString(R.string.quran_juz_info_placeholder)
                        .format(it, surah.localizedName, juz.startAyahIndex)
                }
                card.setOnClickListener { onJuzClicked(this, content, item, it) }
            }
        }
    }

    private fun onJuzClicked(
        viewHolder: JuzViewHolder,
        juzInfo: JuzInfo,
        item: ContentsItem,
        v: View
    ) {
        // The event is logged before branching, so both the listener path and the default
        // navigation path are counted.
        QuranAnalytics.logContentsSelection(viewHolder.card.context, "JUZ")
        if (null == listener) {
            viewHolder.itemView.context.startActivity(
                QuranApi.intentForJuzInfo(viewHolder.itemView.context, juzInfo)
            )
        } else {
            listener!!.onItemClick(item)
        }
    }

    // Handles surah taps in the same way as onJuzClicked, but builds the default intent from the
    // Surah instead of JuzInfo.
    private fun onSurahClicked(
        viewHolder: SurahViewHolder,
        surah: Surah,
        item: ContentsItem,
        v: View
    ) {
        QuranAnalytics.logContentsSelection(viewHolder.card.context, "SURAH")
        if (null == listener) {
            viewHolder.itemView.context.startActivity(
                QuranApi.intentForSurah(viewHolder.itemView.context, surah)
            )
        } else {
            listener!!.onItemClick(item)
        }
    }

    // Any view type other than the separator or surah ordinals falls through to the juz layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ItemType.SEPARATOR.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.quran_contents_list_item_separator, parent, false)
            SeparatorViewHolder(view)
        } else if (viewType == ItemType.SURAH.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.quran_contents_list_item_surah, parent, false)
            SurahViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.quran_contents_list_item_juz, parent, false)
            JuzViewHolder(view)
        }
    }

    // The views are looked up once at creation. The !! makes construction throw if the separator
    // layout lacks either id.
    class SeparatorViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.title)!!
        val separatorTop: FrameLayout = itemView.findViewById(R.id.quran_contentes_item_separator_top)!!

        init {
            val regularTypeface =
                QuranUtils.getQuranFont(view.context, TitleFontType.TITLE_REGULER)
            title.typeface = regularTypeface
        }
    }

    // The typefaces set here stay across recycling, because binding only changes text and click
    // listeners.
    class JuzViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.title)!!
        val totalAyahs: TextView = itemView.findViewById(R.id.total_ayahs)!!
        val index: TextView = itemView.findViewById(R.id.quran_surah_index)!!
        val page: TextView = itemView.findViewById(R.id.quran_surah_page)!!
        val card: CardView = itemView.findViewById(R.id.card)!!

        init {
            val regularTypeface =
                QuranUtils.getQuranFont(view.context, TitleFontType.TITLE_REGULER)
            val titleTypeface =
                QuranUtils.getQuranFont(view.context, TitleFontType.TITLE_LIGHT)
            title.typeface = regularTypeface
            index.typeface = regularTypeface
            page.typeface = regularTypeface
            totalAyahs.typeface = titleTypeface
        }
    }

    // Binding later sets card's click listener and bottomLine's visibility for each position. The
    // fonts are applied only once, here at creation.
    class SurahViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.title)!!
        val totalAyahs: TextView = itemView.findViewById(R.id.total_ayahs)!!
        val index: TextView = itemView.findViewById(R.id.quran_surah_index)!!
        val page: TextView = itemView.findViewById(R.id.quran_surah_page)!!
        val nameImage: ImageView = itemView.findViewById(R.id.quran_surah_name_image)!!
        val bottomLine: FrameLayout = itemView.findViewById(R.id.bottom_line)!!
        val card: CardView = itemView.findViewById(R.id.card)!!

        init {
            val regularTypeface =
                QuranUtils.getQuranFont(view.context, TitleFontType.TITLE_REGULER)
            val titleTypeface =
                QuranUtils.getQuranFont(view.context, TitleFontType.TITLE_LIGHT)
            title.typeface = regularTypeface
            totalAyahs.typeface = titleTypeface
            index.typeface = regularTypeface
            page.typeface = regularTypeface
        }
    }
}
