/*
 * Merges three sources of interruption (audio focus changes, the headphones-unplugged broadcast
 * and call state) into one NoiseState, and reports only real changes to the listener together with
 * the previous state. init registers the broadcast receiver and the call listener, start and stop
 * take and give back audio focus, and release undoes all of it. The boolean flags make a repeated
 * init or release do nothing extra.
 */
package audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

enum class NoiseState {
    NoiseStarted,
    NoiseEnded,
    NoiseInterrupted,
    NoiseIncomingCall
}

interface NoiseListener {
    fun onNoiseStateChanged(newState: NoiseState, oldState: NoiseState)
}

/**
 * Tells the player when something else needs the audio: loss of audio focus (NoiseStarted, or
 * NoiseInterrupted when it may duck), headphones unplugged (NoiseStarted), a phone call
 * (NoiseIncomingCall), and when that is over (NoiseEnded).
 */
class NoiseDetector(private val context: Context, private val listener: NoiseListener) {

    /**
     * Starts as NoiseEnded, so an early NoiseEnded report is dropped by update and the listener
     * hears nothing.
     */
    private var state = NoiseState.NoiseEnded
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    private var receiverRegistered = false
    private var phoneListening = false

    private val focusListener = AudioManager.OnAudioFocusChangeListener { change ->
        when (change) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> update(NoiseState.NoiseStarted)
            // A loss that allows ducking maps to NoiseInterrupted rather than NoiseStarted. Focus
            // changes not listed here, such as AUDIOFOCUS_GAIN_TRANSIENT, are ignored.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> update(NoiseState.NoiseInterrupted)
            // Regaining focus ends any state, NoiseIncomingCall included, because it does not
            // check where it came from.
            AudioManager.AUDIOFOCUS_GAIN -> update(NoiseState.NoiseEnded)
        }
    }

    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) update(NoiseState.NoiseStarted)
        }
    }

    @Suppress("DEPRECATION")
    private val phoneListener = object : PhoneStateListener() {
        override fun onCallStateChanged(callState: Int, phoneNumber: String?) {
            when (callState) {
                TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK -> update(NoiseState.NoiseIncomingCall)
                // Idle ends the noise only after a call, so an idle report while focus is lost
                // leaves NoiseStarted in place.
                TelephonyManager.CALL_STATE_IDLE -> if (state == NoiseState.NoiseIncomingCall) update(NoiseState.NoiseEnded)
            }
        }
    }

    private fun update(newState: NoiseState) {
        // Repeats of the current state are dropped; for example, ringing followed by off-hook
        // gives one NoiseIncomingCall callback.
        if (newState == state) return
        val oldState = state
        state = newState
        listener.onNoiseStateChanged(newState, oldState)
    }

    @Suppress("DEPRECATION")
    fun init() {
        if (!receiverRegistered) {
            context.registerReceiver(noisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            receiverRegistered = true
        }
        if (!phoneListening) {
            try {
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                telephony?.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE)
                // The flag is set only when a TelephonyManager was found, so release removes only
                // what init registered.
                phoneListening = telephony != null
            } catch (e: SecurityException) {
                // Without READ_PHONE_STATE calls are noticed through audio focus only.
                e.printStackTrace()
            }
        }
    }

    /** Takes the audio focus for playback. */
    @Suppress("DEPRECATION")
    fun start() {
        // The same focusListener instance goes here and to abandonAudioFocus, which is how the
        // system pairs the two calls.
        audioManager?.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    @Suppress("DEPRECATION")
    fun stop() {
        audioManager?.abandonAudioFocus(focusListener)
    }

    @Suppress("DEPRECATION")
    fun release() {
        // Focus is given up first, then the receiver and call listener are removed; the flags are
        // cleared so a later init registers again.
        stop()
        if (receiverRegistered) {
            try {
                context.unregisterReceiver(noisyReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            receiverRegistered = false
        }
        if (phoneListening) {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            telephony?.listen(phoneListener, PhoneStateListener.LISTEN_NONE)
            phoneListening = false
        }
    }
}
