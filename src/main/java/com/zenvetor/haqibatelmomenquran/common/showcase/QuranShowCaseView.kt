/*
 * Runs a guided tour of the Quran reader screen, then a swipe hint. The companion's build checks
 * and sets a preference flag on a background coroutine and queues toolbar, audio preview and page
 * targets with their messages in items. It then starts the tour on the main thread. When the last
 * item appears, showHint lays an overlay on the window's decor view and drives repeated fake drags
 * on the reader pager through one shared ValueAnimator. The overlay goes away on its button or
 * after eight seconds.
 */
package com.zenvetor.haqibatelmomenquran.common.showcase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.base.AppFonts
import app.base.FontType
import app.binding.PagerShowcaseBinding
import app.binding.ReaderControllerBinding
import net.ixnolio.mcb.R
import app.resources2.StringIds
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import androidx.core.content.ContextCompat
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.controllers.reader.adapters.TextPagerAdapter
import com.zenvetor.haqibatelmomenquran.controllers.reader.pages.text.QuranReaderPageText
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuranShowCaseView(
    private val context: Activity
) {

    companion object {
        /**
         * currentPage is passed to the adapter to find the page whose second recycler child
         * becomes the final target.
         */
        fun build(context: Activity, layout: ReaderControllerBinding, currentPage: Int) {
            val manager = QuranShowCaseView(context)
            manager.layout = layout

            val res = context.resources

            // Preference and resource work runs on Dispatchers.Default, but the sequence must
            // start on the main thread, hence the withContext at the end.
            CoroutineScope(Dispatchers.Default).launch {

                val prefs = QuranPreferences(context)
                val key = QuranPreferences.showcaseShown
                if (prefs.getOnce(key)) {
                    return@launch
                }
                // The flag is written before any item is queued, so a failure later in this block
                // still counts the tour as shown.
                prefs.set(QuranPreferences.showcaseShown, true)

                // Items are shown in the order added here, and showHint fires on whichever one is
                // added last.
                manager.addItem(
                    ShowCaseItem(
                        layout.readerToolbarActions.settings,
                        res.getString(StringIds.quran_showcase_1)
                    )
                )
                manager.addItem(
                    ShowCaseItem(
                        layout.readerToolbarActions.search,
                        res.getString(StringIds.quran_showcase_2)
                    )
                )
                manager.addItem(
                    ShowCaseItem(
                        layout.readerToolbarActions.contents,
                        res.getString(StringIds.quran_showcase_3)
                    )
                )
                manager.addItem(
                    ShowCaseItem(
                        layout.readerToolbarActions.mode,
                        res.getString(StringIds.quran_showcase_4)
                    )
                )

                manager.addItem(
                    ShowCaseItem(
                        layout.audioPlayerCollapsed.previewLayout,
                        res.getString(StringIds.quran_showcase_6)
                    )
                )

                // This target is optional. A failed cast of the adapter or page, or a missing
                // second child surfacing as NullPointerException, skips it, and the tour runs with
                // the five items above.
                try {
                    val page =(layout.pager.adapter as TextPagerAdapter).getCurrentPage(currentPage) as QuranReaderPageText
                    val pageLayout = page.binding.readerPageRecycler.getChildAt(1)
                    manager.addItem(
                        ShowCaseItem(
                            pageLayout,
                            res.getString(StringIds.quran_showcase_7)
                        )
                    )
                } catch (e: ClassCastException) {
                    Log.e("Error", e.message.toString())
                } catch (e: NullPointerException) {
                    Log.e("Error", e.message.toString())
                }

                withContext(Dispatchers.Main) {
                    manager.start2()
                }
            }
        }
    }

    /**
     * Set only by build; showHint does nothing while it is null.
     */
    private var layout: ReaderControllerBinding? = null
    private val items = mutableListOf<ShowCaseItem>()

    fun addItem(item: ShowCaseItem) {
        items.add(item)
    }

    /**
     * Counts rescheduled shakes. With the cap of 2, the shake runs three times: at once, after 3 s
     * and after 6 s.
     */
    private var showCount = 0

    /**
     * Upper bound of the animated value. Each frame drags the pager by the current value in
     * pixels, so the offset builds up over a run.
     */
    private val maxShake = 10

    private val animationDuration = 1000L
    /**
     * Shared across shakes, which is why startShakeAnimation clears every listener before reuse;
     * otherwise listeners would pile up.
     */
    private val animator = ValueAnimator()

    private class PagerAnimatorListener(
        private val pager: ViewPager2,
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            // Ends the fake drag begun in the update listener so the pager can settle on a page.
            pager.endFakeDrag()
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    private fun startShakeAnimation(pager: ViewPager2) {
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.setIntValues(0, maxShake)
        animator.duration = animationDuration
        // A repeat count of RESTART gives one repeat, which REVERSE makes run backwards: 0→10 over
        // 1 s, then 10→0 over 1 s.
        animator.repeatCount = ValueAnimator.RESTART
        animator.repeatMode = ValueAnimator.REVERSE
        animator.addUpdateListener {
            // The drag starts lazily on the first frame and is reused for the rest of the run.
            if (!pager.isFakeDragging) {
                pager.beginFakeDrag()
            }
            val currentItem = it.animatedValue as Int
            pager.fakeDragBy(currentItem.toFloat())
        }
        animator.addListener(PagerAnimatorListener(pager))

        animator.start()
    }

    /**
     * Used only to make the sequence id unique per instance, so the library's own per-id memory
     * never suppresses the tour; build's preference does the gating.
     */
    private val startTime = Calendar.getInstance().time.time

    private fun onDismissClick(
        scaleDown: ObjectAnimator,
        manager: QuranShowCaseView,
        dialogLayout: PagerShowcaseBinding,
        view: View
    ) {
        // The icon animation repeats forever, so it must be cancelled when the overlay leaves.
        scaleDown.cancel()
        manager.context.window.decorView.apply {
            (this as ViewGroup).removeView(dialogLayout.root)
        }
    }

    private fun dismissHint(
        scaleDown: ObjectAnimator,
        manager: QuranShowCaseView,
        dialogLayout: PagerShowcaseBinding
    ) {
        scaleDown.cancel()
        // Also runs from the 8 s timer after a button click. A second cancel, or removing a view
        // that is no longer a child, changes nothing.
        manager.context.window.decorView.apply {
            (this as ViewGroup).removeView(dialogLayout.root)
        }
    }

    private fun showHint() {
        val layout = layout ?: return

        val dialogLayout = PagerShowcaseBinding.inflate(context.getLayoutInflater())

        // Sweeps the swipe icon from -300 to 300 px while tilting it from -10° to 10°, taking 2.2
        // s each way.
        val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
            dialogLayout.showcaseSwipeIcon,
            PropertyValuesHolder.ofFloat("translationX", -300f, 300f),
            PropertyValuesHolder.ofFloat("rotation", -10f, 10f)
        )
        scaleDown.setDuration(2200L)
        scaleDown.setRepeatCount(ValueAnimator.INFINITE)
        scaleDown.setRepeatMode(ValueAnimator.REVERSE)
        scaleDown.start()

        // Starts transparent and 100 px low so the animate call below fades and slides it into
        // place over 250 ms.
        dialogLayout.root.alpha = 0f
        dialogLayout.root.translationY = 100f


        dialogLayout.message.typeface = AppFonts.getTypeface(context, FontType.TITLE_REGULER)
        dialogLayout.startReadingButtonTitle.typeface =
            AppFonts.getTypeface(context, FontType.TITLE_REGULER)
        dialogLayout.startReadingButton.setOnClickListener {
            onDismissClick(
                scaleDown,
                this,
                dialogLayout,
                it
            )
        }

        // Added to the decor view so the overlay covers the whole window.
        context.window.decorView.apply {
            (this as ViewGroup).addView(dialogLayout.root)
        }

        dialogLayout.root.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(250)
            .start()

        // Auto-dismisses after 8 s if the button was never pressed.
        dialogLayout.root.postDelayed({
            dismissHint(scaleDown, this, dialogLayout)
        }, 8000)

        // The pager shakes alongside the hint so the swipe gesture is shown on the real pages.
        val pager = layout.pager
        scheduleShake(pager)
    }

    private fun showSequence() {

        val c = ShowcaseConfig()
        // Waits 500 ms before each item.
        c.setDelay(500)

        val sequence = MaterialShowcaseSequence(context, "show-case-${startTime}")
        sequence.setMaskColour(
            ContextCompat.getColor(
                context,
                R.color.quran_bar_color_alpha
            )
        )
        sequence.setConfig(c)
        // index is zero-based, so with six items the hint follows index 5.
        sequence.setOnItemShownListener { _, index ->
            if (index == items.size - 1) {
                showHint()
            }
        }
        for (item in items) {
            // Every item gets the same "next" dismiss label.
            sequence.addSequenceItem(item.view, item.message, context.resources.getString(StringIds.quran_action_next))
        }

        sequence.start()
    }

    private fun scheduleShake(pager: ViewPager2) {
        startShakeAnimation(pager)

        if (showCount < 2) {
            showCount++
            pager.postDelayed({
                continueShowcase(this, pager)
            }, 3000)
        }
    }

    /**
     * Re-enters scheduleShake on the same manager, so showCount keeps counting across calls.
     */
    private fun continueShowcase(manager: QuranShowCaseView, pager: ViewPager2) {
        manager.scheduleShake(pager)
    }

    /**
     * Must be called on the main thread, as build does.
     */
    fun start2() {
        showSequence()
    }
}
