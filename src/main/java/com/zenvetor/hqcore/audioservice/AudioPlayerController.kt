/*
 * Starts and binds AppAudioService and forwards playback, speed, volume and repeat commands to it.
 * Before the binding completes, a requested playlist and index are parked in the ServiceConnection
 * and pushed into the service in onServiceConnected. Most commands do nothing while service is
 * null. callback must be set before the service connects, because onServiceConnected dereferences
 * it with !!.
 */
package com.zenvetor.hqcore.audioservice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import audio.Category
import audio.NeedAccountSheet
import audio.PlaybackSpeed
import audio.PlayerState
import audio.PlaylistItem
import audio.TrackInfo

class AudioPlayerController(private val context: Context) {

    /**
     * Assigned only in onServiceConnected and stays null until the first connection.
     */
    var service: AppAudioService? = null
    /**
     * Makes release call unbindService only while a binding is held.
     */
    private var bound = false
    var callback: NeedAccountSheet? = null

    private val connection = object : ServiceConnection {
        // Holds the pending playlist and index until the service connects.
        var playlist: List<PlaylistItem> = emptyList()
        var index: Int = 0

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val localBinder = binder as AppAudioService.ServiceBinder
            service = localBinder.service
            service?.callback = callback!!

            // An empty pending playlist, as after a plain startIfNeeded, leaves the service's
            // existing playlist untouched.
            if (playlist.isNotEmpty()) {
                service?.playlist = playlist
                service?.currentIndex = index
                refreshNotification()
            }

            bound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            bound = false
        }
    }

    fun startAndBind() {
        val intent = Intent(context, AppAudioService::class.java)
        // Starting the service before binding keeps it alive after unbindService under Android's
        // started-service rules.
        context.startService(intent)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    fun refreshNotification() {
        service?.initPlayer()
    }

    fun startIfNeeded() {
        // Rebinds only to a service that is already running, so no new service is launched here.
        if (service == null && AppAudioService.isRunning) {
            startAndBind()
        }
    }

    val currentTrack: TrackInfo?
        get() = service?.currentItem?.track
    val identifierType: Category?
        get() = service?.sourceType
    val playerState: PlayerState
        get() = service?.playerState ?: PlayerState.notInitialized

    fun playPlaylistAt(playlist: List<PlaylistItem>, index: Int) {
        if (service == null) {
            // An index of -1 keeps the previously parked index; for example, -1 with a stored 3
            // stays 3.
            connection.index = if (index == -1) connection.index else index
            connection.playlist = playlist
            startAndBind()
        } else {
            // Current playback is stopped before the playlist and index are swapped in.
            service?.stopPlayback()
            service?.playlist = playlist
            service?.currentIndex = if (index == -1) service!!.currentIndex else index
        }
    }

    fun seekTo(position: Int) {
        service?.player?.seekTo(position)
    }

    fun togglePlayPause() {
        service?.let {
            if (it.playerState == PlayerState.Playing) {
                it.pausePlayback()
            } else {
                it.startPlayback()
            }
        }
    }

    fun skipNext() {
        service?.playNext()
    }

    fun skipPrevious() {
        service?.playPrevious()
    }

    fun setSpeed(speed: PlaybackSpeed) {
        service?.let {
            it.playbackSpeed = speed
            it.applyPlaybackSpeed()
        }
    }

    fun cycleSpeed(): PlaybackSpeed {
        // Takes the ordinal plus one and wraps at 5. For example, ordinal 4 gives 0, which is
        // ExtraSlow, and ordinal 1 gives 2, which is Normal. With no service it returns Normal. It
        // only computes the speed; setSpeed applies it.
        val current = service?.playbackSpeed?.ordinal ?: return PlaybackSpeed.Normal
        val next = if (current + 1 >= 5) 0 else current + 1
        return when (next) {
            0 -> PlaybackSpeed.ExtraSlow
            1 -> PlaybackSpeed.Slow
            2 -> PlaybackSpeed.Normal
            3 -> PlaybackSpeed.Fast
            4 -> PlaybackSpeed.ExtraFast
            else -> PlaybackSpeed.Normal
        }
    }

    fun setVolume(percent: Int) {
        service?.let {
            it.volumePercent = percent
            val player: MediaPlayer? = it.player
            if (player != null) {
                // Maps the percentage to a gain for both channels, so 50 gives 0.5f.
                val volume = percent * 0.01f
                player.setVolume(volume, volume)
            }
        }
    }

    /**
     * With maxCount 5, a repeatCount of 2 becomes 3 and a repeatCount of 5 wraps to 0. With no
     * service it returns 0 and stores nothing.
     */
    fun cycleRepeat(maxCount: Int = 5): Int {
        var count = 0
        service?.let {
            if (it.repeatCount < maxCount) {
                count = it.repeatCount + 1
            }
            it.repeatCount = count
        }
        return count
    }

    fun playPlaylist(playlist: List<PlaylistItem>) {
        if (service == null) {
            connection.playlist = playlist
            connection.index = 0
            startAndBind()
        } else {
            service?.stopPlayback()
            service?.playlist = playlist
            service?.currentIndex = 0
        }
    }

    fun isDifferentItem(identiferType: Category, id: Any?): Boolean {
        // Reports a different item when the source category differs or the player is not
        // initialized. Within the same category, it also does so when the current track id differs
        // from id.
        if (identifierType != identiferType || playerState == PlayerState.notInitialized) return true
        if (identifierType == identiferType && currentTrack?.id != id) return true
        return identifierType != identiferType
    }

    fun stopAndRelease() {
        service?.stopPlayback()
        release()
    }

    fun release() {
        if (bound) {
            bound = false
            context.unbindService(connection)
        }
        // After unbinding, playback is paused if the app's notifications are disabled.
        if (service != null && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            service?.pausePlayback()
        }
    }

    companion object
}
