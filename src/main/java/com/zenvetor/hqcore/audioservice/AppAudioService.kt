/*
 * Runs playback of a playlist inside an Android service, driving one MediaPlayer at a time and
 * mirroring its state to a MediaSession, a media-style notification and an optional callback.
 * Control enters from bound clients calling public methods, from notification PendingIntents
 * arriving in onStartCommand, and from the media-session callback; all of them funnel into
 * startPlayback, pausePlayback, playNext, playPrevious or stopPlayback. initPlayer tears down the
 * previous player and any download, then prepares the current item asynchronously or downloads its
 * file first; the prepared listener starts playback and the completion listener repeats, advances
 * or ends. playerState, currentIndex and repeatIndex are shared by all these paths, and a 500 ms
 * timer pushes positions while playing. A noise detector pauses, ducks or resumes playback through
 * onNoiseStateChanged.
 */
package com.zenvetor.hqcore.audioservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver
import app.res.ColorIds
import app.res.DrawableIds
import audio.AudioSource
import audio.Category
import audio.ControlAction
import audio.DownloadListener
import audio.DownloadTask
import audio.NeedAccountSheet
import audio.NoiseDetector
import audio.NoiseListener
import audio.NoiseState
import audio.PlayerState
import audio.PlaybackSpeed
import audio.PlaylistItem
import audio.SourceType
import audio.TrackInfo
import com.zenvetor.hqcore.common.Logger
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Timer
import java.util.TimerTask
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle

/**
 * Implements NoiseListener so that the NoiseDetector created in onCreate reports interruptions
 * straight back to this instance.
 */
class AppAudioService : Service(), NoiseListener {
    // Audio session / service parameters
    private val channelId = "net.ixnolio.haqybayElmomen.Playback"

    /**
     * Scaled by 0.01 into MediaPlayer's 0.0 to 1.0 range in onTrackPrepared and when a noise
     * interruption ends; the default 100 gives 1.0f and 50 would give 0.5f.
     */
    var volumePercent = 100
    /**
     * Read through speedMultiplier only when a track is prepared or applyPlaybackSpeed is called,
     * so changing it alone does not alter a player that is already running.
     */
    var playbackSpeed = PlaybackSpeed.Normal
    /**
     * Indexed by currentIndex without range checks in several places, so whoever replaces it must
     * keep currentIndex inside the new list's bounds.
     */
    var playlist: List<PlaylistItem> = listOf()

    /**
     * Gates startPlayback, pausePlayback and media-button handling; it moves through Downloading,
     * Preparing, Playing and Paused, and returns to notInitialized on stop or at the end of the
     * playlist.
     */
    var playerState = PlayerState.notInitialized

    // Callback for receiving playback start/stop/error/progress events
    var callback: NeedAccountSheet? = null
    set(value) {
        field = value
        // Replays onPrepared to a newly attached callback when a player already exists, so a
        // client that connects mid-track learns the current track and player without waiting for
        // the next prepare.
        val p = player ?: return
        currentItem?.let { value?.onPrepared(it.track, p) }
    }

    // Player, noise detector, and download task references
    var player: MediaPlayer? = null
        /**
         * Only this class creates, replaces or releases the player; outside code can read it but
         * never swap it.
         */
        private set
    private var noiseDetector: NoiseDetector? = null
    /**
     * Non-null while the current item's file is being fetched; initPlayer cancels it before
     * building a player for another track.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so startProgressTimer always builds a
     * fresh one and cancelProgressTimer nulls this field.
     */
    private var progressTimer: Timer? = Timer()

    // Local binder returned to bound clients
    private val binder = ServiceBinder()

    /**
     * Built lazily by ensureStateBuilder with the supported transport actions, then reused so
     * every later setState keeps those actions.
     */
    var playbackStateBuilder: PlaybackStateCompat.Builder? = null
    var mediaSession: MediaSessionCompat? = null
    /**
     * Set in onBind and cleared in onUnbind.
     */
    var isBound = false

    // Noise auto-resume flag
    private var resumeAfterNoise = false

    // Completion/prepared listeners that drive auto-advance
    private var completionListener = MediaPlayer.OnCompletionListener { onTrackCompleted(it) }
    /**
     * Both listeners are attached to every new MediaPlayer in initPlayer; together with
     * onTrackPrepared and onTrackCompleted they form the auto-advance loop.
     */
    private var preparedListener = MediaPlayer.OnPreparedListener { onTrackPrepared(it) }

    /**
     * repeatCount is how many extra times a track replays before advancing and repeatIndex counts
     * the replays already done; with repeatCount 2 a track plays three times, since completions at
     * repeatIndex 0 and 1 restart it and the third resets repeatIndex to 0 and advances.
     */
    var repeatCount = 0
    var repeatIndex = 0

    // Index of the track currently being played
    var currentIndex = 0

    // Returns the playlist item at the current index
    val currentItem: PlaylistItem?
        get() = if (playlist.isNotEmpty()) playlist[currentIndex] else null

    // Converts playbackSpeed to a PlaybackParams multiplier (API 23+)
    val speedMultiplier: Float
        get() {
            // Normal and any unlisted value fall to 1f; the result goes to PlaybackParams.setSpeed
            // and is also reported as the speed in updatePlaybackState.
            return when (playbackSpeed) {
                PlaybackSpeed.Slow -> 0.5f
                PlaybackSpeed.Fast -> 1.5f
                PlaybackSpeed.ExtraSlow -> 0.25f
                PlaybackSpeed.ExtraFast -> 2.0f
                else -> 1f
            }
        }

    // Category of the current track, or Unknown when the playlist is empty
    val sourceType: Category
        get() = currentItem?.track?.category ?: Category.Unknown

    /**
     * Always true, so InstanceAccess.isRunning depends only on whether an instance is registered.
     */
    val isReady: Boolean
        get() {
            return true
        }

    // Moves to the previous track, wrapping to the last track from the first
    fun playPrevious() {
        // Resetting repeatIndex before the empty check means a manual skip never carries leftover
        // repeats into the next track.
        repeatIndex = 0
        if (playlist.isEmpty()) return
        // At index 0 the expression takes playlist.size, so subtracting one lands on the last
        // track; with five tracks index 0 becomes 4 and index 3 becomes 2.
        currentIndex = (if (currentIndex == 0) playlist.size else currentIndex) - 1
        initPlayer()
    }

    // Moves to the next track, wrapping to the first track from the last
    fun playNext() {
        repeatIndex = 0
        if (playlist.isEmpty()) return
        // With five tracks index 2 becomes 3 and index 4 wraps to 0.
        currentIndex = if (currentIndex < playlist.size - 1) currentIndex + 1 else 0
        // initPlayer only prepares asynchronously; actual playback begins later in
        // onTrackPrepared.
        initPlayer()
    }

    // Configures the MediaPlayer data source based on the source type (file vs asset)
    private fun prepareSource(source: AudioSource) {
        // Source types other than File and Assets hit the empty branch, leaving the new player
        // without a data source, so no prepared callback arrives for them.
        when (source.type) {
            SourceType.File -> {
                try {
                    player?.setDataSource(source.file.absolutePath)
                    // prepareAsync returns at once and success is reported through
                    // preparedListener.
                    player?.prepareAsync()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                    // Deleting the file and re-running initPlayer makes the next attempt find it
                    // missing and go through downloadCurrent instead.
                    deleteCorruptFile(source.file)
                    Logger.logInfo("AudioService / FILE_ERRPR -> InvocationTargetException")
                } catch (e: IOException) {
                    e.printStackTrace()
                    deleteCorruptFile(source.file)
                    Logger.logInfo("AudioService / FILE_ERRPR -> IO_ERROR")
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    Logger.logInfo("AudioService / FILE_ERRPR -> IllegalStateException")
                }
            }

            SourceType.Assets -> {
                try {
                    // The offset and length pick the resource's bytes out of the packaged file,
                    // and the descriptor is closed as soon as setDataSource has taken it.
                    val afd = resources.openRawResourceFd(source.resId)
                    player?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                    afd.close()
                    player?.prepareAsync()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
            }

            else -> {}
        }
    }

    // Creates a new MediaPlayer for the current track and triggers download if needed
    fun initPlayer() {
        // The timer is stopped first so the old player is not polled while it is being torn down.
        cancelProgressTimer()

        // The old player is stopped, reset and released before the field is cleared, so its native
        // resources are freed before a new one is made.
        player?.let { oldPlayer ->
            oldPlayer.stop()
            oldPlayer.reset()
            oldPlayer.release()
            player = null
        }

        // A download still running for the previous item is cancelled before a new player is
        // built.
        downloadTask?.apply {
            cancel()
            downloadTask = null
        }

        // A fresh MediaPlayer is made for every track, and both listeners are attached before any
        // data source is set.
        player = MediaPlayer().also {
            it.setOnPreparedListener(preparedListener)
            it.setOnCompletionListener(completionListener)
        }
        // An index at or past the end, as after advancing from an empty playlist, leaves the new
        // player idle without a source.
        if (currentIndex < playlist.size) {
            val item = playlist[currentIndex]
            // A missing file is fetched first; the download's success handler calls initPlayer
            // again, which then finds the file and prepares it.
            if (item.source.type == SourceType.File && !item.source.file.exists())
                downloadCurrent()
            else {
                prepareSource(item.source)
            }
        }
    }

    /**
     * Releases without stop or reset and leaves playerState untouched; callers set the state
     * themselves.
     */
    private fun releasePlayer() {
        player?.let {
            it.release()
            player = null
        }
    }

    /**
     * Called only from prepareSource's catch blocks, so a failed file prepare leads straight into
     * a re-download of the current item.
     */
    private fun deleteCorruptFile(file: File) {
        if (file.exists()) file.delete()
        initPlayer()
    }

    // Releases the player and resets the playback state
    fun stopPlayback() {
        // currentIndex is kept, so a later initPlayer starts again at the same item.
        releasePlayer()
        playerState = PlayerState.notInitialized
        if (playlist.isNotEmpty()) {
            // An out-of-range index is caught here and only the item notification is skipped;
            // state callbacks still follow.
            try {
                val item = playlist[currentIndex]
                callback?.onItemChanged(item)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
        callback?.onStateChanged(playerState)
        callback?.onStopped()
        // Removes the foreground notification when the service is in the foreground; the STOP
        // intent branch also cancels id 1 for the paused case.
        stopForeground(true)
    }

    // Builds a PendingIntent for a service action (play/pause/stop/next/prev)
    private fun buildActionIntent(action: ControlAction): PendingIntent? {
        // Returns null when AudioIntentAction has no entry for the action.
        AudioIntentAction.findByType(action)?.let {
            val intent = Intent(this, AppAudioService::class.java).apply {
                // The intent names this service explicitly, so a tapped notification action
                // arrives in onStartCommand carrying this action string.
                this.action = it.action
                `package` = packageName
            }
            // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there;
            // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent for the same request instead
            // of creating another.
            val flags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            return PendingIntent.getService(this, it.code, intent, flags)
        }
        return null
    }

    /**
     * Publishes the given PlaybackStateCompat state with the player's current position and
     * speedMultiplier; without a player the builder keeps its last state and position, and that is
     * what gets republished.
     */
    fun updatePlaybackState(state: Int) {
        ensureStateBuilder()
        if (player != null && playbackStateBuilder != null) {
            player?.currentPosition?.let {
                playbackStateBuilder?.setState(state, it.toLong(), speedMultiplier)
            }
        }
        if (mediaSession != null && playbackStateBuilder != null) {
            mediaSession?.setPlaybackState(playbackStateBuilder!!.build())
        }
    }

    // Responds to noise detector state changes (pause/resume on call, volume dim on interrupt)
    override fun onNoiseStateChanged(newState: NoiseState, oldState: NoiseState) {
        when (newState) {
            NoiseState.NoiseIncomingCall -> {
                // Remembers whether playback was running, so the end of the call resumes only what
                // the call interrupted; setting it before pausing also keeps the noise detector
                // running in pausePlayback.
                resumeAfterNoise = playerState == PlayerState.Playing
                if (playerState == PlayerState.Playing) pausePlayback()
            }

            // An interruption ducks to a fixed 30% volume without pausing; NoiseEnded from this
            // state restores volumePercent.
            NoiseState.NoiseInterrupted -> player?.setVolume(0.3f, 0.3f)

            NoiseState.NoiseEnded -> {
                if (oldState == NoiseState.NoiseInterrupted) {
                    // With volumePercent 80 both channels return to 0.8f.
                    player?.setVolume(volumePercent * 0.01f, volumePercent * 0.01f)
                } else if (oldState == NoiseState.NoiseIncomingCall) {
                    if (resumeAfterNoise) {
                        resumeAfterNoise = false
                        startPlayback()
                    }
                } else if (oldState == NoiseState.NoiseStarted && resumeAfterNoise) {
                    resumeAfterNoise = false
                    startPlayback()
                }
            }

            NoiseState.NoiseStarted -> {
                // pausePlayback still runs when nothing is playing, but it returns early after
                // updating the session state.
                resumeAfterNoise = playerState == PlayerState.Playing
                pausePlayback()
            }

            else -> {}
        }
    }


    // Initiates a download for the current playlist item
    fun downloadCurrent() {
        if (playlist.isEmpty()) return
        // Only emptiness is checked, so currentIndex must already be within the playlist.
        val item = playlist[currentIndex]
        downloadTask = DownloadTask(
            item,
            this,
            object : DownloadListener {
                // A null result is ignored, the literal "error" marks failure, and any other
                // string counts as success.
                override fun onResult(s: String?) {
                    if (s != null) {
                        if (s == "error") {
                            Logger.logInfo("AudioService -> DownloadFile -> Failed")
                            callback?.onDownloadFailed()
                            // On failure the player built by initPlayer is released and the state
                            // becomes Paused, so a later startPlayback finds no player and only
                            // updates the session.
                            releasePlayer()
                            playerState = PlayerState.Paused
                            callback?.onStateChanged(playerState)
                        } else {
                            // On success initPlayer runs again, now finds the file on disk and
                            // prepares from it.
                            initPlayer()
                        }
                    }
                }

                // Cancellation is reported to the callback the same way as a failure and leaves
                // the state Paused.
                override fun onCancelled(s: String?) {
                    callback?.onDownloadFailed()
                    downloadTask = null
                    playerState = PlayerState.Paused
                    callback?.onStateChanged(playerState)
                }
            }
        )
        // Downloading is set before the task starts, so startPlayback and the media-button handler
        // ignore presses while the file is fetched.
        playerState = PlayerState.Downloading
        callback?.onStateChanged(playerState)
        downloadTask?.start()
    }

    // Shows a media-style playback notification (creates the channel on API 26+)
    fun showNotification() {
        // Without a player nothing is shown, and an out-of-range currentIndex is caught at the end
        // and also skips the notification.
        if (player == null) return
        try {
            val item = playlist[currentIndex]
            // The channel is created on every call; on API 26+ creating a channel whose id already
            // exists does not reset its importance or sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel =
                    NotificationChannel(channelId, "Quran Playback", NotificationManager.IMPORTANCE_LOW)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                // Low importance and no sound, together with setOnlyAlertOnce, keep the frequent
                // reposts on each state change silent.
                channel.setSound(null, null)
                notificationManager.createNotificationChannel(channel)
            }

            // MediaStyle has a member apply(accessor), so the settings are chained instead.
            val style = MediaStyle()
                .setMediaSession(mediaSession?.sessionToken)
                .setShowActionsInCompactView(0, 1, 2, 3)
                .setShowCancelButton(true)

            // Actions are added as previous, play or pause, next and close, which are the indices
            // 0 to 3 given to setShowActionsInCompactView.
            val builder = NotificationCompat.Builder(applicationContext, channelId)
                .setStyle(style)
                .setContentText(item.track.subtitle)
                .setLargeIcon(BitmapFactory.decodeResource(resources, item.track.artRes!!))
                .setOnlyAlertOnce(true)
                .setShowWhen(true)
                .setOngoing(playerState == PlayerState.Playing)
                .setDeleteIntent(buildActionIntent(ControlAction.STOP))
                .addAction(
                    DrawableIds.round_skip_previous_white_36,
                    "",
                    buildActionIntent(ControlAction.PREV)
                )
                .addAction(
                    if (playerState == PlayerState.Playing) DrawableIds.round_pause_white_36
                    else DrawableIds.round_play_arrow_white_36,
                    "",
                    if (playerState == PlayerState.Playing) buildActionIntent(ControlAction.PAUSE)
                    else buildActionIntent(ControlAction.PLAY)
                )
                .addAction(DrawableIds.round_skip_next_white_36, "", buildActionIntent(ControlAction.NEXT))
                .addAction(DrawableIds.round_close_white_36, "", buildActionIntent(ControlAction.STOP))
                .setSmallIcon(DrawableIds.round_play_lesson_white_36)
                .setOngoing(playerState == PlayerState.Playing)
                .setColor(ContextCompat.getColor(this, ColorIds.appOnPrimaryColor))
                .setWhen(System.currentTimeMillis())

            val notification = builder.build()

            // Only while playing is the service put in the foreground; otherwise the same id 1 is
            // updated in place, non-ongoing, so the user can swipe it away and its delete intent
            // sends STOP.
            if (playerState == PlayerState.Playing) {
                startForeground(1, notification)
            } else {
                NotificationManagerCompat.from(this).apply {
                    if (areNotificationsEnabled()) notify(1, notification)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    // Starts a timer that updates the playback state and UI progress every 500 ms
    private fun startProgressTimer() {
        // Any earlier timer is cancelled first so only one polling task runs at a time.
        cancelProgressTimer()
        progressTimer = Timer()
        // The task runs on the Timer's own thread, so onProgress reaches the callback off the main
        // thread; player state exceptions are printed and that tick is skipped.
        progressTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                player?.let {
                    try {
                        if (it.isPlaying) {
                            playbackStateBuilder?.setState(PlaybackStateCompat.STATE_PLAYING, it.currentPosition.toLong(), 0.0f)
                            playbackStateBuilder?.let { stateBuilder ->
                                mediaSession?.setPlaybackState(stateBuilder.build())
                            }
                            callback?.onProgress(it.currentPosition)
                        }
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }
        }, 0, 500)
    }

    /**
     * purge drops cancelled tasks, and nulling the field makes repeated calls from initPlayer,
     * pausePlayback and onTrackCompleted harmless.
     */
    private fun cancelProgressTimer() {
        progressTimer?.apply {
            cancel()
            purge()
            progressTimer = null
        }
    }

    // Applies the current playback speed multiplier to the MediaPlayer (API 23+)
    fun applyPlaybackSpeed() {
        // Applies only on API 23+ and only to an existing player; onTrackPrepared applies the same
        // multiplier to every new track, so a changed speed carries over.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val p = player ?: return
            p.playbackParams = p.playbackParams.setSpeed(speedMultiplier)
        }
    }

    /**
     * Chooses between ending, repeating and advancing; the last index is checked before repeats,
     * so with three tracks and repeatCount 1 tracks 0 and 1 each play twice and track 2 once
     * before playback ends with state notInitialized.
     */
    private fun onTrackCompleted(mediaPlayer: MediaPlayer) {
        cancelProgressTimer()
        if (playlist.isNotEmpty()) {
            currentItem?.let {
                callback?.onItemChanged(it)
                if (currentIndex == playlist.size - 1) {
                    stopForeground(true)
                    playerState = PlayerState.notInitialized
                    // Called after stopForeground, with the state no longer Playing, so the
                    // finished notification is posted through notify and can be dismissed.
                    showNotification()
                    callback?.onStateChanged(playerState)
                    return
                } else {
                    if (repeatIndex < repeatCount) {
                        repeatIndex++
                        player?.seekTo(0)
                        player?.start()
                        return
                    }
                    repeatIndex = 0
                }
            }
        }
        // The finished player is released before initPlayer builds the next, and Preparing makes
        // startPlayback ignore calls until onTrackPrepared sets Playing.
        player?.stop()
        player?.release()
        player = null
        currentIndex++
        playerState = PlayerState.Preparing
        initPlayer()
    }

    /**
     * Volume and speed are applied before start so the track begins with the chosen settings;
     * callbacks hear onPrepared and Playing before start, and the notification is built last so it
     * shows the pause button.
     */
    private fun onTrackPrepared(mediaPlayer: MediaPlayer) {
        if (playlist.isNotEmpty()) {
            val item = playlist[currentIndex]
            callback?.onItemStarted(item)
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
            updateMetadata(mediaPlayer, item.track)
            mediaPlayer.setVolume(volumePercent * 0.01f, volumePercent * 0.01f)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                player?.apply {
                    playbackParams = playbackParams.setSpeed(speedMultiplier)
                }
            }
            playerState = PlayerState.Playing
            callback?.onPrepared(item.track, mediaPlayer)
            callback?.onStateChanged(playerState)
            startProgressTimer()
            try {
                mediaPlayer.start()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            showNotification()
        } else {
            // With an empty playlist the foreground notification is dropped and the prepared
            // player is never started.
            stopForeground(true)
        }
    }

    // Populates the MediaSession metadata with the current track's details
    private fun updateMetadata(mediaPlayer: MediaPlayer?, track: TrackInfo) {
        // Duration comes from the prepared player, the same icon is decoded for both art keys, and
        // the track number is one-based, so index 0 reports track 1 of playlist.size.
        val builder = MediaMetadataCompat.Builder()
        mediaPlayer?.let {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, it.duration.toLong())
        }
        builder.putBitmap(
            MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
            BitmapFactory.decodeResource(resources, track.iconRes)
        )
        builder.putBitmap(
            MediaMetadataCompat.METADATA_KEY_ART,
            BitmapFactory.decodeResource(resources, track.iconRes)
        )
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, track.artist)
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.title)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.artist)
        builder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, (currentIndex + 1).toLong())
        builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size.toLong())
        mediaSession?.setMetadata(builder.build())
    }

    /**
     * Only the first call builds; the advertised actions are fixed here and later setState calls
     * keep them.
     */
    private fun ensureStateBuilder() {
        if (playbackStateBuilder == null) {
            playbackStateBuilder = PlaybackStateCompat.Builder().apply {
                setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                            PlaybackStateCompat.ACTION_SEEK_TO or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                )
            }
        }
    }

    // Starts audio playback and notifies callbacks
    fun startPlayback() {
        // A manual play cancels any pending automatic resume after noise.
        resumeAfterNoise = false
        startProgressTimer()
        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        // The timer and session state are updated before this guard, so during Downloading or
        // Preparing the session already reports STATE_PLAYING while the player is left alone.
        if (playerState == PlayerState.Playing || playerState == PlayerState.Downloading || playerState == PlayerState.Preparing) return
        player?.let {
            playerState = PlayerState.Playing
            it.start()
            callback?.onStateChanged(playerState)
        }
        // The detector is started again because pausePlayback may have stopped it.
        noiseDetector?.start()
        showNotification()
    }

    // Pauses audio playback and notifies callbacks
    fun pausePlayback() {
        // Timer and session state change even when not playing; everything after the guard runs
        // only from Playing.
        cancelProgressTimer()
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
        if (playerState != PlayerState.Playing) return
        playerState = PlayerState.Paused
        player?.pause()
        callback?.onStateChanged(playerState)
        // Kept running when the pause came from noise and a resume is expected, so the end of the
        // noise can still be reported.
        if (!resumeAfterNoise) noiseDetector?.stop()
        // stopForeground(false) keeps the notification posted, and showNotification then reposts
        // it with the play button and ongoing turned off.
        stopForeground(false)
        showNotification()
    }

    /**
     * Called from onCreate; the flags route media buttons and transport controls to
     * mediaSessionCallback.
     */
    fun initMediaSession() {
        ensureStateBuilder()
        mediaSession = MediaSessionCompat(applicationContext, "HaqybatElmomenMediaSession")
        mediaSession?.setCallback(mediaSessionCallback)
        mediaSession?.isActive = true
        mediaSession?.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
    }

    // Returns the local binder so clients can obtain this service instance
    override fun onBind(intent: Intent?): IBinder {
        // Like the callback setter, replays onPrepared so a client binding mid-track catches up on
        // the current track.
        isBound = true
        player?.let { player ->
            currentItem?.let { item ->
                callback?.onPrepared(item.track, player)
            }
        }
        return binder
    }

    // Holds the running service instance
    companion object InstanceAccess {
        /**
         * Set in onCreate and cleared in onDestroy, giving other code access to the service
         * without binding.
         */
        var instance: AppAudioService? = null

        val isRunning: Boolean
            get() {
                return try {
                    // isReady is always true, so this is true exactly while an instance is
                    // registered.
                    instance != null && instance!!.isReady
                } catch (e: NullPointerException) {
                    false
                }
            }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The service is both the Context and the listener for the detector, which starts
        // listening at once, before any playback.
        noiseDetector = NoiseDetector(this, this).apply { init() }
        noiseDetector?.start()
        initMediaSession()
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        // The timer is cancelled before the player is released, so no later tick polls a released
        // player.
        cancelProgressTimer()
        downloadTask?.cancel()
        downloadTask = null
        noiseDetector?.stop()
        noiseDetector?.release()
        player?.let {
            it.release()
            player = null
        }
        mediaSession?.release()
    }

    // Handles media button intents and notification actions
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start intent is first offered to MediaButtonReceiver, which dispatches
        // media-button intents to the session callback; the actions below are then matched against
        // the notification intents.
        mediaSession?.let { session -> MediaButtonReceiver.handleIntent(session, intent) }
        // Without a player, or with an intent lacking an action, nothing else happens;
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        val p = player ?: return Service.START_STICKY
        if (intent == null || intent.action == null) return Service.START_STICKY
        when (intent.action) {
            // AudioIntentAction must have an entry for each of these five actions or the !!
            // throws; PLAY toggles on the player's own isPlaying while PAUSE only pauses a playing
            // player.
            AudioIntentAction.findByType(ControlAction.PLAY)!!.action -> if (!p.isPlaying) startPlayback() else pausePlayback()
            AudioIntentAction.findByType(ControlAction.PAUSE)!!.action -> if (p.isPlaying) pausePlayback()
            AudioIntentAction.findByType(ControlAction.NEXT)!!.action -> playNext()
            AudioIntentAction.findByType(ControlAction.PREV)!!.action -> playPrevious()
            // STOP also cancels id 1, since a paused notification was posted with notify and is
            // not removed by stopForeground.
            AudioIntentAction.findByType(ControlAction.STOP)!!.action -> {
                stopPlayback()
                NotificationManagerCompat.from(this).apply {
                    if (areNotificationsEnabled()) cancel(1)
                }
            }
        }
        return Service.START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        isBound = false
        return super.onUnbind(intent)
    }



    // Local binder that exposes the service instance to bound clients
    inner class ServiceBinder : Binder() {
        /**
         * Hands bound clients this instance so they call its public methods directly.
         */
        val service: AppAudioService
            get() = this@AppAudioService
    }

    /**
     * A property initialized at construction, so it already exists when onCreate calls
     * initMediaSession.
     */
    private val mediaSessionCallback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        override fun onCommand(command: String, extras: Bundle, cb: ResultReceiver) {
            super.onCommand(command, extras, cb)
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            // Ignore media buttons while nothing is loaded or a download is in progress
            if (playerState == PlayerState.notInitialized || playerState == PlayerState.Downloading)
                return true

            // Reads the KeyEvent by the standard extra key and acts only on ACTION_DOWN, so a
            // press triggers once rather than on both down and up.
            val extras = mediaButtonEvent.extras
            if (extras != null) {
                val keyEvent = extras["android.intent.extra.KEY_EVENT"] as KeyEvent?
                if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    Logger.logInfo("AudioService -> onMediaButtonEvent: ${keyEvent.displayLabel} / ${keyEvent.action}")
                    when {
                        keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY -> {
                            // PLAY and PAUSE still reach super.onMediaButtonEvent afterwards,
                            // while PREVIOUS and NEXT return true and stop here.
                            mediaSession?.isActive = true
                            startPlayback()
                        }

                        keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                            mediaSession?.isActive = false
                            pausePlayback()
                        }

                        keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                            playPrevious()
                            return true
                        }

                        keyEvent.keyCode == KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            playNext()
                            return true
                        }
                    }
                }
            }
            // Other keys, key-up events and intents without extras go to the default handling,
            // which maps them onto the callbacks below.
            return super.onMediaButtonEvent(mediaButtonEvent)
        }

        // Transport-control skips wrap around the playlist exactly as playPrevious and playNext
        // do.
        override fun onSkipToPrevious() {
            super.onSkipToPrevious()
            playPrevious()
        }

        override fun onSkipToNext() {
            super.onSkipToNext()
            playNext()
        }

        override fun onPause() {
            super.onPause()
            mediaSession?.isActive = false
            pausePlayback()
        }

        // Stop pauses rather than stopping, so the player, position and notification all remain.
        override fun onStop() {
            super.onStop()
            mediaSession?.isActive = false
            pausePlayback()
        }

        override fun onPlay() {
            super.onPlay()
            mediaSession?.isActive = true
            startPlayback()
        }
    }
}
