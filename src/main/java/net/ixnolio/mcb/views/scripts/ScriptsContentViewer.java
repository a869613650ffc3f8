/*
 * Shows one script item in a reader screen with its text, an optional video link and optional
 * audio. onCreate loads the item from the local database by the "id" extra, plus a translation
 * when the app language is not Arabic, or builds it from the "title" and "content" extras. It then
 * styles the window from the item's theme and wires the text, toolbar, font stepper, seek bar and
 * scroll listeners. The play button plays a cached file from the app's external "audio" folder or
 * starts a download whose result arrives through downloadReceiver. The activity is the audio
 * controller's callback, and player events are moved onto the UI thread to update the icon, seek
 * bar and remaining time.
 */
package net.ixnolio.mcb.views.scripts;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.zenvetor.haqibatelmomenquran.common.QuranFont;
import com.zenvetor.haqibatelmomenquran.common.QuranFontType;
import com.zenvetor.hqcore.audioservice.AudioPlayerController;
import com.zenvetor.hqcore.common.DisplayPrefs;
import com.zenvetor.hqcore.common.Logger;
import com.zenvetor.hqcore.common.NetworkUtils;
import com.zenvetor.hqcore.downloader.CoreDownloadeService;

import app.base.BaseActivity;
import app.calendar.data.AppDatabase;
import app.calendar.events.UserDataStore;
import app.core.AppUtils;
import app.base.DateFontSpan;
import app.core.FontHelper;
import app.scripts.ScriptItem;
import app.scripts.ScriptTranslation;

import ezy.ui.view.NumberStepper;

import audio.AudioSource;
import audio.Category;
import audio.NeedAccountSheet;
import audio.PlayerState;
import audio.PlaylistItem;
import audio.TrackInfo;

import java.io.File;
import java.util.Collections;
import java.util.Locale;

import download.DownloadRequest;
import download.DownloadResult;
import download.DownloadStatus;

import net.ixnolio.mcb.R;

import animation.AnimateHelper;
import animation.AnimationBuilder;
import animation.AnimationType;

/**
 * onCreate registers this activity with audioService.setCallback(this), and the player events
 * arrive in the overrides near the end of the class.
 */
public class ScriptsContentViewer extends BaseActivity implements NeedAccountSheet {

    public TextView contentText;
    public LinearLayout fontSizePanel;
    public ImageView playButton;
    public SeekBar audioSeekBar;
    /**
     * Stays null until the font button is first clicked, when toggleFontSizeView points it at
     * fontSizePanel; hideFontSizeOnTouch checks for null for that reason.
     */
    public View fontPanelView;
    public TextView audioTimeText;
    /**
     * Set in onCreate from the database or from the extras; onCreate finishes the activity when it
     * stays null, so later methods use it without a check.
     */
    public ScriptItem dua;
    /**
     * Null when there is no "id" extra, when the app language is Arabic, or when the database
     * returns none; null makes loadContent and the action bar title use the item's own text.
     */
    public ScriptTranslation translatedDua;
    /**
     * Created as the last step of onCreate, so the lifecycle methods below call it only after
     * onCreate has run that far.
     */
    public AudioPlayerController audioService;
    /**
     * Chosen by ScriptsThemes.getTheme from the item's summary; its darkColor and mainColor
     * resources tint the status bar and the action bar.
     */
    public ScriptsThemes.ScriptsTheme readerStyle;
    public CoordinatorLayout mainLayout;
    public SharedPreferences preferences;
    public UserDataStore favouriteStore;

    /**
     * Receives download results on the main looper. Only a successful result whose file exists on
     * disk starts playback of that file. Every result but a progress update restores the play button.
     */
    public final ResultReceiver downloadReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // The status decides the branch: only Success with an existing file plays, Downloading
            // leaves the spinner showing, and any other status restores the play button.
            DownloadResult result = DownloadResult.Companion.fromBundle(resultData);
            if (result.getStatus() == DownloadStatus.Success &&
                    result.getFile() != null && result.getFile().exists() == true) {
                // Builds the same track metadata that playAudio builds, with the item's id,
                // Category.Scripts and the same drawable for both artwork slots.
                TrackInfo trackInfo = new TrackInfo(getDua(ScriptsContentViewer.this).getId(),
                        getDua(ScriptsContentViewer.this).getTitle(),
                        getString(R.string.app_name), null, Category.Scripts,
                        R.drawable.audio_dua_artwork, R.drawable.audio_dua_artwork);

                // Pairs the downloaded file with the remote URL made from staticBaseUrl plus the
                // label, the same URL that downloadAudio requested.
                AudioSource source = AudioSource.fromFile(result.getFile(),
                        AppUtils.staticBaseUrl + getDua(ScriptsContentViewer.this).getLabel());
                // Starts the one-item list at index 0 without the isDifferentItem check that
                // playAudio makes.
                getAudioService(ScriptsContentViewer.this).playPlaylistAt
                        (Collections.singletonList(new PlaylistItem(trackInfo, source)), 0);
                getAudioService(ScriptsContentViewer.this).refreshNotification();
                // The handler already delivers on the main looper, so runOnUiThread runs the view
                // update at once rather than posting it.
                ScriptsContentViewer.this.runOnUiThread(() -> {
                    updateDownloadViews();
                });
            } else if (result.getStatus() != DownloadStatus.Downloading) {
                updateDownloadViews();
            }
        }

        // Undoes what downloadAudio shows: hides the spinner and brings the play button back;
        // INVISIBLE keeps the spinner's layout space.
        private void updateDownloadViews() {
            ScriptsContentViewer.this.findViewById(R.id.downloading_progress).setVisibility(View.INVISIBLE);
            ScriptsContentViewer.this.findViewById(R.id.reader_toolbar_play_btn).setVisibility(View.VISIBLE);
        }
    };

    /**
     * Static accessors that take the activity as an argument; the receiver and the seek bar
     * listener reach the outer fields through getDua and getAudioService.
     */
    public static ScriptItem getDua(ScriptsContentViewer scriptsContentViewer) {
        return scriptsContentViewer.dua;
    }

    public static ScriptsThemes.ScriptsTheme getStyle(ScriptsContentViewer scriptsContentViewer) {
        return scriptsContentViewer.readerStyle;
    }

    public static AudioPlayerController getAudioService(ScriptsContentViewer scriptsContentViewer) {
        return scriptsContentViewer.audioService;
    }

    public static TextView getAudioTime(ScriptsContentViewer scriptsContentViewer) {
        return scriptsContentViewer.audioTimeText;
    }

    private void setPlayArrow() {
        playButton.setImageDrawable(ContextCompat.getDrawable(ScriptsContentViewer.this, R.drawable.round_play_arrow_white_36dp));
    }

    /**
     * onStopped already wraps this in runOnUiThread; on the UI thread the inner call changes the
     * icon at once.
     */
    private void setPlayArrowOnUiThread() {
        runOnUiThread(this::setPlayArrow);
    }

    /**
     * Stepper listener that stores the new size and then reads it back for the text. apply()
     * updates the in-memory preferences at once, so the read sees the new value. For example,
     * stepping from 32 to 36 stores 36 and sets a 36 dip text size.
     */
    private void onFontSizeChanged(NumberStepper numberStepper, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("scripts_content_font_size", value);
        editor.apply();
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, preferences.getInt("scripts_content_font_size", 32));
    }

    /**
     * Returns false so the scroll view still gets the touch and scrolls; the panel is hidden with
     * no animation.
     */
    private boolean hideFontSizeOnTouch(View v, MotionEvent event) {
        if (fontPanelView != null) {
            fontPanelView.setVisibility(View.INVISIBLE);
        }
        return false;
    }

    /**
     * GONE also removes the views' layout space, which INVISIBLE would keep.
     */
    private void hideAudioBar() {
        audioSeekBar.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    }

    /**
     * The item's subtitle is used as the video id in the watch URL; Locale.ENGLISH keeps the
     * formatting independent of the device locale.
     */
    private void openYoutube(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format(Locale.ENGLISH,
                        "https://www.youtube.com/watch?v=%s", dua.getSubtitle())));
        startActivity(browserIntent);
    }

    /**
     * Plain newlines would collapse in HTML, so each one becomes <br /> before Html.fromHtml
     * renders the text.
     */
    private void loadContent() {
        if (translatedDua == null) {
            // load content in arabic
            contentText.setText(Html.fromHtml(dua.getDescription().replace("\n", "<br />")));
        } else {
            // load content translated
            contentText.setText(Html.fromHtml(translatedDua.getTranslation().replace("\n", "<br />")));
        }
    }

    /**
     * The alpha animation runs on later frames, so getAlpha() below still returns the value from
     * before the tap. From alpha 1 the button fades to 0.3, "reading_mode" becomes 2 and the
     * background animates to dark with white text. From 0.3 the mode becomes 1 and the light
     * colours return. setupContent reads the same 1 or 2 on the next opening.
     */
    private void toggleReadingMode(View view) {

        view.animate().alpha(view.getAlpha() == 1 ? 0.3f : 1).setDuration(300).start();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("reading_mode", view.getAlpha() == 1 ? 2 : 1);
        editor.apply();
        if (view.getAlpha() == 1) {
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                    ContextCompat.getColor(ScriptsContentViewer.this, R.color.app_background),
                    Color.parseColor("#222222"));
            colorAnimation.setDuration(250);
            // On each frame animateToDark sets the layout background to the colour that
            // ArgbEvaluator interpolates.
            colorAnimation.addUpdateListener(animator -> animateToDark(animator));
            colorAnimation.start();
            contentText.setTextColor(Color.WHITE);
        } else {
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                    Color.parseColor("#222222"),
                    ContextCompat.getColor(ScriptsContentViewer.this, R.color.app_background));
            colorAnimation.setDuration(250);
            colorAnimation.addUpdateListener(animator -> animateToLight(animator));
            colorAnimation.start();
            contentText.setTextColor(getResources().getColor(R.color.app_label));
        }
    }

    /**
     * A missing file or a zero-length file starts a download and returns. Playback then begins
     * from downloadReceiver, not from this method.
     */
    private void playAudio(View view) {

        File audioFile = new File(getExternalFilesDir("audio"), dua.getLabel());
        if (!audioFile.exists() || audioFile.length() == 0) {
            downloadAudio();
            return;
        }
        Logger.Companion.logDebug("Scripts -> PlayAudio -> onAudioMetadataChanged -> " + audioService.getCurrentTrack());
        Logger.Companion.logDebug("Scripts -> PlayAudio -> AudioState -> " + audioFile.length());
        // A different item, or none loaded yet, replaces the playlist with this file. A second tap
        // on the same item only toggles play and pause.
        if (audioService.isDifferentItem(Category.Scripts, dua.getId())) {
            TrackInfo trackInfo = new TrackInfo(dua.getId(), dua.getTitle(),
                    getString(R.string.app_name), null, Category.Scripts,
                    R.drawable.audio_dua_artwork, R.drawable.audio_dua_artwork);

            AudioSource source = AudioSource.fromFile(audioFile, AppUtils.staticBaseUrl + dua.getLabel());
            audioService.playPlaylist
                    (Collections.singletonList(new PlaylistItem(trackInfo, source)));
            audioService.refreshNotification();
        } else {
            audioService.togglePlayPause();
        }
    }

    private void hideAudioButton() {
        playButton.setVisibility(View.GONE);
    }

    /**
     * Points fontPanelView at the panel before toggling, because toggleFontSizeVisibility reads it
     * without a null check.
     */
    private void toggleFontSizeView(View view) {
        fontPanelView = fontSizePanel;
        toggleFontSizeVisibility();
    }

    /**
     * The favourites database is opened before the lookup and the change, and it is closed after
     * them. The icon turns gold when the item is added and white when it is removed, then bounces.
     */
    private void toggleFavourite(ImageView favView, View view) {
        favouriteStore.openFavouritesDb();
        if (!favouriteStore.isScriptFavourite(dua)) {
            favouriteStore.addScriptFavourite(dua);
            favView.setColorFilter(getResources().getColor(R.color.light_gold));
        } else {
            favouriteStore.removeScriptFavourite(dua);
            favView.setColorFilter(getResources().getColor(R.color.white));
        }

        favouriteStore.closeDatabase();
        AnimateHelper.create(AnimationType.BounceIn).setDuration(400).playOn(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        // Counts each opening of this screen in "TotalDuaa", starting from 0.
        editor.putInt("TotalDuaa", preferences.getInt("TotalDuaa", 0) + 1);
        editor.apply();

        Locale locale = AppUtils.getAppLocale(ScriptsContentViewer.this);

        AppDatabase database = new AppDatabase(this);
        favouriteStore = new UserDataStore(this);

        // getIntExtra falls back to 0 if the extra's value is not an int; the same id is used for
        // the translation lookup below.
        if (getIntent().hasExtra("id")) {
            database.openDatabase();
            dua = database.getScript(getIntent().getIntExtra("id", 0));
            database.close();
            // An id with no row in the database ends the screen before any view is set up.
            if (dua == null) {
                finish();
                return;
            }

            // Any language other than Arabic looks up a translation with the same id and language
            // code; the result may still be null.
            if (!locale.getLanguage().equals("ar")) {
                database.openDatabase();
                translatedDua = database.getTranslation(
                        getIntent().getIntExtra("id", 0),
                        locale.getLanguage());
                database.close();
            }
        }

        // "withContent" replaces any item loaded by id with one built from the extras. Its id of 0
        // hides the favourite button in setupToolbar, and its summary "dua" selects the theme.
        if (getIntent().getBooleanExtra("withContent", false)) {
            dua = new ScriptItem();
            dua.setSummary("dua");
            dua.setTitle(getIntent().getStringExtra("title"));
            dua.setDescription(getIntent().getStringExtra("content"));
            dua.setId(0);
        }

        // Neither the id path nor the extras produced an item.
        if (dua == null) {
            finish();
            return;
        }

        readerStyle = ScriptsThemes.getTheme(dua.getSummary(), this);
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent status flag cleared; the API exists from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(readerStyle.darkColor));
        }

        if (getSupportActionBar() != null) {
            Drawable colorDrawable = new ColorDrawable(getResources().getColor(readerStyle.mainColor));
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
            getSupportActionBar().setElevation(0.0f);
            SpannableString s;
            if (translatedDua == null) {
                s = new SpannableString(dua.getTitle());
            } else {
                s = new SpannableString(translatedDua.getTitle());
            }
            // Applies DateFontSpan over the whole title, whether it comes from the translation or
            // from the item.
            s.setSpan(new DateFontSpan(this), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Every findViewById below needs this layout to be set first.
        setContentView(R.layout.activity_scripts_content_viewer);
        AppUtils.logAnalyticsEvent(this, "duaa_viewer", "duaa_viewer", dua.getTitle());

        mainLayout = findViewById(R.id.mainlayout);
        audioTimeText = findViewById(R.id.audiotime);
        fontSizePanel = findViewById(R.id.change_fontsize_view);
        fontSizePanel.setVisibility(View.INVISIBLE);

        TextView changeFontSizeText = findViewById(R.id.textView22);
        changeFontSizeText.setTypeface(FontHelper.getMediumTypeface(this));
        // Order matters: setupContent uses mainLayout from above, and setupToolbar assigns
        // playButton, which the hideAudioBar posted by setupAudioSeekBar needs.
        setupContent();
        setupToolbar();
        setupFontSizeStepper();
        setupAudioSeekBar();
        setupScrollTouch();

        audioService = new AudioPlayerController(this);
        audioService.setCallback(this);
    }

    public final void setupContent() {

        // The video area and its thumbnail appear only with a non-empty subtitle and an available
        // network.
        if (dua.getSubtitle() != null && NetworkUtils.isNetworkAvailable(this)
                && !dua.getSubtitle().isEmpty()) {
            RelativeLayout videoArea = findViewById(R.id.video_area);
            videoArea.setOnClickListener(this::openYoutube);
            videoArea.setVisibility(View.VISIBLE);
            ImageView youtubeCover = findViewById(R.id.youtube_cover);
            // Glide.with rejects a destroyed activity with IllegalArgumentException; the
            // isFinishing check and the catch keep that from ending onCreate.
            try {
                if (!isFinishing()) {
                    Glide.with(this)
                            .load(String.format("https://img.youtube.com/vi/%s/maxresdefault.jpg", dua.getSubtitle()))
                            .into(youtubeCover);
                }
            } catch (IllegalArgumentException ignored) {
                ignored.printStackTrace();

            }
        }

        contentText = findViewById(R.id.content);

        // In dark mode the "reading_mode" preference is not applied, and setupToolbar hides the
        // button that changes it.
        if (!DisplayPrefs.Companion.isDarkMode(this)) {
            if (preferences.getInt("reading_mode", 1) == 2) {
                findViewById(R.id.change_background_color).setAlpha(0.3f);
                mainLayout.setBackgroundColor(Color.parseColor("#222222"));
                contentText.setTextColor(Color.WHITE);
            } else {
                mainLayout.setBackgroundColor(getResources().getColor(R.color.app_background));
                contentText.setTextColor(getResources().getColor(R.color.app_label));
            }
        }

        Locale locale = DisplayPrefs.Companion.getAppLocale();
        // Arabic uses the Quran typeface with inter-word justification, an API that exists only
        // from Android Q. Other languages get the regular font, aligned to the start and laid out
        // left to right.
        if (locale.getLanguage().equals("ar")) {
            Typeface quranTypeface = QuranFont.Companion.loadTypeface(this, QuranFontType.ALQURAN_ALKAREEM);
            contentText.setTypeface(quranTypeface);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
        } else {
            contentText.setTypeface(FontHelper.getRegularTypeface(this));
            contentText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            contentText.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // 32 dip is the default size when the stepper has never stored a value.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, preferences.getInt("scripts_content_font_size", 32));

        // Posting sets the text after the view is attached and measured.
        contentText.post(this::loadContent);
    }

    public final void setupToolbar() {
        ImageView favView = findViewById(R.id.add_to_favourite_btn);
        // Only database items, which have a non-zero id, can be favourites; the icon starts gold
        // when the item is already one.
        if (dua.getId() != 0) {
            favouriteStore.openFavouritesDb();
            if (favouriteStore.isScriptFavourite(dua)) {
                favView.setColorFilter(getResources().getColor(R.color.light_gold));
            }
            favouriteStore.closeDatabase();
        } else {
            favView.setVisibility(View.GONE);
        }

        // set toolbar buttons functions
        findViewById(R.id.reader_toolbar_font_btn_card).setOnClickListener(this::toggleFontSizeView);
        findViewById(R.id.add_to_favourite_btn_card).setOnClickListener((v) -> toggleFavourite(favView, v));
        if (DisplayPrefs.Companion.isDarkMode(this)) {
            findViewById(R.id.change_background_color_card).setVisibility(View.GONE);
        } else {
            findViewById(R.id.change_background_color_card).setOnClickListener(this::toggleReadingMode);

        }
        // playButton is assigned only here, and the audio callbacks and hideAudioBar depend on it.
        playButton = findViewById(R.id.reader_toolbar_play_btn);
        findViewById(R.id.reader_toolbar_play_btn_card).setOnClickListener(this::playAudio);
        // An item with no audio label loses its play button after layout.
        if (dua.getLabel() == null) {
            playButton.post(this::hideAudioButton);
        }

    }

    public final void downloadAudio() {

        // Below Android Q, writing the file needs WRITE_EXTERNAL_STORAGE. The request uses code 1,
        // and onRequestPermissionsResult calls this method again when the permission is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            File file = new File(getExternalFilesDir("audio"), dua.getLabel());

            Logger.Companion.logDebug("File => " + file.getAbsolutePath() + " , Url => " + AppUtils.staticBaseUrl + dua.getLabel());

            // The file is saved under the item's label in the external "audio" folder, which is
            // the same path playAudio checks.
            DownloadRequest request = new DownloadRequest(AppUtils.staticBaseUrl + dua.getLabel(),
                    file, dua.getTitle());
            CoreDownloadeService.Companion.startDownload(this, request, downloadReceiver);

            Toast.makeText(ScriptsContentViewer.this, getResources().getString(R.string.download_start), Toast.LENGTH_SHORT).show();
            // The spinner replaces the play button until downloadReceiver gets a result other than
            // Downloading.
            findViewById(R.id.downloading_progress).setVisibility(View.VISIBLE);
            findViewById(R.id.reader_toolbar_play_btn).setVisibility(View.INVISIBLE);
        }
    }

    public final void setupFontSizeStepper() {

        NumberStepper ns = findViewById(R.id.ns);
        ns.setOnValueChangedListener(this::onFontSizeChanged);
        // Allows sizes from 22 to 46 dip in steps of 4 and starts from the stored size.
        ns.setStep(4);
        ns.setMinValue(22);
        ns.setMaxValue(46);
        ns.setValue(preferences.getInt("scripts_content_font_size", 32));
    }

    public final void setupScrollTouch() {
        NestedScrollView scrollView = findViewById(R.id.contentScrollView);
        scrollView.setOnTouchListener(this::hideFontSizeOnTouch);
    }

    public final void setupAudioSeekBar() {
        if (audioSeekBar == null) {
            audioSeekBar = findViewById(R.id.audioSeekbar);
        }

        // An item with a null or empty label loses both the seek bar and the play button after
        // layout.
        if (dua.getLabel() == null || dua.getLabel().isEmpty()) {
            audioSeekBar.post(this::hideAudioBar);
        }

        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Max and progress are in milliseconds, so the difference divided by 1000 is the
                // seconds left. For example, max 90000 and progress 30000 give 60 seconds, shown
                // as "01:00".
                audioTimeText.setText(DateUtils.formatElapsedTime((seekBar.getMax() - progress) / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag is released, not on every progress step.
                getAudioService(ScriptsContentViewer.this).seekTo(seekBar.getProgress());
                Logger.Companion.logDebug("onStopTrackingTouch -> " + seekBar.getProgress());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.download_dua, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate may finish before the audio service is created
        if (audioService != null) {
            audioService.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; share sends the description followed by the by_mcb string
        // as plain text, and home closes the screen.
        switch (item.getItemId()) {
            case R.id.share:
                if (dua != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TITLE, dua.getTitle());
                    intent.putExtra(Intent.EXTRA_TEXT, dua.getDescription() + "\n" + getString(R.string.by_mcb));
                    intent.setType("text/plain");
                    startActivity(intent);
                }
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startIfNeeded in onResume.
        audioService.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the code that downloadAudio uses; a denial or an empty result does nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadAudio();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        audioService.startIfNeeded();
    }

    // AudioService

    @Override
    public void onStateChanged(PlayerState playerState) {
        // Events are ignored unless the controller's current item is a script. Playing shows the
        // pause icon, Paused shows the play arrow, notInitialized resets the bar, and any other
        // state leaves the action null.
        if (audioService.getIdentifierType() == Category.Scripts) {
            Runnable action = null;
            switch (playerState) {
                case Playing -> {
                    action = this::setPauseIcon;
                }
                case Paused -> {
                    action = this::setPlayArrowOnPause;
                }
                case notInitialized -> {
                    action = this::onAudioStopped;

                }
            }
            if (action != null) {
                runOnUiThread(action);
            }
        }
    }

    @Override
    public void onItemStarted(PlaylistItem item) {

    }

    @Override
    public void onItemChanged(PlaylistItem item) {

    }

    @Override
    public void onPrepared(TrackInfo track, MediaPlayer mediaPlayer) {
        try {
            // When a script track is prepared, a matching id sets the seek bar's length, and a
            // different id stops the player. A NullPointerException from the calls here is caught
            // and printed.
            if (dua != null
                    && audioService.getIdentifierType() == Category.Scripts
                    && track.getId() != null) {
                if ((int) track.getId() == dua.getId()) {
                    runOnUiThread(() -> setAudioMax(mediaPlayer));
                } else {
                    audioService.stopAndRelease();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStopped() {
        runOnUiThread(this::setPlayArrowOnUiThread);
    }

    @Override
    public void onDownloadFailed() {
        // A failed download resets the controls as a completed track does.
        runOnUiThread(this::onAudioCompleted);
    }

    @Override
    public void onProgress(int currentPos) {
        if (audioService.getIdentifierType() == Category.Scripts) {
            runOnUiThread(() -> updateAudioProgress(currentPos));
        }
    }

    /**
     * The duration in milliseconds becomes the bar's max, in the same unit as the positions passed
     * to updateAudioProgress.
     */
    private void setAudioMax(MediaPlayer mediaPlayer) {
        if (audioSeekBar != null)
            audioSeekBar.setMax(mediaPlayer.getDuration());
    }

    private void setPlayArrowIcon() {
        playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.round_play_arrow_white_36dp));
    }

    private void onAudioCompleted() {
        runOnUiThread(this::setPlayArrowIcon);
        // setProgress(0) fires onProgressChanged, which writes the full remaining time; the
        // setText("") after it clears that text again.
        audioSeekBar.setProgress(0);
        audioTimeText.setText("");
    }

    private void updateAudioProgress(int progress) {
        audioSeekBar.setProgress(progress);
        // For example, max 120000 and progress 45000 leave 75000 ms, which is 75 seconds, shown as
        // "01:15".
        int timeLeft = audioSeekBar.getMax() - progress;
        audioTimeText.setText(DateUtils.formatElapsedTime(timeLeft / 1000));
    }

    private void setPauseIcon() {
        playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.round_pause_white_36dp));
    }

    private void setPlayArrowOnPause() {
        playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.round_play_arrow_white_36dp));
    }

    private void setPlayArrowOnStop() {
        playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.round_play_arrow_white_36dp));
    }

    private void onAudioStopped() {
        runOnUiThread(this::setPlayArrowOnStop);
        // As in onAudioCompleted, the text is cleared after setProgress so that the listener's
        // time does not stay on screen.
        audioSeekBar.setProgress(0);
        audioTimeText.setText("");
    }

    public final void toggleFontSizeVisibility() {
        AnimationBuilder animationBuilder;
        // Showing makes the panel visible before it fades in from the top. Hiding leaves it
        // visible while it fades out, and onEnd sets it to INVISIBLE.
        if (fontPanelView.getVisibility() == View.INVISIBLE) {
            fontPanelView.setVisibility(View.VISIBLE);
            animationBuilder = AnimateHelper.create(AnimationType.FadeInTop).setDuration(200);
        } else {
            animationBuilder = AnimateHelper.create(AnimationType.FadeOutBottom).setDuration(200).onEnd(this::hideFontSizeView);
        }
        animationBuilder.playOn(fontPanelView);
    }

    private void hideFontSizeView(View view) {
        fontPanelView.setVisibility(View.INVISIBLE);
    }

    private void animateToDark(ValueAnimator valueAnimator) {
        // ArgbEvaluator yields a boxed int colour, which is cast back for setBackgroundColor.
        mainLayout.setBackgroundColor((int) valueAnimator.getAnimatedValue());
    }

    private void animateToLight(ValueAnimator valueAnimator) {
        mainLayout.setBackgroundColor((int) valueAnimator.getAnimatedValue());
    }
}
