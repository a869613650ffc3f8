/*
 * Plays a list of recitation audio items one after another in a bound, foreground service. A
 * client binds through LocalBinder and fills the public fields: contentValues, CurrentAya, the
 * optional views and the title. It then calls prapare to load the current item and showNotifaction
 * to post the notification. Each item comes from a bundled raw resource, a local mp3 under the
 * storage folder, or a stream built from audioUrl. The completion listener advances CurrentAya and
 * calls prapare again, so the list plays through on its own. The notification buttons send PLAY,
 * PAUSE or STOP intents back to onStartCommand. mPlayer is replaced, released and nulled from
 * several places, so most methods check it for null first.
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
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.Toast;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.adapters.CustomListViewAdapter;
import net.ixnolio.mcb.tools.NetworkInformation;
import net.ixnolio.mcb.tools.NotifactionsHelper;
import net.ixnolio.mcb.tools.QuranAudioItem;

public class QuranPlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Current player; prapare replaces it, while Stop, the STOP action and the completion listener
     * release it and set it to null, after which play and pause do nothing until prapare runs
     * again.
     */
    MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Untyped list; prapare casts each element to QuranAudioItem and uses CurrentAya as the index
     * into it.
     */
    public List contentValues;
    public CustomListViewAdapter adapter;
    boolean isDownloaded = false;
    public boolean isPlaying = false;
    /**
     * Index into contentValues, not a verse number; the completion listener increments it and
     * prapare reads it.
     */
    public int CurrentAya = 0;
    public int CurrentSora = 0;
    public ImageView PlayBtn;
    public ListView soraContent;
    public SmoothProgressBar mProgress;
    /**
     * Reciter subfolder used both under the local audio directory and after audioUrl; onCreate
     * replaces it with the saved preference.
     */
    public String Folder = "addel";
    /**
     * Base for streamed files; the request is this base, then Folder, then the item's audio path
     * plus ".mp3".
     */
    String audioUrl = "https://dwn.audio-host.example/quran/";
    RemoteViews mRemoteViews;
    NotificationCompat.Builder mNotification;
    Notification mNotify;
    public String CurrentTitle = "";
    /**
     * Set to this in onCreate; showNotifaction uses it to look up the notification manager, so it
     * needs onCreate to have run.
     */
    Context context;
    /**
     * Used both as intent actions for the notification's PendingIntents and as the values matched
     * in onStartCommand.
     */
    public static String PAUSE = "net.ixnolio.mcb.PAUSE";
    public static String PLAY = "net.ixnolio.mcb.PLAY";
    public static String STOP = "net.ixnolio.mcb.STOP";

    public void stopForground() {
        this.stopForeground(true);
    }

    /**
     * Leaves mPlayer null and does not remove the foreground notification; playback can only start
     * again through prapare.
     */
    public void Stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            isPlaying = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases without stop; also unregisters the receiver registered in onCreate.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            isPlaying = false;
        }
        if (audioTooNoisyReceiver != null) {
            unregisterReceiver(audioTooNoisyReceiver);
        }
    }

    /**
     * Takes the first non-empty segment of the primary storage path, for example
     * "/storage/emulated/0" gives "/storage", and scans its children. It returns the first child
     * whose path contains "sdcard" in any case, or, on API 21 and above, the first one reported
     * removable. It returns null if nothing matches or the directory cannot be listed.
     */
    public String getExternalStoragePath() {
        String sdcard_path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // top-level directory of the primary storage path
        String root = "/";
        for (String part : sdcard_path.split("/")) {
            if (part.trim().length() > 0) {
                root = "/" + part;
                break;
            }
        }
        File externalStorage = new File(root);
        if (externalStorage.exists()) {
            File[] files = externalStorage.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getAbsolutePath().toLowerCase().contains("sdcard"))
                        return file.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            // isExternalStorageRemovable throws IllegalArgumentException for a
                            // path that is not a storage volume; catching RuntimeException lets
                            // the scan go on to the next child.
                            if (Environment.isExternalStorageRemovable(file) == true) {
                                return file.getAbsolutePath();
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }

    @SuppressLint("SdCardPath")
    private String getFilesDirPath() {
        File file = new File("/sdcard/Ixnolio/.quran/");
        File file2 = new File(Environment.getExternalStorageDirectory(), "/Ixnolio/.quran/");
        if (file.exists()) {
            return file.getAbsolutePath();
        } else if (file2.exists()) {
            return file2.getAbsolutePath();
        } else if (getExternalStoragePath() != null) {
            return getExternalStoragePath();
        } else {
            return null;
        }
    }

    public void prapare() {

        // With no list set there is nothing to play; the existing player is left untouched.
        if (contentValues == null) return;
        // Releases the old player before creating a new one so only one MediaPlayer holds native
        // resources; the completion listener has already nulled it, so this is skipped on
        // auto-advance.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }

        mPlayer = null;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (mPlayer != null) {
            // Once the index passes the last item the sequence ends: with 7 items, finishing index
            // 6 makes it 7, so the else branch removes the foreground notification and clears
            // isPlaying.
            if (CurrentAya < contentValues.size()) {

                QuranAudioItem item = null;
                try {
                    item = (QuranAudioItem) contentValues.get(CurrentAya);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // Basmala items play the bundled raw resource asynchronously and do not move
                    // the list selection.
                    if (item.isBismmalah()) {
                        try {
                            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.basmallah);
                            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            mPlayer.prepareAsync();
                        } catch (IOException | IllegalArgumentException | SecurityException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Ayah ayah = item.getAyah();
                        // Looks for the file directly in the reciter folder, then in its "all"
                        // subfolder. For Folder "addel" and audio path "a" that is
                        // <dir>/addel/a.mp3, then <dir>/addel/all/a.mp3. Local files are prepared
                        // synchronously, while the network fallback uses prepareAsync.
                        File ffile = new File(getFilesDirPath(), Folder + "/" + ayah.getAudioPath() + ".mp3");
                        File file2 = new File(getFilesDirPath(), Folder + "/all/" + ayah.getAudioPath() + ".mp3");
                        if (ffile.exists()) {
                            isDownloaded = true;
                            mPlayer.setDataSource(ffile.getPath());
                            mPlayer.prepare();
                            if (mProgress != null)
                                mProgress.setVisibility(View.VISIBLE);
                        } else if (file2.exists()) {
                            isDownloaded = true;
                            mPlayer.setDataSource(file2.getPath());
                            mPlayer.prepare();
                            if (mProgress != null)
                                mProgress.setVisibility(View.VISIBLE);
                        } else {
                            // With neither file present and no connection, only a toast is shown
                            // and no data source is set.
                            if (!NetworkInformation.isConnected(this)) {
                                Toast.makeText(getApplicationContext(), getString(R.string.check_net_alert), Toast.LENGTH_SHORT).show();
                            } else {
                                Log.e("path", audioUrl + Folder + "/" + ayah.getAudioPath() + ".mp3");
                                mPlayer.setDataSource(audioUrl + Folder + "/" + ayah.getAudioPath() + ".mp3");
                                mPlayer.prepareAsync();
                                if (mProgress != null)
                                    mProgress.setVisibility(View.VISIBLE);
                            }
                        }
                        // The adapter and list are optional client views; when set, the current
                        // index is highlighted and scrolled into view.
                        if(adapter!= null)
                        adapter.setSelected(CurrentAya);
                        if(soraContent != null)
                        soraContent.setSelection(CurrentAya);
                    }
                    isPlaying = true;
                    // The completion listener set here is what chains playback to the next item.
                    mPlayer.setOnPreparedListener(onPreparedListener);
                    mPlayer.setOnCompletionListener(onCompletionListener);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                stopForground();
                isPlaying = false;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent comes from a sticky restart; a released player means STOP or completion
        // already ran, so commands are ignored until prapare creates a new player.
        if (intent == null || intent.getAction() == null || mPlayer == null) return START_STICKY;
        if (intent.getAction().equals(PLAY)) {

            // Resumes, then points the notification button at the PAUSE action with a pause icon.
            // The notification is re-posted under the same id as showNotifaction so it updates in
            // place. This relies on showNotifaction having built mNotification.
            if (!mPlayer.isPlaying()) {
                play();
                isPlaying = true;
                Intent intentp = new Intent(PAUSE);
                PendingIntent btnPausePendingIntent = PendingIntent.getService(getApplicationContext(), 1101, intentp, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (mRemoteViews != null) {
                    mRemoteViews.setImageViewResource(R.id.mp_pause_notifaction, R.drawable.ic_action_playback_pause_white);
                    mRemoteViews.setOnClickPendingIntent(R.id.mp_pause_notifaction, btnPausePendingIntent);
                    mNotification.setContent(mRemoteViews);
                }
                mNotify = mNotification.build();
                mNotify.contentView = mRemoteViews;
                startForeground(1, mNotify);

            }

        } else if (intent.getAction().equals(PAUSE)) {

            // The mirror of PLAY: pauses, then points the button at the PLAY action with a play
            // icon.
            if (mPlayer.isPlaying()) {
                pause();
                isPlaying = false;
                Intent intentp = new Intent(PLAY);
                PendingIntent btnPausePendingIntent = PendingIntent.getService(getApplicationContext(), 1101, intentp, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (mRemoteViews != null) {
                    mRemoteViews.setImageViewResource(R.id.mp_pause_notifaction, R.drawable.ic_action_playback_play_white);
                    mRemoteViews.setOnClickPendingIntent(R.id.mp_pause_notifaction, btnPausePendingIntent);
                    mNotification.setContent(mRemoteViews);
                }
                mNotify = mNotification.build();
                mNotify.contentView = mRemoteViews;
                startForeground(1, mNotify);

            }
        } else if (intent.getAction().equals(STOP)) {
            // Releases the player and removes the notification, but the service itself keeps
            // running.
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            isPlaying = false;
            stopForeground(true);

        }
        // Sticky mode lets the system recreate the service with a null intent, which the first
        // check handles.
        return START_STICKY;
    }

    public void showNotifaction() {
        // Channels exist only from API 26; the id comes from NotifactionsHelper and matches the
        // builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NotifactionsHelper.AudioChannel, "Playback", importance);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The custom layout starts with its button wired to PAUSE, matching the playing state, and
        // its stop button wired to STOP. The title shows CurrentTitle as it is at call time.
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.media_player_notifaction_layout);
        Intent intentp = new Intent(PAUSE);
        PendingIntent btnPausePendingIntent = PendingIntent.getService(getApplicationContext(), 1101, intentp, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intents = new Intent(STOP);
        PendingIntent btnStopPendingIntent = PendingIntent.getService(getApplicationContext(), 1102, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mRemoteViews.setOnClickPendingIntent(R.id.mp_pause_notifaction, btnPausePendingIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.mp_stop_notifaction, btnStopPendingIntent);
        mRemoteViews.setTextViewText(R.id.notifaction_title, CurrentTitle);

        mNotification = new NotificationCompat.Builder(getApplicationContext(), NotifactionsHelper.AudioChannel);
        mNotification.setSmallIcon(R.drawable.ic_stat_name)
                .setOngoing(true)
                .setColor(getResources().getColor(R.color.quran_main_color))
                .setWhen(java.lang.System.currentTimeMillis())
                .setOnlyAlertOnce(true)
                .setContent(mRemoteViews);
        mNotify = mNotification.build();
        // The custom view is also assigned directly to the built notification, as onStartCommand
        // does.
        mNotify.contentView = mRemoteViews;
        startForeground(1, mNotify);

    }

    @Override
    public void onCreate() {
        context = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Must be registered here because onDestroy unregisters it.
        registerReceiver(audioTooNoisyReceiver, intentFilter);

        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
        // The saved reciter choice wins over the field default; an empty stored value falls back
        // to the same default.
        Folder = SP.getString("quranArtist", "addel");
        if (Folder.isEmpty()) {
            Folder = "addel";
        }

    }

    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        /**
         * Same-process binding: the client gets this instance and writes its public fields
         * directly.
         */
        public QuranPlayerService getService() {
            // Return this instance so clients can call public methods
            return QuranPlayerService.this;
        }
    }

    /**
     * Pauses audio playback if the player is currently playing.
     */
    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPlaying = false;
        }
    }

    public MediaPlayer getPlayer() {
        return mPlayer;
    }

    public void play() {
        // start() after pause resumes from the paused position.
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            isPlaying = true;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Each of the three loss kinds stops the player and clears isPlaying; none of them
        // releases it.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // resume playback
                getPlayer().stop();
                isPlaying = false;
                play();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time: stop playback
                getPlayer().stop();
                isPlaying = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Lost focus for a short time: stop playback without
                // releasing the media player
                getPlayer().stop();
                isPlaying = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time: stop playback
                getPlayer().stop();
                isPlaying = false;
                break;
        }
    }

    /**
     * Runs for the asynchronous prepares. It hides the progress bar that prapare showed, switches
     * the client's button to the pause icon and starts playback.
     */
    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            if (mProgress != null)
                mProgress.setVisibility(View.INVISIBLE);
            if (PlayBtn != null)
                PlayBtn.setImageResource(R.drawable.baseline_pause_white_36dp);
            player.start();
        }
    };

    /**
     * Releases the finished player, moves to the next index and prepares it; mPlayer is already
     * null, so prapare skips its own stop and release.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = mp -> {
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
        isPlaying = false;
        CurrentAya++;
        prapare();

    };

    /**
     * Handles headphones coming unplugged.
     */
    private BroadcastReceiver audioTooNoisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only pauses the player; the notification icon and the client's play button
                    // are not changed here.
                    pause();
                }
            };
}
