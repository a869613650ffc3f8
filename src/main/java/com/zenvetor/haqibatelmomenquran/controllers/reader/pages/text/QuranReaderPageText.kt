/*
 * Shows one Quran page as a vertical text list inside a reader page fragment. onCreateView reads
 * the page number from the arguments and writes it into the shared ReadingPosition singleton. When
 * the position is not locked, it loads juz, hizb and surah titles on an IO coroutine and applies
 * them on the main thread. It then asks the repository for the page rows, swaps in a new adapter,
 * and replays any highlight that was asked for before the rows arrived. The highlight and scroll
 * methods turn an Ayah into a row index with findAyahPosition, so they depend on items having been
 * loaded.
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader.pages.text

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuranPageTextFragmentBinding
import app.resources2.StringIds
import com.zenvetor.haqibatelmomenquran.common.AyahHighlightRequest
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.ReadingPosition
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.controllers.reader.adapters.ReaderListAdapter
import com.zenvetor.haqibatelmomenquran.repositories.reader.ReaderRepository
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenvetor.haqibatelmomenquran.controllers.reader.adapters.HighlightableAdapter
import com.zenvetor.haqibatelmomenquran.controllers.reader.pages.ReaderPage
import com.zenvetor.haqibatelmomenquran.controllers.reader.callbacks.ReaderEventsCallback
import quran.model.Ayah
import quran.model.Surah
import com.zenvetor.haqibatelmomenquran.data.models.AudioTrack
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import com.zenvetor.haqibatelmomenquran.data.models.ReaderItemType

class QuranReaderPageText : ReaderPage() {

    /**
     * Replaced as a whole on each repository load and empty until the first load; highlightAndJump
     * and deferHighlight treat an empty list as "not loaded yet".
     */
    private var items = mutableListOf<AudioTrack>()
    /**
     * Handed to every new ReaderListAdapter, so it must be set before the rows load for the
     * adapter to receive it.
     */
    var listener: ReaderEventsCallback? = null
    /**
     * The same instance is used for the recycler and for startSmoothScroll in highlightAndJump.
     */
    private val layoutManager = LinearLayoutManager(context)

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val repo = context?.let { ReaderRepository(it) }
        val arguments = arguments
        // A missing arguments bundle or key falls back to page 1.
        val pageNumber = if (arguments != null) {
            arguments.getInt(PAGE_INDEX_ARGS, 1)
        } else
            1
        // Written before loadReaderAdapterAyahs is called below, so the load runs with this page's
        // number as the offset.
        ReadingPosition.getInstance().offset= pageNumber

        binding = QuranPageTextFragmentBinding.inflate(inflater, container, false)

        // Without a context no repository exists, so the inflated but unfilled view is returned
        // and smoothScroller stays null.
        repo ?: return binding.root
        smoothScroller = TopSnapScroller(context)
        binding.readerPageRecycler.layoutManager = layoutManager
        // An adapter over the still-empty list is attached so the recycler has one before the data
        // arrives.
        binding.readerPageRecycler.adapter = ReaderListAdapter(items,listener)
        binding.readerPageRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires on every scroll state change; findFirstVisibleItemPosition gives
                // RecyclerView.NO_POSITION (-1) when no row is visible.
                var firstVisiblePosition = ( recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                listener?.onProgressChangedFromSeek(firstVisiblePosition)
            }
        })
        binding.pageSurahsNames.typeface =
            QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)
        binding.pageJuzInfo.typeface =
            QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)
        binding.pageHizibInfo.typeface =
            QuranUtils.getQuranFont(requireContext(), TitleFontType.TITLE_REGULER)

        // Load juz, hizb and surah names for this page
        if (!ReadingPosition.getInstance().locked)
            CoroutineScope(Dispatchers.IO).launch {
                val pageInfo = repo.getSurahInfo(pageNumber)
                if (pageInfo != null) {
                    withContext(Dispatchers.Main) {
                        // The fragment may be detached while the IO work runs, so views are
                        // touched only while it is still added.
                        if (isAdded)
                            setJuzHizbTitles(
                                juzIndex = pageInfo.juz,
                                hizibIndex = pageInfo.hizib
                            )
                    }
                }
                val surahs = repo.getSurahNames(pageNumber)
                if (surahs.isNotEmpty())
                    withContext(Dispatchers.Main) {
                        if (isAdded)
                            // For example, page 5 holding surahs "A" and "B" shows "5 - A,B".
                            binding.pageSurahsNames.text = String.format(
                                Locale.getDefault(),
                                "%d - %s",
                                pageNumber,
                                surahs.joinToString(",")
                            )
                    }
            }
        else {
            // In locked mode the surah line is hidden, and the juz or hizb title is chosen after
            // the rows load.
            binding.pageSurahsNames.visibility = View.INVISIBLE
            binding.pageHizibInfo.visibility = View.GONE
        }

        repo.loadReaderAdapterAyahs {
            if (isAdded) {
                items = it.toMutableList()
                // The new list starts fully transparent and fades to opaque over 300 ms after a
                // 150 ms delay.
                binding.readerPageRecycler.alpha = 0f
                binding.readerPageRecycler.adapter = ReaderListAdapter(items, listener)
                binding.readerPageRecycler.animate()
                    .alpha(1f)
                    .setStartDelay(150)
                    .setDuration(300)
                    .start()
                listener?.onContentsLoaded(items)
                // Locked titles are chosen in order: a nonzero extra shows that juz and hides the
                // hizb. Otherwise a nonzero subIndex shows that hizb and hides the juz. Otherwise
                // the juz comes from the first row.
                if (ReadingPosition.getInstance().locked) {
                    if (ReadingPosition.getInstance().extra != 0) {
                        setJuzHizbTitles(juzIndex = ReadingPosition.getInstance().extra, hizibIndex = 1)
                        binding.pageHizibInfo.visibility = View.GONE
                        binding.pageJuzInfo.visibility = View.VISIBLE
                    } else
                        if (ReadingPosition.getInstance().subIndex != 0) {
                            setJuzHizbTitles(juzIndex = 0, hizibIndex = ReadingPosition.getInstance().subIndex)
                            binding.pageHizibInfo.visibility = View.VISIBLE
                            binding.pageJuzInfo.visibility = View.GONE
                        } else {
                            // The first row is read as a Surah; an empty list or a null juz is
                            // caught, and the title then keeps its previous text.
                            try {
                                val pageInfo =
                                    (items[0].value as Surah)
                                setJuzHizbTitles(
                                    juzIndex = pageInfo.juz!!,
                                    hizibIndex = 1
                                )
                            } catch (ex: NullPointerException) {
                                ex.printStackTrace()
                            } catch (ex: IndexOutOfBoundsException) {
                                ex.printStackTrace()
                            }
                        }
                }
                // A request stored before loading is replayed here; deferHighlight records only
                // while items is empty, so it does not store the request again now.
                pendingHighlight?.let {
                    if (it.jump) {
                        highlightAndJump(it.ayah, it.autoRemove)
                    } else {
                        deferHighlight(it.ayah, it.autoRemove)
                    }
                }
            }
        }
        return binding.root
    }

    override fun setAyahInfo(ayah: Ayah) {
        // Calls that arrive before onCreateView has inflated the view are ignored.
        if (!this::binding.isInitialized) return
        setJuzHizbTitles(juzIndex = ayah.juzIndex, hizibIndex = ayah.hizibIndex)
    }

    @SuppressLint("SetTextI18n")
    fun setJuzHizbTitles(juzIndex: Int?, hizibIndex: Int?) {
        juzIndex?.let { index ->
            binding.pageJuzInfo.text = String.format(
                requireContext().resources.getString(StringIds.quran_juz_title_number_placeholder),
                index
            )
        }

        hizibIndex?.let { index ->
            binding.pageHizibInfo.text = String.format(
                requireContext().resources.getString(StringIds.quran_hizib_title_number_placeholder),
                index
            )
        }
    }


    /**
     * Only records the request, and only before the rows exist; it never highlights directly.
     */
    fun deferHighlight(ayah: Ayah, autoRemove: Boolean) {
        if (items.size == 0) {
            pendingHighlight = AyahHighlightRequest(
                ayah = ayah,
                jump = false,
                autoRemove = autoRemove
            )
        }
    }

    /**
     * A linear scan that matches both the ayah index and the surah index, skipping rows that are
     * not ayahs. It returns 0 when nothing matches, so callers then act on the first row.
     */
    private fun findAyahPosition(ayah: Ayah): Int {
        items.forEachIndexed { index, fl ->
            try {
                if (fl.type == ReaderItemType.AYAH) {
                    if ((fl.value as AyahWithTranslation).ayah.index == ayah.index &&
                        (fl.value as AyahWithTranslation).ayah.surahIndex == ayah.surahIndex) {
                        return index
                    }
                }
            } catch (ex: NullPointerException) {
                ex.printStackTrace()
            }
        }
        return 0
    }

    override fun unHighlight(ayah: Ayah) {
        if (!this::binding.isInitialized)
            return
        val pos = findAyahPosition(ayah)
        // The clearHighlight call is run on the main dispatcher through a coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            (binding.readerPageRecycler.adapter as HighlightableAdapter).clearHighlight(pos)
        }
    }

    override fun highlightAndJump(ayah: Ayah, autoRemove: Boolean) {
        if (!this::binding.isInitialized)
            return
        // With no rows yet, the request is saved with jump set and later replayed by the load
        // callback in onCreateView.
        if (items.size == 0) {
            pendingHighlight = AyahHighlightRequest(
                ayah = ayah,
                jump = true,
                autoRemove = autoRemove
            )
            return
        }
        // In locked mode the list first jumps straight to the ayah. After 300 ms, once the rows
        // have been laid out, it highlights the ayah and smooth-scrolls to it.
        if (ReadingPosition.getInstance().locked) {
            CoroutineScope(Dispatchers.Main).launch {
                scrollToAyah(ayah)
                binding.root.postDelayed({
                    if (isAdded) {
                        val pos = findAyahPosition(ayah)
                        (binding.readerPageRecycler.adapter as HighlightableAdapter).highlight(
                            pos,
                            autoRemove
                        )
                        // Rows 0 to 2 are left where they are; for example, position 7 is
                        // smooth-scrolled until it sits at the top of the list.
                        if (pos > 2)
                            smoothScroller?.let {
                                it.targetPosition = pos
                                layoutManager.startSmoothScroll(it)
                            }
                    }
                }, 300)
            }
        } else {
            val pos = findAyahPosition(ayah)
            CoroutineScope(Dispatchers.Main).launch {
                (binding.readerPageRecycler.adapter as HighlightableAdapter).highlight(
                    pos,
                    autoRemove
                )
                if (pos > 2)
                    smoothScroller?.let {
                        it.targetPosition = pos
                        layoutManager.startSmoothScroll(it)
                    }
            }
        }

    }

    override fun scrollToAyah(ayah: Ayah) {
        val pos = findAyahPosition(ayah)
        // Moves to the row at once with no animation and needs binding to be initialized.
        binding.readerPageRecycler.scrollToPosition(pos)
    }

    override fun refreshItems() {
        if (!this::binding.isInitialized)
            return
        // A new repository is created on each refresh, and nothing is loaded when there is no
        // context.
        val repo = context?.let { ReaderRepository(it) }
        // Neighbour pages overwrite the shared offset, so this page's number is set again first.
        ReadingPosition.getInstance().offset = arguments?.getInt(PAGE_INDEX_ARGS, 1) ?: 1
        repo?.loadReaderAdapterAyahs {
            items = it.toMutableList()
            // The first visible row is read before the adapter is swapped and restored afterwards,
            // so a reload keeps the reader's place.
            val firstPosition = (binding.readerPageRecycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            binding.readerPageRecycler.adapter = ReaderListAdapter(items, listener)
            binding.readerPageRecycler.scrollToPosition(firstPosition)
        }
    }

    // Highlight requested before the page items were loaded
    private var pendingHighlight: AyahHighlightRequest? = null
    /**
     * Created only in onCreateView after a repository exists; while null, highlightAndJump skips
     * the smooth scroll.
     */
    var smoothScroller:RecyclerView.SmoothScroller?=null
        private set

    /**
     * Set in onCreateView; the public entry points check isInitialized before using it.
     */
    lateinit var binding: QuranPageTextFragmentBinding

    // Smooth scroller that aligns the target item with the top of the list
    class TopSnapScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START lines the target row's top up with the top of the list.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }

    companion object {
        private const val PAGE_INDEX_ARGS = "pageIndex"

        /**
         * Stores the page index under the key that onCreateView and refreshItems read back.
         */
        fun newInstance(pageIndex: Int) = QuranReaderPageText().apply {
            arguments = Bundle().apply {
                putInt(PAGE_INDEX_ARGS, pageIndex)
            }
        }
    }

}
