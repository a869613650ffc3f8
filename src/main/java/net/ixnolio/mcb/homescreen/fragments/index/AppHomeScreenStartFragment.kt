/*
 * Shows the start screen: a wallpaper background, the current Hijri date, and a dashboard built by
 * StartUiBuilder, whose ready callback sizes the bottom sheet. A settings flow for the wallpaper
 * key reloads the background whenever its value changes, and the collecting scope is kept so
 * onStop and onDestroyView can cancel it. Pause, resume and destroy are forwarded to the builder
 * only once it exists. Back presses go to the builder first and fall through to the activity when
 * it does not handle them.
 */
package net.ixnolio.mcb.homescreen.fragments.index

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvetor.hqcore.hijridate.HijriDate
import com.zenvetor.hqcore.common.SettingsObserver
import databinding.FragmentAppHomeScreenStartBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.ixnolio.mcb.homescreen.fragments.index.uibuilder.StartUiBuilder
import net.ixnolio.mcb.homescreen.fragments.index.uibuilder.StartUiCallback
import net.ixnolio.mcb.views.components.WallpaperLoader

class AppHomeScreenStartFragment: Fragment() {

    private lateinit var binding: FragmentAppHomeScreenStartBinding
    private lateinit var uiBuilder: StartUiBuilder
    /**
     * Holds the scope of the launched collector. It is assigned only when the first value arrives,
     * so cancelling before then has no effect.
     */
    private var collectJob: CoroutineScope? = null
    /**
     * Last wallpaper setting value seen by the collector, compared against each new emission.
     */
    private var query: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAppHomeScreenStartBinding.inflate(inflater)
        binding.also {

            // Posting waits until the view is attached; reloadBackground also returns early when
            // isAdded is false.
            it.backgroundImage.post { reloadBackground() }
            it.dateText.post { updateDate() }

            startCollectingQuery()

            uiBuilder = StartUiBuilder(
                scrollbarContainer = it.scrollbarContainer,
                dashboardContainer = it.appDaynamicView,
                activity = requireActivity() as AppCompatActivity
            ).setListener(object : StartUiCallback {
                override fun onUiReady() {
                    setupBottomSheet()
                }
            })

            // The callback starts enabled. When the builder does not consume a press, it disables
            // itself before forwarding to the activity, so the dispatcher skips it and the next
            // handler or the default back action runs. It is never re-enabled afterwards.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!uiBuilder.handleBackPressed() && isEnabled) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }

            // Registering with viewLifecycleOwner removes the callback when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        }

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        collectJob?.cancel()
        if(::uiBuilder.isInitialized) uiBuilder.destroy()
    }

    private fun setupBottomSheet() {
        // Waits for one layout pass so the measured heights are available, then removes itself so
        // it runs only once, and waits another 100 ms before reading them.
        binding.scrollbarContainer.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.scrollbarContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.scrollbarContainer.postDelayed({
                    val displayMetrics = resources.displayMetrics
                    val scrollbarHeight = binding.scrollbarContainer.measuredHeight
                    val addressBarHeight = binding.addressBar.measuredHeight

                    val peekHeightValue = scrollbarHeight + addressBarHeight
                    val expandedTopMarginValue = 30

                    // The peek height leaves room for the scrollbar, the address bar and a 30 px
                    // margin. For example, a 2000 px screen with a 200 px scrollbar and a 100 px
                    // bar gives a 1670 px peek.
                    val peekHeight = displayMetrics.heightPixels - peekHeightValue - expandedTopMarginValue

                    BottomSheetBehavior.from(binding.bottomSheet).apply {
                        setPeekHeight(peekHeight, true)
                    }
                }, 100)
            }
        })
    }

    private fun startCollectingQuery() {
        CoroutineScope(Dispatchers.IO).launch {
            SettingsObserver(requireContext())
                .observe("app_wallpaper")
                .collect { newQuery ->
                    collectJob = this
                    // The reload runs before query is updated, on the IO dispatcher, and
                    // reloadBackground returns early if the fragment is no longer added.
                    if (newQuery != query) reloadBackground()
                    query = newQuery
                }
        }
    }

    private fun updateDate() {
        // This also runs from onResume, so it guards against binding not being set yet.
        if(::binding.isInitialized) {
            binding.dateText.text = HijriDate.forCurrent().formatDate(4)
        }
    }

    private fun reloadBackground() {
        if (!isAdded) return
        WallpaperLoader.loadWallpaper(requireContext()) { bmp, _ ->
            onBackgroundLoaded(bmp!!)
        }
    }

    private fun onBackgroundLoaded(bmp: Bitmap) {
        applyBitmap(bmp)
        // Setting the image through the Main dispatcher keeps the view update on the UI thread,
        // whichever thread the loader called back on.
        CoroutineScope(Dispatchers.Main).launch {
            binding.backgroundImage.setImageBitmap(bmp)
        }
    }

    // Intentionally does nothing with the loaded bitmap
    private fun applyBitmap(bmp: Bitmap) {
    }

    override fun onPause() {
        super.onPause()
        if(::uiBuilder.isInitialized) uiBuilder.pause()
    }

    override fun onStop() {
        super.onStop()
        collectJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every onResume shows background and date changes made while the fragment was
        // away.
        reloadBackground()
        updateDate()
        if(::uiBuilder.isInitialized) uiBuilder.resume()
    }

}
