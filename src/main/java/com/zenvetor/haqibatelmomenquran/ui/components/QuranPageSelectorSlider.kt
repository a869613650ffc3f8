/*
 * Page picker built on a SeekBar that covers pages 1 to 604. While the thumb is dragged, a
 * separately bound preview layout shows the page number and the surah names from ReaderRepository.
 * The names are looked up on a background coroutine and posted back to the UI thread. When the
 * thumb is released, the preview is hidden and the chosen page goes to callback. bindPreviewLayout
 * must be called before the user drags, because the start and stop handlers dereference the
 * binding with !!.
 */
package com.zenvetor.haqibatelmomenquran.ui.components

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import app.binding.PageSelectorPreviewBinding
import net.ixnolio.mcb.R
import app.resources2.DrawableIds
import app.resources2.StringIds
import com.zenvetor.haqibatelmomenquran.repositories.reader.ReaderRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class QuranPageSelectorSlider : RelativeLayout {
    /**
     * Property initializers run before the constructor body, so repo and slider exist when initUI
     * runs.
     */
    val repo = ReaderRepository(context)
    var slider: SeekBar = SeekBar(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, R.attr.segment_style) {
        initUI()
    }

    var callback: PageSelectionListener? = null
    var previewLayoutBinding: PageSelectorPreviewBinding? = null

    fun bindPreviewLayout(binding: PageSelectorPreviewBinding) {
        previewLayoutBinding = binding
    }

    private fun initUI() {
        val layoutParams = LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Replaces the SeekBar created by the field initializer; only this instance receives the
        // listener and is added to the layout.
        slider = SeekBar(context)

        slider.progressDrawable =
            ResourcesCompat.getDrawable(resources, DrawableIds.quran_page_selector_seekbar_background, null)
        slider.thumb = ResourcesCompat.getDrawable(resources, DrawableIds.quran_page_selector_seekbar_thumb, null)
        slider.layoutParams = layoutParams
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(absSeekBar: SeekBar?) {

                previewLayoutBinding!!.apply {
                    container.visibility = VISIBLE
                }
            }

            // Also fires on programmatic changes, because fromUser is not checked. When progress
            // is set to 1 during initUI, no binding exists yet, so ?.apply skips the preview.
            override fun onProgressChanged(absSeekBar: SeekBar?, currentValue: Int, fromUser: Boolean) {
                previewLayoutBinding?.apply {
                    CoroutineScope(Dispatchers.Default).launch {
                        val surahs = repo.getSurahNames(currentValue)

                        // An empty result leaves the previous surah text in place.
                        post {
                            if (surahs.isNotEmpty())
                                previewSuarh.text = surahs.joinToString(",")
                        }
                    }
                    previewPage.text =
                        String.format(Locale.getDefault(), resources.getString(StringIds.quran_page_selector_preview), currentValue)
                }
            }

            override fun onStopTrackingTouch(absSeekBar: SeekBar?) {
                previewLayoutBinding!!.apply {
                    container.visibility = GONE
                }
                // Reports the final progress only on release; intermediate values only update the
                // preview.
                callback?.onPageSelected(absSeekBar!!.progress)
            }
        })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            slider.splitTrack = false

        slider.max = 604
        slider.progress = 1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // min is set only on API 26 and above; on older versions the bar starts at 0.
            slider.min = 1

        addView(slider)
        invalidate()

    }
}
