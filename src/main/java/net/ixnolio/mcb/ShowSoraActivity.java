/*
 * Shows one surah or one juz as a list of ayahs read from CommentsDataSource, and drives
 * recitation through a bound QuranPlayerService. onCreate sets up the window, the reciter drawer
 * and the player buttons, binds the service, and posts startActions to the main looper.
 * startActions fills the list adapter and a parallel audioList of QuranAudioItem entries, in which
 * a bismillah item comes before a surah's first ayah except for sora ids 2 and 10. Every play path
 * copies the current sora, title, audioList, adapter, progress bar, play button and list view into
 * public fields of the service before calling prapare. Tapping an ayah opens a bottom sheet of
 * per-ayah actions, the options menu handles search, the player area, fonts, downloads and
 * jumping, and onBackPressed saves the reading position to preferences.
 */
package net.ixnolio.mcb;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.devspark.appmsg.AppMsg;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.aljiachi.shakeit.Animate;
import net.aljiachi.shakeit.ShakeIt;
import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.adapters.CustomListViewAdapter;
import net.ixnolio.mcb.adapters.FontSelectorAdapter;
import net.ixnolio.mcb.adapters.FontSizeSelectorAdapter;
import net.ixnolio.mcb.adapters.Juz;
import net.ixnolio.mcb.adapters.QuranArtistAdapter;
import net.ixnolio.mcb.adapters.QuranAyahsWithTitleAdapter;
import net.ixnolio.mcb.adapters.Surah;
import net.ixnolio.mcb.data.BookmarksDataSource;
import net.ixnolio.mcb.data.TafseerItem;
import net.ixnolio.mcb.service.QuranPlayerService;
import net.ixnolio.mcb.tools.Downloader;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.tools.NetworkInformation;
import net.ixnolio.mcb.tools.NotifactionsHelper;
import net.ixnolio.mcb.tools.QuranAudioItem;
import net.ixnolio.mcb.tools.QuranAyahsDownloader;
import net.ixnolio.mcb.tools.TypefaceSpan;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.util.TafsserManager;
import net.ixnolio.mcb.views.BaseActivity;

@SuppressLint({"NewApi", "CommitPrefEdits"})
public class ShowSoraActivity extends BaseActivity {
    // Adapter for surah mode, built in startActions and rebuilt by the next-surah footer; it is
    // passed to the service so the service can work with the rows while audio plays.
    private CustomListViewAdapter adapter;
    // Created in onCreate for every launch but filled only in juz mode, where it holds a separator
    // row per surah followed by that surah's ayah rows.
    private QuranAyahsWithTitleAdapter juzAdapter;
    // Raw list of Ayah objects in reading order: one getSoraById result in surah mode, or the
    // ayahs of all surahs in the juz gathered in juz mode (separators excluded). Item clicks,
    // sharing, downloading and the saved reading position all index into it.
    private List ContentValue;
    // Set in onCreateOptionsMenu, so it stays null until the options menu has been created;
    // playQuranAudio checks for that.
    private MenuItem playAudioMenu;
    // Intent extras; the keys read are ayah, sora_title, sora_id, is_juz, juz_id and autoPlay.
    private Bundle extras;
    private String soraTitle;
    // curId is the surah on screen and moves forward when the next-surah footer is used; juzId
    // stays 0 unless is_juz is true, and any nonzero value selects juz mode throughout the class.
    private int curId = 0, juzId;
    Context mContext;
    // The most recently started zip download; onDestroy unregisters its onComplete receiver if one
    // exists.
    private Downloader downloadFullQuran;
    private SharedPreferences prefs;
    // Replaced with a fresh prefs.edit() before most writes; onBackPressed and the code-2 download
    // callback write through whichever editor was assigned last.
    private SharedPreferences.Editor prefEditor;
    // Only the call-state listener and onDestroy use this player; playback itself goes through
    // SharedPlayer.
    private MediaPlayer mediaPlayer;
    private CommentsDataSource datasource;
    private TafsserManager tafsserManager;
    // The ayah last tapped in the list; every action in the per-ayah bottom sheet reads it.
    private Ayah currentAyah;
    private Menu menus;
    // Set when the autoPlay extra starts playback, so that a menu created later still shows the
    // mute icon.
    boolean autoPlaying = false;
    private DrawerLayout mDrawerLayout;
    private RelativeLayout PlayerArea;
    private ListView soraContent;
    private ImageView PlayBtn;
    private List<QuranAudioItem> audioList;
    // Null until onServiceConnected delivers the binder; the click handlers set up in onCreate use
    // it without a null check.
    private QuranPlayerService SharedPlayer;
    private BottomSheetLayout bottomSheet;

    private SmoothProgressBar mProgress;

    // Set to true by the onStart and onResume binds, not by the bind in onCreate, and cleared by
    // onBackPressed after it unbinds, so unbindService runs at most once per true value.
    boolean mIsBound = false;

    // First visible list position, updated by the scroll listener and saved as the reading
    // position on back.
    private int LastAyaReaded = 0;

    // Returns true on API levels below 23 or when write access is already granted. Otherwise it
    // starts a request with code 1 and returns false, so the caller skips its action and
    // onRequestPermissionsResult case 1 runs the download once the user allows it.
    public boolean isStoragePermissionGranted() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            // permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    // When the service is not yet connected it starts and binds it; when it is, stopForground
    // removes the foreground state that onPause turns on through showNotifaction while audio
    // plays.
    @Override
    public void onResume() {
        super.onResume();

        if (SharedPlayer == null) {
            Intent intent = new Intent(this, QuranPlayerService.class);
            startService(intent);
            bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            mIsBound = true;
        }else{
            SharedPlayer.stopForground();
        }
    }

    // Starting the service before binding keeps it running after the activity unbinds, so playback
    // can outlive this screen.
    @Override
    public void onStart() {
        super.onStart();
        if (SharedPlayer == null) {
            Intent intent = new Intent(this, QuranPlayerService.class);
            startService(intent);
            mIsBound = true;
            bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    // TotalAyas is the number of ayah rows loaded; Aya_Number is the list position from the ayah
    // extra to scroll to, with 0 meaning none.
    private int TotalAyas = 0, Aya_Number = 0;
    // Receives the QuranPlayerService binder. The connection may arrive before or after
    // startActions has built the adapter, so each view reference is handed over only if it already
    // exists.
    private ServiceConnection mConnection = new ServiceConnection() {

        // Because the service outlives the activity, its player may still be running from an
        // earlier screen; this decides whether to keep that audio or discard it.
        public void onServiceConnected(ComponentName className, IBinder service) {
            QuranPlayerService.LocalBinder binder = (QuranPlayerService.LocalBinder) service;
            SharedPlayer = binder.getService();
            SharedPlayer.stopForground();

            if (SharedPlayer.getPlayer() != null) {
                //is mediaPlayer on Service not null
                if (adapter != null) SharedPlayer.adapter = adapter;

                if (soraContent != null) SharedPlayer.soraContent = soraContent;

                if (SharedPlayer.isPlaying) {
                    // CurrentSora holds its default of 1 until startActions reads sora_id, so a
                    // connection delivered earlier compares against 1.
                    if (CurrentSora == SharedPlayer.CurrentSora) {
                        // same sora is playing
                        if (menus != null)
                            menus.findItem(R.id.ItemPlaySora).setIcon(R.drawable.ic_volume_off_white_24dp);
                    } else {
                        // different sora is playing
                        SharedPlayer.Stop();
                    }
                } else {
                    // When nothing is playing, the next prapare starts from the first audio item.
                    SharedPlayer.CurrentAya = 0;
                }
            }

        }

        public void onServiceDisconnected(ComponentName className) {
        }
    };

    // Default surah id until startActions sets it from the sora_id extra.
    private int CurrentSora = 1;
    // Non-null exactly when a listener has been registered with TelephonyManager; startAudioAction
    // sets it and onDestroy uses it to remove the listener.
    private PhoneStateListener callListener;

    // Performs setup that needs no database work and defers loading the content to startActions.
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar coloring needs the Lollipop window API, so older versions keep the default
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.quran_dark_color));
        }

        // Keeps the display awake for the whole time this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        extras = getIntent().getExtras();

        if (extras != null) {
            // A missing ayah extra gives 0, which skips the scroll-and-highlight step in
            // startActions.
            Aya_Number = extras.getInt("ayah",0);
        }

        tafsserManager = new TafsserManager(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefEditor = prefs.edit();
        // Counts how many times this screen has been opened, stored under TotalQuran.
        prefEditor.putInt("TotalQuran", prefs.getInt("TotalQuran", 0) + 1);
        prefEditor.apply();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.quran_main_color)));
            // title in the header
            // back button on the header
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setIcon(R.drawable.empty_bg);
            getSupportActionBar().setElevation(0);
            // The home button shows a voice icon; onOptionsItemSelected makes it open and close
            // the reciter drawer instead of navigating up.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_settings_voice_white_24dp);
        }

        // The content view must be set before any of the findViewById calls below can return
        // views.
        setContentView(R.layout.quransora_activity);

        audioList = new ArrayList<>();
        juzAdapter = new QuranAyahsWithTitleAdapter(ShowSoraActivity.this);


        mDrawerLayout = findViewById(R.id.drawer_layout);
        mProgress = findViewById(R.id.quran_sora_progress);

        Typeface secondaryFont = Fonts.secondaryFont(this);
        TextView mArtistTitle = findViewById(R.id.menu_artist_title);
        mArtistTitle.setTypeface(secondaryFont);

        ListView artistList = findViewById(R.id.artist_list);
        final String[] quranTitles = getResources().getStringArray(R.array.quranTitles);
        final String[] quranPaths = getResources().getStringArray(R.array.quranPaths);
        // quranTitles and quranPaths are parallel arrays: the title at a position names the
        // reciter and the path at the same position is the folder used for audio files and
        // download URLs.
        QuranArtistAdapter artistAdapter = new QuranArtistAdapter(this, quranTitles, quranPaths);
        artistList.setAdapter(artistAdapter);

        // Picking a reciter changes the service's folder and remembers it under quranArtist. If
        // that reciter's artist_downloaded_ flag is unset, a dialog offers the full archive; if it
        // is set, only the folder changes and playback is not restarted here.
        artistList.setOnItemClickListener((adapterView, view, pos, l) -> {

            // Runs only after the service is connected, since SharedPlayer is dereferenced
            // directly.
            SharedPlayer.Folder = quranPaths[pos];
            prefEditor = prefs.edit();
            prefEditor.putString("quranArtist", SharedPlayer.Folder);
            prefEditor.apply();
            mDrawerLayout.closeDrawers();

            if(!prefs.getBoolean("artist_downloaded_" + SharedPlayer.Folder, false)){

                final AlertDialog.Builder downloadBuilder = new AlertDialog.Builder(this);
                downloadBuilder.setTitle(getResources().getString(R.string.download_quran_audio_files));
                downloadBuilder.setMessage(String.format(getResources().getString(R.string.download_quran_artist_alert), quranTitles[pos]))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.download_start), (dialog1, id) -> {

                            // The archive for reciter folder F is requested from Utiles.audioUrl +
                            // "/quran/F/all.zip" and saved as all.zip under "/.quran/zip/F".
                            downloadFullQuran = new Downloader();
                            downloadFullQuran.setName("all.zip");
                            downloadFullQuran.setPath("/.quran/zip/" + SharedPlayer.Folder);
                            downloadFullQuran.setMime("application/zip");
                            downloadFullQuran.setUrl(Utiles.audioUrl + "/quran/" + SharedPlayer.Folder + "/all.zip");

                            // The flag is stored before unzipping, so a later pick of the same
                            // reciter skips the dialog even if extraction fails.
                            downloadFullQuran.setDownloadComplate(() -> {

                                prefEditor = prefs.edit();
                                prefEditor.putBoolean("artist_downloaded_" + SharedPlayer.Folder, true);
                                prefEditor.apply();

                                Toast.makeText(ShowSoraActivity.this, getString(R.string.quran_download_complate), Toast.LENGTH_LONG).show();

                                // Extracts from Ixnolio/.quran/zip/<folder>/all.zip in external
                                // storage into Ixnolio/.quran/<folder>.
                                Utiles.unzipQuranFiles(ShowSoraActivity.this, new File(Environment.getExternalStorageDirectory(),
                                                "Ixnolio/.quran/zip/" + SharedPlayer.Folder + "/all.zip"),
                                        new File(Environment.getExternalStorageDirectory(), "Ixnolio/.quran/" + SharedPlayer.Folder));
                            });

                            downloadFullQuran.start(ShowSoraActivity.this);
                            dialog1.cancel();
                        })
                        .setNegativeButton(getResources().getString(R.string.action_later), (dialog1, id) -> {
                            dialog1.cancel();
                            playQuranAudio();
                        });
                AlertDialog builderAlert = downloadBuilder.create();
                builderAlert.show();
            }
        });

        mContext = this;
        PlayBtn = findViewById(R.id.audioPlayBtn);
        ImageView NextSoraBtn = findViewById(R.id.quranNextSoraBtn);
        ImageView PrevSoraBtn = findViewById(R.id.quranPrevSoraBtn);
        soraContent = findViewById(R.id.soracontent_list);
        PlayerArea = findViewById(R.id.quran_player_area);
        bottomSheet = findViewById(R.id.bottomsheet);

        // Posting defers startActions until after onCreate returns, so the button listeners and
        // the bind request below are in place first; the views it uses were already found above.
        new Handler(Looper.getMainLooper()).post(this::startActions);

        // Despite the button's name it moves one item forward in the service's contentValues list,
        // which may be a single ayah or a bismillah item, and shows the pause icon.
        NextSoraBtn.setOnClickListener(v -> {
            SharedPlayer.CurrentAya = SharedPlayer.CurrentAya + 1;
            SharedPlayer.prapare();
            PlayBtn.setImageResource(R.drawable.baseline_pause_white_36dp);
        });
        // Moves back by one audio item; it also rebinds the service's PlayBtn to this screen's
        // button before preparing.
        PrevSoraBtn.setOnClickListener(v -> {
            SharedPlayer.CurrentAya = (SharedPlayer.CurrentAya - 1);
            SharedPlayer.PlayBtn = PlayBtn;
            SharedPlayer.prapare();
            PlayBtn.setImageResource(R.drawable.baseline_pause_white_36dp);
        });

        // Toggles the service between pause and play and keeps the button icon in step; taps
        // before the service connects do nothing.
        PlayBtn.setOnClickListener(view -> {
            if (SharedPlayer != null) {
                if (SharedPlayer.isPlaying) {
                    SharedPlayer.pause();
                    PlayBtn.setImageResource(R.drawable.baseline_play_arrow_white_36dp);
                } else {
                    SharedPlayer.play();
                    PlayBtn.setImageResource(R.drawable.baseline_pause_white_36dp);
                }
            }
        });

        // A fresh activity reaches this check with SharedPlayer still null, because the connection
        // callback from earlier binds is delivered later on the main thread.
        if (SharedPlayer == null) {
            Intent t = new Intent(this, QuranPlayerService.class);
            startService(t);
            bindService(t, mConnection, Context.BIND_ABOVE_CLIENT);
        }
        // Takes effect only when a connection has already been delivered; otherwise
        // onServiceConnected hands these fields over when it runs.
        if (SharedPlayer != null) {
            SharedPlayer.adapter = adapter;
            SharedPlayer.soraContent = soraContent;
        }
    }

    // Pushes this screen's playback state into the service and calls prapare to start from the
    // service's current CurrentAya, then registers a call-state listener if none exists yet.
    public void startAudioAction() {
        SharedPlayer.CurrentSora = CurrentSora;
        SharedPlayer.CurrentTitle = soraTitle;
        SharedPlayer.contentValues = audioList;
        SharedPlayer.adapter = adapter;
        SharedPlayer.mProgress = mProgress;
        SharedPlayer.PlayBtn = PlayBtn;
        SharedPlayer.soraContent = soraContent;
        SharedPlayer.prapare();

        // The call-state listener is registered on the first call only and removed in onDestroy.
        // It acts on the mediaPlayer field and the play button, not on the service's player.
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // On ringing, the icon switches to play even if mediaPlayer is null or not
                // playing.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call: Pause music
                    if (mediaPlayer != null)
                        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
                    PlayBtn.setImageResource(R.drawable.baseline_play_arrow_white_36dp);
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The callListener check keeps repeated play actions from registering more than one
        // listener.
        if (mgr != null && callListener == null) {
            callListener = phoneStateListener;
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    // Loads either one surah or a whole juz into the list, builds audioList to match, sets the
    // title, optionally starts playback, and installs the scroll and item-click listeners. It runs
    // once, posted from onCreate.
    public void startActions() {

        // This data source stays open for the activity's life; the footer, menus and the sheet
        // keep querying it, and onDestroy closes it.
        datasource = new CommentsDataSource(this);
        datasource.open();

        // curTitle is used only for the log event; the title shown on screen comes from the
        // database below.
        String curTitle = extras.getString("sora_title", "");
        this.curId = extras.getInt("sora_id", 0);
        CurrentSora = curId;

        boolean isJuz = extras.getBoolean("is_juz", false);

        if (isJuz) juzId = extras.getInt("juz_id", 0);

        // The header is added only in surah mode; it is a 160-pixel-high image frame, and its
        // presence shifts every list position by one, which the click, jump and selection code
        // rely on.
        if (juzId == 0 && curId != 2 && curId != 10) {
            FrameLayout FL = new FrameLayout(this);
            FL.setBackgroundColor(getResources().getColor(R.color.quran_main_color));
            FrameLayout.LayoutParams lpQ = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    160);
            lpQ.setMargins(10, 15, 10, 15);
            ImageView Bismmlah = new ImageView(this);
            Bismmlah.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Bismmlah.setLayoutParams(lpQ);

            Bismmlah.setImageResource(R.drawable.bismillah);
            FL.addView(Bismmlah);

            soraContent.addHeaderView(FL);
        }

        // Records a read_quran event with the title from the extras.
        Utiles.putLogevent(this, "read_quran", "quran", curTitle);

        if (juzId == 0) {
            ContentValue = datasource.getSoraById(String.valueOf(curId));
            soraTitle = datasource.getSurahNameById(curId, Utiles.appLang(this));

            adapter = new CustomListViewAdapter(this, R.layout.sora_viewer, ContentValue);
            soraContent.setAdapter(adapter);
            // audioList runs in parallel with ContentValue: for a surah with a bismillah item,
            // ayah index i sits at audio index i + 1. Example: a 7-ayah surah gives 8 audio items,
            // with ayah index 0 at audio index 1.
            for (int i = 0; i < ContentValue.size(); i++) {

                Ayah resultContent = (Ayah) ContentValue.get(i);

                if (i == 0 && resultContent.getSora() != 2 && resultContent.getSora() != 10) {
                    audioList.add(new QuranAudioItem().setBismmalah());
                }

                audioList.add(new QuranAudioItem().setAyah(resultContent)
                        .setTitle(datasource.getSoraNameById(resultContent.getSora(), Utiles.appLang(this))));
            }

            // The next-surah footer is not attached when curId is 116.
            if (curId != 116) {
                @SuppressLint("InflateParams") View showNextSora = getLayoutInflater().inflate(R.layout.quran_show_next_surah_btn_view, null);
                ((TextView) showNextSora.findViewById(R.id.textView17)).setTypeface(Fonts.mainFont(this));
                // Swaps the screen to the following surah: new curId, ContentValue, title, adapter
                // and audioList, with a fade-in on the list.
                showNextSora.setOnClickListener(v -> {

                    // Leaving surah 115 hides the footer, matching the check above that adds no
                    // footer for 116.
                    if (this.curId == 115) v.setVisibility(View.GONE);

                    Surah surah = datasource.getNextSurah(curId);
                    // A null result from getNextSurah leaves everything unchanged.
                    if (surah == null) return;

                    curId = (int)surah.getId();
                    this.ContentValue = datasource.getSoraById(String.valueOf(curId));
                    this.soraTitle = datasource.getSurahNameById(curId, Utiles.appLang(this));

                    if (getSupportActionBar() != null && soraTitle != null) {
                        SpannableString s = new SpannableString(soraTitle.replace("سورة", ""));
                        s.setSpan(new TypefaceSpan(ShowSoraActivity.this), 0, s.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        getSupportActionBar().setTitle(s);
                    }

                    adapter = new CustomListViewAdapter(this, R.layout.sora_viewer, ContentValue);
                    soraContent.setAdapter(adapter);

                    ShakeIt.play(Animate.FadeInTop).setDuration(300).on(soraContent);

                    // A new list is built instead of clearing the old one, so the service keeps
                    // the earlier list until a play action passes this one.
                    audioList = new ArrayList<>();

                    for (int x = 0; x < ContentValue.size(); x++) {

                        Ayah resultContent = (Ayah) ContentValue.get(x);

                        if (x == 0 && resultContent.getSora() != 2 && resultContent.getSora() != 10) {
                            audioList.add(new QuranAudioItem().setBismmalah());
                        }

                        audioList.add(new QuranAudioItem().setAyah(resultContent)
                                .setTitle(datasource.getSoraNameById(resultContent.getSora(), Utiles.appLang(this))));
                    }

                });

                // Added as non-selectable, so tapping it fires its own click listener and not the
                // list's item listener.
                soraContent.addFooterView(showNextSora, null, false);
            }

        } else {

            // Juz mode: ContentValue and audioList are gathered across each surah in the juz,
            // while juzAdapter gets a separator per surah that returned ayahs.
            ContentValue = new ArrayList<>();

            List<Juz> juzInfo = datasource.getJuzInfoById(juzId);
            List<Surah> juzSurahs = datasource.getJuzSurahs(juzInfo, Utiles.appLang(this));
            String query;

            for (int i = 0; i < juzSurahs.size(); i++) {
                Surah curSurah = juzSurahs.get(i);
                // Picks the ayah range for each surah. Two juzInfo entries in the same surah give
                // anum from the first start up to, but excluding, the second. Otherwise the first
                // surah starts at the first entry's start, the last stops before the second
                // entry's start when there is one, and every other surah is taken whole. Example:
                // entries (5, 10) and (7, 20) over surahs 5, 6 and 7 give anum>=10 in 5, all of 6,
                // and anum<20 in 7.
                if (juzInfo.size() == 2 && juzInfo.get(0).getSurah() == juzInfo.get(1).getSurah()) {

                    query = String.format("select id,text,ar_text,anum,sid from ayah where anum>=%s and anum<%s and sid=%s order by anum asc",
                            juzInfo.get(0).getStart(), juzInfo.get(1).getStart(), curSurah.getId());

                } else if (i == 0) {

                    query = String.format("select id,text,ar_text,anum,sid from ayah where anum>=%s and sid=%s order by anum asc", juzInfo.get(0).getStart(), curSurah.getId());

                } else if (i == juzSurahs.size() - 1) {

                    if (juzInfo.size() == 2) {
                        query = String.format("select id,text,ar_text,anum,sid from ayah where anum<%s and sid=%s order by anum asc", juzInfo.get(1).getStart(), curSurah.getId());
                    } else {
                        query = String.format("select id,text,ar_text,anum,sid from ayah where sid=%s order by anum asc", curSurah.getId());
                    }

                } else {
                    query = String.format("select id,text,ar_text,anum,sid from ayah where sid=%s order by anum asc", curSurah.getId());
                }

                List<Ayah> juzData = datasource.getJuzAyasWithQuery(query);
                // A surah whose query returns no rows adds neither a separator nor audio items.
                if (juzData.size() > 0) {
                    juzAdapter.addSeparatorItem(curSurah);
                    for (int ix = 0; ix < juzData.size(); ix++) {
                        Ayah resultContent = juzData.get(ix);
                        juzAdapter.addItem(resultContent);
                        ContentValue.add(resultContent);

                        // Each surah gets its own bismillah audio item before its first ayah
                        // except ids 2 and 10; a surah that has both a separator row and a
                        // bismillah item keeps list positions and audio indexes equal.
                        if (ix == 0 && resultContent.getSora() != 2 && resultContent.getSora() != 10) {
                            QuranAudioItem item = new QuranAudioItem();
                            item.setBismmalah();
                            audioList.add(item);
                        }

                        QuranAudioItem item = new QuranAudioItem();
                        item.setAyah(resultContent);
                        item.setTitle(datasource.getSoraNameById(resultContent.getSora(), Utiles.appLang(this)));
                        audioList.add(item);
                    }
                }

            }

            soraContent.setAdapter(juzAdapter);
            soraTitle = String.format("%s %s", getResources().getString(R.string.quran_juzz_title), Utiles.numberToWord(juzId, ShowSoraActivity.this));
        }

        // Only the surah-mode query can leave ContentValue null; the screen then shows a fixed
        // message and closes before anything uses the count.
        if (ContentValue == null) {
            Toast.makeText(this, "حدث خطأ , يجب تفعيل التصاريح للتطبيق", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Counts ayah rows only; the header, footer and juz separators are not included.
        TotalAyas = ContentValue.size();
        // Every occurrence of the fixed Arabic literal is removed from the title before it is
        // shown in the custom typeface.
        if (getSupportActionBar() != null && soraTitle != null) {
            SpannableString s = new SpannableString(soraTitle.replace("سورة", ""));
            s.setSpan(new TypefaceSpan(this), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }
        // With autoPlay the player area slides in, the list gets an 80-pixel bottom margin so the
        // player does not cover its last rows, and playback starts at once.
        if (this.extras.getBoolean("autoPlay", false)) {

            final Animation animShow = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
            PlayerArea.startAnimation(animShow);
            PlayerArea.setVisibility(View.VISIBLE);
            autoPlaying = true;
            PlayBtn.setImageResource(R.drawable.baseline_pause_white_36dp);

            RelativeLayout.LayoutParams ListParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ListParams.setMargins(0, 0, 0, 80);
            soraContent.setLayoutParams(ListParams);

            startAudioAction();
        }

        // Aya_Number is used as a list position, so in surah mode it counts the header row when
        // one is present.
        if (Aya_Number > 0) {
            soraContent.setSelection(Aya_Number);
            adapter.setSelected(Aya_Number);
        }

        soraContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // Keeps the first visible position; visible item and total counts are ignored.
                LastAyaReaded = i;
            }
        });

        // view bottom sheet on a ayah
        soraContent.setOnItemClickListener((parent, v, position, id) -> {

            // The bismillah header view is added only when juzId is 0 and the opening surah is
            // neither 2 nor 10. When it is present, list position 0 is the header and every ayah
            // row sits one past its index in ContentValue. In juz mode this decrement is undone by
            // the +1 below, so juzAdapter is read at the original position.
            if (juzId != 0 || soraContent.getHeaderViewsCount() > 0) {
                if (position == 0) return;
                position -= 1;
            }

            // In surah mode the adjusted position indexes ContentValue directly.
            if (juzId == 0) {
                currentAyah = (Ayah) ContentValue.get(position);
            } else {
                // Separator rows have view type 1 or hold a Surah, and tapping one opens no sheet.
                if (juzAdapter.getItemViewType(position + 1) == 1) return;
                if (juzAdapter.getItem(position + 1).getClass() == Surah.class) return;
                currentAyah = (Ayah) juzAdapter.getItem(position + 1);
            }

            // Maps the tapped row to its audio item. Surahs 2 and 10 in surah mode have no
            // bismillah item, so the indexes match; elsewhere the bismillah item adds one.
            // Example: with the header, the third ayah is list position 3, becomes 2 above, and
            // plays audio index 3. In juz mode the result equals the original list position.
            int audioArrayPosition = (juzId == 0 && (curId == 2 || curId == 10)) ? position : position + 1;

            // The sheet title combines the ayah's surah name and its number written out by
            // Utiles.numToString.
            String sheetTitle = String.format(getResources().getString(R.string.quran_ayah_tools_title),
                    datasource.getSoraNameById(currentAyah.getSora(), Utiles.appLang(ShowSoraActivity.this)),
                    Utiles.numToString(currentAyah.getNum(), ShowSoraActivity.this));
            MenuSheetView menuSheetView =
                    new MenuSheetView(ShowSoraActivity.this, MenuSheetView.MenuType.LIST,
                            sheetTitle, item -> {

                        switch (item.getItemId()) {
                            case R.id.share:
                                // Shares with an empty subject; share adds the screen title and a
                                // signature around the text.
                                share("", currentAyah.getText());
                                break;
                            // Starts playback from the tapped ayah. Unlike startAudioAction it
                            // does not set the service's CurrentSora or register the call
                            // listener.
                            case R.id.play:

                                final Animation animShow1 = AnimationUtils.loadAnimation(ShowSoraActivity.this, R.anim.push_right_in);
                                PlayerArea.startAnimation(animShow1);
                                PlayerArea.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams ListParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                ListParams1.setMargins(0, 0, 0, 80);
                                soraContent.setLayoutParams(ListParams1);

                                SharedPlayer.CurrentAya = audioArrayPosition;
                                SharedPlayer.contentValues = audioList;
                                SharedPlayer.CurrentTitle = this.soraTitle;
                                SharedPlayer.adapter = adapter;
                                SharedPlayer.mProgress = mProgress;
                                SharedPlayer.PlayBtn = PlayBtn;
                                SharedPlayer.soraContent = soraContent;
                                SharedPlayer.prapare();

                                if (menus != null)
                                    menus.findItem(R.id.ItemPlaySora).setIcon(R.drawable.ic_volume_off_white_24dp);
                                PlayBtn.setImageResource(R.drawable.baseline_pause_white_36dp);

                                break;
                            case R.id.mark:

                                // A separate BookmarksDataSource; inside this case the local name
                                // hides the CommentsDataSource field.
                                BookmarksDataSource datasource = new BookmarksDataSource(ShowSoraActivity.this);

                                // The saved message appears only when addQuranMark returns a
                                // positive value.
                                if (datasource.addQuranMark(currentAyah) > 0)
                                    AppMsg.makeText(ShowSoraActivity.this, getString(R.string.saved), AppMsg.STYLE_INFO)
                                            .setLayoutGravity(Gravity.BOTTOM).show();

                                break;
                            case R.id.copy:

                                ClipboardManager clipboard =
                                        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies only the ayah text, without title or number.
                                clipboard.setText(currentAyah.getText());

                                AppMsg.makeText(this, getString(R.string.copyed), AppMsg.STYLE_INFO)
                                        .setLayoutGravity(Gravity.BOTTOM).show();
                                break;
                            case R.id.tafseer:
                                // The sheet is closed first so the tafseer dialog or download
                                // alert is not shown under it.
                                bottomSheet.dismissSheet();

                                if (!prefs.getBoolean("tafseer_installed", false)) {
                                    tafsserManager.needDownloadAlert();
                                    // Returning false here skips the sheet-dismiss check at the
                                    // end, which is harmless because the sheet is already closed.
                                    return false;
                                }

                                TafseerItem tafseerItem = tafsserManager.getAyahTafseer(currentAyah);
                                // A null result means no tafseer exists for this ayah, and a short
                                // toast says so.
                                if (tafseerItem != null) {
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ShowSoraActivity.this);
                                    builder.setMessage(tafseerItem.getText())
                                            .setTitle(tafseerItem.getTitle())
                                            .setNegativeButton(getResources().getString(R.string.action_cancel),
                                                    (dialog, which) -> dialog.dismiss());
                                    builder.create().show();

                                } else {
                                    Toast.makeText(ShowSoraActivity.this, getString(R.string.alert_no_tafseer), Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }

                        // Every action except a missing tafseer ends here, closing the sheet if it
                        // is still up.
                        if (bottomSheet.isSheetShowing())
                            bottomSheet.dismissSheet();

                        return true;
                    });
            menuSheetView.inflateMenu(R.menu.ayah_options_menu);
            bottomSheet.showWithSheetView(menuSheetView);

        });
    }

    // Shows the player area with a slide-in animation and pause icons, then resumes the service if
    // it is already playing or otherwise prepares playback from this screen's state.
    @SuppressLint("RestrictedApi")
    private void playQuranAudio() {
        PlayerArea.setVisibility(View.VISIBLE);
        ShakeIt.play(Animate.SlideInUp).setDuration(300).setStyle(0).on(PlayerArea);
        if (playAudioMenu != null) {
            playAudioMenu.setIcon(R.drawable.ic_volume_off_white_24dp);
            // Animates the menu item's view found by its id; this runs only after the menu has
            // been created.
            ShakeIt.play(Animate.Wave).setStyle(1).setDuration(300).on(findViewById(playAudioMenu.getItemId()));
        }
        PlayBtn.setImageResource(R.drawable.baseline_pause_white_36dp);
        RelativeLayout.LayoutParams ListParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListParams.setMargins(0, 0, 0, 80);
        soraContent.setLayoutParams(ListParams);
        // When the service is already playing, its current list and position are kept and play is
        // called.
        if (SharedPlayer.isPlaying) {
            SharedPlayer.play();
        } else {
            startAudioAction();
        }
    }

    // Lets the user pick a text size. The picked position indexes the fontSizeValues array, and
    // that size is stored under quran_font_size_pref; setting the adapter again makes the list
    // rebuild its rows.
    private void SetFontSizeDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.list_dialog_layout, null);
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        ListView Qaris = dialoglayout.findViewById(R.id.listStats);
        FontSizeSelectorAdapter stadapter = new FontSizeSelectorAdapter(this);
        Qaris.setAdapter(stadapter);
        aBuilder.setTitle(getString(R.string.menu_quran_set_font_size));
        aBuilder.setCancelable(true);
        aBuilder.setView(dialoglayout);
        AlertDialog dialog = aBuilder.create();
        dialog.show();

        Qaris.setOnItemClickListener((parent, v, position, id) -> {
            // Positions in FontSizeSelectorAdapter line up with entries in fontSizeValues, so the
            // two lists must stay the same length and order.
            int[] sizes = getResources().getIntArray(R.array.fontSizeValues);
            prefEditor = prefs.edit();
            prefEditor.putInt("quran_font_size_pref", sizes[position]);
            prefEditor.apply();

            if (juzId == 0) {
                adapter.notifyDataSetChanged();
                soraContent.setAdapter(adapter);
            } else {
                juzAdapter.notifyDataSetChanged();
                soraContent.setAdapter(juzAdapter);
            }

            dialog.cancel();
        });
    }

    // Same flow as SetFontSizeDialog, but stores the picked position itself under quran_font, not
    // a value looked up from an array.
    private void SetFontDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.list_dialog_layout, null);
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
        ListView Qaris = dialoglayout.findViewById(R.id.listStats);
        FontSelectorAdapter stadapter = new FontSelectorAdapter(this);
        Qaris.setAdapter(stadapter);
        aBuilder.setTitle(getString(R.string.menu_quran_set_font));
        aBuilder.setCancelable(true);
        aBuilder.setView(dialoglayout);
        AlertDialog dialog = aBuilder.create();
        dialog.show();

        Qaris.setOnItemClickListener((parent, v, position, id) -> {

            prefEditor = prefs.edit();
            prefEditor.putInt("quran_font", position);
            prefEditor.apply();

            if (juzId == 0) {
                adapter.notifyDataSetChanged();
                soraContent.setAdapter(adapter);
            } else {
                juzAdapter.notifyDataSetChanged();
                soraContent.setAdapter(juzAdapter);
            }

            dialog.cancel();
        });

    }

    // Keeps the menu in menus so the service connection can change the play icon later, and shows
    // the player area when the service is already playing this sora.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menus = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.quran_play, menu);
        inflater.inflate(R.menu.quran_view, menu);

        if (SharedPlayer != null) {
            if (CurrentSora == SharedPlayer.CurrentSora && SharedPlayer.isPlaying) {
                menus.findItem(R.id.ItemPlaySora).setIcon(R.drawable.ic_volume_off_white_24dp);

                final Animation animShow = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
                PlayerArea.startAnimation(animShow);
                PlayerArea.setVisibility(View.VISIBLE);
            }
        }

        playAudioMenu = menu.findItem(R.id.ItemPlaySora);

        // Covers a menu created after autoPlay started playback.
        if (autoPlaying) playAudioMenu.setIcon(R.drawable.ic_volume_off_white_24dp);

        return true;
    }

    // Handles the action-bar items. The full text of every loaded ayah is built on every call but
    // used only by the share option.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        StringBuilder builder = new StringBuilder();

        if (ContentValue != null) {
            // Each ayah's text is followed by its number in parentheses. Example: ayahs "A" number
            // 1 and "B" number 2 give "A (1) B (2) ".
            for (int i = 0; i < ContentValue.size(); i++) {
                Ayah resultContent = (Ayah) ContentValue.get(i);
                builder.append(resultContent.getText());
                builder.append(String.format(" (%s) ", resultContent.getNum()));

            }
        }

        switch (item.getItemId()) {

            // The home button toggles the reciter drawer on the start side.
            case android.R.id.home:
                if (!mDrawerLayout.isDrawerOpen(Gravity.START))
                    mDrawerLayout.openDrawer(Gravity.START);
                else
                    mDrawerLayout.closeDrawers();
                return true;

            case R.id.ItemSearch:
                ShakeIt.play(Animate.Pulse).setDuration(350).on(findViewById(item.getItemId()));
                Intent InSearchIntent = new Intent(this, QuranSearch.class);
                startActivity(InSearchIntent);
                // Returns false after starting QuranSearch, so the event is reported as not
                // consumed.
                return false;

            case R.id.ItemPlaySora:

                ShakeIt.play(Animate.Pulse).setDuration(350).on(findViewById(item.getItemId()));

                // If the player area is visible this acts as stop: it hides the area, removes the
                // list's bottom margin, resets the service to the first item and stops it;
                // otherwise it starts audio.
                if (PlayerArea.isShown()) {
                    item.setIcon(R.drawable.ic_volume_up_white_24dp);

                    final Animation animShow1 = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
                    PlayerArea.startAnimation(animShow1);
                    PlayerArea.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams ListParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ListParams1.setMargins(0, 0, 0, 0);
                    soraContent.setLayoutParams(ListParams1);
                    SharedPlayer.CurrentAya = 0;
                    SharedPlayer.Stop();

                } else {
                    playQuranAudio();
                }

                return true;

            // Opens a sheet of screen-wide options; its menu resource depends on whether a surah
            // or a juz is shown.
            case R.id.show_options:

                MenuSheetView optionsSheetView = new MenuSheetView(ShowSoraActivity.this, MenuSheetView.MenuType.LIST, getResources().getString(R.string.options), item1 -> {

                    switch (item1.getItemId()) {
                        case R.id.share:
                            share("", builder.toString());
                            break;
                        case R.id.ItemSetFont:

                            // The font picker is offered only on API 18 and above; older versions
                            // get a toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) { // API 18
                                SetFontDialog();
                            } else {
                                Toast.makeText(ShowSoraActivity.this, getString(R.string.android_ver_dont_support), Toast.LENGTH_SHORT).show();
                            }

                            break;
                        case R.id.ItemSetSize:

                            SetFontSizeDialog();

                            break;
                        case R.id.download_sora:

                            // When permission still has to be requested, the download starts later
                            // from onRequestPermissionsResult.
                            if (isStoragePermissionGranted()) {
                                downloadAllAyahs();
                            }

                            break;

                        // Opens a number-entry dialog and scrolls the list to the entered
                        // position.
                        case R.id.goto_position:

                            Typeface boldFont = Fonts.secondaryFont(this);

                            // custom dialog
                            @SuppressLint("InflateParams") View jumpView = getLayoutInflater().inflate(R.layout.jump_to_ayah_layout, null);

                            TextView title = jumpView.findViewById(R.id.title);
                            title.setTypeface(boldFont);
                            AlertDialog.Builder goDialog = new AlertDialog.Builder(this);
                            final EditText input = jumpView.findViewById(R.id.input_value);
                            input.setInputType(InputType.TYPE_CLASS_NUMBER);
                            input.setTypeface(boldFont);
                            goDialog.setPositiveButton(getString(R.string.go_to), (dialog1, which) -> {
                                String value = input.getText().toString();
                                if (!value.isEmpty()) {
                                    // With the bismillah header, list position v is the v-th ayah,
                                    // since the header holds position 0. Example: entering 5
                                    // selects position 5, which is ayah index 4. For the two
                                    // titles compared below there is no header, so 5 becomes 4,
                                    // which is again ayah index 4.
                                    int v = Integer.parseInt(value);
                                    // goto Ayah; surahs without the bismillah header are shifted by one
                                    if (soraTitle.equals(getString(R.string.alfatiha)) || soraTitle.equals(getString(R.string.altoba))) v -= 1;
                                    soraContent.setSelection(v);
                                    dialog1.dismiss();
                                }
                            });
                            goDialog.setNegativeButton(getString(R.string.picker_cancel), (dialog12, which) -> dialog12.cancel());
                            goDialog.setView(jumpView);
                            goDialog.show();

                            break;
                    }

                    if (bottomSheet.isSheetShowing()) {
                        bottomSheet.dismissSheet();
                    }

                    return true;
                });

                // Surah mode uses sora_menu and juz mode uses juz_view.
                if (juzId == 0) {
                    optionsSheetView.inflateMenu(R.menu.sora_menu);
                } else {
                    optionsSheetView.inflateMenu(R.menu.juz_view);
                }
                bottomSheet.showWithSheetView(optionsSheetView);

                return false;
            default:
                break;
        }

        return false;
    }

    // Downloads the audio for every ayah in ContentValue into the service's current folder and
    // reports progress through notification 110. The service must be connected, since its folder
    // is read directly.
    private void downloadAllAyahs() {
        if (!NetworkInformation.isConnected(this)) {

            // The offline alert is posted to the main looper and no download starts.
            new Handler(Looper.getMainLooper()).post(() ->
                    AppMsg.makeText(ShowSoraActivity.this, mContext.getString(R.string.check_net_alert), AppMsg.STYLE_ALERT)
                            .setLayoutGravity(Gravity.BOTTOM).show());

            return;
        }

        QuranAyahsDownloader quranAyahsDownloader = new QuranAyahsDownloader(ContentValue, new QuranAyahsDownloader.onDownloadComplateListener() {
            @Override
            public void onComplate(String message) {

                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Both outcomes cancel notification 110, the id the progress listener posts under.
                if (nm != null) nm.cancel(110);

                // An "error" message suppresses the completion toast.
                if (!message.equals("error")) {
                    Toast.makeText(mContext, getString(R.string.download_complate), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String message) {
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (nm != null) nm.cancel(110);

                // The network alert appears only for the exact message "error"; other error
                // messages just clear the notification.
                if (message.equals("error")) {
                    AppMsg.makeText(ShowSoraActivity.this, mContext.getString(R.string.check_net_alert), AppMsg.STYLE_ALERT)
                            .setLayoutGravity(Gravity.BOTTOM).show();
                }
            }
        });
        // Rebuilds and reposts notification 110 for each update; progress is shown one-based, so
        // progress 0 of a 7-ayah surah reads 1/7, and setOnlyAlertOnce keeps later updates silent.
        quranAyahsDownloader.setProgressUpdateListener(progress -> {
            NotificationManager mgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelTitle = getString(R.string.app_name);
            Notification mNotification = new NotificationCompat.Builder(mContext, NotifactionsHelper.MiscChannel)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setAutoCancel(false)
                    .setOnlyAlertOnce(true)
                    .setContentText(getString(R.string.download_progress) + " (" + soraTitle + ") " + ++progress + "/" + TotalAyas)
                    .setContentTitle(channelTitle)
                    .build();
            if (mgr != null)
                mgr.notify(110, mNotification);
        });
        quranAyahsDownloader.setPath(SharedPlayer.Folder);
        quranAyahsDownloader.execute("");
    }

    // Code 1 comes from isStoragePermissionGranted and resumes the ayah download. Code 2 lets the
    // user pick a reciter and downloads that reciter's full archive. A denial or an empty result
    // does nothing.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getResources().getString(R.string.alert_downloading_tafseer), Toast.LENGTH_SHORT).show();
                    downloadAllAyahs();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final String[] quranTitles = getResources().getStringArray(R.array.quranTitles);
                    final String[] quranPaths = getResources().getStringArray(R.array.quranPaths);

                    final Dialog qDialog = new Dialog(ShowSoraActivity.this);
                    qDialog.setContentView(R.layout.list_dialog_layout);
                    qDialog.setTitle(getString(R.string.select_qaree));
                    qDialog.setCancelable(true);
                    ListView Qaris = qDialog.findViewById(R.id.listStats);
                    ArrayAdapter<String> Qadapter = new ArrayAdapter<>(getApplicationContext(),
                            R.layout.list_dialog_item_layout,
                            R.id.list_content, quranTitles);
                    Qaris.setAdapter(Qadapter);

                    Qaris.setOnItemClickListener((parent, v, position, id) -> {

                        // Here the artist_downloaded_ flag is stored when the download starts, not
                        // when it finishes.
                        SharedPlayer.Folder = quranPaths[position];
                        prefEditor = prefs.edit();
                        prefEditor.putBoolean("artist_downloaded_" + SharedPlayer.Folder, true);
                        prefEditor.apply();

                        downloadFullQuran = new Downloader();
                        downloadFullQuran.setName("all.zip");
                        downloadFullQuran.setPath("/.quran/zip/" + SharedPlayer.Folder);
                        downloadFullQuran.setMime("application/zip");
                        downloadFullQuran.setUrl(Utiles.audioUrl + "/quran/" + SharedPlayer.Folder + "/all.zip");

                        // On completion the zipExported flag is committed through the editor
                        // current at that time; no unzip runs in this path.
                        downloadFullQuran.setDownloadComplate(() -> {
                            prefEditor.putBoolean("zipExported", true);
                            prefEditor.commit();
                            Toast.makeText(mContext, mContext.getString(R.string.quran_download_complate), Toast.LENGTH_LONG).show();
                        });

                        downloadFullQuran.start(mContext);
                        qDialog.dismiss();
                    });

                    qDialog.show();

                }
                break;
        }
    }

    // While audio plays, leaving the screen makes the service show its notification; onResume and
    // onServiceConnected remove it again with stopForground.
    @Override
    protected void onPause() {
        super.onPause();
        if (SharedPlayer != null) {
            if (SharedPlayer.getPlayer() != null) {
                if (SharedPlayer.isPlaying) {
                    SharedPlayer.showNotifaction();
                }
            }
        }
    }

    // Sends plain text: the screen title in parentheses, the body, then the app signature string.
    public void share(String subject, String body) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "(" + soraTitle + ") \n\n" + body + "\n\n --- " + getString(R.string.by_mcb));
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share)));
    }

    // Releases what this activity registered or opened: the download receiver, the call-state
    // listener, its own MediaPlayer, and both data managers.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadFullQuran != null && downloadFullQuran.onComplete != null)
            unregisterReceiver(downloadFullQuran.onComplete);
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null && callListener != null)
            mgr.listen(callListener, PhoneStateListener.LISTEN_NONE);

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (datasource != null) datasource.close();
        if (tafsserManager != null) tafsserManager.close();
    }

    // Back first closes the drawer if it is open. Otherwise it unbinds the service, saves the
    // reading position and finishes the activity.
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
            return;
        }

        // Unbinding does not stop the service, which was started with startService, so audio
        // already playing continues.
        if (mConnection != null && mIsBound) {
            // If we have received the service, and hence registered with it, then now is the time to unregister.
            unbindService(mConnection);
            mIsBound = false;
        }

        // A position of 0 saves nothing. The list position is used directly as a ContentValue
        // index; when it equals TotalAyas it is lowered by one so it stays inside the list.
        // Example: with 7 ayahs, position 7 becomes 6.
        if (LastAyaReaded != 0) {

            if (TotalAyas == LastAyaReaded)
                LastAyaReaded = LastAyaReaded - 1; // because Index start from Zero

            if (ContentValue.size() > LastAyaReaded) {
                Ayah aEnable = (Ayah) ContentValue.get(LastAyaReaded);

                if (TotalAyas > LastAyaReaded)
                    prefEditor.putInt("last_readed_aya", aEnable.getId());

                // Saves the surah of the chosen ayah and sets keep_reading, so the saved place can
                // be offered later.
                prefEditor.putInt("last_readed_sora", aEnable.getSora());
                prefEditor.putBoolean("keep_reading", true);
                prefEditor.apply();
            }
        }

        finish();
    }

}
