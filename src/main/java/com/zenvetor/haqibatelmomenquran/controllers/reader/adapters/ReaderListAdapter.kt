/*
 * Binds a list of typed items into four kinds of rows: a surah title image, a basmallah, an ayah
 * card with optional translation and spelling, and a button to the next section. The item type's
 * ordinal is the view type, so onCreateViewHolder and onBindViewHolder must agree on which holder
 * each type gets. Taps and long presses go to the optional events callback. One stored highlight
 * decides which ayah row is tinted when it is next bound; highlight and clearHighlight change that
 * value and refresh the row.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader.adapters

import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.AppFonts
import app.base.FontType
import com.zenvetor.haqibatelmomenquran.controllers.reader.adapters.HighlightableAdapter
import net.ixnolio.mcb.R
import app.resources2.StringIds
import app.resources2.ViewIds
import com.zenvetor.haqibatelmomenquran.common.AyahText
import com.zenvetor.haqibatelmomenquran.common.QuranFont
import com.zenvetor.haqibatelmomenquran.common.QuranFontType
import com.zenvetor.haqibatelmomenquran.common.DivisionType
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.ReaderSettings
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.controllers.reader.callbacks.ReaderEventsCallback
import quran.model.Surah
import com.zenvetor.haqibatelmomenquran.data.models.AudioTrack
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import com.zenvetor.haqibatelmomenquran.data.models.HighlightType
import com.zenvetor.haqibatelmomenquran.data.models.ReaderItemType
import com.zenvetor.haqibatelmomenquran.data.models.ReaderHighlight
import com.zenvetor.hqcore.common.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask

class ReaderListAdapter(
    private val list: List<AudioTrack>,
    private val callback: ReaderEventsCallback?,
) : HighlightableAdapter() {
    /**
     * Holds at most one highlight. onBindViewHolder tints the AYAH row whose position equals its
     * index, and a row is repainted only when it is notified.
     */
    private var highlight: ReaderHighlight? = null

    override fun getItemCount() = list.size

    /**
     * The ReaderItemType ordinal is the view type, so onCreateViewHolder must test the same ordinals.
     * Any ordinal it does not match gets an AyahHolder.
     */
    override fun getItemViewType(position: Int) = list[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each item has a type and an untyped value, and each branch casts the value to the class
        // it expects (Surah, AyahWithTranslation or DivisionType). If the type and value do not
        // match, the cast throws ClassCastException.
        list[position].run {
            when (type) {
                ReaderItemType.TITLE -> {
                    val surah = value as Surah
                    (holder as SurahImageHolder).apply {
                        itemView.setOnClickListener { onTitleClick(it) }

                        try {
                            val assets: AssetManager = itemView.context.assets
                            // The file name uses surah.index as stored, so index 2 opens
                            // quran_surah_names/quran_surah_names_2.png. If the file is missing,
                            // control goes to the IOException branch and the image keeps whatever
                            // it showed before.
                            val ims: InputStream =
                                assets.open("quran_surah_names/quran_surah_names_" + surah.index + ".png")

                            // load image as Drawable
                            val d = Drawable.createFromStream(ims, null)
                            // set image to ImageView
                            image.setImageDrawable(d)
                            ims.close()
                        } catch (ex: IOException) {
                            Log.e("error", ex.message!!)
                        }
                    }
                }

                ReaderItemType.BASMALLAH -> {
                    (holder as BasmallahHolder).apply {
                        itemView.setOnClickListener { onBasmallahClick(it) }
                    }
                }

                ReaderItemType.AYAH -> {
                    val ayahAndT = value as AyahWithTranslation
                    (holder as AyahHolder).apply {

                        // The bookmark flag is passed as showStar, and buildText turns the result
                        // into the row's Arabic text.
                        val ayahText = AyahText(
                            context = card.context,
                            ayah = ayahAndT.ayah,
                            showStar = ayahAndT.isBookmarked
                        )

                        arabicText.text = ayahText.buildText()

                        // Deafult
                        userHighlight.setCardBackgroundColor(
                            ContextCompat.getColor(itemView.context, android.R.color.transparent)
                        )
                        // Both tints are reset on every bind because holders are recycled. Without
                        // the reset, a row reused from a highlighted ayah would keep that colour.
                        audioHighlight.setCardBackgroundColor(
                            ContextCompat.getColor(itemView.context, android.R.color.transparent)
                        )

                        // User highlight
                        highlight?.takeIf { it.index == position }?.run {
                            // A row is tinted only when its adapter position matches the stored
                            // index.
                            applyUserHighlight(this@apply, this)
                        }

                        // Current settings
                        val settings = ReaderSettings.getInstance()

                        // Show translations if needed; a recycled row may have hidden the views.
                        translationContainer.visibility = View.VISIBLE
                        translation.visibility = View.VISIBLE
                        spelling.visibility = View.VISIBLE
                        // Trace: a translation is present, showTranslation is false and spelling
                        // is null. Translation and spelling both become GONE, so the check below
                        // also hides the container. A null translation hides the container
                        // directly.
                        ayahAndT.translation?.let { tl ->
                            if (settings.showTranslation) {
                                translation.text = tl.translation
                            } else {
                                translation.visibility = View.GONE
                            }

                            tl.spelling?.let { str ->
                                if (settings.showSpelling) {
                                    // The spelling string is parsed as HTML with flags 0, so its
                                    // markup shows as styled text instead of raw tags.
                                    spelling.text = HtmlCompat.fromHtml(str, 0)
                                } else {
                                    spelling.visibility = View.GONE
                                }
                            } ?: run {
                                spelling.visibility = View.GONE
                            }
                        } ?: run {
                            translationContainer.visibility = View.GONE
                        }

                        if (translation.visibility == View.GONE && spelling.visibility == View.GONE) {
                            translationContainer.visibility = View.GONE
                        }

                        // The long-click handler returns true, which consumes the press, so the
                        // card's click listener does not also fire for it.
                        card.setOnLongClickListener { onAyahLongClick(ayahAndT, it) }
                        itemView.setOnClickListener { onAyahItemClick(it) }
                        card.setOnClickListener { onAyahCardClick(it) }
                    }
                }

                ReaderItemType.NEXT_BUTTON -> {
                    // The button reads the item just before it. It must never be at position 0,
                    // where index -1 throws, and the item before it must hold an
                    // AyahWithTranslation.
                    val ayahAndT = list[position - 1].value as AyahWithTranslation
                    val btType = value as DivisionType
                    (holder as NextButtonHolder).apply {
                        card.setOnClickListener { onNextButtonClick(it) }

                        // Load surah image
                        if (btType == DivisionType.Surah) {
                            try {
                                val assets: AssetManager = itemView.context.assets
                                val ims: InputStream =
                                    assets.open("quran_surah_names/quran_surah_names_" + (ayahAndT.ayah.surahIndex!! + 1) + ".png")

                                // load image as Drawable
                                val d = Drawable.createFromStream(ims, null)
                                // set image to ImageView
                                surahImage.setImageDrawable(d)
                                ims.close()
                            } catch (ex: IOException) {
                                Logger.logError(ex.message.toString())
                            }
                        } else if (btType == DivisionType.Juz) {
                            // The juz title is the placeholder string formatted with
                            // getArabicOrdinal of juzIndex + 1. For example, juzIndex 0 formats
                            // ordinal 1.
                            val str = holder.itemView.context.resources.getString(
                                /* id = */ StringIds.quran_juz_title_placeholder,
                            )
                            val juz = ayahAndT.ayah.juzIndex!! + 1
                            val format = String.format(
                                /* format = */ str,
                                /* ...args = */ QuranUtils.getArabicOrdinal(
                                    juz,
                                    holder.itemView.context,
                                ),
                            )
                            nextTitle.text = format
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Each layout is inflated with attachToRoot set to false because RecyclerView attaches rows
     * itself. AYAH has no branch of its own and is served by the final else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == ReaderItemType.TITLE.ordinal -> {
                SurahImageHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.quran_reader_list_item_title,
                        parent,
                        false,
                    ),
                )
            }

            viewType == ReaderItemType.BASMALLAH.ordinal -> {
                BasmallahHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.quran_reader_list_item_basmallah,
                        parent,
                        false,
                    ),
                )
            }

            viewType == ReaderItemType.NEXT_BUTTON.ordinal -> {
                NextButtonHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.quran_reader_list_item_next,
                        parent,
                        false,
                    ),
                )
            }

            else -> {
                AyahHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.quran_reader_list_item_text,
                        parent,
                        false,
                    ),
                )
            }
        }
    }


    /**
     * None of these handlers use their View argument. Each only forwards to the callback and does
     * nothing when the callback is null.
     */
    private fun onNextButtonClick(v: View) {
        callback?.onNextContents()
    }

    /**
     * Returns true even when the callback is null, so the long press is consumed either way.
     */
    private fun onAyahLongClick(ayah: AyahWithTranslation, v: View): Boolean {
        callback?.ayahDidSelected(ayah)
        return true
    }

    /**
     * Taps on the ayah row, the ayah card, the title and the basmallah all report the same
     * onPageTapped event.
     */
    private fun onAyahItemClick(v: View) {
        callback?.onPageTapped()
    }

    private fun onAyahCardClick(v: View) {
        callback?.onPageTapped()
    }

    private fun onTitleClick(v: View) {
        callback?.onPageTapped()
    }

    private fun onBasmallahClick(v: View) {
        callback?.onPageTapped()
    }

    /**
     * Only USER highlights change the colour; any other type leaves the transparent background set
     * during bind.
     */
    fun applyUserHighlight(holder: AyahHolder, highlight: ReaderHighlight) {
        if (highlight.type == HighlightType.USER) {
            holder.userHighlight.setCardBackgroundColor(
                ContextCompat.getColor(holder.itemView.context, R.color.quran_highlight)
            )
        }
    }

    /**
     * Only stores the value. The caller must notify the affected rows for the change to appear.
     */
    fun setHighlight(highlight: ReaderHighlight?) {
        this.highlight = highlight
    }

    /**
     * Replaces any previous highlight with a USER highlight at index and rebinds that row. When
     * timer is true, a TimerTask clears it 3000 ms later.
     */
    override fun highlight(index: Int, timer: Boolean) {
        highlight = ReaderHighlight(index, HighlightType.USER)
        notifyItemChanged(index)
        if (timer) {
            // The TimerTask runs on the Timer's own thread, so the notify is posted to
            // Dispatchers.Main, where RecyclerView expects adapter updates. Clearing nulls
            // whatever highlight is current at that moment, but only index is refreshed.
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    setHighlight(null)
                    CoroutineScope(Dispatchers.Main).launch {
                        notifyItemChanged(index)
                    }
                }
            }, 3000) // Delay 3 seconds
        }
    }

    /**
     * Clears the single stored highlight whatever index it held, then rebinds only the given row.
     */
    override fun clearHighlight(index: Int) {
        highlight = null
        notifyItemChanged(index)
    }

    /**
     * Looks up the title image once per holder. Because of !!, a layout without
     * quran_surah_name_image fails when the holder is created.
     */
    class SurahImageHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val image: ImageView = itemView.findViewById(ViewIds.quran_surah_name_image)!!
    }

    /**
     * Has no view lookups; binding only sets its click listener.
     */
    class BasmallahHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
    }

    class NextButtonHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * Uses the same quran_surah_name_image id as the title layout. For a juz button only
         * nextTitle is set, and this image is left unchanged.
         */
        val surahImage: ImageView = ItemView.findViewById(ViewIds.quran_surah_name_image)!!
        val nextTitle: TextView = ItemView.findViewById(ViewIds.surah_next_title)!!
        var card: CardView = ItemView.findViewById(ViewIds.card)!!

        init {
            // The title typeface is set once, when the holder is created, not on each bind.
            nextTitle.typeface = AppFonts.getTypeface(ItemView.context, FontType.TITLE_REGULER)
        }
    }

    /**
     * Fonts and text size are applied once, when the holder is created, and onBindViewHolder does
     * not set them. A later fontSize change therefore reaches only holders created after it.
     */
    class AyahHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val card: CardView = itemView.findViewById(ViewIds.card)!!
        var userHighlight: CardView = itemView.findViewById(ViewIds.user_highlight)!!
        var audioHighlight: CardView = itemView.findViewById(ViewIds.audio_highlight)!!
        var translationContainer: CardView = itemView.findViewById(ViewIds.translation_container)!!
        val arabicText: TextView = itemView.findViewById(ViewIds.arabic_text)!!
        val translation: TextView = itemView.findViewById(ViewIds.translation)!!
        val spelling: TextView = itemView.findViewById(ViewIds.spelling)!!

        init {
            val typeface = QuranUtils.getQuranFont(
                context = itemView.context,
                titleFontType = TitleFontType.TITLE_LIGHT
            )
            // Both tint cards start transparent; binding resets them again for recycled holders.
            userHighlight.setCardBackgroundColor(
                ContextCompat.getColor(itemView.context, android.R.color.transparent)
            )
            audioHighlight.setCardBackgroundColor(
                ContextCompat.getColor(itemView.context, android.R.color.transparent)
            )

            // Android 10+
            val arabicFont = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                QuranFont.loadHafsSmart(ItemView.context)
            } else {
                QuranFont.loadTypeface(ItemView.context, QuranFontType.UTHMANIC)
            }

            arabicText.typeface = arabicFont

            // The setting is read as sp, so a value of 24 gives 24sp text, which also scales with
            // the system font scale.
            arabicText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                ReaderSettings.getInstance().fontSize.toFloat()
            )
            // Spelling and translation share the TITLE_LIGHT font from QuranUtils, which is
            // separate from the Arabic typeface.
            spelling.typeface = typeface
            translation.typeface = typeface
        }

    }
}
