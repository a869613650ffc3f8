/*
 * Connects the reader's audio controls to a shared player controller. It turns the current reading
 * position (one ayah, a page, a juz or a surah) into audio tracks through the repository, converts
 * them into playlist items keyed by the selected reciter, and tells the controller to play them
 * from an index. On construction it binds the player views and creates the controller. It then
 * loads the saved reciter on an IO coroutine and builds the UI back on the main thread. The last
 * fetched tracks, the playlist and the reciter are shared state, so picking another reciter
 * rebuilds the playlist from the same tracks.
 */
package com.zenvetor.haqibatelmomenquran.audio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import app.base.AppFonts
import app.base.FontType
import app.binding.ReaderControllerBinding
import app.binding.QuranReciterListItemBinding
import net.ixnolio.mcb.R
import com.zenvetor.haqibatelmomenquran.common.DivisionType
import com.zenvetor.haqibatelmomenquran.common.QuranAnalytics
import com.zenvetor.haqibatelmomenquran.common.QuranPreferences
import com.zenvetor.haqibatelmomenquran.common.QuranUtils
import com.zenvetor.haqibatelmomenquran.common.ReadingPosition
import com.zenvetor.haqibatelmomenquran.common.TitleFontType
import com.zenvetor.haqibatelmomenquran.repositories.audio.AudioRepository
import com.zenvetor.haqibatelmomenquran.ui.sheets.ActionsBottomSheet
import com.zenvetor.haqibatelmomenquran.ui.sheets.CardClickHost
import com.zenvetor.haqibatelmomenquran.ui.sheets.ActionSheetItem
import com.zenvetor.haqibatelmomenquran.ui.sheets.VerseAction
import com.zenvetor.hqcore.audioservice.AudioPlayerController
import com.zenvetor.hqcore.common.Logger
import audio.AudioSource
import audio.Category
import audio.NeedAccountSheet
import audio.PlayerState
import audio.PlaylistItem
import audio.TrackInfo
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import quran.model.Ayah
import com.zenvetor.haqibatelmomenquran.data.models.AudioTrack
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah
import com.zenvetor.haqibatelmomenquran.data.models.ReaderItemType

/**
 * Owns the player views in both the collapsed and controller bindings, and the controller. The
 * callback is handed on unchanged to the controller.
 */
class QuranAudioManager(
    private val activity: AppCompatActivity,
    private val binding: ReaderControllerBinding,
    val callback: NeedAccountSheet
) {

    /**
     * Looked up by the ordinal of the value cycleSpeed returns, so its order and length must
     * follow that type's constants; for example, ordinal 2 shows "1X".
     */
    private val speeds = listOf("0.2X", "0.5X", "1X", "1.5X", "2X")

    val context: Context = activity
    private val audioRepository = AudioRepository(activity)

    /**
     * Until the saved reciter is loaded in init, the first reciter from getAll is used, including
     * for any playlist built before then.
     */
    private var reciter: Reciter = Reciter.getAll().first()
    /**
     * The playlist is the list last handed to the controller, and the tracks are the repository
     * result it was built from; the tracks are kept so a reciter change can rebuild the playlist.
     */
    private var playlist = emptyList<PlaylistItem>()
    private var tracks = emptyList<AudioTrack>()

    /**
     * Every progress change is sent to setVolume without checking fromUser, so changes made from
     * code reach the controller too; setupPlayerUi sets the range to 0 to 100.
     */
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            appAudioManager.setVolume(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // Do nothing
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Do nothing
        }
    }


    /**
     * Records the index most recently passed to setCurrentIndex.
     */
    private var currentIndex = 0
    lateinit var appAudioManager: AudioPlayerController

    var player: QuranAudioPlayer? = null

    /**
     * The player and the controller are both assigned before the coroutine starts, because
     * setupPlayerUi uses both. The UI step is posted to the main thread because it touches views,
     * and no click listener exists until it runs.
     */
    init {
        player = QuranAudioPlayer().also { it.setBindings(binding.audioPlayerCollapsed, binding.playerController) }
        appAudioManager = AudioPlayerController(activity)
        appAudioManager.callback = callback
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            // Reads the stored reciter handler once, and findByHandler maps it to a Reciter before
            // any playlist built afterwards uses it.
            val recitor = QuranPreferences(activity).getOnce(QuranPreferences.reciter)
            reciter = Reciter.findByHandler(recitor)
            activity.runOnUiThread { setupPlayerUi() }
        }

    }


    /**
     * Fetches the tracks for the current page or surah and keeps only the AYAH track whose ayah
     * index and surah index both match, so basmallah items are dropped. It plays that track as a
     * one-item playlist. If nothing matches, the tracks, the playlist and playback stay as they
     * were. On a Pages position with index 4, page 5 is requested.
     */
    fun playAyah(ayah: Ayah) {
        QuranAnalytics.logStartPlayer(context, "ayah", ReadingPosition.getInstance().index + 1)
        Logger.logDebug("Quran -> playAyah -> $ayah, ${ReadingPosition.getInstance().unit}")
        if (ReadingPosition.getInstance().unit == DivisionType.Pages) {
            // The page number is one-based, so the zero-based index is incremented.
            audioRepository.getPageTracks(ReadingPosition.getInstance().index + 1) { tracks ->
                tracks.filter { it.type == ReaderItemType.AYAH && (it.value as AyahWithSurah).ayah.index == ayah.index && (it.value as AyahWithSurah).ayah.surahIndex == ayah.surahIndex }
                    .firstOrNull()?.let {
                        this.tracks = listOf(it)
                        playlist = buildTrackItems(this.tracks)
                        setCurrentIndex()
                    }
            }
        } else {
            audioRepository.getSurahTracks(ReadingPosition.getInstance()) { tracks ->
                tracks.filter { it.type == ReaderItemType.AYAH && (it.value as AyahWithSurah).ayah.index == ayah.index && (it.value as AyahWithSurah).ayah.surahIndex == ayah.surahIndex }
                    .firstOrNull()?.let {
                        this.tracks = listOf(it)
                        playlist = buildTrackItems(this.tracks)
                        setCurrentIndex()
                    }
            }
        }
    }


    /**
     * Treats the reading position's zero-based index as a juz number, so index 0 requests juz 1.
     * The whole result replaces the stored tracks, and playback starts at the first item.
     */
    fun playJuz() {
        QuranAnalytics.logStartPlayer(context, "juz", ReadingPosition.getInstance().index + 1)
        audioRepository.getJuzTracks(ReadingPosition.getInstance().index + 1) { tracks ->
            this.tracks = tracks

            playlist = buildTrackItems(tracks)
            setCurrentIndex()
        }

    }

    /**
     * Same flow as playJuz, but it requests the page numbered index + 1.
     */
    fun playPage() {
        QuranAnalytics.logStartPlayer(context, "page", ReadingPosition.getInstance().index + 1)

        audioRepository.getPageTracks(ReadingPosition.getInstance().index + 1) { tracks ->
            this.tracks = tracks
            playlist = buildTrackItems(tracks)
            setCurrentIndex()
        }
    }

    fun playSurah() {
        QuranAnalytics.logStartPlayer(context, "surah", ReadingPosition.getInstance().index + 1)
        // The surah request takes the whole position object rather than a number.
        audioRepository.getSurahTracks(ReadingPosition.getInstance()) { tracks ->
            this.tracks = tracks
            playlist = buildTrackItems(tracks)
            setCurrentIndex()
        }
    }


    /**
     * Maps the tracks in order to playlist items. Only BASMALLAH and AYAH tracks produce items, so
     * when other types are present the playlist is shorter and its indices no longer line up with
     * the track list. Each item reads from the app's external files folder named after the reciter
     * handler.
     */
    fun buildTrackItems(tracks: List<AudioTrack>): List<PlaylistItem> {
        val item = mutableListOf<PlaylistItem>()
        for (track in tracks) {

            // The basmallah item plays the reciter's basmallah, the first ayah of al-Fatiha
            // (001001), and carries the data of the ayah it precedes.
            if (track.type == ReaderItemType.BASMALLAH) {
                item.add(
                    PlaylistItem(
                        buildHeader(track),
                        AudioSource.fromFile(
                            File(context.getExternalFilesDir(reciter.handler), "001001.mp3"),
                            "https://audio.example/static/app-res/quran/${reciter.handler}/001001.mp3"
                        )
                    )
                )
                continue
            }
            // Tracks of any other type get no audio item.
            if (track.type != ReaderItemType.AYAH) {
                continue
            }
            // AYAH tracks must carry an AyahWithSurah value, or this cast throws.
            val ayah = track.value as AyahWithSurah
            val localFile = File(
                context.getExternalFilesDir(reciter.handler),
                ayah.ayah.formatPosition() + ".mp3"
            )
            // The stream URL and the local folder are both keyed by the current reciter's handler,
            // so a reciter change needs a rebuild. A downloaded file is played as it is; a missing
            // one is fetched from the stream URL first.
            val onlineFile =
                "https://audio.example/static/app-res/quran/${reciter.handler}/${ayah.ayah.formatPosition()}.mp3"
            val source = AudioSource.fromFile(localFile, onlineFile)

            item.add(PlaylistItem(buildHeader(track), source))
        }

        return item
    }

    /**
     * Basmallah tracks also pass through this cast, so they too must carry an AyahWithSurah. The
     * title fills the string resource with the surah name and ayah index in the default locale.
     * The artist and image come from the reciter current at build time.
     */
    private fun buildHeader(track: AudioTrack): TrackInfo {
        val item = track.value as AyahWithSurah
        val title = java.lang.String.format(
            Locale.getDefault(),
            context.resources.getString(R.string.quran_juz_info_placeholder),
            item.surah.name,
            item.ayah.index
        )

        // The track id is the ayah itself (the reader follows the playing ayah through it) and
        // the subtitle is the reading position it was queued from.
        return TrackInfo(
            item,
            title,
            context.resources.getString(reciter.nameResId),
            ReadingPosition.getInstance().toKey(),
            Category.Quran,
            reciter.imageResId
        )
    }

    /**
     * Stops playback and releases the controller, the same call the reset button and the locked
     * path use.
     */
    fun stopPlayer() {
        appAudioManager.stopAndRelease()
    }

    /**
     * Releases the controller through release, not stopAndRelease.
     */
    fun releasePlayer() {
        appAudioManager.release()
    }

    fun startPlayerIfNeeded() {
        appAudioManager.startIfNeeded()
    }

    /**
     * Hands the whole current playlist to the controller, so callers must assign playlist first,
     * as each play method does. With the default index of 0, playback starts at the first item.
     * The notification is refreshed afterwards to show the newly queued item.
     */
    fun setCurrentIndex(index: Int = 0) {
        currentIndex = index
        appAudioManager.playPlaylistAt(playlist, index)
        appAudioManager.refreshNotification()

    }


    /**
     * When the reading position is locked, the choice sheet is skipped: any playback is stopped
     * and the current surah is played. Otherwise the sheet lists the play options, and only juz,
     * page and surah start playback; other action types just close the sheet.
     */
    fun showAudioSheet() {
        if (ReadingPosition.getInstance().locked) {
            // The expand icon is shown again here because the reset button hides it.
            player?.previewBinding?.expandIcon?.visibility = View.VISIBLE
            appAudioManager.stopAndRelease()
            playSurah()
            return
        }
        val sheet = ActionsBottomSheet(null, ActionSheetItem.getPlayOptions())
        sheet.listener = object : CardClickHost {
            override fun onSelected(item: ActionSheetItem) {
                sheet.dismiss()
                player?.previewBinding?.expandIcon?.visibility = View.VISIBLE
                when (item.type) {
                    VerseAction.PLAY_JUZ -> {
                        playJuz()
                    }

                    VerseAction.PLAY_PAGE -> {
                       playPage()
                    }

                    VerseAction.PLAY_SURA -> {
                       playSurah()
                    }

                    else -> {}
                }
            }

        }
        sheet.show(activity.supportFragmentManager, sheet.tag)
    }

    /**
     * Must run on the main thread with the player bindings already set, because both bindings are
     * dereferenced with !!. Each call adds another full set of reciter rows, so it runs once, from
     * init.
     */
    fun setupPlayerUi() {
        val typeface = QuranUtils.getQuranFont(context, TitleFontType.TITLE_REGULER)
        val res = context.resources
        player?.let { playerView ->
            playerView.mainBinding!!.apply {
                playerTitle.typeface = typeface
                subtitle.typeface = typeface
                pickArtistTitle.typeface = AppFonts.getTypeface(context, FontType.TITLE_BOLD)
                hidePlayerTitle.typeface = typeface
                resetPlayerTitle.typeface = typeface
                playerView.previewBinding!!.playerTitle.also {
                    it.text = res.getString(reciter.nameResId)
                    it.typeface = typeface
                }

                // The progress is set before the listener is attached, so this starting value of
                // 100 is not sent to setVolume.
                volumeSlider.max = 100
                volumeSlider.progress = 100

                volumeSlider.setOnSeekBarChangeListener(seekListener)

                playerView.previewBinding!!.also {


                    it.previewLayout.setOnClickListener {
                        QuranAnalytics.logPlayerAction(context, "PLAYER_TAP")

                        // The sheet opens while the controller has no service, is not initialized,
                        // or holds a category other than Quran. Only once a Quran playlist is
                        // loaded does a tap expand the full player instead.
                        if (appAudioManager.service == null || appAudioManager.playerState == PlayerState.notInitialized || appAudioManager.identifierType != Category.Quran) {
                            showAudioSheet()
                            return@setOnClickListener
                        }
                        player?.show()

                    }
                    it.playerSwitcher.setOnClickListener {
                        QuranAnalytics.logPlayerAction(context, "PLAYER_TAP")
                        // Same check as the preview tap; once it passes, the switcher toggles play
                        // and pause instead of expanding the player.
                        if (appAudioManager.service == null || appAudioManager.playerState == PlayerState.notInitialized || appAudioManager.identifierType != Category.Quran) {
                            showAudioSheet()
                            return@setOnClickListener
                        }
                        appAudioManager.togglePlayPause()
                    }
                }

                bigPlayPauseButton.setOnClickListener {
                    QuranAnalytics.logPlayerAction(context, "PLAY_PAUSE")
                    appAudioManager.togglePlayPause()
                }
                bigNextButton.setOnClickListener {
                    QuranAnalytics.logPlayerAction(context, "NEXT_VERSE")
                    appAudioManager.skipNext()
                }

                bigPrevButton.setOnClickListener {
                    QuranAnalytics.logPlayerAction(context, "PREV_VERSE")
                    appAudioManager.skipPrevious()
                }
                hidePlayer.setOnClickListener {
                    QuranAnalytics.logPlayerAction(context, "HIDE_PLAYER")
                    player?.collapse()
                }
                resetPlayer.setOnClickListener {
                    QuranAnalytics.logPlayerAction(context, "RESET_PLAYER")
                    playerView.scaleUpControls()
                    // Stops playback, collapses the player and hides the expand icon; the next
                    // preview tap then opens the sheet again.
                    appAudioManager.stopAndRelease()
                    playerView.collapse()
                    player?.previewBinding?.expandIcon?.visibility = View.GONE
                }


                // Repeat changes only while playing; otherwise the tap is just logged. A count of
                // 0 hides the badge, and a count such as 3 shows "3".
                repeatTimesButton.setOnClickListener {
                    QuranAnalytics.logPlayerAction(context, "REPEAT_CHANGE")
                    if (appAudioManager.playerState == PlayerState.Playing) {
                        val count = appAudioManager.cycleRepeat()
                        if (count == 0) {
                            playerView.mainBinding!!.repeatTimesValue.visibility = View.GONE
                        } else {
                            playerView.mainBinding!!.repeatTimesValue.visibility = View.VISIBLE
                            playerView.mainBinding!!.repeatTimesValue.text =
                                java.lang.String.format(Locale.getDefault(), "%d", count)
                        }
                    }
                }
                speedSwitcher.setOnClickListener {
                    QuranAnalytics.logPlayerAction(context, "SPEED_CHANGE")
                    // Like repeat, speed cycles only while playing. The returned speed is applied
                    // and labelled through its ordinal in speeds.
                    if (appAudioManager.playerState == PlayerState.Playing) {
                        val speed = appAudioManager.cycleSpeed()
                        appAudioManager.setSpeed(speed)
                        playerView.mainBinding!!.playbackSpeedText.text = speeds[speed.ordinal]
                    }
                }

            }
        }

        // Adds one row per reciter, tagged with its handler. A tap switches the reciter and
        // rebuilds the playlist from the last fetched tracks, so file paths and stream URLs follow
        // the new handler. It then passes the rebuilt playlist to the controller with index -1,
        // refreshes the notification and saves the handler on an IO coroutine.
        Reciter.getAll().forEach { r ->
            val binding = QuranReciterListItemBinding.inflate(LayoutInflater.from(context))
            binding.root.tag = r.handler
            binding.name.text = context.resources.getString(r.nameResId)
            binding.name.typeface = typeface
            binding.avatar.setImageResource(r.imageResId)
            binding.card.setOnClickListener {
                player?.updateReciter(r)
                reciter = r
                playlist = buildTrackItems(tracks)
                appAudioManager.playPlaylistAt(playlist, -1)
                appAudioManager.refreshNotification()
                CoroutineScope(Dispatchers.IO).launch {
                    QuranPreferences(context).set(
                        QuranPreferences.reciter,
                        r.handler
                    )
                }
            }

            player?.mainBinding!!.artistListLayout.addView(binding.root)
        }
        // Marks the reciter loaded in init on the player view once all the rows exist.
        player?.updateReciter(reciter)

    }

}
