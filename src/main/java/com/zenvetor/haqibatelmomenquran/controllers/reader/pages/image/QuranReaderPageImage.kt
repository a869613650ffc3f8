/*
 * Shows one Quran page as an image in a fragment, with a header of surah names, juz and hizib
 * filled in from ReaderRepository on background coroutines. newInstance stores the page number and
 * screen orientation as arguments; onCreateView reads them, loads the page PNG from app storage
 * with Glide, wires touch gestures and then calls applyPageLayout. applyPageLayout waits for the
 * first layout pass to size the image from the scroller width and, in portrait only, loads ayah
 * coordinate overlays and bookmarks. Long press reports the ayah under the finger through
 * listener, and taps are forwarded too. highlightAndJump, unHighlight and refreshBookmarks do
 * nothing until onCreateView has set binding.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader.pages.image

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.ImageViewCompat
import com.zenvetor.haqibatelmomenquran.controllers.reader.pages.ReaderPage
import com.bumptech.glide.Glide
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.repositories.reader.ReaderRepository
import com.zenvetor.hqcore.common.DisplayPrefs
import app.binding.QuranPageImageFragmentBinding
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenvetor.haqibatelmomenquran.controllers.reader.callbacks.ReaderEventsCallback
import quran.model.Ayah
import quran.model.Bookmark
import com.zenvetor.haqibatelmomenquran.data.models.AyahInfo
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import app.resources2.StringIds

class QuranReaderPageImage : ReaderPage() {
    private lateinit var binding: QuranPageImageFragmentBinding
    /**
     * Receives page taps and ayah selections; while it is null those events are dropped.
     */
    var listener: ReaderEventsCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = QuranPageImageFragmentBinding.inflate(inflater, container, false)

        // Without arguments there is no page number, so the bare layout is returned with no
        // header, image, gestures or layout pass.
        if (arguments == null) return binding.root

        val pageNumber = requireArguments().getInt(PAGE)
        val repo = context?.let { ReaderRepository(it) }

        binding.pageBackgroundView.setPageNumber(pageNumber)
        // Formatting with the default locale makes the digits follow that locale's digit set.
        binding.pageNumber.text = String.format(Locale.getDefault(), "%d", pageNumber)
        binding.pageNumber.typeface = QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)
        binding.pageSurahsNames.typeface = QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)
        binding.pageJuzInfo.typeface = QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)
        binding.pageHizibInfo.typeface = QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)

        // Header data is read off the main thread and written back on Main. If the page has no
        // surah names, the juz and hizib text is left unset too. Those two also need pageInfo and
        // an attached context, because getString needs one.
        CoroutineScope(Dispatchers.Default).launch {
            val surahsNames = repo!!.getSurahNames(pageNumber)
            val pageInfo = repo.getSurahInfo(pageNumber)
            if (surahsNames.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    binding.pageSurahsNames.text =
                        surahsNames.joinToString(",")
                    if (pageInfo != null && context != null) {
                        binding.pageJuzInfo.text =
                            String.format(getString(StringIds.quran_juz_title_number_placeholder), pageInfo.juz)
                        binding.pageHizibInfo.text =
                            String.format(getString(StringIds.quran_hizib_title_number_placeholder), pageInfo.hizib)
                    }
                }
            }
        }

        // Every touch on the page image goes to the detector, which turns it into tap and
        // long-press callbacks on PageGestureDetector.
        val gestureDetector = GestureDetector(context, PageGestureDetector())
        binding.pageImage.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        binding.pageImage.isClickable = true
        binding.pageImage.isLongClickable = true

        CoroutineScope(Dispatchers.IO).launch {
            // The file path is filesDir/quran_pages_hd/page plus the padded page number plus .png.
            val root = requireContext().filesDir
            val directory = File(root, "quran_pages_hd")
            val filePageName =
                String.format(Locale.ENGLISH, "page%s.png", QuranUtils.padToThreeDigits(pageNumber))
            val imagePage = File(directory, filePageName)
            withContext(Dispatchers.Main) {
                // The fragment may have been detached while the IO work ran; in that case the
                // image is not loaded.
                val context = context ?: return@withContext
                Glide
                    .with(context)
                    .load(imagePage)
                    .into(binding.pageImage)

                // In dark mode the tint recolours the drawn image to white so it shows on a dark
                // background.
                if (DisplayPrefs.isDarkMode(context)) {
                    ImageViewCompat.setImageTintList(binding.pageImage, ColorStateList.valueOf(Color.WHITE))
                }
            }
        }

        // This runs only after binding is assigned, since applyPageLayout returns early otherwise.
        applyPageLayout()
        return binding.root
    }

    inner class PageGestureDetector : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true here keeps the detector receiving the rest of the gesture, which
         * single-tap and long-press detection depend on.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(event: MotionEvent): Boolean {
            listener?.onPageTapped()
            return false
        }

        override fun onDoubleTap(event: MotionEvent): Boolean = false

        override fun onLongPress(event: MotionEvent) {
            // A missing argument counts as portrait, and if arguments itself is null the value is
            // null, which is not landscape, so selection still runs.
            val orientation = arguments?.getInt(SCREEN_ORIENTATION, Configuration.ORIENTATION_PORTRAIT)
            // Ayah selection is only available when not in landscape
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // The view redraws after the selection attempt whether or not an ayah was hit.
                val selectedAyah = binding.pageImage.selectAtPoint(event.x, event.y, true)
                binding.pageImage.refresh()
                if (selectedAyah != null) {
                    // Details are fetched on IO and delivered to listener on Main; nothing is
                    // reported if there is no context or no details are found.
                    val dbHelper = context?.let { ReaderRepository(it) }
                    CoroutineScope(Dispatchers.IO).launch {
                        val ayahDetails: AyahWithTranslation? =
                            dbHelper?.getAyahDetails(AyahInfo(selectedAyah.key.surah, selectedAyah.key.ayah))
                        withContext(Dispatchers.Main) {
                            if (ayahDetails != null) {
                                listener?.ayahDidSelected(ayahDetails)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun highlightAndJump(ayah: Ayah, autoRemove: Boolean) {
        // Calls can arrive before onCreateView has created the view.
        if (!this::binding.isInitialized) return
        binding.pageImage.selectAyah(ayah, autoRemove)
    }

    override fun selectAyah(ayah: Ayah) {
    }

    override fun unHighlight(ayah: Ayah) {
        if (!this::binding.isInitialized) return
        binding.pageImage.deselectAyah(ayah)
    }

    /**
     * Uses the system display metrics and truncates, e.g. 35 dp at density 2.75 gives 96.25, so 96
     * px.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    fun applyPageLayout() {
        if (!this::binding.isInitialized) return
        // requireArguments and resources throw IllegalStateException without arguments or an
        // attached fragment; the catch below logs it and skips the layout setup.
        try {
            val pageNumber = requireArguments().getInt(PAGE)
            val repo = context?.let { ReaderRepository(it) }
            // If no orientation argument is set, the current configuration orientation is used.
            val screenOrientation = arguments?.getInt(SCREEN_ORIENTATION, resources.configuration.orientation)
            // Sizes depend on the scroller's measured width, which is only known once layout has
            // run, so the work waits for this callback.
            binding.pageImageScroller.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (repo == null) return
                        val parentWidth = binding.pageImageScroller.width
                        // Keeps the 1024 by 1656 page ratio, e.g. a width of 1080 gives 1080 /
                        // 1024 * 1656 = 1746.56, truncated to 1746.
                        val parentHeight = (parentWidth / 1024.0f * 1656.0f).toInt() // Maintain Aspect Ratio

                        // Outside portrait the scroller keeps its own height and gets 90 px of
                        // vertical padding, and the header loses its top margin.
                        if (screenOrientation != Configuration.ORIENTATION_PORTRAIT) {
                            binding.pageImageScroller.setPadding(0, 90, 0, 90)
                            val layoutParams =
                                binding.quranPageHeaaderView.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.topMargin = 0
                            binding.quranPageHeaaderView.layoutParams = layoutParams
                        } else {
                            // In portrait the scroller height is fixed to the computed page
                            // height, and the header is pushed down 35 dp.
                            val layoutParams: ViewGroup.LayoutParams = binding.pageImageScroller.layoutParams
                            layoutParams.height = parentHeight
                            binding.pageImageScroller.layoutParams = layoutParams
                            binding.pageImageScroller.setPadding(0, 0, 0, 0)
                            val layoutParams2 =
                                binding.quranPageHeaaderView.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams2.topMargin = dpToPx(35)
                            binding.quranPageHeaaderView.layoutParams = layoutParams2
                        }

                        val lpImg: ViewGroup.LayoutParams = binding.pageImage.layoutParams
                        lpImg.height = parentHeight
                        lpImg.width = parentWidth
                        binding.pageImage.layoutParams = lpImg
                        // The computed size is also passed to the image view's own target fields,
                        // besides its layout params.
                        binding.pageImage.targetWidth = parentWidth
                        binding.pageImage.targetHeight = parentHeight

                        // Load overlays
                        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                            // Overlays and bookmarks load only in portrait, which matches the
                            // long-press rule that selection is off in landscape.
                            repo.loadPageAyahCoords(pageNumber) { all ->
                                for (coords in all) binding.pageImage.addHighlight(coords)
                            }
                            refreshBookmarks()
                        }
                        // Removing the listener stops later layouts from repeating this setup;
                        // each call to applyPageLayout registers a new one.
                        binding.pageImageScroller.viewTreeObserver.removeOnGlobalLayoutListener(
                            this,
                        )
                    }
                },
            )
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun refreshBookmarks() {
        if (!this::binding.isInitialized) return
        val pageNumber = requireArguments().getInt(PAGE)
        val repo = context?.let { ReaderRepository(it) }
        // The callback replaces the view's bookmark list with a mutable copy, and the redraw is
        // posted to Main.
        repo?.loadPageBookmarks(pageNumber) { bookmarks: List<Bookmark> ->
            binding.pageImage.bookmarks = bookmarks.toMutableList()

            CoroutineScope(Dispatchers.Main).launch {
                binding.pageImage.refresh()
            }
        }
    }

    companion object {
        private const val PAGE = "page"
        private const val SCREEN_ORIENTATION = "screenOrientation"
        /**
         * The orientation is fixed when the page is created, so layout follows that value rather
         * than the configuration at display time.
         */
        fun newInstance(
            pageNumber: Int,
            screenOrientation: Int,
        ): QuranReaderPageImage {
            val f = QuranReaderPageImage()
            val args = Bundle()
            args.putInt(PAGE, pageNumber)
            args.putInt(SCREEN_ORIENTATION, screenOrientation)
            f.arguments = args
            return f
        }
    }
}
