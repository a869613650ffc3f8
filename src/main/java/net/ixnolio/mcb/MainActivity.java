/*
 * Runs the app's home screen: a toolbar with the Hijri date, a next-prayer box with a blinking
 * countdown, a shortcut strip, a bottom sheet of dynamic cards above a list of home blocks, and a
 * compass arrow rotated by a bearing computed from the device location. onCreate wires these in a
 * fixed order. Much of the loading (database reads, cached campaign JSON, last-read verse, the
 * network layout) runs on worker threads or async callbacks that hand views back through
 * runOnUiThread. Each block this class adds to the notification list then calls
 * refreshSheetLayout, which resizes the sheet once contentLoaded is set. SharedPreferences carry
 * state across launches: shortcut ids, install count, share-alert date, rating counter, Ramadan
 * progress and wallpaper choice.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.hardware.GeomagneticField;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.base.BaseActivity;

import cleaner.ResourceCleaner;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetor.haqibatelmomenathan.common.AdhanTimesScheduler;
import com.zenvetor.haqibatelmomenathan.common.PrayerName;
import com.zenvetor.haqibatelmomenathan.services.PrayerTimesService;
import com.zenvetor.haqibatelmomenathan.services.PrayersAlarmService;
import com.zenvetor.haqibatelmomenathan.timesmanager.CountrySupportChecker;
import com.zenvetor.haqibatelmomenathan.timesmanager.PrayerTimesManager;
import com.zenvetor.haqibatelmomenquran.common.AyahText;
import com.zenvetor.haqibatelmomenquran.common.QuranApi;
import com.zenvetor.haqibatelmomenquran.common.QuranFont;
import com.zenvetor.haqibatelmomenquran.common.QuranFontType;
import com.zenvetor.hqaccount.common.SessionManager;
import com.zenvetor.hqalarbaeen.gate.AlarbaeenIndexLayoutManager;
import com.zenvetor.hqalarbaeen.gate.AlarbaeenIndexSheet;
import com.zenvetor.hqcore.common.DisplayPrefs;
import com.zenvetor.hqcore.common.Logger;
import com.zenvetor.hqcore.common.NetworkUtils;
import com.zenvetor.hqcore.configuration.PreferenceStore;
import com.zenvetor.hqcore.hijridate.HijriDate;
import com.zenvetor.hqcore.location.CoreLocationService;
import com.zenvetor.hqcore.location.LocationCallback;
import com.zenvetor.hqcore.location.LocationState;
import com.zenvetor.hqcore.location.UserLocation;

import net.ixnolio.mcb.tools.UserAnalytics;
import app.core.AppUtils;
import app.core.DuaaScheduler;
import app.core.FontHelper;
import app.core.IntroAdController;

import app.calendar.data.AppDatabase;

import app.databinding.IndexHajjBinding;

import app.drawer.DrawerMenu;

import app.calendar.model.CalendarEvent;
import app.calendar.model.CalendarDay;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import androidx.core.app.NotificationManagerCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import json.JsonReadException;
import json.UncheckedJsonArray;
import json.UncheckedJsonObject;

import app.calendar.events.MenuItemList;

import net.ixnolio.mcb.features.deeds.DeedsTypeController;
import net.ixnolio.mcb.features.hajj.controllers.HajjHomeController;
import net.ixnolio.mcb.features.ramadan.RamadanBannerView;
import net.ixnolio.mcb.features.ramadan.RamadanQuranKhatmatController;
import net.ixnolio.mcb.settings.AppSettingsController;
import net.ixnolio.mcb.views.TasbihCampaignActivity;
import net.ixnolio.mcb.views.components.AdjustHomeShortcatsActivity;
import net.ixnolio.mcb.views.components.HomeCardsBuilder;
import net.ixnolio.mcb.views.components.SelectableSheet;
import net.ixnolio.mcb.views.components.TodayPrayerTimesSheet;
import net.ixnolio.mcb.views.components.TroubleshootBottomSheet;
import net.ixnolio.mcb.views.components.WallpaperLoader;
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;
import net.time4j.calendar.HijriMonth;

import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah;

import app.scripts.ScriptItem;

import app.utils.JsonLoader;
import app.utils.OrientationSensor;

import callbacks.WallpaperCallback;

import kotlin.Unit;

public class MainActivity extends BaseActivity
{
    /**
     * 0 while the countdown may write to prayerValueView; 1 while the prayer's clock time is
     * shown. toggleTimeVisibility flips it and onTick writes only in state 0, so a running
     * countdown alternates with the clock time on each blink.
     */
    public int blinkState = 0;
    /**
     * Created with the activity on the main looper. onDestroy clears its queue with
     * removeCallbacksAndMessages(null), and that is what ends the self-rearming blink loop.
     */
    private final Handler blinkHandler = new Handler();


    public final void scheduleBlink()
    {
        // The blink Handler is created with the activity on the main thread, so the toggle runs
        // there. It is called from onCreate, through updateNextPrayer, and again from
        // toggleTimeVisibility after every toggle, so it re-arms itself every 13.4 s for the life
        // of the activity.
        blinkHandler.postDelayed(()->
        {
            toggleTimeVisibility();
        },13400);
    }



    /**
     * loadSpecialGates calls this from onCreate on the UI thread, where runOnUiThread runs the
     * action at once.
     */
    public final void showHajjGate()
    {
        runOnUiThread(this::addHajjGate);
    }


    /**
     * Reads the Hijri date and the stored khatmat count on the calling thread, then builds the
     * gate on the UI thread with those captured values, so the gate shows the count as of this
     * call.
     */
    public final void showRamadanGate()
    {
        HijriDate hijriDate = HijriDate.forContext(this);
        int total = preferences.getInt("ramadan_2023_quran_khatmat_total_progress",0);

        runOnUiThread(() -> addRamadanGate(hijriDate,total));
    }



    /**
     * Chooses the seasonal gates from today's Hijri date. The Alarbaeen index block and its sheet
     * are attached on every call, whatever the date.
     */
    public final void loadSpecialGates()
    {
        HijriDate hijriDate = HijriDate.forContext(this);


        // && binds tighter than ||, so this reads (month 11 and day 15 or later) or (month 12 and
        // day 10 or earlier); e.g. day 20 of month 11 and day 3 of month 12 show the Hajj gate,
        // day 11 of month 12 does not.
        if(hijriDate.getMonth() == 11
                &&
                hijriDate.getDay() > 14
                ||
                hijriDate.getMonth() == 12
                && hijriDate.getDay() < 11)
        {
            showHajjGate();
        }


        if (RamadanBannerView.isRamadanOrEndOfShaban(hijriDate))
        {
            showRamadanGate();
        }


        // Attaches to notificationsList, so loadNotifications must already have assigned that
        // field; onCreate calls it well before this point.
        new AlarbaeenIndexLayoutManager(this)
                .attachToRoot(notificationsList);



        AlarbaeenIndexSheet.show(this);

    }


    /**
     * Gate for the scroll-view fade in the bottom-sheet slide callback: false until the sheet
     * reports an offset of exactly 0, then true. refreshSheetLayout resets it to false each time
     * it recomputes the peek height.
     */
    public Boolean sheetCollapsed = false;
    public ImageView backgroundView;

    public Toolbar toolBar;
    public TextView toolbarTitle;
    public Typeface titleTypeface;
    public Typeface bodyTypeface;

    /**
     * Faded, scaled and shifted by both the drawer and the bottom-sheet callbacks;
     * refreshSheetLayout animates it back to full alpha, scale and position.
     */
    public ScrollView mainScrollView;

    public DrawerMenu navigationHelper;

    /**
     * Created in onCreate before currentPrayer is read; supplies the next main prayer, its Date
     * and its formatted clock string.
     */
    public PrayerTimesManager timesManager;

    /**
     * Finds the drawer, hands the navigation view to DrawerMenu and installs a listener that fades
     * the toolbar, the notification list and the scroll view as the drawer opens.
     */
    public final void setupDrawer()
    {
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setOnClickListener(View::performClick);
        navigationHelper = new DrawerMenu(this,navigationView);
        navigationHelper.setDrawerLayout(drawerLayout);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener()
        {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
                // slideOffset runs from 0 when closed to 1 when open. At 0.5 the toolbar and list
                // sit at alpha 0.5 and are lifted 10 px, while the scroll view drops 10 px.
                getToolBar(MainActivity.this).setAlpha(1 - slideOffset);
                getToolBar(MainActivity.this).setTranslationY(-20 * slideOffset);
                notificationsList.setAlpha(1 - slideOffset);
                notificationsList.setTranslationY(-20 * slideOffset);
                getMainScrollView(MainActivity.this).setAlpha(1 - slideOffset);
                getMainScrollView(MainActivity.this).setTranslationY(20 * slideOffset);
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
                // Strictly above API level N; on N and below the helper is neither released on
                // close nor re-themed on open.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                {
                    getNavigationHelper(MainActivity.this).release();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState)
            {

            }

            @Override
            public void onDrawerOpened(View drawerView)
            {
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                {
                    getNavigationHelper(MainActivity.this).applyThemeOnUiThread();
                }
            }
        });
    }

    /**
     * Bound to the toolbar menu button; opens or closes the start-side drawer depending on its
     * current state.
     */
    private void toggleDrawer(View view)
    {

        if(drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            drawerLayout.openDrawer(GravityCompat.START);
        }

    }

    /**
     * Card builder for the sheet. It is replaced whenever a layout is applied, and onBackPressed
     * reads it to cancel its slider timer and close its viewer.
     */
    public HomeCardsBuilder dynamicViewController;
    /**
     * Rebuilds the cards from the layout object cached on MyApplication; only reached when
     * loadDynamicContent found that cache non-null.
     */
    private void loadDynamicView(LinearLayout parentLayout)
    {

        dynamicViewController = new HomeCardsBuilder(this,((MyApplication) getApplication()).getHomeLayout(),parentLayout);
    }

    /**
     * Default shared preferences, assigned first in onCreate. Most methods here read it, so none
     * of them may run before that.
     */
    public SharedPreferences preferences;
    /**
     * Wallpaper preference value most recently loaded; checkWallpaperChange compares the stored
     * value with it to decide whether to reload.
     */
    public String currentWallpaper = "";


    /**
     * Order matters: preferences and timesManager come before currentPrayer, setContentView before
     * any findViewById, and loadNotifications before anything that touches notificationsList or
     * refreshSheetLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);


        Logger.Companion.logInfo("AppConfigurations -> "
                + PreferenceStore.Companion.getInstance().getValues());

        // subscribe to notifications
        if(AppUtils.isPlayServicesAvailable(this))
        {
            // Subscription errors are caught as RuntimeException and only printed, so a messaging
            // failure does not stop the home screen from starting.
            try
            {
                FirebaseMessaging.getInstance().subscribeToTopic("android_general");
                FirebaseMessaging.getInstance().subscribeToTopic("all_general");
            }
            catch(RuntimeException e)
            {
                e.printStackTrace();
            }
        }



        //typeface
        bodyTypeface = FontHelper.getMediumTypeface(this);
        titleTypeface = FontHelper.getBodyTypeface(this);

        timesManager = new PrayerTimesManager(this);
        // Read once here. updateNextPrayer, the blink toggle and the countdown all use this stored
        // value.
        currentPrayer = timesManager.getNextMainPrayer();

        Window mWindow = this.getWindow();
        // On Lollipop and later the translucent-status flag is cleared and system-bar background
        // drawing is enabled; setStatusBarColor only takes effect with that combination, and the
        // next block makes the bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        //change status bar color
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            this.getWindow()
                    .setStatusBarColor(Color.TRANSPARENT);
        }

        // Fullscreen and layout-in-screen are added on every API level, letting content lay out
        // across the full screen.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        setContentView(R.layout.activity_main);

        // STOP ANY ATHAN PLAYING WHEN REDIRECTING TO MANIN ACTIVITY
        Intent intent1 = new Intent(this,PrayersAlarmService.class);
        // stopService stops the service named by the intent's component. The action string rides
        // along on the intent, but stopping does not deliver it through onStartCommand.
        intent1.setAction("net.ixnolio.mcb.action.STOP_ATHAN");
        stopService(intent1);


        // Assigns notificationsList and starts the keep-reading and today-event loads. The gate,
        // sheet and drawer code later in this method depends on that field being set.
        loadNotifications();
        setupDrawer();

        // log main screen visited
        AppUtils.logAnalyticsEvent(this,"main_screen","home","واجهة التطبيق");
        setupToolbar();
        // Assigns mainScrollView, which the drawer and sheet callbacks and refreshSheetLayout
        // read.
        setupHomeViews();

        // Starts the blink loop and, when the prayer is still ahead, a one-second countdown.
        updateNextPrayer();
        refreshShortcuts();
        setupBottomSheet();

        refreshTodayContent();
        loadSpecialGates();


        CountrySupportChecker.checkCountrySupported(this);

        // load dynamic content
        if (NetworkUtils.isNetworkAvailable(this))
        {
            // Online path: refresh the stored install count used by the share alert, fetch or
            // reuse the card layout, and set up an anonymous account session.
            sendInstallsAnalytics();
            loadDynamicContent();


            SessionManager sessionManager = new SessionManager(this);
            sessionManager.handleAnonymousSession();

        }
        else
        {
            // Offline path: loadDynamicContent is not called, so contentLoaded stays false and
            // every refreshSheetLayout call returns without resizing the sheet.
            refreshTasbihCampaign();
        }

        requestInAppUpdate();

        checkRating();


        // Alarm and duaa scheduling run again on every creation of the home screen.
        AdhanTimesScheduler.Companion.scheduleUpcomingAlarms(this);
        DuaaScheduler.scheduleAllAsync(this);

        // Runs after the layout request has started; the popup ad in onDynamicContentLoaded
        // requires the flag this sets.
        setDefaultLanguage();



        // Requests a location without an activity prompt; the compass is hidden if no location
        // arrives.
        setupQiblaCompass();



        PrayerTimesService.startService(this);

        // The troubleshooting sheet appears only when its own check reports something to fix.
        if (TroubleshootBottomSheet.needsFixes(this))
        {
            TroubleshootBottomSheet troubleshootSheet = new TroubleshootBottomSheet();
            troubleshootSheet.show(this.getSupportFragmentManager(), troubleshootSheet.getTag());
        }
    }

    private void openEvents(View view)
    {
        Intent intent = new Intent(this,
                EventsActivity.class);

        startActivity(intent);
    }

    /**
     * Called on resume and after each layout apply, so the title follows the current Hijri date.
     * The null check covers calls made before setupToolbar.
     */
    public final void updateToolbarTitle()
    {
        HijriDate hijriDate = HijriDate.forContext(this);

        if(toolbarTitle != null)
            toolbarTitle.setText(hijriDate.formatDate(3));
    }

    /**
     * The title shows the formatted Hijri date and opens the events screen; the sheet button opens
     * the options sheet and the menu button toggles the drawer.
     */
    public final void setupToolbar()
    {
        HijriDate hijriDate = new HijriDate(this);


        toolBar = findViewById(R.id.tool_bar);

        final ImageButton btnShowSheet = findViewById(R.id.toolbar_show_sheet);

        final ImageButton btnShowMenu = findViewById(R.id.toolbar_show_menu);

        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(hijriDate.formatDate(3));
        toolbarTitle.setTypeface(titleTypeface);


        toolbarTitle.setOnClickListener(this::openEvents);

        btnShowSheet.setOnClickListener(this::showOptionsDialog);

        btnShowMenu.setOnClickListener(this::toggleDrawer);
    }


    private void sendEmail(View view)
    {
        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the subject comes from
        // a string resource.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","support@app.example", null));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.callus_title));

        startActivity(Intent.createChooser(emailIntent,
                getString(R.string.callus_using)));
    }

    /**
     * The social links open through ACTION_VIEW, so whichever installed app or browser handles the
     * URL receives it. The next three methods follow the same pattern.
     */
    private void openMessenger(View view)
    {
        String id = "sampleapp";
        String url = "http://m.me/" + id;
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void openInstagram(View view)
    {
        String id = "sampleapp";
        String url = "https://instagram.com/" + id + "/";
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void openTwitter(View view)
    {
        String id = "sampleapp";
        String url = "https://twitter.com/" + id;
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void openYoutube(View view)
    {
        String id = "samplechannel";
        String url = "https://www.youtube.com/user/" + id + "/";
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void openSettings(View view)
    {
        Intent intent =
                new Intent(this, AppSettingsController.class);

        startActivity(intent);
    }

    /**
     * Each entry runs its handler with the clicked view; the sheet is shown through the support
     * fragment manager.
     */
    private void showContactDialog(View view)
    {
        SelectableSheet sheet =
                new SelectableSheet(getString(R.string.callus_using),this);

        sheet.addItem(R.string.callus_email,R.drawable.round_email_white_24,this::sendEmail);
        sheet.addItem(R.string.fb_page,R.drawable.socials_facebook,this::openMessenger);
        sheet.addItem(R.string.insta_page,R.drawable.socials_instagram,this::openInstagram);
        sheet.addItem(R.string.twitter_page,R.drawable.socials_twitter,this::openTwitter);

        sheet.addItem(R.string.youtube_page,R.drawable.socials_youtube,this::openYoutube);
        sheet.show(this.getSupportFragmentManager(), sheet.getTag());
    }

    private void shareApp(View view)
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getResources().getString(R.string.app_share_main_caption));
        startActivity(Intent.createChooser(sendIntent,
                getResources().getString(R.string.action_share_app)));
    }


    /**
     * Opened from the toolbar. The contact entry opens a second sheet rather than acting directly.
     */
    private void showOptionsDialog(View view)
    {
        SelectableSheet sheet = new SelectableSheet(getString(R.string.options), this);
        sheet.addItem(R.string.menu_settings, R.drawable.outline_settings_white_24, this::openSettings);
        sheet.addItem(R.string.how_to_menu_title, R.drawable.outline_headset_mic_white_24, this::showContactDialog);
        sheet.addItem(R.string.action_share_app, R.drawable.round_ios_share_white_24, this::shareApp);
        sheet.show(this.getSupportFragmentManager(), sheet.getTag());
    }

    /**
     * Vertical list inside the bottom sheet that holds the home blocks, each found again by its
     * tag: the offline today event, keep reading, the tasbih campaign, the Ramadan and Hajj gates,
     * and any enable-notifications prompt. Its measured height drives the sheet's peek height.
     */
    public LinearLayout notificationsList;



    /**
     * Re-resolves the sheet colour and redraws the drawer theme, so a configuration change that
     * does not recreate the activity still picks up the colour resource for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        CardView sheetView =
                findViewById(R.id.daynamic_view_sheet);


        sheetView.setCardBackgroundColor(getResources().getColor(R.color.home_sheet_background));


        if(navigationHelper != null)
        {
            navigationHelper.applyThemeOnUiThread();
        }

    }

    /**
     * Runs on the worker thread started by loadNotifications. The query and the inflation happen
     * off the UI thread, and only the insert and bind are posted. The database is closed before
     * any view work, and nothing is added when today has no event.
     */
    private void loadTodayEvent(HijriDate hijriDate,LinearLayout parent)
    {
        AppDatabase database = new AppDatabase(this);
        database.openDatabase();

        CalendarEvent event = database
                .getEventByDate(
                        CalendarDay.from(hijriDate),
                        AppUtils.getAppLocale(this)
                );

        database.close();

        if(event != null)
        {
            LinearLayout layout;

            // Online, the event goes into the card area; offline, it uses the dark layout and goes
            // to the end of notificationsList. Both carry the same tag.
            if(NetworkUtils.isNetworkAvailable(this))
            {
                layout = (LinearLayout) getLayoutInflater().inflate(R.layout.home_today_event_layout,null);
                layout.setTag("today_event_block");


                runOnUiThread(()->addTodayEventBlock(parent,layout));
            }
            else
            {
                layout = (LinearLayout) getLayoutInflater().inflate(R.layout.home_today_event_layout_dark,null);
                layout.setTag("today_event_block");


                runOnUiThread(()->addTodayEventBlockDark(layout));
            }

            // Posted after the add from the same thread, and posts run in order, so the block is
            // attached before its texts are bound.
            runOnUiThread(()->bindTodayEvent(layout,event));

        }
    }

    /**
     * Inserts at index 1 when the card area already has children, otherwise at 0; e.g. with three
     * cards present the event lands second.
     */
    private void addTodayEventBlock(LinearLayout parent,LinearLayout layout)
    {
        int child = 0;

        if(parent.getChildCount() != 0)
            child += 1;

        parent.addView(layout,child);

        refreshSheetLayout();
    }

    private void addTodayEventBlockDark(LinearLayout layout)
    {
        notificationsList.addView(layout);

        refreshSheetLayout();
    }

    private void bindTodayEvent(LinearLayout layout, CalendarEvent event)
    {
        ((TextView) layout.findViewById(R.id.home_today_event_title)).setTypeface(bodyTypeface);

        TextView eventTextView = layout.findViewById(R.id.home_today_event_text);
        eventTextView.setTypeface(bodyTypeface);
        eventTextView.setText(event.getText());
    }

    /**
     * Opens today's prayer-times sheet only when the saved location has a city; otherwise the tap
     * does nothing.
     */
    private void showLocationDialog(View view)
    {
        if (UserLocation.UserLocationFactory.loadSaved().hasCity())
        {
            TodayPrayerTimesSheet sheet = new TodayPrayerTimesSheet();
            sheet.show(this.getSupportFragmentManager(), sheet.getTag());
        }
    }

    public static ScrollView getMainScrollView(MainActivity activity)
    {
        return activity.mainScrollView;
    }

    /**
     * Null until a location arrives in setupQiblaCompass, and onPause, onResume and onDestroy each
     * check for null before stopping or starting it. Its currentDegree holds the angle the arrow
     * last rotated to.
     */
    public OrientationSensor qiblaCompass;

    /**
     * Fades and shrinks the main scroll view as the sheet is dragged, but only once the sheet has
     * reported offset 0 since the last peek recompute.
     */
    public final void setupBottomSheet()
    {
        BottomSheetBehavior<?> behavior =
                BottomSheetBehavior.from(findViewById(R.id.daynamic_view_sheet));

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {



                if(getSheetCollapsed(MainActivity.this))
                {
                    // At offset 0.5: alpha 0.5, scale 1 - 0.05 = 0.95 and a 10 px lift; at offset
                    // 1 the view is invisible at 90% size.
                    float slideBack = 1 - (0.1f * slideOffset);

                    getMainScrollView(MainActivity.this).setAlpha(1 - slideOffset);
                    getMainScrollView(MainActivity.this).setScaleX(slideBack);
                    getMainScrollView(MainActivity.this).setScaleY(slideBack);
                    getMainScrollView(MainActivity.this).setTranslationY(-20 * slideOffset);
                }
                else
                {
                    // Arms the fade only when the sheet sits at exactly offset 0; any other offset
                    // seen before that leaves the scroll view untouched.
                    setSheetCollapsed(MainActivity.this,slideOffset == 0.0f);
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {



            }
        });

    }

    /**
     * Saves the reminder date that checkShareAppAlert computed, 15 days after the alert was built,
     * then closes the activity.
     */
    private void shareAppDontShare(SimpleDateFormat sdf,Calendar calendar,View view)
    {
        SharedPreferences.Editor editor = preferences.edit();
        String nextTime = sdf.format(calendar.getTime());
        editor.putString("share_app_alert_next_time_fire_date",nextTime);
        editor.apply();
        finish();
    }

    /**
     * Saves the same reminder date as the decline path, so sharing also defers the next alert by
     * 15 days. finish is called first, and the share chooser is started afterwards.
     */
    private void shareAppNow(SimpleDateFormat sdf,Calendar calendar,View view)
    {
        SharedPreferences.Editor editor = preferences.edit();
        String nextTime = sdf.format(calendar.getTime());
        editor.putString("share_app_alert_next_time_fire_date",nextTime);
        editor.apply();
        finish();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getResources().getString(R.string.app_share_main_caption));
        startActivity(Intent.createChooser(sendIntent,
                getResources().getString(R.string.action_share_app)));
    }


    /**
     * Adds the alert over the activity's content root with a 300 ms fade. Its share_app_layout tag
     * makes the next back press finish instead of showing the alert again.
     */
    private void showShareAlertView(FrameLayout layout)
    {
        ((ViewGroup) findViewById(android.R.id.content))
                .addView(layout);


        YoYo.with(Techniques.FadeIn).duration(300).playOn(layout);



    }

    /**
     * Reached from onBackPressed. Each early exit finishes the activity: no network, no stored
     * install count, or an alert already visible. Otherwise the alert shows when today's yyyyMMdd
     * string is not earlier than the stored next date.
     */
    public final void checkShareAppAlert()
    {
        if(!NetworkUtils.isNetworkAvailable(this))
        {
            finish();
            return;
        }

        if (preferences.getInt("app_total_installs", 0) == 0)
        {
            finish();
            return;
        }

        // the alert is already shown
        if(findViewById(android.R.id.content)
                .findViewWithTag("share_app_layout") != null)
        {
            finish();
            return;
        }

        // Fixed-width year, month and day digits in the English locale make string comparison
        // agree with date order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

        // When no date is stored the default is today, so the comparison passes on the first
        // eligible back press.
        String date_n = preferences
                .getString("share_app_alert_next_time_fire_date",
                        sdf.format(Calendar.getInstance().getTime()));


        // Built now and captured by both buttons, so the saved next date is 15 days after the
        // alert appeared, not after the click.
        Calendar dontShareDateCalendar = Calendar.getInstance();
        dontShareDateCalendar.add(Calendar.DATE,15);

        // check if today is the day to show alert
        if (sdf.format(Calendar.getInstance().getTime()).compareTo(date_n) >= 0)
        {
            FrameLayout shareView = (FrameLayout) getLayoutInflater()
                    .inflate(R.layout.index_share_app_alert_layout, null);
            shareView.setTag("share_app_layout");

            // Called on the UI thread, where runOnUiThread runs immediately, so the view is
            // attached before the texts below are set.
            runOnUiThread(() -> showShareAlertView(shareView));


            // typefaces
            ((TextView) shareView.findViewById(R.id.alert_message_textview))
                    .setTypeface(FontHelper.getBodyTypeface(this));

            ((TextView) shareView.findViewById(R.id.alert_title_textview))
                    .setTypeface(FontHelper.getMediumTypeface(this));

            ((TextView) shareView.findViewById(R.id.share_app_total_installs))
                    .setTypeface(FontHelper.getMediumTypeface(this));

            ((TextView) shareView.findViewById(R.id.share_app_total_installs))
                    .setText(String.format(Locale.ENGLISH,
                            "%,d",preferences.getInt("app_total_installs",19100000)));


            // Both buttons store the same next date and finish the activity; only the share button
            // also opens the chooser.
            Button dontShare = shareView.findViewById(R.id.index_dont_share_button);
            Button shareApp = shareView.findViewById(R.id.index_share_app_button);


            dontShare.setOnClickListener(
                    view -> shareAppDontShare(sdf,dontShareDateCalendar,view));

            shareApp.setOnClickListener(
                    view -> shareAppNow(sdf,dontShareDateCalendar,view));

        }
        else
        {
            finish();
        }
    }

    /**
     * Runs on the main thread from blinkHandler. Leaving state 0, it shows the prayer's clock time
     * and blocks countdown writes. Leaving state 1, it clears the text, and a running countdown
     * refills it within a second. Each run re-arms the next blink.
     */
    private void toggleTimeVisibility()
    {
        YoYo.with(Techniques.FadeInDown).duration(900).playOn(prayerValueView);
        String nextTime;

        if(blinkState == 0)
        {
            nextTime = timesManager.formatPrayerTime(currentPrayer);
            blinkState = 1;
        }
        else
        {
            nextTime = "";
            blinkState = 0;
        }

        prayerValueView.setText(nextTime);
        scheduleBlink();
    }

    /**
     * Shared by the countdown ticks, the blink toggle and the early-return branches of
     * updateNextPrayer.
     */
    public TextView prayerValueView;
    public PrayerName currentPrayer;

    /**
     * Picks the icon and header from currentPrayer: Doher and Maghrib have their own texts, and
     * every other value uses the Fajr text and sunrise icon. The header is a format string filled
     * with the prayer name and the saved city.
     */
    public final void updateNextPrayer()
    {
        ImageView nextPrayerImage = findViewById(R.id.home_next_pray_icon);
        TextView nextPrayerHeader = findViewById(R.id.home_next_pray_headtitlea);
        nextPrayerHeader.setTypeface(FontHelper.getRegularTypeface(this));


        prayerValueView = findViewById(R.id.home_prayer_value);
        prayerValueView.setTypeface(FontHelper.getRegularTypeface(this));

        Date date = this.timesManager.getPrayerTime(currentPrayer);

        UserLocation userLocation = UserLocation.UserLocationFactory.loadSaved();


        if(currentPrayer == PrayerName.Doher)
        {
            nextPrayerHeader.setText(String.format(getResources().getString(R.string.next_prayer),getString(R.string.pray_time_doher),userLocation.getCity()));


            nextPrayerImage.setImageResource(R.drawable.contrast);
        }
        else if(currentPrayer == PrayerName.Maghrib)
        {

            nextPrayerHeader.setText(String.format(getResources().getString(R.string.next_prayer),getString(R.string.pray_time_magrib),userLocation.getCity()));

            nextPrayerImage.setImageResource(R.drawable.night);
        }
        else
        {
            nextPrayerHeader.setText(String.format(getResources().getString(R.string.next_prayer),getString(R.string.pray_time_fajir),userLocation.getCity()));

            nextPrayerImage.setImageResource(R.drawable.sunrise);
        }

        scheduleBlink();


        // Milliseconds until the prayer. Zero or negative means it has started, so the clock time
        // is shown and no timer runs.
        long diff = date.getTime() - new Date().getTime();

        if(diff < 1)
        {
            prayerValueView.setText(timesManager.formatPrayerTime(currentPrayer));
            return;
        }

        // check if prayer is doher then show "now"
        if(currentPrayer == PrayerName.Doher 
                && TimeUnit.MILLISECONDS.toHours(diff) > 10)
        {
            prayerValueView.setText(getResources().getString(R.string.athan_time_now));
            return;
        }


        // Counts down from diff in one-second ticks on the main thread.
        CountDownTimer timer = new CountDownTimer(diff,1000)
        {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished)
            {
                if(blinkState == 0)
                {
                    // Splits the remaining milliseconds into hours, leftover minutes and leftover
                    // seconds; e.g. 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s,
                    // shown as 01:02:05.
                    prayerValueView.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }

            }

            public void onFinish() {
                // When the countdown reaches zero, the 'now' string stays until a blink toggle
                // replaces it.
                prayerValueView.setText(getResources().getString(R.string.athan_time_now));
            }
        };
        timer.start();
    }

    /**
     * Recomputes the bottom sheet's peek height after the next layout pass, so the sheet sits just
     * below the toolbar plus the notification list. Measured heights read before that pass would
     * still reflect the list from before the latest add or remove.
     */
    public final void refreshSheetLayout()
    {
        if(!contentLoaded)
        {
            return;
        }

        // ADJUST SHEET SIZE ACCORDING TO NOTIFICATIONS LIST
        notificationsList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself on the first layout, so it fires once per call;
                // measuring happens 100 ms later. Each refresh call registers a fresh listener.
                notificationsList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                notificationsList.postDelayed(this::updateSheetPeek,100);
            }


            private void updateSheetPeek()
            {
                DisplayMetrics displayMetrics = MainActivity.this.getResources().getDisplayMetrics();
                // Re-arms the slide-fade gate; the sheet must report offset 0 again before drags
                // fade the scroll view.
                setSheetCollapsed(MainActivity.this,false);

                int sheetHeight =
                        (getToolBar(MainActivity.this).getMeasuredHeight()) + notificationsList.getMeasuredHeight();

                // Peek = screen height - (toolbar + list height) - 30 px; e.g. 2000 - (150 + 400)
                // - 30 = 1420 px. The true argument animates the change.
                BottomSheetBehavior.from(MainActivity.this.findViewById(R.id.daynamic_view_sheet))
                        .setPeekHeight(displayMetrics.heightPixels
                                        - sheetHeight
                                        - 30
                                , true);

                // Restores the scroll view if a sheet drag left it faded.
                if(getMainScrollView(MainActivity.this).getAlpha() < 1f)
                {
                    getMainScrollView(MainActivity.this)
                            .animate()
                            .alpha(1)
                            .scaleX(1)
                            .scaleY(1)
                            .translationY(0)
                            .setDuration(300)
                            .start();
                }
            }
        });
    }

    /**
     * notificationsList must be assigned before refreshKeepReading runs, because that method's
     * null guard would otherwise skip the verse load. The today-event query runs on its own
     * thread.
     */
    public final void loadNotifications()
    {
        HijriDate hijriDate = HijriDate.forContext(this);
        notificationsList = findViewById(R.id.home_notifactions_list);

        refreshKeepReading();

        LinearLayout dynamicViewLayout = findViewById(R.id.app_daynamic_view);
        new Thread(()-> loadTodayEvent(hijriDate,dynamicViewLayout)).start();
    }

    /**
     * Skips the rebuild when AppUtils.setsEqual reports that the stored set matches shortcutIds,
     * which buildShortcutMenu records on each build. Called again on resume, so edits made in the
     * shortcut editor appear on return.
     */
    public final void refreshShortcuts()
    {
        LinearLayout shortcutsLayout = findViewById(R.id.shortcatsMenu);

        if(AppUtils.setsEqual(shortcutIds,getShortcutIds()))
        {
            return;
        }

        ImageView openShortcutEditor = findViewById(R.id.home_edit_shortcut_btn);

        openShortcutEditor.setOnClickListener(this::openShortcutEditor);
        Set<String> shortcuts = getShortcutIds();


        shortcutsLayout.removeAllViews();

        HorizontalScrollView shortcutsScrollView = findViewById(R.id.shortcuts_scroller);
        // The edit button fades as the strip scrolls; see updateScrollFade for the alpha curve.
        shortcutsScrollView.getViewTreeObserver().addOnScrollChangedListener(()-> {

            updateScrollFade(shortcutsScrollView,openShortcutEditor);

        });

        // Shortcut ids are indexes into this list, as buildShortcutMenu parses them.
        ArrayList<MenuItemList.FeatureItem> menuItems = new MenuItemList(this);

        // One oval drawable is shared as the background of every shortcut icon.
        android.graphics.drawable.GradientDrawable gradientDrawableCircle = new android.graphics.drawable.GradientDrawable();
        gradientDrawableCircle.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        gradientDrawableCircle.setColor(getResources().getColor(R.color.app_menu_bg_dark));


        runOnUiThread(()-> buildShortcutMenu(shortcuts, menuItems, shortcutsLayout, gradientDrawableCircle));
    }

    /**
     * The database read runs on a worker thread; loadTodayContent posts each view back to the UI
     * thread.
     */
    public final void refreshTodayContent()
    {
        LinearLayout todayContentList =
                findViewById(R.id.home_today_content_list);

        new Thread(()-> loadTodayContent(todayContentList)).start();
    }

    /**
     * Tapping the next-prayer box opens today's prayer-times sheet through showLocationDialog.
     */
    public final void setupHomeViews()
    {
        LinearLayout locationBox = findViewById(R.id.home_next_pray_boxview);

        locationBox.setOnClickListener(this::showLocationDialog);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        mainScrollView = findViewById(R.id.home_main_scrollbar);
    }

    /**
     * Called from onDestroy. The analytics upload and the cleanup both run only when a network is
     * available at that moment.
     */
    public void releaseResources()
    {
        if (NetworkUtils.isNetworkAvailable(this))
        {
            new UserAnalytics(this).sendData();
            new ResourceCleaner(this).cleanup();
        }
    }

    public final void setupQiblaCompass()
    {
        ImageView compass1 = findViewById(R.id.compass);

        CoreLocationService.Companion.create(this, new LocationCallback() {

            @Override
            public void onStateChanged(LocationState state) {

            }

            @Override
            public void onLocationFound(android.location.Location location) {


                // A null location hides the arrow and starts no sensor, so qiblaCompass stays null
                // and the lifecycle hooks skip it.
                if(location == null)
                {
                    compass1.setVisibility(View.GONE);
                    return;
                }

                // Fixed destination point for the bearing below.
                android.location.Location destinationLocation = new android.location.Location("qibla provider");
                destinationLocation.setLatitude(21.41667);
                destinationLocation.setLongitude(39.81667);

                // Magnetic declination at the device's latitude, longitude, altitude and the
                // current time; it is added into the bearing below.
                GeomagneticField field = new GeomagneticField(
                        Double.valueOf(location.getLatitude()).floatValue(),
                        Double.valueOf(location.getLongitude()).floatValue(),
                        Double.valueOf(location.getAltitude()).floatValue(),
                        System.currentTimeMillis()
                );


                // bearingTo gives -180 to 180 degrees, and adding 360 before % 360 keeps the
                // result in 0 to 359 for normal declinations; e.g. bearingTo -100 with declination
                // 3 gives (-100 - 4 + 3 + 360) % 360 = 259.
                float bearing = (location.bearingTo(destinationLocation) -4 + field.getDeclination() + 360) % 360;


               // Created only after a location arrives; onResume and onPause drive it from then
               // on.
               qiblaCompass = new OrientationSensor(MainActivity.this);

                qiblaCompass.setListener(new OrientationSensor.OrientationListener() {
                    @Override
                    public void onOrientationChanged(OrientationSensor.OrientationData orientation)
                    {
                        // An accuracy value of 1 hides the arrow; any other value rotates it.
                        if (orientation.accuracy == 1) {
                            compass1.setVisibility(View.GONE);
                        }
                        else {
                            RotateAnimation ra;

                            float roundedBearing = bearing;
                            // The azimuth is truncated to a non-negative whole number and the
                            // bearing is truncated too; e.g. bearing 259.7 and azimuth -40.3
                            // rotate the arrow to 259 - 40 = 219 degrees.
                            int roundedOrientation = (int) Math.abs(orientation.azimuth);

                            // Animates from the previously stored angle to the new one around the
                            // view's centre. setFillAfter keeps the arrow at the end angle,
                            // because an animation alone does not change the view's own rotation.
                            ra = new RotateAnimation(
                                    qiblaCompass.currentDegree,
                                    (float) ((int) roundedBearing - roundedOrientation),
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f);


                            ra.setDuration(190);
                            ra.setFillAfter(true);

                            compass1.startAnimation(ra);
                            // Stored as the next start angle, so each 190 ms animation continues
                            // from where the previous one ended.
                            qiblaCompass.currentDegree = ((int) bearing - roundedOrientation);

                        }

                    }

                    @Override
                    public void onFailure(int errorCode)
                    {
                        // A sensor failure hides the arrow.
                        compass1.setVisibility(View.GONE);
                    }
                });
                qiblaCompass.start(MainActivity.this);



            }
        }).requestLocationWithoutActivity();




    }

    /**
     * May run on the worker thread started in onResume; the bitmap is always applied on the UI
     * thread through the callback. currentWallpaper is updated before loading starts.
     */
    public final void loadWallpaper()
    {
        if(backgroundView == null)
        {
            backgroundView = findViewById(R.id.home_background_view);
        }

        currentWallpaper = preferences.getString("app_wallpaper","");

        WallpaperLoader.loadWallpaper(this, new WallpaperCallback()
        {
            private void applyBitmap(Bitmap bitmap)
            {
                applyWallpaper(MainActivity.this, bitmap);
            }

            @Override
            public void onWallpaperLoaded(Bitmap bitmap, Context context)
            {
                runOnUiThread(()-> applyBitmap(bitmap));
            }
        });
    }
    public final void setWallpaperBitmap(Bitmap bitmap)
    {
        backgroundView.setImageBitmap(bitmap);

    }



    /**
     * Uses the layout cached on MyApplication when present; otherwise it requests the layout for
     * the app language. The cache is filled on a response and cleared on back press, so a fresh
     * activity after leaving fetches the layout again.
     */
    public final void loadDynamicContent()
    {
        LinearLayout dynamicViewLayout = findViewById(R.id.app_daynamic_view);

        try
        {
            // A ClassCastException from the application cast is logged and falls through to the
            // network request.
            if(((MyApplication) getApplication()).getHomeLayout() != null)
            {
                runOnUiThread(()-> loadDynamicView(dynamicViewLayout));

                // Set before the posted card build runs; refreshSheetLayout waits for the next
                // layout pass anyway.
                contentLoaded = true;
                refreshSheetLayout();
                return;
            }
        }
        catch (ClassCastException e)
        {
            if(e.getMessage() != null)
            {
                Logger.Companion.logError(
                        "LoadDaynamicContent Error-Log: " + e.getMessage());
            }
            e.printStackTrace();
        }

        // load cards
        JsonLoader loader = new JsonLoader(this);
        loader.setResponseType(JsonLoader.RESPONSE_TYPE_JSON);
        // log endpoint runtime problem
        loader.setErrorListener(MainActivity::logEndpointError);

        loader.setCallback((source, responseObject) ->
                onDynamicContentLoaded(dynamicViewLayout,source,responseObject));

        // The language code comes from the display locale, e.g. lang=ar; the host part comes from
        // AppUtils.
        loader.load(AppUtils.buildHostApiUrl("layout/v2?os=android&lang=" + DisplayPrefs.Companion.getAppLocale().getLanguage()));
    }

    /**
     * Non-null only after a layout response that carries a popupAd object while the language flag
     * is set. onBackPressed dismisses it first if its ad is showing.
     */
    public IntroAdController popupDialog;
    /**
     * Marks content as loaded even for a null response. Only a non-null response builds cards, is
     * cached on the application, and may open the popup ad.
     */
    private void onDynamicContentLoaded(LinearLayout dynamicViewLayout,final UncheckedJsonArray source, final UncheckedJsonObject responseObject)
    {
        contentLoaded = true;
        if(responseObject != null)
        {
            // The card build is posted to the UI thread; caching and popup setup continue here
            // without waiting for it.
            runOnUiThread(() -> applyDynamicContent( responseObject,dynamicViewLayout));

            // save layout object
            try
            {
                ((MyApplication) getApplication()).setHomeLayout(responseObject);

            }
            catch(ClassCastException e)
            {
                e.printStackTrace();
            }

            // show intro ad dialog
            if(preferences.getBoolean("lang_set_dialog",false)
                    &&  responseObject.has("popupAd"))
            {
                try
                {
                    popupDialog = new IntroAdController(this
                            ,
                            responseObject.getObject("popupAd"));
                }
                catch (JsonReadException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the card builder, then refreshes the title and recomputes the peek height for the
     * new cards.
     */
    private void applyDynamicContent(UncheckedJsonObject responseObject,LinearLayout dynamicViewLayout)
    {
        this.dynamicViewController = new HomeCardsBuilder(this,responseObject,dynamicViewLayout);

        updateToolbarTitle();
        refreshSheetLayout();
    }

    /**
     * Only the success path is handled; a failed info request does nothing.
     */
    public final void requestInAppUpdate()
    {
        AppUpdateManager updateManger = AppUpdateManagerFactory.create(this);

        updateManger.getAppUpdateInfo().addOnSuccessListener(
                appUpdateInfo -> onUpdateAvailable(updateManger,appUpdateInfo)
        );
    }

    /**
     * Starts the update flow only when availability is 2 and update type 1 is allowed. Request
     * code 236 ties the result to onActivityResult.
     */
    private void onUpdateAvailable(AppUpdateManager updateManger,AppUpdateInfo info)
    {
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1))
        {
            try
            {
                updateManger.startUpdateFlowForResult(
                        info,
                        1,
                        this,
                        236);
            }
            catch (IntentSender.SendIntentException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Only RESULT_OK for request 236 is acted on, with a short toast; all other results go to the
     * superclass alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 236 &&
                resultCode == RESULT_OK )
        {
            Toast.makeText(this,
                    getResources().getString(R.string.app_updated_message),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Skipped until loadNotifications has set notificationsList. Called on create and on every
     * resume, so the block follows the latest verse read.
     */
    public final void refreshKeepReading()
    {
        if(notificationsList == null)
        {
            return;
        }

        new Thread(this::requestKeepReading).start();
    }

    public final void refreshTasbihCampaign()
    {
        new Thread(this::loadTasbihCampaign).start();
    }

    /**
     * Fetches the total install count, which checkShareAppAlert requires to be non-zero and shows
     * in the alert.
     */
    public final void sendInstallsAnalytics()
    {
        JsonLoader loader = new JsonLoader(this);
        loader.setResponseType(JsonLoader.RESPONSE_TYPE_JSON);
        loader.setCallback(this::saveTotalInstalls);
        loader.load(AppUtils.buildHostApiUrl("analytics/installs"));
    }



    /**
     * Ids of the shortcuts most recently drawn, replaced by buildShortcutMenu; refreshShortcuts
     * compares the stored set with it.
     */
    public Set<String> shortcutIds = new HashSet<>();

    /**
     * Returns the stored ids, or ids 0 to 3 when none are stored. The returned set may be the
     * preference's own instance and must not be modified; buildShortcutMenu copies the ids into a
     * new set.
     */
    public final Set<String> getShortcutIds()
    {
        Set<String> defaultShortcuts = new HashSet<>();

        defaultShortcuts.add("0");
        defaultShortcuts.add("1");
        defaultShortcuts.add("2");
        defaultShortcuts.add("3");

        return preferences.getStringSet("app_shortcats",defaultShortcuts);
    }






    /**
     * First launch only: writes the language code and raises lang_set_dialog so later launches
     * skip this. It writes through a second handle to the same default preferences.
     */
    public final void setDefaultLanguage()
    {
        if(!preferences
                .getBoolean("lang_set_dialog",false))
        {
            SharedPreferences sharedPrefs =
                    PreferenceManager.getDefaultSharedPreferences(this);

            SharedPreferences.Editor editor = sharedPrefs.edit();

            editor.putString("app_lang","ar");
            editor.putBoolean("lang_set_dialog",true);
            editor.apply();
        }
    }

    public final void checkRating()
    {
        final Thread runThread = new Thread(this::checkRatingPrompt);
        runThread.start();
    }

    /**
     * Counts launches up to 3. When the stored count is 3 it requests a review flow instead of
     * incrementing, so every launch from then on requests one; e.g. counts 0, 1 and 2 are bumped
     * on launches one to three, and the fourth launch asks.
     */
    private void checkRatingPrompt()
    {
        int launchTimes = preferences.getInt("rating_launch_times",0);

        if(launchTimes == 3)
        {
            ReviewManager manager =
                    ReviewManagerFactory.create(this);

            manager.requestReviewFlow().addOnCompleteListener(
                    reviewTask -> onReviewInfo(manager,reviewTask)
            );

        }
        else
        {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("rating_launch_times",preferences.getInt("rating_launch_times",0) + 1);
            editor.apply();
        }
    }

    /**
     * Launches the review UI only when fetching the review info succeeded; its completion goes to
     * the empty onReviewFinished.
     */
    private void onReviewInfo(ReviewManager manager,Task<ReviewInfo> reviewTask)
    {
        if (reviewTask.isSuccessful())
        {
            manager.launchReviewFlow(this, (ReviewInfo) reviewTask.getResult()).addOnCompleteListener(MainActivity::onReviewFinished);
        }
    }

    private void openKeepReading(AyahWithSurah ayah,View view)
    {
        startActivity(QuranApi.Companion.intentForVerse(this,ayah));
    }

    /**
     * Runs on the UI thread with a non-null verse. The first call inserts the block, and later
     * calls rebind the same block.
     */
    private void bindKeepReadingBlock(AyahWithSurah keepReading)
    {
        FrameLayout keepReadingBlock;

        if(notificationsList.findViewWithTag("keep_reading_block") == null)
        {
            keepReadingBlock = (FrameLayout) getLayoutInflater().inflate(R.layout.home_keep_reading_layout,null,false);
            keepReadingBlock.setTag("keep_reading_block");

            // Index 2, clamped to the current child count so a short list does not throw
            // IndexOutOfBoundsException. The tag lookup above lets repeated refreshes reuse one
            // block instead of adding another.
            notificationsList.addView(keepReadingBlock,Math.min(2, notificationsList.getChildCount()));
        }
        else
        {
            keepReadingBlock = (FrameLayout) notificationsList.findViewWithTag("keep_reading_block");
        }


        TextView textView = keepReadingBlock.findViewById(R.id.keep_reading_text);
        textView.setTypeface(QuranFont.Companion.loadTypeface(MainActivity.this, QuranFontType.UTHMANIC));

        TextView statusTextView = keepReadingBlock.findViewById(R.id.keep_reading_status);


        statusTextView.setTypeface(bodyTypeface);

        refreshSheetLayout();

        Button button = keepReadingBlock.findViewById(R.id.keep_reading_btn);
        button.setTypeface(bodyTypeface);

        button.setOnClickListener(view -> openKeepReading(keepReading,view));

        if(keepReading.getAyah().getText() != null)
        {
            // The length test uses the formatted ayah text. Longer texts show the first 70
            // characters of the formatted text followed by "...".
            textView.setText((AyahText.Companion.removeArabicDigits(keepReading.getAyah().getText()).length() > 70
                    ?
                    String.format(Locale.getDefault(),
                            "%s...",AyahText.Companion.removeArabicDigits(keepReading.getAyah().getText()).substring(0,70))
                    :
                    AyahText.Companion.removeArabicDigits(keepReading.getAyah().getText())
            ));
        }

        // The status line formats the surah name and the ayah index into a string resource.
        statusTextView.setText(String.format(Locale.getDefault(),
                getResources().getString(R.string.quran_ayah_tools_title),
                keepReading.getSurah().getName(),
                keepReading.getAyah().getIndex()));
    }

    /**
     * Kotlin callback for getLastReadedVerse. It returns null where Unit is expected and drops a
     * null verse, so no block appears until a verse has been read.
     */
    private Unit showKeepReading(AyahWithSurah keepReading)
    {
        if(keepReading == null)
        {
            return null;
        }

        runOnUiThread(() -> bindKeepReadingBlock(keepReading));
        return null;
    }

    /**
     * Runs on the thread started by refreshKeepReading; the result arrives through
     * showKeepReading.
     */
    private void requestKeepReading()
    {
        QuranApi.Companion.getLastReadedVerse(this, this::showKeepReading);
    }

    private void openTasbihCampaign(View view)
    {
        startActivity(new Intent(this,
                TasbihCampaignActivity.class));
    }

    /**
     * Appends the campaign card to the end of notificationsList with a translucent flat
     * background. A caption read error is only printed, and the card still shows.
     */
    private void addTasbihCampaignBlock(UncheckedJsonObject responseObject)
    {
        View campaignBlock = getLayoutInflater()
                .inflate(R.layout.tasbih_campaign_popup_view,
                        null,false);
        campaignBlock.setTag("tasbih_campaign_block");

        Resources resources = getResources();

        CardView body = campaignBlock.findViewById(R.id.tasbih_campaig_pop_click);

        body.setCardBackgroundColor(Color.parseColor("#60000000"));
        body.setCardElevation(0);
        // applyDimension converts 10 dp to pixels for the current density, e.g. 30 px at density
        // 3.
        body.setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10F, resources.getDisplayMetrics()));


        body.setOnClickListener(this::openTasbihCampaign);

        TextView bodyTextView = campaignBlock.findViewById(R.id.campaign_title);

        try {
            bodyTextView.setText(responseObject.getString("caption"));
        } catch (JsonReadException e) {
            e.printStackTrace();
        }


        bodyTextView.setTypeface(bodyTypeface);

        TextView textView = campaignBlock.findViewById(R.id.textview1);

        textView.setTypeface(bodyTypeface);

        textView.setTextColor(Color.WHITE);

        textView.setText(getResources().getString(R.string.click_to_tasbih));

        notificationsList.addView(campaignBlock);
        refreshSheetLayout();
    }

    /**
     * Reads the campaign cached in preferences; onCreate calls this only on the offline path. An
     * expired campaign clears the cache and shows nothing, and a live one is posted as a block.
     * Missing keys or an unparseable end date are printed and the block is skipped.
     */
    private void loadTasbihCampaign()
    {
        String responseObjectString = preferences.getString("tasbih_campaign_json","");

        if(responseObjectString == null)
            return;

        try
        {
            UncheckedJsonObject responseObject = new UncheckedJsonObject(responseObjectString);

            // Parses timestamps with milliseconds and a literal T and Z.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

            Date date = sdf.parse(responseObject.getString("end_date"));

            if(date == null)
            {
                return;
            }

            Date now = new Date();

            // if campaign end date is passed
            // then don't show campaign
            if(now.after(date))
            {
                // Expired: the cached JSON is overwritten with an empty string, so the block does
                // not come back on later offline launches.
                SharedPreferences preferences =
                        PreferenceManager.getDefaultSharedPreferences(this);

                SharedPreferences.Editor tasbihEditor = preferences.edit();

                tasbihEditor.putString("tasbih_campaign_json","");
                tasbihEditor.apply();
                return;
            }


            runOnUiThread(() -> addTasbihCampaignBlock(responseObject));
        }
        catch (JsonReadException |
                ParseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A null response, or one without totalInstalls, leaves the stored count as it is. A read
     * error returns before apply, so nothing is written.
     */
    private void saveTotalInstalls(UncheckedJsonArray source,UncheckedJsonObject responseObject)
    {
        if (responseObject == null || !responseObject.has("totalInstalls"))
            return;

        SharedPreferences.Editor editor = preferences.edit();
        try
        {
            editor.putInt("app_total_installs", responseObject.getInt("totalInstalls"));
        }
        catch (JsonReadException e)
        {
            e.printStackTrace();
            return;
        }
        editor.apply();
    }



    private void openDeeds(View view)
    {
        startActivity(new Intent(this,
                DeedsTypeController.class));
    }

    private void openImsakiah(View view)
    {
        Intent shaliyaten = AppUtils
                .getActionIntent(this,
                        "IN-APP",
                        "AC-IMSAKIAH",
                        "");

        startActivity(shaliyaten);
    }

    private void openRamadanKhatmat(View view)
    {
        startActivity(new Intent(this,RamadanQuranKhatmatController.class));
    }

    /**
     * Worker-thread step for the first click of a day. It adds one to the total, marks that day
     * done, and opens the juz numbered like the Hijri day; e.g. day 5 sets the _progress_5 flag
     * and opens juz 5. The activity start is posted to the UI thread.
     */
    private void saveRamadanProgress(HijriDate hijriDate)
    {
        int total = preferences.getInt("ramadan_2023_quran_khatmat_total_progress",0);

        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("ramadan_2023_quran_khatmat_total_progress"
                ,total + 1);

        editor.putBoolean("ramadan_2023_quran_khatmat_progress_" + hijriDate.getDay()
                ,true);

        editor.apply();

        Intent actionIntent =
                QuranApi.Companion.intentForJuz(this, hijriDate.getDay());

        runOnUiThread(()-> launchIntent(actionIntent));
    }

    private void launchIntent(Intent intent)
    {
        startActivity(intent);
    }

    /**
     * The per-day flag decides. The first click of a day logs, records progress and opens that
     * day's juz; later clicks that day open the khatmat screen.
     */
    private void onKhatmaClick(HijriDate hijriDate,View view)
    {
        if (!preferences.getBoolean("ramadan_2023_quran_khatmat_progress_" + hijriDate.getDay(), false))
        {
            AppUtils.logAnalyticsEvent(this,
                    "Ramadan_khamtmat_subscribe",
                    "Ramadan_khamtmat_subscribe",
                    "Juz " + hijriDate.getDay());

            new Thread(()-> saveRamadanProgress(hijriDate)).start();
        }
        else
        {
            // just open the quran khatmat activity
            startActivity(new Intent(this,RamadanQuranKhatmatController.class));
        }
    }

    @SuppressLint("DefaultLocale")
    private void addRamadanGate(HijriDate hijriDate,int total)
    {
        View shaliyaten = getLayoutInflater()
                .inflate(R.layout.index_ramadan_layout,null,false);
        shaliyaten.setTag("ramadan_gate_block");





        // Outside the month whose value matches Ramadan the khatmat button is hidden; the rest of
        // the gate still shows.
        if(hijriDate.getMonth() != HijriMonth.RAMADAN.getValue())
        {
            shaliyaten.findViewById(R.id
                    .index_ramadan_quran_khatmat)
                    .setVisibility(View.GONE);
        }

        notificationsList.addView(shaliyaten);

        refreshSheetLayout();

        // Integer percentage of 30 portions; e.g. total 6 gives 600 / 30 = 20, and total 7 gives
        // 700 / 30 = 23 because the fraction is dropped.
        int progress = (total * 100) / 30;


        TextView deedsTitle =  shaliyaten.findViewById(R.id.alarbaeen_btn_title_1);
        TextView deedsPercent =  shaliyaten.findViewById(R.id.index_ramadan_quran_khatmat_status_progress);

        deedsPercent
                .setText(String.format(Locale.getDefault(),"%d%s",progress,"%"));

        TextView juzNumberText =  shaliyaten.findViewById(R.id.index_ramadan_quran_khatmat_value);

        // The Arabic ordinal of the Hijri day fills the juz placeholder.
        juzNumberText
                .setText(String
                        .format(getString(R.string.quran_khatmah_juz_placeholder)
                                ,AppUtils.getArabicOrdinal(hijriDate.getDay(),this))
                );

        juzNumberText
                .setTypeface(bodyTypeface);


        CircularProgressBar circularProgressBar = shaliyaten
                .findViewById(R.id.progress_bar);

        circularProgressBar.setProgress(total);

        TextView imsakiahTitle = shaliyaten.findViewById(R.id.alarbaeen_btn_title_4);
        TextView deedsSubtitle =  shaliyaten.findViewById(R.id.index_ramadan_quran_khatmat_title);



        deedsTitle.setTypeface(bodyTypeface);
        imsakiahTitle.setTypeface(bodyTypeface);

        deedsSubtitle.setTypeface(bodyTypeface);


        // Buttons, in order: deeds screen, today's khatma, the khatmat overview, and the imsakiah
        // action.
        CardView btn1 = shaliyaten.findViewById(R.id.index_alarabeen_btn_1);
        View btn2 = shaliyaten.findViewById(R.id.index_ramadan_quran_khatmat);
        View btnSeeKhatam = shaliyaten.findViewById(R.id.index_ramadan_quran_khatmat_status_btn);
        View btn4 = shaliyaten.findViewById(R.id.index_alarabeen_btn_4);

        btn1.setOnClickListener(this::openDeeds);
        btn2.setOnClickListener(view -> onKhatmaClick(hijriDate,view));
        btnSeeKhatam.setOnClickListener(this::openRamadanKhatmat);
        btn4.setOnClickListener(this::openImsakiah);
    }

    private void openHajj(View view)
    {
        startActivity(new Intent(this,
                HajjHomeController.class));
    }

    /**
     * Inflated through view binding, tagged, appended to notificationsList, and followed by a peek
     * recompute before its texts and button are set.
     */
    private void addHajjGate()
    {

        IndexHajjBinding binding =
                IndexHajjBinding
                        .inflate(getLayoutInflater());

        binding.getRoot().setTag("hajj_gate_block");

        notificationsList.addView(binding.getRoot());

        refreshSheetLayout();

        binding.title.setTypeface(bodyTypeface);
        binding.subtitle.setTypeface(bodyTypeface);

        binding.gateButton.setOnClickListener(this::openHajj);
    }



    /**
     * Gate for refreshSheetLayout. It is set true by loadDynamicContent's cached path or when the
     * layout request returns, and nothing here resets it.
     */
    public Boolean contentLoaded = false;

    public static void onReviewFinished(Task<Void> task){}

    /**
     * The slider timer is cancelled on every press. After that, each press does one thing in
     * order: stop an open card viewer, close a drawer open on the right edge, or dismiss a showing
     * popup ad. Only when none of these applies does it drop the cached layout and call
     * checkShareAppAlert, which finishes or shows the share alert. super is not called, so the
     * activity ends only through finish.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            HomeCardsBuilder controller = dynamicViewController;

            if(controller != null)
            {
                Timer timer = controller.sliderTimer;

                if(timer != null)
                {
                    timer.cancel();
                }
            }
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }

        if(dynamicViewController != null
                && dynamicViewController.isViewerOpen())
        {
            dynamicViewController.stopViewer();

            return;
        }

        if(drawerLayout.isDrawerOpen(Gravity.RIGHT))
        {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }

        try
        {
            if(popupDialog != null
                    && popupDialog.isAdShowing())
            {
                popupDialog.dismissAdDelayed();
                return;
            }
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }

        if(getApplication() instanceof MyApplication)
        {
            ((MyApplication) getApplication()).setHomeLayout(null);
        }

        checkShareAppAlert();
    }

    /**
     * Stops compass updates while the screen is hidden; onResume restarts them.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        if(qiblaCompass != null)
        {
            qiblaCompass.stop();
        }


    }


    @Override
    public void onResume()
    {

        super.onResume();


        // Removes the enable-notifications prompt once notifications have been allowed, then
        // resizes the sheet.
        if(notificationsList.findViewWithTag("enable_notifactions_layout")
                != null)
        {

            NotificationManagerCompat notificationsHelper = NotificationManagerCompat.from(this);

            if (notificationsHelper.areNotificationsEnabled()) {
                // Notifications are enabled, hide the enable_notifactions_layout view
                notificationsList.removeView(notificationsList.findViewWithTag("enable_notifactions_layout"));
                refreshSheetLayout();
            }
        }



        // The wallpaper check runs on a worker thread; the bitmap from any reload is posted back
        // to the UI thread.
        new Thread(()->checkWallpaperChange()).start();

        if(qiblaCompass != null)
        {
            qiblaCompass.start(this);
        }





        // Refreshed on every resume: the date title, the last-read verse block, and the shortcut
        // strip if its set changed.
        updateToolbarTitle();
        refreshKeepReading();
        refreshShortcuts();

    }

    /**
     * Reloads only when the stored wallpaper value differs from currentWallpaper. That field
     * starts empty, so a stored non-empty choice loads on the first resume.
     */
    private void checkWallpaperChange()
    {
        if(preferences != null)
        {
            try
            {
                if (!preferences.getString("app_wallpaper", "").equals(currentWallpaper))
                {
                    loadWallpaper();
                }
            } catch (NullPointerException e)
            {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();


        releaseResources();

        // Without this, the blink runnable would keep re-posting itself after the activity is
        // destroyed.
        blinkHandler.removeCallbacksAndMessages(null);

        if(qiblaCompass != null)
        {
            qiblaCompass.stop();
        }

    }

    public static OrientationSensor getQiblaCompass(MainActivity activity) {
        return activity.qiblaCompass;
    }

    public static OrientationSensor setQiblaCompass(MainActivity activity, OrientationSensor qiblaCompass) {
        activity.qiblaCompass = qiblaCompass;
        return qiblaCompass;
    }

    private void openShortcutEditor(View view)
    {
        Intent intent1 =
                new Intent(this, AdjustHomeShortcatsActivity.class);

        startActivity(intent1);
    }

    /**
     * Alpha falls linearly from 1 at the left end to 0 at the right end of the scroll range; e.g.
     * content 1000 px wide in a 400 px view gives a range of 600, and scrollX 300 yields alpha
     * 0.5. With no child, or nothing to scroll, the alpha is left unchanged.
     */
    public static void updateScrollFade(HorizontalScrollView scroll, ImageView img) {
        int scrollMax;

        if (scroll.getChildCount() > 0) {
            scrollMax = Math.max(0, scroll.getChildAt(0).getWidth() - scroll.getWidth());
        } else {
            scrollMax = 0;
        }
        if (scrollMax == 0) return;

        float scroll_pos = Math.max(0, scroll.getScrollX());
        float newAlpha = 1 - scroll_pos / scrollMax;

        img.setAlpha(newAlpha/1);
    }

    public static void applyWallpaper(MainActivity activity, Bitmap bitmap) {
        activity.setWallpaperBitmap(bitmap);
    }

    public static DrawerMenu getNavigationHelper(MainActivity activity) {
        return activity.navigationHelper;
    }

    /**
     * Error listener for the layout request; it only logs.
     */
    public static void logEndpointError() {
        Logger.Companion.logError("get-app-layout: error loading endpoint");
    }

    public static Toolbar getToolBar(MainActivity activity) {
        return activity.toolBar;
    }

    /**
     * Logs the shortcut's title, then starts the item's prebuilt intent.
     */
    private void openShortcut(MenuItemList.FeatureItem menuItem,View view)
    {
        AppUtils.logAnalyticsEvent(this,"Home_Shortcut_Trigger",
                "Home_Shortcut_Trigger",getResources().getString(menuItem.titleRes));

        startActivity(menuItem.intent);
    }

    public static Boolean getSheetCollapsed(MainActivity activity) {
        return activity.sheetCollapsed;
    }

    public static Boolean setSheetCollapsed(MainActivity activity, Boolean sheetCollapsed) {
        activity.sheetCollapsed = sheetCollapsed;
        return sheetCollapsed;
    }

    /**
     * Assigned in setupDrawer; onBackPressed and toggleDrawer both use it, so both require
     * setupDrawer to have run.
     */
    public DrawerLayout drawerLayout;
    /**
     * Rebuilds the strip on the UI thread and records each id into a fresh shortcutIds. Views
     * follow the set's iteration order, not numeric order. Each id must parse as an int that
     * indexes menuItems: a non-number throws NumberFormatException and an out-of-range value
     * throws IndexOutOfBoundsException.
     */
    private void buildShortcutMenu(Set<String> shortcuts,ArrayList<MenuItemList.FeatureItem> menuItems,LinearLayout shortcutsLayout,GradientDrawable drawable)
    {
        shortcutIds = new HashSet<>();
        for(String value : shortcuts)
        {
            shortcutIds.add(value);
            final MenuItemList.FeatureItem menuItem = menuItems.get(Integer.parseInt(value));

            View menuLayout = getLayoutInflater()
                    .inflate(R.layout.index_app_menu_shortcat_item,null,false);

            // The item is captured per iteration, so each view opens its own feature.
            menuLayout.setOnClickListener(v -> openShortcut(menuItem,v));

            shortcutsLayout.addView(menuLayout);

            TextView title = menuLayout
                    .findViewById(R.id.light_list_textview);
            title.setTypeface(bodyTypeface);
            title.setTextColor(getResources().getColor(R.color.white));


            ImageView imageView = menuLayout.findViewById(R.id.imageView12);
            imageView.setBackground(drawable);

            title.setText(getResources().getText(menuItem.titleRes));
            imageView.setImageResource(menuItem.iconRes);
        }
    }

    /**
     * Logs the title, then opens the script viewer with the item's id as the "id" extra.
     */
    private void openTodayContent(ScriptItem scriptItem,View view)
    {
        AppUtils.logAnalyticsEvent(this,"Today_Content_Open",
                "Today_Content_Open",scriptItem.getTitle());

        Intent intent = new Intent(this,
                ScriptsContentViewer.class);

        intent.putExtra("id",scriptItem.getId());

        startActivity(intent);
    }

    /**
     * The sheet title is the today-content string filled with the day name; each entry opens one
     * of the week's items.
     */
    @SuppressLint("DefaultLocale")
    private void showTodayContentMenu(DateFormat simpleDateFormat,List<ScriptItem> contentItems,View view)
    {
        AppUtils.logAnalyticsEvent(this,"Today_Content_Menu",
                "Today_Content_Menu","Today_Content_Menu");

        SelectableSheet sheet = new SelectableSheet(String.format(Locale.getDefault(),getResources().getString(R.string.tody_content_label)
                ,simpleDateFormat.format(new Date())),this);

        for(ScriptItem contentItem: contentItems)
        {
            sheet.addItem(contentItem.getTitle(),R.drawable.outline_chevron_left_white_24
                    ,(clickedView)->openTodayContent(contentItem,clickedView));
        }

        sheet.show(this.getSupportFragmentManager(), sheet.getTag());
    }
    /**
     * Binds the section title and the more button on the UI thread; the same day-name format is
     * passed on to the menu.
     */
    private void bindTodayContentTitle(DateFormat simpleDateFormat,List<ScriptItem> contentItems)
    {
        TextView title = findViewById(R.id.home_tody_content_title_label);
        title.setTypeface(FontHelper.getMediumTypeface(this));
        title.setText(String
                .format(Locale.getDefault(),getResources().getString(R.string.tody_content_label)
                        ,simpleDateFormat.format(new Date())));

        View moreButton = findViewById(R.id.home_today_content_button);

        moreButton.setOnClickListener(view -> showTodayContentMenu(simpleDateFormat,contentItems,view));
    }
    private void openTodayContentItem(ScriptItem scriptItem,View view)
    {
        AppUtils.logAnalyticsEvent(this,"Today_Content_Open",
                "Today_Content_Open",scriptItem.getTitle());

        Intent intent = new Intent(this,
                ScriptsContentViewer.class);

        intent.putExtra("id",scriptItem.getId());

        startActivity(intent);
    }
    /**
     * Appends one card per item to the today list, in the order the items were posted.
     */
    private void addTodayContentItem(ScriptItem scriptItem,Typeface typeface,LinearLayout scroll)
    {
        View view = getLayoutInflater().inflate(R.layout.home_today_content_item_view,null,false);

        CardView card = view.findViewById(R.id.card);
        card.setOnClickListener(clickedView -> openTodayContentItem(scriptItem,clickedView));

        TextView title = view.findViewById(R.id.card_title);
        title.setTypeface(typeface);
        title.setText(scriptItem.getTitle());


        scroll.addView(view);
    }
    /**
     * Worker-thread read of this week's scripts for the app locale; a null or empty list leaves
     * the section untouched. Arabic uses the short day-name pattern E, and other languages the
     * full EEEE.
     */
    private void loadTodayContent(LinearLayout scroll)
    {
        AppDatabase database = new AppDatabase(this);

        database.openDatabase();

        List<ScriptItem> scriptItems = database.getWeeklyScripts(AppUtils.getAppLocale(this));

        database.close();

        if(scriptItems == null)
            return;

        if(scriptItems.size() == 0)
            return;

        DateFormat simpleDateFormat =
                new SimpleDateFormat(
                        (DisplayPrefs.Companion.getAppLocale().getLanguage().equals("ar") ? "E" : "EEEE"),
                        Locale.getDefault());

        runOnUiThread(() -> bindTodayContentTitle(simpleDateFormat,scriptItems));

        // Loaded once on this thread and shared by every card.
        Typeface typeface = FontHelper.getRegularTypeface(this);

        // Null entries are skipped. Each remaining item is posted separately, and posts from one
        // thread run in order, so the cards keep the list's order.
        for(ScriptItem scriptItem: scriptItems)
        {
            if(scriptItem != null)
            {
                runOnUiThread(() -> addTodayContentItem(scriptItem, typeface, scroll));
            }
        }
    }
}
