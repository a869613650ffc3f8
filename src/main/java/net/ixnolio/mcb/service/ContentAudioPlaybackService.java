/*
 * Plays one audio stream at a time from a Uri and keeps a bound client, a media session and a
 * foreground notification in step with it. A client binds through LocalBinder, calls setCallback
 * and setContentId, then play(Uri, Bundle), which builds a fresh MediaPlayer and starts it once it
 * is prepared and audio focus is granted. State changes go to the callback as the STATE_* codes
 * and to the media session as PlaybackStateCompat states. Notification buttons send PLAY, PAUSE or
 * STOP intents back into onStartCommand, which updates the player and reposts notification 1. A
 * 100 ms Handler loop reports the playback position until the player is released.
 */
package net.ixnolio.mcb.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.ResultReceiver;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.support.v4.media.MediaMetadataCompat;
import androidx.media.MediaSessionManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.RemoteViews;

import java.io.IOException;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.interfaces.MediaServiceCallback;
import net.ixnolio.mcb.tools.NotifactionsHelper;

public class ContentAudioPlaybackService extends Service
        implements MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Intent actions carried by the notification's PendingIntents and handled in onStartCommand.
     */
    public static final String PLAY = "net.ixnolio.mcb.content.PLAY", STOP = "net.ixnolio.mcb.content.STOP", PAUSE = "net.ixnolio.mcb.content.PAUSE";
    /**
     * Codes passed to MediaServiceCallback.onStateChanged; the methods below also pass the
     * literals 1 and 2, which match STATE_PLAYING and STATE_PAUSE.
     */
    public static final int STATE_PLAYING = 1, STATE_PAUSE = 2, STATE_BUFFERING = 3;

    RemoteViews mRemoteViews;

    Notification mNotify;

    NotificationCompat.Builder mNotification;

    private MediaPlayer mMediaPlayer;
    private MediaServiceCallback callback;
    private MediaSessionManager mediaSessionManager;
    private MediaSessionCompat mediaSession;
    private String AudioTitle, AudioSubtitle;
    private Handler handler = new Handler();
    /**
     * Handed back to the callback along with the player in onMetadataChanged, so the client can
     * tell which content is loaded.
     */
    private int contentId = 0;

    /**
     * Runs every 100 ms once updatePlaySeekbar is first called, and re-posts itself each time,
     * even while paused, until mMediaPlayer is null. For example, after about 300 ms of playback
     * the callback has received three positions, each in milliseconds.
     */
    Runnable updateSeekbarRunable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer == null) return;
            if (mMediaPlayer.isPlaying()) {
                new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, mMediaPlayer.getCurrentPosition(), 0);
                if (callback != null)
                    callback.onLengthChanged(mMediaPlayer.getCurrentPosition());
            }
            updatePlaySeekbar();
        }
    };

    private final IBinder mBinder = new LocalBinder();

    /**
     * Requests audio focus before starting and releases the player on stop; seek is forwarded only
     * while a player exists.
     */
    private MediaSessionCompat.Callback mMediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            super.onPlay();
            if (!successfullyRetrievedAudioFocus())
                return;
            mediaSession.setActive(true);
            setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
            mMediaPlayer.start();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                if (callback != null)
                    callback.onStateChanged(STATE_PAUSE);
                setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            super.onCommand(command, extras, cb);
        }

        @Override
        public void onStop() {
            super.onStop();
            if (callback != null) {
                callback.onStateChanged(STATE_PAUSE);
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);
            if (mMediaPlayer != null)
                mMediaPlayer.seekTo((int) pos);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);
        }
    };

    /**
     * Registered in onCreate for ACTION_AUDIO_BECOMING_NOISY, such as headphones being unplugged,
     * and pauses playback only if something is playing.
     */
    private BroadcastReceiver mNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                if (callback != null)
                    callback.onStateChanged(STATE_PAUSE);
            }
        }
    };

    public void stopForground() {
        stopForeground(true);
    }


    public void setCallback(MediaServiceCallback listener) {
        callback = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Clears notification 1, then sends the current player and contentId to the callback, followed
     * by STATE_PLAYING if audio is running. setCallback must be called first, because the callback
     * is used here without a null check.
     */
    public void connect() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        notificationManagerCompat.cancel(1);
        callback.onMetadataChanged(mMediaPlayer, contentId);
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            callback.onStateChanged(STATE_PLAYING);
        }
    }

    public MediaPlayer getPlayer() {
        return mMediaPlayer;
    }


    /**
     * Schedules one run of updateSeekbarRunable; the runnable calls this again, which keeps the
     * loop going.
     */
    private void updatePlaySeekbar() {
        handler.postDelayed(updateSeekbarRunable, 100);
    }

    /**
     * Requests permanent focus on the music stream with this service as the listener, so later
     * focus changes arrive in onAudioFocusChange. Any result other than GRANTED counts as failure.
     */
    private boolean successfullyRetrievedAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }


    /**
     * Replaces any current player with a new one for uri. A missing "title" falls back to the app
     * name and a missing "subtitle" to "". Preparation is asynchronous, so playback, metadata and
     * the position loop only begin in the prepared listener. If setDataSource throws IOException,
     * the trace is printed and the player is left created but unprepared.
     */
    public void play(Uri uri, Bundle bundle) {
        try {
            AudioTitle = bundle.getString("title", getApplicationContext().getString(R.string.app_name));
            AudioSubtitle = bundle.getString("subtitle", "");
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            initMediaPlayer();
            mMediaPlayer.setDataSource(getApplicationContext(), uri);
            mMediaPlayer.prepareAsync();
            // At the end of the stream this reports a pause, releases and clears the player, and
            // removes the foreground notification. The cleared field is what stops the position
            // loop.
            mMediaPlayer.setOnCompletionListener(player -> {
                if (callback != null)
                    callback.onStateChanged(STATE_PAUSE);
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                stopForeground(true);
            });
            // If focus is refused, the prepared player stays idle and neither the callback nor the
            // session is told anything.
            mMediaPlayer.setOnPreparedListener(player -> {
                if (!successfullyRetrievedAudioFocus())
                    return;
                player.start();
                setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                if (callback != null) {
                    callback.onMetadataChanged(player, contentId);
                    callback.onStateChanged(STATE_PLAYING);
                }
                // Metadata is set after start because the duration is only known once the player
                // is prepared.
                initMediaSessionMetadata();
                updatePlaySeekbar();
            });
            // Fires repeatedly during streaming, even while playing, and sends STATE_PLAYING to
            // the callback while playing and STATE_BUFFERING otherwise. percent runs from 0 to 100.
            mMediaPlayer.setOnBufferingUpdateListener((player, percent) -> {
                PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
                stateBuilder.setState(PlaybackStateCompat.STATE_BUFFERING, mMediaPlayer.getCurrentPosition(), 0);
                if (callback != null)
                    callback.onStateChanged(player.isPlaying() ? STATE_PLAYING : STATE_BUFFERING);
                stateBuilder.setBufferedPosition((long) percent);
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a pause and sets the session state even when there is no player.
     */
    public void pause() {
        if (mMediaPlayer != null)
            mMediaPlayer.pause();
        if (callback != null)
            callback.onStateChanged(2);
        setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
    }

    /**
     * Starts only if the player exists and is not already playing, but always reports
     * STATE_PLAYING to the callback and the session.
     */
    public void play() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
        if (callback != null)
            callback.onStateChanged(1);
        setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
    }

    /**
     * Undoes what onCreate and play set up: focus, player, session, foreground notification, the
     * noisy receiver registered in onCreate, and the pending position update.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ( (AudioManager)getSystemService(Context.AUDIO_SERVICE) ).abandonAudioFocus(this);
        if (mMediaPlayer != null) {
            release();
        }
        if (mediaSession != null) {
            mediaSession.release();
        }
        dismissNotifaction();
        unregisterReceiver(mNoisyReceiver);
        handler.removeCallbacks(updateSeekbarRunable);
    }

    /**
     * Does nothing unless the player is actively playing. Builds a custom RemoteViews notification
     * whose pause and stop buttons target this service, then makes the service foreground under id
     * 1. Swiping the notification away fires the same STOP intent as the button.
     */
    public void showPlayingNotification() {
        if (mMediaPlayer == null) return;
        if(!mMediaPlayer.isPlaying()) return;

        // From Android O a notification needs a channel; creating an existing channel again has no
        // effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationManager nm = (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel nc = new NotificationChannel(NotifactionsHelper.AudioChannel, "Playback", NotificationManager.IMPORTANCE_HIGH);
            nc.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(nc);
        }
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.media_player_notifaction_layout);
        Intent pauseIntent = new Intent(PAUSE);
        PendingIntent PauseListener = PendingIntent.getService(getApplicationContext(), 1101, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent stopIntent = new Intent(STOP);
        PendingIntent StopListener = PendingIntent.getService(getApplicationContext(), 1102, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mRemoteViews.setOnClickPendingIntent(R.id.mp_pause_notifaction, PauseListener);
        mRemoteViews.setOnClickPendingIntent(R.id.mp_stop_notifaction, StopListener);
        mRemoteViews.setTextViewText(R.id.notifaction_title, AudioTitle);
        mNotification = new NotificationCompat.Builder(getApplicationContext(), NotifactionsHelper.AudioChannel);
        mNotification.setSmallIcon(R.drawable.ic_stat_name)
                .setOngoing(true)
                .setColor(getResources().getColor(R.color.quran_main_color))
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true)
                .setDeleteIntent(StopListener)
                .setContent(mRemoteViews);
        mNotify = mNotification.build();
        mNotify.contentView = mRemoteViews;
        startForeground(1, mNotify);
    }

    public void dismissNotifaction() {
        stopForeground(true);
    }


    /**
     * When playing, the session offers pause; in any other state it offers play, and both states
     * keep play/pause. The position comes from the player when one exists, with playback speed 0.
     */
    private void setMediaPlaybackState(int state) {
        PlaybackStateCompat.Builder playbackstateBuilder = new PlaybackStateCompat.Builder();
        if( state == PlaybackStateCompat.STATE_PLAYING ) {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE);
        } else {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        }
        if(mMediaPlayer != null)
        playbackstateBuilder.setState(state, mMediaPlayer.getCurrentPosition(), 0);
        if ( mediaSession != null ) {
            mediaSession.setPlaybackState(playbackstateBuilder.build());
        }
    }

    /**
     * The launcher icon is used for the display icon, album art and art. The subtitle fills the
     * album and artist fields, and the item is always listed as track 1 of 1. mediaSession must
     * already exist, which onCreate ensures through initMediaSession.
     */
    private void initMediaSessionMetadata() {
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        if(mMediaPlayer != null)
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, mMediaPlayer.getDuration());
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, AudioTitle);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, AudioTitle);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, AudioSubtitle);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, AudioSubtitle);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, AudioSubtitle);
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1);
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1);
        mediaSession.setMetadata(metadataBuilder.build());
    }

    /**
     * Regaining focus resumes a paused player and restores full volume after ducking. Permanent
     * loss calls stop, and transient loss calls pause. Both report STATE_PAUSE, and ducking lowers
     * the volume to 0.3 on both channels.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mMediaPlayer != null) {
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                        if (callback != null)
                            callback.onStateChanged(STATE_PLAYING);
                    }
                    mMediaPlayer.setVolume(1.0f, 1.0f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    if (callback != null)
                        callback.onStateChanged(STATE_PAUSE);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mMediaPlayer != null) {
                    mMediaPlayer.pause();
                    if (callback != null)
                        callback.onStateChanged(STATE_PAUSE);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(0.3f, 0.3f);
                }
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (mMediaPlayer != null) mMediaPlayer.release();
    }

    /**
     * With no player there is nothing to control, so foreground is dropped. A null intent only
     * reposts the notification. Each action swaps the pause button's icon and target between PAUSE
     * and PLAY, then reposts under id 1. START_NOT_STICKY means the system will not restart the
     * service on its own after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mMediaPlayer == null) {
            stopForeground(true);
            return START_NOT_STICKY;
        }
        if(intent == null){
            showPlayingNotification();
            return START_NOT_STICKY;
        }
        if (intent.getAction() == null ) return START_NOT_STICKY;
        switch (intent.getAction()) {
            case PAUSE:
                pause();
                Intent play = new Intent(PLAY);
                PendingIntent Play = PendingIntent.getService(getApplicationContext(), 1102, play, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (mRemoteViews != null) {
                    mRemoteViews.setImageViewResource(R.id.mp_pause_notifaction, R.drawable.ic_action_playback_play_white);
                    mRemoteViews.setOnClickPendingIntent(R.id.mp_pause_notifaction, Play);
                    mNotification.setContent(mRemoteViews);
                }
                mNotify = mNotification.build();
                mNotify.contentView = mRemoteViews;
                startForeground(1, mNotify);
                break;
            case PLAY:
                // Acts only when paused, so a repeated PLAY does not rebuild the notification.
                if (!mMediaPlayer.isPlaying()) {
                    play();
                    Intent pause = new Intent(PAUSE);
                    PendingIntent Pause = PendingIntent.getService(getApplicationContext(), 1101, pause, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    if (mRemoteViews != null) {
                        mRemoteViews.setImageViewResource(R.id.mp_pause_notifaction, R.drawable.ic_action_playback_pause_white);
                        mRemoteViews.setOnClickPendingIntent(R.id.mp_pause_notifaction, Pause);
                        mNotification.setContent(mRemoteViews);
                    }
                    mNotify = mNotification.build();
                    mNotify.contentView = mRemoteViews;
                    startForeground(1, mNotify);
                }
                break;
            // Reports STATE_PAUSE even when the player is already gone; foreground is dropped only
            // when a player was released.
            case STOP:
                if (callback != null)
                    callback.onStateChanged(2);
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    stopForeground(true);
                }
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * Gives in-process clients direct access to this service instance after binding.
     */
    public class LocalBinder extends Binder {
        public  ContentAudioPlaybackService getService() {
            return ContentAudioPlaybackService.this;
        }
    }

    private void initNoisyReceiver() {
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mNoisyReceiver, filter);
    }

    /**
     * The partial wake lock keeps the CPU running while audio plays with the screen off.
     */
    private void initMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setVolume(1.0f, 1.0f);
    }

    @SuppressLint("ServiceCast")
    private void initMediaSession() {
        if (mediaSessionManager != null) return;
        mediaSessionManager = MediaSessionManager.getSessionManager(getApplicationContext());
        mediaSession = new MediaSessionCompat(getApplicationContext(),"AudioPlayer");
        mediaSession.setCallback(mMediaSessionCallback);
        mediaSession.setActive(true);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Session transport controls such as play and pause are routed to this service's play()
        // and pause(). Stop mirrors the STOP notification action but always leaves foreground.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                play();
            }

            @Override
            public void onPause() {
                super.onPause();
                pause();
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
            }

            @Override
            public void onStop() {
                super.onStop();
                if (callback != null)
                    callback.onStateChanged(STATE_PAUSE);
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                stopForeground(true);
            }

            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
            }

        });
    }

    /**
     * Sets up the session and the noisy receiver that onDestroy later releases and unregisters.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        showPlayingNotification();
        initMediaSession();
        initNoisyReceiver();
    }
}
