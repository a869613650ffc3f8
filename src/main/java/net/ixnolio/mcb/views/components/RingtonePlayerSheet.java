/*
 * Bottom sheet that previews a list of ringtones one at a time with a MediaPlayer and lets the
 * user set the current one as phone ringtone or alarm, or share it. The caller supplies the list
 * and start index through the setters before the view exists, because onCreateView loads the track
 * at once. loadTrack prepares asynchronously, onPrepared starts playback plus a one-second Timer
 * that feeds the circular progress bar, and completion stops both. Setting a tone runs
 * applyRingtone or applyAlarm, then startDownload when the file is missing, then the DownloadTask
 * finish callback back into the apply method, which registers the file in MediaStore and sets the
 * system default. Permission prompts re-enter this chain through the launchers and the result
 * callbacks.
 */
package net.ixnolio.mcb.views.components;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import animation.AnimateHelper;
import animation.AnimationType;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.zenvetor.hqcore.common.DisplayPrefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.calendar.events.RingtoneInfo;

import net.ixnolio.mcb.MyApplication;
import net.ixnolio.mcb.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;

import tasks.DownloadTask;

import app.core.AppUtils;
import app.core.FontHelper;

public class RingtonePlayerSheet extends BottomSheetDialogFragment {
    public View rootView;
    public TextView titleView ;
    public CircularProgressBar progressBar ;
    /**
     * Index into ringtones of the track shown and played; the skip buttons keep it inside the list
     * bounds.
     */
    public int position = 0 ;
    public Timer progressTimer ;
    public ImageView playButton ;
    public ArrayList<RingtoneInfo> ringtones ;
    public MediaPlayer player ;
    /**
     * Download type kept across the storage permission request so onStoragePermissionResult
     * resumes with the same alarm or ringtone choice; 42 selects the ringtone.
     */
    private int pendingDownloadType = 42 ;
    /**
     * Set after completion calls stop(); a stopped MediaPlayer can't resume with start(), so
     * togglePlayback reloads the track while this is true.
     */
    private boolean trackStopped ;
    /**
     * Launchers are registered during field initialisation because registerForActivityResult must
     * be called before the fragment reaches the created state.
     */
    public ActivityResultLauncher<String> storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission() , this::onStoragePermissionResult);
    /**
     * Its callback starts a ringtone download whether or not the permission was granted.
     */
    public ActivityResultLauncher<String> writeSettingsLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission() , this::onWriteSettingsResult);
    public final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingsResult);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clear the container's background so the sheet's own shape shows
        if (getView() != null) {
            ((View) getView().getParent()).setBackgroundColor(0);
        }
    }

    /**
     * Runs on return from the modify-system-settings screen; the result code is ignored and a
     * ringtone download is attempted, and applyRingtone re-checks the grant itself.
     */
    private void onSettingsResult(ActivityResult result){
        startDownload(42);
    }
    private void onStoragePermissionResult(Boolean isGranted) {
        if (isGranted) startDownload(pendingDownloadType);
    }
    private void onWriteSettingsResult(Boolean isGranted) {
        startDownload(42);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19 is the code openWriteSettingsForAlarm and the pre-M branch of openWriteSettings use,
        // so coming back retries the alarm; 29 retries the ringtone.
        if(requestCode == 19){
            applyAlarm();
        }else if (requestCode == 29){
            applyRingtone();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.setStyle(this.STYLE_NORMAL ,R.style.MyBottomSheetDialogTheme);
        this.rootView = inflater.inflate(R.layout.ringtone_player_layout , container);
        Typeface font = FontHelper.getMediumTypeface(getContext());
        this.titleView = this.rootView.findViewById(R.id.track_title);
        this.titleView.setTypeface(font);
        this.progressBar = this.rootView.findViewById(R.id.progress);
        TextView setLable = this.rootView.findViewById(R.id.set_label);
        TextView shareLable = this.rootView.findViewById(R.id.share_label);
        setLable.setTypeface(font);
        shareLable.setTypeface(font);
        this.rootView.findViewById(R.id.set).setOnClickListener(this::setRingtone);
        ImageView nextButton = this.rootView.findViewById(R.id.skip_next);
        ImageView prevButton = this.rootView.findViewById(R.id.skip_prev);
        // In right-to-left layout only the icons are swapped so the arrows point along the reading
        // direction; the listeners still move forward and back through the list.
        if (DisplayPrefs.Companion.isArabicLayout()) {
            nextButton.setImageResource(R.drawable.baseline_skip_previous_white_36dp);
            prevButton.setImageResource(R.drawable.baseline_skip_next_white_36dp);
        }
        nextButton.setOnClickListener(this::playNext);
        prevButton.setOnClickListener(this::playPrevious);
        this.rootView.findViewById(R.id.share).setOnClickListener(this::shareRingtone);
        this.playButton = this.rootView.findViewById(R.id.playBtn);
        this.playButton.setOnClickListener(this::togglePlayback);
        // Begins loading the track at position as soon as the sheet is built, so ringtones and
        // position must already be set.
        this.loadTrack();
        return this.rootView ;
    }

    /**
     * Type 32 applies the downloaded file as the alarm; any other value applies it as the phone
     * ringtone, and callers use 42 for that. Does nothing while getActivity() returns null. Without storage
     * permission it only launches the request and returns, and the launcher callback re-enters
     * here.
     */
    public final void startDownload(int type){
        if(getActivity() == null) return;
        if( ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            pendingDownloadType = type;
            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Snackbar snackbar = Snackbar.make(this.rootView, R.string.set_alarm_permissions_alert, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(android.R.string.ok, this::openWriteSettings);
                snackbar.show();
                return;
            }
        }
        // Position is read at this point, so if the user skips tracks while the permission dialog
        // is open, the newly shown track is the one downloaded.
        RingtoneInfo ringtone = ringtones.get(position);
        // The server is told about the download before the file is fetched, whether or not the
        // download then succeeds.
        reportDownload(ringtone.getRingtoneId());
        // Spinner runs for the whole download; the finish callback turns it back into a
        // determinate bar.
        progressBar.setIndeterminate(true);
        AppUtils.logAnalyticsEvent(getContext(), "Ringtones_Download", "Ringtones_Download", ringtone.getFileName());
        DownloadTask downloadTask = new DownloadTask(ringtone);
        downloadTask.setOnFinished(() -> {
            progressBar.setIndeterminate(false);
            // The apply method is re-entered after the download; it now finds the file and sets
            // it. Type 32 is the alarm, any other value the ringtone.
            if (type == 32) {
                applyAlarm();
            } else {
                applyRingtone();
            }
        });
        downloadTask.execute();
    }

    private void togglePlayback(View view){
        ImageView playButton = (ImageView)view;
        AnimateHelper.animate(AnimationType.BounceIn)
                .duration(300)
                .playOn(view);
        // A missing player, or one stopped by completion, needs a fresh prepare, so the track is
        // reloaded; otherwise the tap toggles pause and resume.
        if(player == null || trackStopped){
            loadTrack();
        }else {
            if(player.isPlaying()){
                player.pause();
                playButton.setImageResource(R.drawable.baseline_play_arrow_black_48dp);
                // Returning here keeps the stop icon set below from replacing the play icon while
                // paused.
                return;
            }else player.start();
        }
        playButton.setImageResource(R.drawable.baseline_stop_black_48dp);
    }

    /**
     * Action of the Snackbar in startDownload. From M on it opens this app's
     * modify-system-settings screen, whose return runs onSettingsResult; before M it asks for
     * WRITE_SETTINGS with request code 19.
     */
    private void openWriteSettings(View v){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent grantIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            grantIntent.setData(Uri.parse("package:"+getContext().getPackageName()));
            settingsLauncher.launch(grantIntent);
        }else
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_SETTINGS} , 19);

    }

    /**
     * At the first track the tap does nothing.
     */
    private void playPrevious(View view) {
        if(position > 0){
            position--;
            loadTrack();
        }
    }

    /**
     * Shares a text made by formatting the share string with the file name, not the audio file
     * itself.
     */
    private void shareRingtone(View view) {
        RingtoneInfo ringtone = ringtones.get(position);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String link = String.format(this.getResources().getString(R.string.ringtone_share_text) , ringtone.getFileName());
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
        this.startActivity(Intent.createChooser(shareIntent, this.getResources().getString(R.string.share)));
    }

    /**
     * Stops at the last index, e.g. with 5 ringtones position never goes past 4.
     */
    private void playNext(View view) {
        if(position+1 < ringtones.size()){
            position++;
            loadTrack();
        }
    }

    /**
     * The Set button always targets the phone ringtone, never the alarm.
     */
    private void setRingtone(View view){
       applyRingtone();
    }

    /**
     * Cancels the progress timer and stops the player; trackStopped then makes the next play tap
     * go through loadTrack instead of start().
     */
    private void onPlaybackComplete(MediaPlayer mediaPlayer){
        if(progressTimer != null){
            progressTimer.cancel();
            progressTimer = null ;
        }
        playButton.setImageResource(R.drawable.baseline_play_arrow_black_48dp);
        if(player != null){
            player.stop();
            trackStopped = true;
        }
    }

    /**
     * The bar's maximum is the duration in milliseconds, the same unit the timer feeds from
     * getCurrentPosition, so a 30000 ms tone fills the ring at 30000.
     */
    private void onPrepared(MediaPlayer mediaPlayer){
        progressBar.setIndeterminate(false);
        mediaPlayer.start();
        progressBar.setMaximum(mediaPlayer.getDuration());
        startProgressTimer();
    }

    /**
     * Returns quietly when ringtones or the entry is null; an out-of-range position throws
     * IndexOutOfBoundsException, which is caught and logged so the sheet still opens.
     */
    public final void loadTrack() {
        if(ringtones == null) return;
        try{
            RingtoneInfo ringtone = ringtones.get(position);
            if (ringtone == null) return;
            titleView.setText(ringtone.getFileName());
            // reset returns a reused player to the idle state, which setDataSource requires. With
            // no player, as togglePlayback allows, a new one is made.
            if(player != null) player.reset();
            else player = new MediaPlayer();
            trackStopped = false;
            progressBar.setIndeterminate(true);
            player.setOnCompletionListener(this::onPlaybackComplete);
            if (getContext() != null) {
                try {
                    player.setDataSource(getContext(), Uri.parse(ringtone.getUrl()));
                    // prepareAsync returns at once; playback and the progress timer begin in
                    // onPrepared.
                    player.prepareAsync();
                    player.setOnPreparedListener(this::onPrepared);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    /**
     * From M on it starts the settings screen through the host activity with request code 19;
     * before M it does nothing.
     */
    private void openWriteSettingsForAlarm(View v){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent grantIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            grantIntent.setData(Uri.parse("package:"+getContext().getPackageName()));
            getActivity().startActivityForResult(grantIntent, 19);
        }
    }
    public final void applyAlarm(){
        if(getContext() == null || getActivity() == null) return;
        AppUtils.incrementCounter(getContext() , "TotalRingtones");
        AppUtils.logAnalyticsEvent(getContext() , "ringtones", "saved_ringtone", "نغمات الجوال");
        // From M on the check is the special canWrite grant, before M the manifest permission
        // state. Without it an indefinite Snackbar offers the settings screen and no alarm is set.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? !Settings.System.canWrite(getContext()) : ContextCompat.checkSelfPermission(getContext() , Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED ){
            Snackbar snackbar = Snackbar.make(rootView , R.string.set_alarm_permissions_alert , Snackbar.LENGTH_INDEFINITE);
            ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(FontHelper.getMediumTypeface(getContext()));
            snackbar.setAction(android.R.string.ok, this::openWriteSettingsForAlarm);
            snackbar.show();
            return;
        }
        RingtoneInfo ringtone = ringtones.get(position);
        // Expected location of the downloaded file: the public Ringtones directory, named by
        // buildFileName.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), ringtone.buildFileName());
        if(!file.exists()){
            // Missing file: download with type 32, whose finish callback comes back here.
            startDownload(32);
        }else {
            Uri mediaUri = null ;
            String[] selectionArgsPdf = new String[]{ file.getAbsolutePath()};
            String[] projection = new String[]{MediaStore.Audio.Media._ID};
            String selection = MediaStore.Audio.Media.DATA + " = ? ";
            // Looks up an existing MediaStore audio row by its DATA path so the file is reused
            // rather than inserted again; a match gives a content Uri built from its _ID.
            final Cursor mediaCursor = getContext().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgsPdf,
                    null);
            if (mediaCursor != null && mediaCursor.getCount() >= 1) {
                mediaCursor.moveToNext();
                long id = mediaCursor.getLong(0);
                mediaUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        id);
            }else {
                // No row yet: register the file with its path and name as title, and use the Uri
                // that insert returns.
                final ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, file.getName());
                mediaUri = getContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            }
            // Sets the system default alarm sound, which needs the write-settings grant checked
            // above.
            RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_ALARM, mediaUri);
            Snackbar snackbar = Snackbar.make(rootView , R.string.ringtone_seted_alert , Snackbar.LENGTH_SHORT);
            ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(FontHelper.getMediumTypeface(getContext()));
            snackbar.show();
        }

    }



    /**
     * Action of applyRingtone's Snackbar. From M on the settings screen's return runs
     * onSettingsResult, which leads back to applyRingtone through startDownload(42); before M the
     * permission is asked through writeSettingsLauncher.
     */
    private void openWriteSettingsForRingtone(View v){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent grantIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            grantIntent.setData(Uri.parse("package:"+getContext().getPackageName()));
            settingsLauncher.launch(grantIntent);
        }else
            writeSettingsLauncher.launch(Manifest.permission.WRITE_SETTINGS);

    }
    /**
     * Same flow as applyAlarm, but it downloads with type 42 and sets TYPE_RINGTONE.
     */
    public final void applyRingtone(){
        AppUtils.incrementCounter(getContext() , "TotalRingtones");
        AppUtils.logAnalyticsEvent(getContext() , "ringtones", "saved_ringtone", "نغمات الجوال");
        if (getContext() == null || getActivity() == null) return;
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? !Settings.System.canWrite(getContext()) : ContextCompat.checkSelfPermission(getContext() , Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED  ){
            Snackbar snackbar = Snackbar.make(rootView , R.string.set_alarm_permissions_alert , Snackbar.LENGTH_INDEFINITE);
            ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(FontHelper.getMediumTypeface(getContext()));
            snackbar.setAction(android.R.string.ok, this::openWriteSettingsForRingtone);
            snackbar.show();
        }
        else {
            RingtoneInfo ringtone = ringtones.get(position);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), ringtone.buildFileName());
            if(!file.exists())
                startDownload(42);
            else {
                Uri mediaUri = null ;
                String[] selectionArgsPdf = new String[]{ file.getAbsolutePath()};
                String[] projection = new String[]{MediaStore.Audio.Media._ID};
                String selection = MediaStore.Audio.Media.DATA + " = ? ";
                final Cursor mediaCursor = getContext().getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgsPdf,
                        null);
                if (mediaCursor != null && mediaCursor.getCount() >= 1) {
                    mediaCursor.moveToNext();
                    long id = mediaCursor.getLong(0);
                    mediaUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            id);
                }else {
                    final ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.TITLE, file.getName());
                    mediaUri = getContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                }
                // Makes the found or inserted media Uri the phone's default ringtone.
                RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, mediaUri);
                Snackbar snackbar = Snackbar.make(rootView , R.string.ringtone_seted_alert , Snackbar.LENGTH_SHORT);
                ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(FontHelper.getMediumTypeface(getContext()));
                snackbar.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 32 and 42 resume a download of that type, 19 retries the alarm and 29 the
        // ringtone; a denied result does nothing.
        if(requestCode == 19 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            applyAlarm();
        }else if ( requestCode == 32 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startDownload(32);
        }else if ( requestCode == 42 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startDownload(42);
        }else if ( requestCode == 29 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            applyRingtone();
        }
    }

    /**
     * Must run before the view is created, since onCreateView loads the track at this index.
     */
    public void setPosition(int position) {
        this.position = position;
    }


    public void setRingtones(ArrayList<RingtoneInfo> ringtones) {
        this.ringtones = ringtones;
    }

    /**
     * A player supplied here is reset and reused by loadTrack instead of creating a new one.
     */
    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    /**
     * Posts the ringtone id as form field "id" to the host API's ringtones/update endpoint; the
     * response body is not read and failures are only logged.
     */
    public final void reportDownload(int id) {
        FormBody.Builder formBuilder = new FormBody.Builder();

        formBuilder.add("id" , String.valueOf(id));
        Request request = new Request.Builder()
                .url(AppUtils.buildHostApiUrl("ringtones/update"))
                .post(formBuilder.build())
                .build();
        // Prefers the application-wide shared client.
        OkHttpClient client = MyApplication.httpClient;
        if (client == null) {
            // Fall back to a fresh client when the shared one is not available
            try {
                client = new OkHttpClient();
            } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
                e.printStackTrace();
                client = null;
            }
        }
        if(client == null) return;
        // Enqueued through the Firebase Performance wrapper so the request is traced; OkHttp runs
        // it and the callbacks off the main thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
    }

    /**
     * Leaving the foreground pauses audio and shows the play icon, so the next tap resumes with
     * start().
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.pause();
        if(playButton != null){
            playButton.setImageResource(R.drawable.baseline_play_arrow_black_48dp);
        }
    }
    @Override
    public void onDestroy() {
        // onDestroyView normally runs earlier and has already cleared the player, leaving this as
        // a null-guarded fallback.
        super.onDestroy();
        if (player != null) {
            player.stop();
            player = null;
        }
    }
    @Override
    public void onDestroyView() {
        // Also cancels the progress timer, which would otherwise keep posting updates for a view
        // that is gone.
        super.onDestroyView();
        if (player != null)  {
            if(player.isPlaying()){
                player.stop();
            }
            player = null ;
        }
        if(progressTimer != null){
            progressTimer.cancel();
            progressTimer = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(player != null) {
            player.stop();
            player = null;
        }
    }

    /**
     * Any running timer is cancelled first so only one ticks. Ticks start at once and repeat every
     * 1000 ms on the Timer thread; each tick moves to the UI thread to read the player and update
     * the bar, and it skips work once the fragment is detached or the player is cleared.
     */
    public final void startProgressTimer() {
        if(progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        progressTimer = new Timer();
        progressTimer.scheduleAtFixedRate(new TimerTask() {
            private void updateProgress(){
                // Checked again on the UI thread because the player can be cleared between the
                // tick and this runnable.
                if(progressBar == null || player == null) return;
                progressBar.setProgress(player.getCurrentPosition());
            }
            @Override
            public void run() {
                if (getActivity() == null || player == null) return;
                getActivity().runOnUiThread(()->updateProgress());
            }
        }, 0, 1000);
    }
}
