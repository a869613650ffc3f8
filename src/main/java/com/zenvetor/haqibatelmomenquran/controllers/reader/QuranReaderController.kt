/*
 * Runs the Quran reader screen: a ViewPager2 shows pages whose adapter (text or image) is rebuilt
 * by applyReadingMode each time the display mode, the saved settings or the screen orientation
 * change. The current location lives in the ReadingPosition singleton, so the pager, the page
 * slider, the drawers, the audio callbacks and the last-read saving all read and write the same
 * values. Audio events from QuranAudioManager come back through the callback overrides, which move
 * the pager, scroll to the playing ayah and update the player controls. onCreate must fill
 * ReadingPosition before the settings flow builds the first adapter, because the adapter opens at
 * getEffectiveIndex().
 */
package com.zenvetor.haqibatelmomenquran.controllers.reader

import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.zenvetor.haqibatelmomenquran.ui.components.DisplayModeCallback
import com.zenvetor.haqibatelmomenquran.ui.components.OnItemClickListener
import com.zenvetor.haqibatelmomenquran.controllers.reader.callbacks.ReaderEventsCallback
import com.zenvetor.haqibatelmomenquran.ui.components.SearchActionListener
import com.zenvetor.haqibatelmomenquran.audio.PanelState
import com.zenvetor.haqibatelmomenquran.audio.QuranAudioManager
import com.zenvetor.haqibatelmomenquran.common.DivisionType
import com.zenvetor.haqibatelmomenquran.common.QuranAnalytics
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.ReaderSettings
import com.zenvetor.haqibatelmomenquran.common.ReadingPosition
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.common.showcase.QuranShowCaseView
import com.zenvetor.haqibatelmomenquran.controllers.home.ui.contents.ContentsFragment
import com.zenvetor.haqibatelmomenquran.controllers.home.ui.search.SearchFragment
import com.zenvetor.haqibatelmomenquran.controllers.reader.adapters.ImagePagerAdapter
import com.zenvetor.haqibatelmomenquran.controllers.reader.adapters.TextPagerAdapter
import com.zenvetor.haqibatelmomenquran.data.BookmarkDatabase
import quran.model.Ayah
import quran.model.Surah
import com.zenvetor.haqibatelmomenquran.data.models.AudioTrack
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithTranslation
import com.zenvetor.haqibatelmomenquran.data.models.ContentsItem
import com.zenvetor.haqibatelmomenquran.data.models.ItemType
import com.zenvetor.haqibatelmomenquran.data.models.JuzInfo
import com.zenvetor.haqibatelmomenquran.ui.components.FastScrollController
import com.zenvetor.haqibatelmomenquran.ui.components.PageSelectionListener
import com.zenvetor.haqibatelmomenquran.ui.components.ReadingProgressListener
import com.zenvetor.haqibatelmomenquran.ui.sheets.ActionsBottomSheet
import com.zenvetor.haqibatelmomenquran.ui.sheets.ActionSheetItem
import com.zenvetor.haqibatelmomenquran.ui.sheets.QuranDisplayModeSheet
import com.zenvetor.haqibatelmomenquran.ui.views.ReaderSettingsView
import com.zenvetor.hqcore.common.Logger
import app.binding.ReaderControllerBinding
import com.zenvetor.haqibatelmomenquran.data.models.DisplayMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import audio.Category
import audio.NeedAccountSheet
import audio.PlayerState
import audio.PlaylistItem
import audio.TrackInfo
import com.zenvetor.haqibatelmomenquran.controllers.reader.adapters.ReaderPagerAdapter
import net.ixnolio.mcb.R
import com.zenvetor.haqibatelmomenquran.repositories.home.contents.ContentsRepository
import com.zenvetor.haqibatelmomenquran.repositories.reader.ReaderRepository
import com.zenvetor.haqibatelmomenquran.common.ToastUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the callback target for reader events, the account sheet, the display mode sheet and
 * reading progress, so sheets, adapters and the audio manager all report back into this one
 * activity.
 */
class QuranReaderController : BaseActivity(), ReaderEventsCallback, NeedAccountSheet, DisplayModeCallback,
    ReadingProgressListener {

    /**
     * Assigned in onCreate before any view work; onBackPressed checks isInitialized before it
     * touches the drawer.
     */
    lateinit var binding: ReaderControllerBinding

    /**
     * Created in setupSettingsController; onBackPressed checks isInitialized before asking whether
     * it is showing.
     */
    private lateinit var settingsController: ReaderSettingsView
    /**
     * Replaced by a new adapter on every applyReadingMode call and null before the first one, so
     * openAyah and onReadingProgressChanged skip their work while it is null.
     */
    var pagerAdapter: ReaderPagerAdapter? = null
    /**
     * Built with this activity as its listener, so player events arrive in onPrepared,
     * onStateChanged, onItemStarted and the other overrides below.
     */
    var audioManager: QuranAudioManager? = null

    var bookmarkDatabase: BookmarkDatabase? = null

    /**
     * Last orientation seen; onConfigurationChanged rebuilds the pages only when it differs, and
     * the image adapter is given this value.
     */
    private var currentOrientation = 0
    /**
     * Ayah of the previous track start; on the next start the page is scrolled back to it before
     * it is replaced.
     */
    private var lastAyah: Ayah? = null
    /**
     * Makes handleIntentAyah act only once per activity instance; outside code can read it but
     * only this class sets it.
     */
    var intentHandled = false
        private set
    /**
     * Assigned only on API 30 and above in onCreate, and every use below sits behind the same SDK
     * check.
     */
    lateinit var hypridScroller: FastScrollController

    /**
     * When true, a newly started track moves the pager to its page; each page change recomputes it
     * from the player state, and enablePageSync turns it back on.
     */
    private var pageSyncEnabled = true

    /**
     * Read by applyReadingMode to choose the adapter; changed by the display mode sheet and by the
     * activity result below.
     */
    var readingMode: DisplayMode = DisplayMode.FullScreen

    /**
     * Latest list from onContentsLoaded; saveLastReadedAyah indexes it with
     * ReadingPosition.subCount.
     */
    var contentItems: List<AudioTrack> = emptyList()
        private set
    /**
     * Page whose first ayah was last written to the preferences, so selecting the same page again
     * does not write it twice; -1 means nothing written yet.
     */
    var lastPlayedIndex = -1

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        // Custom result code that switches the reader to the image mode
        if (result.resultCode == 15) {
            readingMode = DisplayMode.IMAGE
            // Saving runs on the IO dispatcher while the pages switch right away on the main
            // thread.
            CoroutineScope(Dispatchers.IO).launch {
                saveDisplayModeJob(QuranPreferences(this@QuranReaderController))
            }
            applyReadingMode()
        }
    }

    /**
     * ReadingPosition is filled first so that the adapter built later by the settings flow opens
     * at the right page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the bars are hidden, a swipe from the edge brings them back for a moment instead of
        // leaving immersive mode.
        ViewCompat.getWindowInsetsController(window.decorView)?.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE

        val readingPosition = ReadingPosition.getInstance()
        // Saved state wins over the intent; onSaveInstanceState writes only "page", so after
        // recreation the other fields fall back to 0 and the unit to "pages".
        if (savedInstanceState != null) {
            readingPosition.index = savedInstanceState.getInt("page", 0)
            readingPosition.group = savedInstanceState.getInt("ayahId", 0)
            readingPosition.count = savedInstanceState.getInt("ayahIndex", 0)
            readingPosition.total = savedInstanceState.getInt("surahIndex", 0)
            readingPosition.extra = savedInstanceState.getInt("juzIndex", 0)
            readingPosition.subIndex = savedInstanceState.getInt("hizibIndex", 0)
            readingPosition.setUnitFromName(savedInstanceState.getString("viewType", "pages"))
        } else {
            // Missing extras read as 0, and a missing "viewType" is handed to setUnitFromName as
            // null.
            readingPosition.index = intent.getIntExtra("page", 0)
            readingPosition.group = intent.getIntExtra("ayahId", 0)
            readingPosition.count = intent.getIntExtra("ayahIndex", 0)
            readingPosition.total = intent.getIntExtra("surahIndex", 0)
            readingPosition.extra = intent.getIntExtra("juzIndex", 0)
            readingPosition.subIndex = intent.getIntExtra("hizibIndex", 0)
            readingPosition.setUnitFromName(intent.getStringExtra("viewType"))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.quran_status_bar_color)
        }

        // Kept so that onConfigurationChanged can tell a real orientation change from other
        // configuration changes.
        currentOrientation = resources.configuration.orientation

        // The binding must exist before QuranAudioManager, which takes it in its constructor.
        binding = ReaderControllerBinding.inflate(layoutInflater)
        audioManager = QuranAudioManager(this, binding, this)

        setContentView(binding.root)
        bookmarkDatabase = BookmarkDatabase.getDatabase(this)

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Sync stays on after a swipe only while the player has been initialized.
                pageSyncEnabled =
                    audioManager?.appAudioManager?.playerState != PlayerState.notInitialized
                // In FullScreen the pager position is not a Mushaf page, so the shared index and
                // the slider are left alone; the slider is one-based, so position 0 shows 1.
                if (readingMode != DisplayMode.FullScreen) {
                    ReadingPosition.getInstance().index = position
                    binding.pageSelector.slider.progress = position + 1
                }

                QuranAnalytics.logPageView(
                    this@QuranReaderController,
                    position,
                    readingMode,
                    resources.configuration.orientation
                )

                // While locked (FullScreen), last-read saving is left to saveLastReadedAyah on
                // exit.
                if (!ReadingPosition.getInstance().locked) {

                    CoroutineScope(Dispatchers.IO).launch {
                        // Runs on the IO dispatcher; for example, landing on position 4 twice in a
                        // row writes the preference once.
                        if (lastPlayedIndex != position) {
                            lastPlayedIndex = position
                            // The first ayah of the page is stored as the last-read ayah.
                            val firstAyah = ReaderRepository(this@QuranReaderController).getQuranDatabase()!!
                                .ayahDao().getAyahsByJuz(position + 1)
                            QuranPreferences(this@QuranReaderController)
                                .set(QuranPreferences.savedAyahNumber, firstAyah.id)
                        }
                    }

                }
            }
        })

        // The settings button listener reads settingsController only when tapped, which is after
        // setupSettingsController has run below.
        setupTopButtons()
        setupPageSelector()
        openContentsFragment()
        showSearchFragment()
        setupSettingsController()
        // Starts collecting the preferences; the first emission builds the pager adapter, so the
        // pager has no adapter until then.
        getReaderDefaultSettings()
        // Sets the first bar visibility from the orientation read above.
        updateAppBarVisibility()
        scheduleShowcase()

        // FastScrollController is only created on API 30+, matching the guards around every
        // hypridScroller call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hypridScroller = FastScrollController(binding, this)
        }

    }

    override fun onPause() {
        super.onPause()
        // The player is released while the screen is in the background and restarted, if needed,
        // in onResume.
        audioManager?.releasePlayer()

    }

    override fun onResume() {
        super.onResume()
        audioManager?.startPlayerIfNeeded()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the effective index, not the raw index, so the restored pager item matches what
        // was shown.
        outState.putInt("page", ReadingPosition.getInstance().getEffectiveIndex())
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Other configuration changes (such as locale or font scale) do not rebuild the pages.
        if (orientation != currentOrientation) {
            currentOrientation = orientation
            updateAppBarVisibility()
            applyReadingMode()
        }
    }

    override fun onBackPressed() {
        // Each back press closes one layer at a time, in this order: expanded player, open drawer,
        // settings panel; only when none is open is the last-read ayah saved and the activity
        // finished.
        if (audioManager != null && audioManager?.player!!.state == PanelState.Expanded) {
            audioManager?.player!!.collapse()
            return
        }
        if (::binding.isInitialized &&
            (binding.drawer.isDrawerOpen(GravityCompat.START) || binding.drawer.isDrawerOpen(GravityCompat.END))
        ) {
            binding.drawer.closeDrawers()
            return
        }
        if (::settingsController.isInitialized && settingsController.isShowing()) {
            settingsController.hide()
            return
        }
        saveLastReadedAyah()
        finish()
    }

    override fun onPrepared(bundle: TrackInfo, mp: MediaPlayer) {
        Logger.logInfo("Quran -> onAudioMetadataChanged -> ${bundle.subtitle}, ${ReadingPosition.getInstance().unit}")
        // A prepared track that is not Quran audio, or whose subtitle does not match
        // ReadingPosition.toKey(), is stopped when the category is not Quran or the mode is
        // FullScreen. For example, a Quran track with a different key in TEXT mode falls through
        // and still updates the controls.
        if (audioManager?.appAudioManager?.identifierType != Category.Quran ||
            bundle.subtitle != ReadingPosition.getInstance().toKey()
        ) {
            if (audioManager?.appAudioManager?.identifierType != Category.Quran ||
                readingMode == DisplayMode.FullScreen
            ) {
                audioManager?.appAudioManager?.stopAndRelease()
                return
            }
        }
        audioManager?.player?.updateTrackDetails(bundle, mp)
        audioManager?.player?.updatePlayPauseIcon(
            audioManager?.appAudioManager?.playerState ?: PlayerState.notInitialized
        )
    }

    override fun onStateChanged(newState: PlayerState) {
        // Only Quran audio drives these controls; other categories are ignored.
        if (audioManager?.appAudioManager?.identifierType == Category.Quran) {
            Logger.logInfo("Quran -> onAudioStateChanged -> $newState, ${audioManager?.appAudioManager?.identifierType}")

            audioManager?.player?.updatePlayPauseIcon(newState)
            // Shrink the controls while the audio is being downloaded or prepared
            when (newState) {
                PlayerState.Downloading, PlayerState.Preparing -> audioManager?.player?.scaleDownControls()

                else -> audioManager?.player?.scaleUpControls()
            }
        }

    }

    override fun onItemChanged(track: PlaylistItem) {
        if (audioManager?.appAudioManager?.identifierType == Category.Quran) {
            // Keeps the visible page scrolled to the ayah of the new playlist item.
            syncPlayerAyah(extractAyah(track))
        }

    }

    override fun onItemStarted(track: PlaylistItem) {
        if (audioManager?.appAudioManager?.identifierType == Category.Quran) {
            Logger.logInfo("Quran -> trackStartPlaying -> $track")
            val ayah = extractAyah(track)

            QuranAnalytics.logTrackPlay(this, ayah)

            if (pageSyncEnabled) {
                val readingPosition = ReadingPosition.getInstance()
                // ayah.page is one-based, so page 50 sets index 49; the pager moves only when sync
                // is on, the position is not locked and the page differs.
                if (!readingPosition.locked && readingPosition.index != ayah.page!! - 1) {
                    readingPosition.index = ayah.page!! - 1
                    binding.pager.setCurrentItem(readingPosition.getEffectiveIndex(), true)
                }
            }
            // The previous ayah is scrolled to before lastAyah is replaced, and the new one is
            // highlighted without the extra delay.
            lastAyah?.let { syncPlayerAyah(it) }
            lastAyah = ayah
            openAyah(ayah, false)
        }
    }

    override fun onStopped() {
        // Icons and controls follow the state, which arrives through onStateChanged first.
    }

    override fun onDownloadFailed() {
        // Posted to the UI thread so the toast works whichever thread reports the failure.
        runOnUiThread {
            showDownloadError()
        }
    }

    private fun syncPlayerAyah(ayah: Ayah) {
        // Scrolling to an ayah is skipped in landscape, as in openAyah and ayahDidSelected.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) return
        pagerAdapter?.getCurrentPage(ReadingPosition.getInstance().getEffectiveIndex())?.scrollToAyah(ayah)
    }

    private fun setupPageSelector() {

        binding.pageSelectorPreview.previewPage.typeface =
            QuranUtils.getQuranFont(this, TitleFontType.TITLE_REGULER)
        binding.pageSelectorPreview.previewSuarh.typeface =
            QuranUtils.getQuranFont(this, TitleFontType.TITLE_LIGHT)
        val pageSelector = binding.pageSelector
        // The slider reports one-based pages; dispatchPageSelected expects zero-based ones.
        pageSelector.callback = object : PageSelectionListener {
            override fun onPageSelected(page: Int) {
                // The slider runs 1..604 and the pager 0..603.
                dispatchPageSelected(page - 1)
            }
        }
        pageSelector.bindPreviewLayout(
            binding.pageSelectorPreview
        )

        // Pads the top and bottom bars and the expanded player by the system bar sizes, then
        // returns CONSUMED so the insets stop here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.readerBottomLayout) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Keep the bars' content clear of the system bars
            binding.readerBottomLayout.setPadding(0, 0, 0, systemBars.bottom)
            binding.appBarLayout.setPadding(0, systemBars.top, 0, 0)
            val fullscreenLayout = binding.playerController.expandedPlayerLayout
            val params = fullscreenLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = systemBars.bottom
            fullscreenLayout.layoutParams = params
            binding.settingsController.topBarView.setContentPadding(0, systemBars.top, 0, 0)
            // The contents frame still receives the same insets, dispatched to it by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                ViewCompat.dispatchApplyWindowInsets(binding.readerContentsFrame, windowInsets)
            }

            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Fills the start drawer with the contents list; choosing a surah loads its contents on the IO
     * dispatcher, and choosing a juz jumps to its first ayah.
     */
    private fun openContentsFragment() {
        val fragment = ContentsFragment().apply {
            arguments = bundleOf("fromReader" to true)
            listener = object : OnItemClickListener {
                override fun onItemClick(item: ContentsItem) {
                    binding.drawer.closeDrawers()
                    // Audio is stopped before the reading position is moved to the chosen item.
                    audioManager?.stopPlayer()

                    if (item.type == ItemType.SURAH) {
                        val surah = item.content as Surah
                        val repo = ContentsRepository(this@QuranReaderController)
                        ReadingPosition.getInstance().fromSurah(surah)

                        CoroutineScope(Dispatchers.IO).launch {
                            loadSurahContentsJob(repo, surah)
                        }
                    } else if (item.type == ItemType.JUZ) {
                        val juz = item.content as JuzInfo
                        // A juz whose first ayah has no page is ignored.
                        if (juz.ayah!!.page != null) {
                            ReadingPosition.getInstance().fromJuz(juz)
                            applyReadingMode()
                            openAyah(juz.ayah!!)
                        }
                    }

                }
            }
        }

        supportFragmentManager.commit { replace(binding.readerContentsFrame.id, fragment) }
    }

    private fun showSearchFragment() {
        // Locked closed so a swipe cannot open the search drawer; the search button still opens it
        // from code.
        binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)

        val fragment = SearchFragment(true).apply {
            arguments = bundleOf("fromReader" to true)
            clearListener = object : SearchActionListener {
                override fun onResultSelected(page: Int, ayah: Ayah?) {

                    binding.drawer.closeDrawers()
                    audioManager?.stopPlayer()

                    // A result with an ayah jumps to that ayah; one without only has its one-based
                    // page number, which is turned into a pager index.
                    if (ayah != null) {
                        ReadingPosition.getInstance().fromAyah(ayah)
                        applyReadingMode()

                        openAyah(ayah)
                    }

                    if (ayah == null)
                        dispatchPageSelected(page - 1)

                }

                override fun onClear() {

                    // Clearing the search closes whichever drawer is open.
                    if (binding.drawer.isDrawerOpen(GravityCompat.START) || binding.drawer.isDrawerOpen(
                            GravityCompat.END
                        )
                    ) {
                        binding.drawer.closeDrawers()
                    }
                }
            }
        }

        supportFragmentManager.commit { replace(binding.readerSearchFrame.id, fragment) }

    }

    private fun setupSettingsController() {
        // Wraps the included settings layout; initialize must run before show or hide are used.
        settingsController = ReaderSettingsView(binding.settingsController)
        settingsController.initialize()
    }

    private fun setupTopButtons() {

        // Contents, search and settings each hide the system bars and both bars first, so the
        // panel opens over the full screen.
        binding.readerToolbarActions.contents.setOnClickListener {
            hideSystemBars()
            binding.appBarLayout.visibility = View.GONE
            binding.readerBottomLayout.visibility = View.GONE
            binding.drawer.openDrawer(GravityCompat.START, true)
        }

        binding.readerToolbarActions.search.setOnClickListener {
            hideSystemBars()
            binding.appBarLayout.visibility = View.GONE
            binding.readerBottomLayout.visibility = View.GONE
            binding.drawer.openDrawer(GravityCompat.END, true)
        }

        binding.readerToolbarActions.settings.setOnClickListener {
            hideSystemBars()
            binding.appBarLayout.visibility = View.GONE
            binding.readerBottomLayout.visibility = View.GONE
            settingsController.show()
        }

        binding.readerToolbarActions.mode.setOnClickListener {
            // The sheet reports the choice back through onDisplayModeSelected.
            val sheet = QuranDisplayModeSheet(this)
            sheet.show(supportFragmentManager, sheet.tag)
        }

        binding.readerToolbarActions.close.setOnClickListener {
            // Same exit path as back: save the last-read ayah, then finish.
            saveLastReadedAyah()
            finish()
        }

    }

    private fun applyReadingMode() {
        // Does nothing while the pager is being fake-dragged.
        if (binding.pager.isFakeDragging) return
        try {

            // Every branch creates a new adapter and jumps without animation to
            // getEffectiveIndex(); only FullScreen locks the position and hides the page slider.
            when (readingMode) {
                DisplayMode.FullScreen -> {
                    ReadingPosition.getInstance().locked = true
                    pagerAdapter = TextPagerAdapter(this, this)
                    binding.pageSelector.visibility = View.GONE

                    binding.pager.adapter = pagerAdapter
                    binding.pager.setCurrentItem(ReadingPosition.getInstance().getEffectiveIndex(), false)
                }

                DisplayMode.TEXT -> {
                    ReadingPosition.getInstance().locked = false
                    pagerAdapter = TextPagerAdapter(this, this)
                    binding.pageSelector.visibility = View.VISIBLE
                    binding.pager.adapter = pagerAdapter
                    binding.pager.setCurrentItem(ReadingPosition.getInstance().getEffectiveIndex(), false)
                }

                DisplayMode.IMAGE -> {
                    ReadingPosition.getInstance().locked = false
                    // The image adapter is given the stored orientation, so it is rebuilt when
                    // orientation changes.
                    pagerAdapter = ImagePagerAdapter(this, this, currentOrientation)
                    binding.pageSelector.visibility = View.VISIBLE

                    binding.pager.adapter = pagerAdapter
                    binding.pager.setCurrentItem(ReadingPosition.getInstance().getEffectiveIndex(), false)
                }

            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                hypridScroller.updateVisibility()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun getReaderDefaultSettings() {
        // Apply the saved reader settings and display mode (handling the ayah passed in the
        // intent), then rebuild the pages with them
        lifecycleScope.launchWhenCreated {

            // Every emission of the preferences flow loads the reader settings and rebuilds the
            // pages, so the adapter is recreated whenever the preferences change.
            QuranPreferences(this@QuranReaderController).getDataFlow()
                .onEach { preferences ->
                    LoadReaderSettingsCoroutine(this@QuranReaderController, preferences)
                    applyReadingMode()
                }
                .collect()
        }
    }

    /**
     * Opens the ayah named in the intent only once per instance; the Ayah is built from the
     * intent's ayah and surah indexes with the other constructor arguments fixed.
     */
    fun handleIntentAyah() {
        if (intentHandled) return
        intentHandled = true
        if (intent.hasExtra("ayahId")) {
            val ayahIndex = intent.getIntExtra("ayahIndex", 0)
            val surahIndex = intent.getIntExtra("surahIndex", 0)
            openAyah(Ayah(0, null, null, null, ayahIndex, surahIndex, null, 1, 1, ""))
        }
    }

    private fun updateAppBarVisibility() {
        // In landscape both bars are hidden and only come back as system bars through
        // onPageTapped.
        val isPortrait = currentOrientation == Configuration.ORIENTATION_PORTRAIT
        binding.appBarLayout.visibility = if (isPortrait) View.VISIBLE else View.GONE
        binding.readerBottomLayout.visibility = if (isPortrait) View.VISIBLE else View.GONE
    }

    private fun scheduleShowcase() {
        // Posted on the pager, so the showcase is built on the main thread half a second after
        // onCreate.
        binding.pager.postDelayed({
            QuranShowCaseView.build(
                this,
                binding,
                ReadingPosition.getInstance().index,
            )
        }, 500)
    }

    private fun showDownloadError() {
        ToastUtils.makeText(
            this,
            resources.getString(R.string.quran_error_downloading),
            Toast.LENGTH_SHORT, true
        ).show()
    }

    fun hideSystemBars() {
        // Uses the compat insets controller when there is one and the older systemUiVisibility
        // flags otherwise; both paths post to the UI thread so callers on any thread can use them.
        val insetsController = ViewCompat.getWindowInsetsController(window.decorView)
        if (insetsController != null) {
            runOnUiThread {
                insetsController.hide(WindowInsetsCompat.Type.systemBars())
            }
        } else {
            runOnUiThread {
                // Immersive full screen without system bars
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    fun showSystemBars() {
        val insetsController = ViewCompat.getWindowInsetsController(window.decorView)
        if (insetsController != null) {
            runOnUiThread {
                insetsController.show(WindowInsetsCompat.Type.systemBars())
            }
        } else {
            runOnUiThread {
                // Clearing every flag brings back the system bars and the normal layout.
                window.decorView.systemUiVisibility = 0
            }
        }
    }

    fun openAyah(ayah: Ayah, delayed: Boolean = true) {
        // Highlighting is skipped in landscape.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }

        // Fires 500 ms later and runs on the UI thread; the adapter and index are read when it
        // fires, not now.
        val timer = Timer()
        // The Timer is cancelled inside its own task, so its thread ends after this single run.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    if (pagerAdapter != null) {
                        pagerAdapter?.getCurrentPage(ReadingPosition.getInstance().getEffectiveIndex())
                            ?.highlightAndJump(ayah, delayed)
                    }
                }
            }
        }, 500)
    }

    private fun saveLastReadedAyah() {
        val readingPosition = ReadingPosition.getInstance()
        // Only the FullScreen list (locked) with a scrolled position above 0 is saved; a
        // page-based position is saved by the page change callback instead.
        if (readingPosition.locked && readingPosition.subCount > 0) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // For example, subCount 12 with 10 items throws IndexOutOfBoundsException,
                    // which is printed and nothing is saved.
                    val item = contentItems[ReadingPosition.getInstance().subCount].value
                    // Items that are not AyahWithTranslation end the coroutine without saving.
                    val ayah = item as? AyahWithTranslation ?: return@launch
                    val prefs = QuranPreferences(this@QuranReaderController)
                    prefs.set(QuranPreferences.savedAyahNumber, ayah.ayah.id)
                    prefs.set(QuranPreferences.savedPageTime, Date().time)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }

    }

    private fun dispatchPageSelected(page: Int) {
        // Takes a zero-based page; in FullScreen the pager and index are left alone.
        if (readingMode != DisplayMode.FullScreen) {
            ReadingPosition.getInstance().index = page
            binding.pager.setCurrentItem(page, true)
        }

        // Once the showcase has been seen, jumping to a page also hides the bars.
        if (ReaderSettings.getInstance().showcaseShown) {
            hideSystemBars()
            binding.appBarLayout.visibility = View.GONE
            binding.readerBottomLayout.visibility = View.GONE
        }
    }

    private fun extractAyah(track: PlaylistItem): Ayah {
        // Throws ClassCastException if the track id is not AyahWithSurah; callers only use it for
        // Quran category audio.
        return (track.track.id as AyahWithSurah).ayah
    }

    override fun onProgress(it: Int) {

        // Seek bar updates are ignored for other audio categories.
        if (audioManager?.appAudioManager?.identifierType == Category.Quran)
            audioManager?.player?.updateSeekbarProgress(it)

    }

    override fun onContentsLoaded(data: List<AudioTrack>) {
        contentItems = data
        // In FullScreen on API 30+, a new list resets the fast scroller to its first item.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ReadingPosition.getInstance().locked) {
            hypridScroller.setData(data)
            hypridScroller.scrollToIndex(0)
            hypridScroller.updateVisibility()
        }
    }

    override fun onPageTapped() {
        val orientation = resources.configuration.orientation
        // The app bar's visibility is the toggle state; in landscape only the system bars change.
        if (binding.appBarLayout.visibility == View.GONE) {
            showSystemBars()
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.appBarLayout.visibility = View.VISIBLE
                binding.readerBottomLayout.visibility = View.VISIBLE
            }
        } else {
            hideSystemBars()
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                binding.appBarLayout.visibility = View.GONE
                binding.readerBottomLayout.visibility = View.GONE
            }
        }
    }

    override fun onReadingProgressChanged(ayah: AyahWithTranslation) {
        if (pagerAdapter != null) {
            // Sets the ayah info at once and highlights 300 ms later; both look up the page from
            // the index at the moment they run.
            pagerAdapter?.getCurrentPage(ReadingPosition.getInstance().getEffectiveIndex())?.setAyahInfo(ayah.ayah)
            binding.root.postDelayed({
                pagerAdapter?.getCurrentPage(ReadingPosition.getInstance().getEffectiveIndex())
                    ?.highlightAndJump(ayah.ayah, true)
            }, 300)
        }
    }

    override fun ayahDidSelected(ayah: AyahWithTranslation) {
        // No action sheet in landscape.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }

        // The bookmark lookup runs on the IO dispatcher; whether a bookmark exists chooses the
        // action set, and the sheet is shown on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val dao = bookmarkDatabase?.bookmarkDao()!!
            val ayahNumber = ayah.ayah.index!!
            val surahNumber = ayah.ayah.surahIndex!!
            val bookmark = dao.getBookmark(surahNumber, ayahNumber)
            val actions = ActionsBottomSheet(ayah, ActionSheetItem.getVerseActions(bookmark != null))
            actions.listener = AyahSheetActionListener(this@QuranReaderController, ayah, bookmark, actions)
            withContext(Dispatchers.Main) {
                actions.show(supportFragmentManager, actions.tag)
            }
        }
    }

    override fun onDisplayModeSelected(selected: DisplayMode, menu: QuranDisplayModeSheet) {
        val quranPrefs = QuranPreferences(this)
        // FullScreen and TEXT switch the pages at once, then save the mode on the IO dispatcher;
        // IMAGE leaves readingMode unchanged here and hands off to promptScriptsDownloadJob.
        when (selected) {
            DisplayMode.FullScreen -> {
                readingMode = DisplayMode.FullScreen
                applyReadingMode()
                menu.dismiss()
                CoroutineScope(Dispatchers.IO).launch {
                    saveDisplayModeJob(quranPrefs)
                }
            }

            DisplayMode.TEXT -> {
                readingMode = DisplayMode.TEXT
                applyReadingMode()
                menu.dismiss()
                CoroutineScope(Dispatchers.IO).launch {
                    saveDisplayModeJob(quranPrefs)
                }
            }

            DisplayMode.IMAGE -> {

                menu.dismiss()
                CoroutineScope(Dispatchers.IO).launch {
                    promptScriptsDownloadJob(quranPrefs)
                }

            }

        }
    }

    override fun onProgressChangedFromSeek(progress: Int) {
        // Seeking hides the bars if they are showing.
        if (binding.appBarLayout.visibility != View.GONE) {
            hideSystemBars()

            binding.appBarLayout.visibility = View.GONE
            binding.readerBottomLayout.visibility = View.GONE

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ReadingPosition.getInstance().locked)
                hypridScroller.scrollToIndex(progress)
        }

        // Stored so saveLastReadedAyah knows which list item was reached.
        ReadingPosition.getInstance().subCount = progress
    }

    // Moves on to the next surah or juz
    override fun onNextContents() {
        val readingPosition = ReadingPosition.getInstance()
        // A surah unit moves total on by one (surah 2 becomes 3) and a juz unit moves extra; any
        // other unit only resets subCount, stops the audio and rebuilds.
        if (readingPosition.unit == DivisionType.Surah) {
            readingPosition.total = readingPosition.total + 1
        } else if (readingPosition.unit == DivisionType.Juz) {
            readingPosition.extra = readingPosition.extra + 1
        }
        readingPosition.subCount = 0
        audioManager?.stopPlayer()
        applyReadingMode()
    }

    override fun enablePageSync() {
        // Lets the next started track move the pager again after a page change turned sync off.
        pageSyncEnabled = true
    }

}
