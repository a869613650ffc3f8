/*
 * Takes the home-screen layout JSON from the application-wide cache, or fetches it when none is
 * cached and stores the fetched copy there. It then hands the layout to HomeCardsBuilder. The
 * owner chains setListener after the constructor and forwards pause, resume, destroy and back
 * presses. The paused and destroyed flags gate every build, a layout that arrives while paused is
 * held back, and destroy stops the slider timer and any open wallpaper viewer.
 */
package net.ixnolio.mcb.homescreen.fragments.index.uibuilder

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.core.AppUtils
import app.utils.JsonLoader
import com.zenvetor.hqcore.common.DisplayPrefs
import json.UncheckedJsonObject
import net.ixnolio.mcb.MyApplication
import net.ixnolio.mcb.views.components.HomeCardsBuilder

/**
 * Builds the start tab's dashboard cards into dashboardContainer with HomeCardsBuilder, from the
 * layout cached in MyApplication or else fetched from "layout/v2" (as MainActivity does). The
 * listener hears onUiReady once the cards are in place, or once loading failed.
 */
class StartUiBuilder(
    private val scrollbarContainer: View,
    private val dashboardContainer: LinearLayout,
    private val activity: AppCompatActivity
) {

    private var listener: StartUiCallback? = null
    private var cards: HomeCardsBuilder? = null
    /**
     * Holds only the latest layout that arrived while paused; resume builds it and clears it.
     */
    private var pendingLayout: UncheckedJsonObject? = null
    private var paused = false
    private var destroyed = false

    init {
        val cached = (activity.application as? MyApplication)?.homeLayout
        if (cached != null) {
            // Posting defers the build to a later pass of the UI loop, so a listener set right
            // after the constructor is already in place when notifyReady runs.
            dashboardContainer.post { build(cached) }
        } else {
            val loader = JsonLoader(activity)
            loader.setResponseType(JsonLoader.RESPONSE_TYPE_JSON)
            // Loader callbacks are moved onto the UI thread because build and notifyReady touch
            // views and the listener. A failed or empty response still reports ready, so the
            // screen is not left waiting.
            loader.setErrorListener { activity.runOnUiThread { notifyReady() } }
            loader.setCallback { _, data ->
                if (data != null) {
                    (activity.application as? MyApplication)?.homeLayout = data
                    activity.runOnUiThread { build(data) }
                } else {
                    activity.runOnUiThread { notifyReady() }
                }
            }
            loader.load(AppUtils.buildHostApiUrl(
                "layout/v2?os=android&lang=" + DisplayPrefs.getAppLocale().language))
        }
    }

    fun setListener(listener: StartUiCallback): StartUiBuilder {
        this.listener = listener
        return this
    }

    private fun build(layout: UncheckedJsonObject) {
        if (destroyed) return
        // A layout that arrives while the screen is paused is built on resume.
        if (paused) {
            pendingLayout = layout
            return
        }
        cards = HomeCardsBuilder(activity, layout, dashboardContainer)
        notifyReady()
    }

    private fun notifyReady() {
        if (!destroyed) listener?.onUiReady()
    }

    /** Closes an open wallpaper viewer; false when there was none to close. */
    fun handleBackPressed(): Boolean {
        val current = cards ?: return false
        if (current.isViewerOpen) {
            current.stopViewer()
            return true
        }
        return false
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        pendingLayout?.let {
            pendingLayout = null
            build(it)
        }
    }

    fun destroy() {
        destroyed = true
        cards?.sliderTimer?.cancel()
        if (cards?.isViewerOpen == true) cards?.stopViewer()
        cards = null
    }
}
