/*
 * Plays the adhan for a prayer, or a chosen reciter item, through a MediaPlayer and stops it when
 * audio focus is lost, a call rings or, in notification style, the user unlocks the device. play
 * resolves the item from preferences, prepares the player asynchronously, requests focus and
 * registers a call-state listener. onPrepared then starts playback and, in progressive mode, a
 * timer-driven fade-in. stop tears down the player, fade timer and call listener, and every stop
 * path reports through onAthanStopped. Focus loss and a ringing call call stop without a context,
 * so focus is only abandoned and the unlock receiver only unregistered by the receiver path and by
 * callers that pass a context.
 */
package com.zenvetor.haqibatelmomenathan.common

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import com.zenvetor.haqibatelmomenathan.editor.AdhanEditor
import com.zenvetor.hqcore.configuration.PreferenceStore
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AdhanPlayer(val callback: AlarmStopListener) : AudioManager.OnAudioFocusChangeListener {

    private var fadeTimer: Timer? = null
    /**
     * Set when play or playItem picks an item and cleared by stop, so a non-null value means
     * playback was started and not yet torn down.
     */
    var currentItem: AdhanReciterItem? = null
        private set
    private var mediaPlayer: MediaPlayer? = null
    private var prayer: PrayerName? = null
    /**
     * Current fade-in volume on MediaPlayer's 0..1 scale; startFadeIn resets it to 0.03 and the
     * timer task raises it.
     */
    private var volume: Float = 0.03f
    private var telephonyManager: TelephonyManager? = null
    /**
     * Holds either a TelephonyCallback (API 31+) or a PhoneStateListener, so
     * unregisterCallListener checks the type to pick the matching unregister call.
     */
    private var callStateListener: Any? = null
    /**
     * Only set on API 31+, where the call callback runs on this single-thread executor; it is shut
     * down together with the listener.
     */
    private var callStateExecutor: ExecutorService? = null

    /**
     * Replaces the reference without releasing an earlier player; playItem calls stop first so the
     * old player is released before this runs.
     */
    fun createPlayer() {
        mediaPlayer = MediaPlayer()
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun resume() {
        mediaPlayer?.start()
    }

    /**
     * A null item ends the alarm at once through the callback, before any player, focus request or
     * listener is created.
     */
    fun play(context: Context, prayer: PrayerName) {
        val prefs = PreferenceStore.getInstance()!!
        val item = AdhanReciterItem.getItemForPrayer(context, prayer)
        val audioType = prefs.getItem(AdhanEditor.getAudioTypeKey())

        if (item == null) {
            callback.onAthanStopped()
            return
        }

        this.prayer = prayer
        this.currentItem = item

        // Example: a stored type equal to StreamType.Ringtone.name maps to STREAM_NOTIFICATION
        // here and to USAGE_NOTIFICATION below; a missing or unknown value falls through to the
        // alarm stream.
        val streamType: Int = when (audioType) {
            StreamType.Media.name -> AudioManager.STREAM_MUSIC
            StreamType.Ringtone.name -> AudioManager.STREAM_NOTIFICATION
            else -> AudioManager.STREAM_ALARM
        }

        // prepareDataSource sets a source only for a downloaded remote file or a built-in
        // resource; for any other item the new player stays idle.
        mediaPlayer = item.prepareDataSource(context, MediaPlayer())
        // Attributes replace the stream type from Lollipop on; older devices only understand
        // setStreamType.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val usage = when (audioType) {
                StreamType.Media.name -> AudioAttributes.USAGE_MEDIA
                StreamType.Ringtone.name -> AudioAttributes.USAGE_NOTIFICATION
                else -> AudioAttributes.USAGE_ALARM
            }
            mediaPlayer?.setAudioAttributes(AudioAttributes.Builder().setUsage(usage).build())
        } else {
            mediaPlayer?.setAudioStreamType(streamType)
        }
        mediaPlayer?.setOnPreparedListener(preparedListener)
        mediaPlayer?.setOnCompletionListener(completionListener)
        try {
            // An idle player with no data source makes prepareAsync throw IllegalStateException,
            // which is caught here, so focus and listeners are still set up even though no sound
            // plays.
            mediaPlayer?.prepareAsync()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // streamType only matters here on devices before O; from O on, the focus request carries
        // media attributes whatever audio type was chosen.
        requestFocusAndListen(context, streamType)

        val alarmStyle = PreferenceStore.getInstance()?.getItem(AdhanEditor.getAlarmStyleKey(prayer))
        // In notification style, unlocking the device stops the adhan, but only when notifications
        // are enabled.
        if (alarmStyle == NotificationType.Notification.name) {
            val helper = androidx.core.app.NotificationManagerCompat.from(context)
            if (helper.areNotificationsEnabled()) {
                registerUserPresentReceiver(context)
            }
        }
    }

    /**
     * GAIN only restarts a player that is not playing and leaves a ducked volume at 0.1. Permanent
     * loss ends the alarm; transient loss only pauses, and ducking only lowers the volume, of a
     * player that is playing.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {

            AudioManager.AUDIOFOCUS_GAIN -> {
                // Resume playback
                if (mediaPlayer != null) {
                    if (mediaPlayer?.isPlaying == false)
                        mediaPlayer?.start()
                }
            }

            AudioManager.AUDIOFOCUS_LOSS -> {

                // Stops playback
                stop()
                // stop ran without a context, so focus is not abandoned and the unlock receiver
                // stays registered.
                callback.onAthanStopped()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                mediaPlayer ?: return
                // Pause playback
                if (mediaPlayer?.isPlaying == true)
                    mediaPlayer?.pause()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {

                mediaPlayer ?: return

                // Lower the volume
                if (mediaPlayer?.isPlaying == true) mediaPlayer?.setVolume(0.1f, 0.1f)

            }

        }
    }

    /**
     * Plays an item with no focus request, call listener, completion listener or unlock receiver.
     * prayer keeps its last value from play, so onPrepared applies that prayer's audio mode. A
     * null uri leaves the fresh player unprepared.
     */
    fun playItem(context: Context, item: AdhanReciterItem) {
        stop(context)
        createPlayer()
        this.currentItem = item
        val uri = item.getUri(context)
        if (uri != null) {
            mediaPlayer?.setDataSource(context, uri)
            mediaPlayer?.setOnPreparedListener(preparedListener)
            mediaPlayer?.prepareAsync()
        }
    }

    /**
     * Starts playback first; in progressive mode the volume then drops to the 0.03 start value and
     * the fade timer takes over.
     */
    private fun onPrepared(mp: MediaPlayer) {
        mp.start()
        prayer?.let {
            PreferenceStore.getInstance()?.let { prefs ->
                val audioMode = prefs.getItem(AdhanEditor.getAudioModeKey(it))
                if (audioMode == PlaybackMode.Progressive.name) {
                    mp.setVolume(volume, volume)
                    startFadeIn()
                }
            }
        }
    }

    private fun onPlaybackCompleted(mp: MediaPlayer) {
        callback.onAthanStopped()
    }

    /**
     * Registered only by registerUserPresentReceiver; on unlock it stops with the context, so
     * focus is abandoned and this receiver is unregistered.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            stop(context)
            callback.onAthanStopped()
        }
    }

    /**
     * Kept as fields so the same listener instances are attached to every player that play or
     * playItem creates.
     */
    private val preparedListener = MediaPlayer.OnPreparedListener { onPrepared(it) }
    private val completionListener = MediaPlayer.OnCompletionListener { onPlaybackCompleted(it) }

    fun registerUserPresentReceiver(context: Context) {
        val intentFilter = IntentFilter(Intent.ACTION_USER_PRESENT)
        context.registerReceiver(receiver, intentFilter)
    }

    /**
     * On O+ this asks for transient focus with delayed gain allowed. It then drops any earlier
     * call listener before installing a new one, so repeated play calls do not leave old listeners
     * registered.
     */
    fun requestFocusAndListen(context: Context, streamType: Int) {
        val audioMgr = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            val audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this)
                .build()
            audioMgr.requestAudioFocus(audioFocusRequest)
        } else {
            audioMgr.requestAudioFocus(
                this,
                streamType,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
        unregisterCallListener()
        telephonyManager = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
        // On API 31+ call state is watched only when READ_PHONE_STATE is granted; without it no
        // call listener is installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val listener = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                    override fun onCallStateChanged(state: Int) {
                        if (state == TelephonyManager.CALL_STATE_RINGING) {
                            stop()
                            this@AdhanPlayer.callback.onAthanStopped()
                        }
                    }
                }
                // The callback runs on this executor's thread, so stop and onAthanStopped are
                // called from it rather than from the main thread.
                val executor = Executors.newSingleThreadExecutor()
                telephonyManager?.registerTelephonyCallback(
                    executor,
                    listener
                )
                callStateListener = listener
                callStateExecutor = executor
            }
        } else {
            val listener = object : PhoneStateListener() {
                override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                    super.onCallStateChanged(state, incomingNumber)
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        stop()
                        this@AdhanPlayer.callback.onAthanStopped()
                    }
                }
            }
            telephonyManager?.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
            callStateListener = listener
        }
    }

    /**
     * Works when nothing plays, since each step checks for null, and the IllegalArgumentException
     * raised for a receiver that was never registered is caught. A context is needed to abandon
     * focus and drop the unlock receiver.
     */
    fun stop(context: Context? = null) {
        currentItem = null
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

        fadeTimer?.cancel()
        fadeTimer?.purge()
        fadeTimer = null

        unregisterCallListener()

        if (context != null) {
            val audioMgr = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            audioMgr?.abandonAudioFocus(this)
        }
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun unregisterCallListener() {
        val listener = callStateListener ?: return
        // Cleared before unregistering, so a second call returns at the null check.
        callStateListener = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && listener is TelephonyCallback) {
            telephonyManager?.unregisterTelephonyCallback(listener)
        } else if (listener is PhoneStateListener) {
            telephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
        }
        callStateExecutor?.shutdown()
        callStateExecutor = null
    }

    // Starts after 25 seconds and raises the volume every 300 ms until it reaches full volume
    fun startFadeIn() {
        volume = 0.03f
        val player = mediaPlayer!!

        // MediaPlayer reports a duration of 0 or less when unknown; then a 60 s fade is used.
        val duration =
            if (player.duration > 0) player.duration - 25000
            else 60000

        // Integer division, then float: a 60000 ms span gives 200 steps of 0.005, so starting at
        // 0.03 the volume reaches 1.0 after 194 ticks, about 58 s after the 25 s delay.
        val volumePercentage = 1f / (duration / 300)
        // Daemon timer, so it does not keep the process alive on its own.
        fadeTimer = Timer(true)
        fadeTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer?.setVolume(volume, volume)
                        volume += volumePercentage
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    // Returning leaves the timer running for the next tick; only reaching full
                    // volume or a released player cancels it and clears fadeTimer.
                    if (volume >= 1.0f) {
                        fadeTimer?.cancel()
                        fadeTimer?.purge()
                    } else
                        return
                } else {
                    fadeTimer?.cancel()
                    fadeTimer?.purge()
                }
                fadeTimer = null
            }
        }, 25000L, 300L)
    }

}
