/*
 * Counts the prostrations and units of a chosen prayer. Each count comes from a proximity reading
 * of zero, a sustained drop in ambient light, or a tap on the free layout when touch counting is
 * enabled. Picking a grid item, or passing a positive "times" extra, calls startSallah, which
 * resets the counters and runs a six-second countdown; only when that ends does
 * registerLightSensor attach a sensor listener. Every detected event goes through onSensorTick,
 * which debounces, posts counter updates to the UI thread and calls finishSallah once the item's
 * total is reached. Shared preferences decide whether taps count and whether the three-minute
 * fallback dialog may appear.
 */
package net.ixnolio.mcb.features.prayer_tracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.zenvetor.haqibatelmomenathan.services.PrayersAlarmService;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.base.BaseActivity;
import app.calendar.data.AppDatabase;
import app.core.AppUtils;
import app.base.DateFontSpan;
import app.core.FontHelper;
import app.ui.AlertDialogView;

import app.prayer.PrayerItem;
import app.prayer.PrayerItemAdapter;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.TasbihActivity;
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;

public class UrSallatActivity extends BaseActivity implements SensorEventListener
{
    public BottomSheetBehavior<View> bottomSheet;
    public ArrayList<PrayerItem> sallahItems;
    public ArrayList<Long> tapTimes;
    public final int stateFirst = 1;
    public final int stateSecond = 2;
    public final int stateThird = 3;
    public SensorManager sensorManager;

    public Timer fallbackTimer;
    public boolean running = false;
    public boolean sensorFallbackShown = false;
    /**
     * 0 until registerLightSensor picks an input, then 1 for proximity, 2 for light, or 3 when
     * neither sensor exists and taps on the free layout are the only input.
     */
    public int sensorMode = 0;
    /**
     * Index into sallahItems of the prayer being tracked; set by startSallah and read by
     * onSensorTick and the tasbih button.
     */
    public int selectedIndex = 0;
    /**
     * Unit number shown to the user; stays 0 until the first tick, which is also how the fallback
     * timer tells that nothing has been detected yet.
     */
    public int rokahCount = 0;
    /**
     * Ticks counted since startSallah; its parity picks whether 1 or 2 is shown, and it is
     * compared with the item's total and its tashahod position.
     */
    public int sajdahCount = 0;
    public AlertDialogView sensorDialog;
    public PowerManager.WakeLock wakeLock;
    public TelephonyManager telephonyManager;
    public SharedPreferences preferences;
    public PhoneStateListener phoneStateListener;

    //views
    public LinearLayout tashahodView;
    public TextView pickMenuLabel;
    public LinearLayout completeAlertView;
    public LinearLayout welcomeView;
    public TextView selectTitle;
    public TextView sajdahCounter;
    public TextView rokahCounter;
    public TextView tashahodAlert;
    public RelativeLayout infoView;
    public AlertDialogView lightDialog;
    public CountDownTimer countdownTimer;

    /**
     * Ticks within the current unit; updateRokahCounter resets it to 0 after it reaches 2.
     */
    public  int tickCount = 0;
    /**
     * stateFirst means the light detector is armed; 0 means a drop was already counted and the
     * light must recover before another drop can count.
     */
    public int lightState = 1;
    /**
     * -1 marks that no light reading has been taken since registerLightSensor; the next light
     * event becomes the reference level.
     */
    public double baselineLight = -1;
    public double currentLight = 0;
    public long lastTickTime;
    public boolean alertEnabled = true;
    public long lastLightTime = 0;
    /**
     * Light level, in the lux units the light sensor reports, below which the room is treated as
     * too dark for light detection.
     */
    public int lightThreshold = 150;
    public Timer lightResetTimer;
    public Timer lightDropTimer;
    /**
     * Set by the first onLightOut call and cleared nowhere in this class, so onLightOut does its
     * work at most once per activity instance; the fallback timer also reads it to choose the
     * touch dialog.
     */
    public boolean lightOutDone = false;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }


        // Stops PrayersAlarmService as soon as the tracker opens, before any view setup.
        Intent stopAThanSerivce = new Intent(this, PrayersAlarmService.class);
        stopAThanSerivce.setAction("net.ixnolio.mcb.action.STOP_ATHAN");
        this.stopService(stopAThanSerivce);


        setupSystemUi();
        // sallahItems must be filled here, before the grid adapter and the "times" extra below use
        // it.
        loadSallahItems();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        PowerManager powerMan = (PowerManager) getSystemService(POWER_SERVICE);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //actionbar styling

        supportRequestWindowFeature(9);

        // Where supported, a proximity wake lock lets the screen turn off while the phone is
        // covered. The 10-minute timeout releases it even if onPause never runs. It is acquired
        // only in onCreate.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && powerMan.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK))
        {
            wakeLock = powerMan.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "haqybalelmomen:dailysallah");
            if(!wakeLock.isHeld())
            {
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            }
        }


        if(getSupportActionBar() != null)
        {
            // The up indicator is a blank drawable, yet home stays enabled, so tapping that area
            // still reaches onOptionsItemSelected and finishes the activity.
            Drawable emptyDrawable = getResources().getDrawable(R.drawable.empty_bg);
            getSupportActionBar().setBackgroundDrawable(emptyDrawable);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.empty_bg);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            SpannableString f = new SpannableString(getString(R.string.title_ursallat));
            f.setSpan(new DateFontSpan(this), 0, f.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(f);
        }


        // parent layout
        setContentView(R.layout.daily_sallah);

        //get fonts
        Typeface mediumFont =  FontHelper.getMediumTypeface(this);
        Typeface bodyFont = FontHelper.getBodyTypeface(this);

        CardView errorAlert = findViewById(R.id.prayer_tracker_error_alert);
        TextView alertText = (TextView) errorAlert.findViewWithTag("label");
        alertText.setTypeface(mediumFont);

        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottomsheet));
        tashahodAlert = findViewById(R.id.tashahod_alert);
        tashahodAlert.setTypeface(mediumFont);
        tashahodView = findViewById(R.id.tashahod_view);
        infoView = findViewById(R.id.daily_sallah_info_view);
        completeAlertView = findViewById(R.id.daily_sallah_complate_alert_view);
        welcomeView = findViewById(R.id.daily_sallah_wlcome_view);
        selectTitle = findViewById(R.id.daily_sallah_select_title);
        selectTitle.setTypeface(mediumFont);

        pickMenuLabel = findViewById(R.id.textView3);
        // Starts invisible; the bottom-sheet callback below fades it in as the sheet collapses.
        pickMenuLabel.setAlpha(0);
        pickMenuLabel.setTypeface(mediumFont);

        TextView pickMenuTitle = findViewById(R.id.pick_menu_title);
        pickMenuTitle.setTypeface(mediumFont);

        pickMenuLabel.setOnClickListener(view -> onPickMenuClicked(view));

        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset)
            {
                // At slideOffset 0 (collapsed) the label is fully opaque, at 1 (expanded)
                // invisible, and at 0.5 half-faded.
                pickMenuLabel.setAlpha(1-slideOffset);
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState)
            {

            }
        });

        ((TextView)findViewById(R.id.textview1)).setTypeface(mediumFont);
        ((TextView)findViewById(R.id.textview2)).setTypeface(bodyFont);
        ((TextView)findViewById(R.id.textView2)).setTypeface(mediumFont);

        Button goTasbihBtn = findViewById(R.id.go_tasbih_btn);
        goTasbihBtn.setTypeface(mediumFont);
        goTasbihBtn.setOnClickListener(view -> onGoTasbihClicked(view));

        MaterialButton learnHowBtn = findViewById(R.id.learn_how_to);
        learnHowBtn.setTypeface(mediumFont);
        learnHowBtn.setOnClickListener(view -> onLearnHowClicked(view));




        Button startBtn = findViewById(R.id.start_sallah);

        startBtn.setTypeface(mediumFont);
        startBtn.setOnClickListener(view -> onStartSallahClicked(view));

        //sallah items list view
        GridView list = findViewById(R.id.ursallah_list);
        PrayerItemAdapter adapter  = new PrayerItemAdapter(this, sallahItems);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onSallahItemClicked(parent, view, position, id));



        sajdahCounter = findViewById(R.id.sallah_sajdah);
        rokahCounter  = findViewById(R.id.sallah_rokah);
        TextView sajdahCounterTitle =  findViewById(R.id.dsallah_sajdah_title);
        TextView rokahCounterTitle =  findViewById(R.id.dsallah_rokah_title);

        sajdahCounterTitle.setTypeface(bodyFont);
        rokahCounterTitle.setTypeface(bodyFont);

        //sensor
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);


        // auto open if not sensors anables.
        if(sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null && sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null && !preferences.getBoolean("prayer_tracker_touch_enabled", false))
        {
            showTouchEnableDialog();
        }


        // The listener object is built only when the reject_calls preference is on; the lifecycle
        // methods detach it only if it exists.
        if(preferences.getBoolean("reject_calls", false))
        {
            //Create a PhoneStateListener
            registerCallListener();
        }


        RelativeLayout freeLayout = findViewById(R.id.daily_sallah_free_layout);
        // Taps here count only when touch counting is enabled and a prayer is running.
        // registerLightSensor may replace this listener with an equivalent one.
        freeLayout.setOnClickListener(view -> onFreeLayoutClicked(view));

        // A positive "times" extra skips the picker. Entry 6 is replaced with twice that number (3
        // → 6) and tracking starts at once, so sallahItems must already hold at least seven
        // entries.
        if(getIntent().getExtras() != null && getIntent().getExtras().getInt("times", 0) > 0)
        {
            sallahItems.set(6, new PrayerItem((getIntent().getExtras().getInt("times", 0) * 2), getString(R.string.daily_sallah_open), R.drawable.ic_infinity).setTashahod(0));
            startSallah(6);
        }

    }

    private void onPickMenuClicked(View view)
    {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onGoTasbihClicked(View view)
    {
        // Uses the currently selected item, so before any prayer starts this is entry 0. An id of
        // 0 sends no prayer_id extra.
        PrayerItem item = sallahItems.get(selectedIndex);
        Intent intent = new Intent(this, TasbihActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if(item.getId() != 0)
        {
            intent.putExtra("prayer_id", item.getId());
        }
        startActivity(intent);
    }

    private void onLearnHowClicked(View view)
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=BjMcfrOkzKo")));
    }

    private void onStartSallahClicked(View view)
    {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void onSallahItemClicked(AdapterView<?> parent, View view, int position, long id)
    {
        // The TotalPrayer counter below is raised on every pick. That includes items opened only
        // for reading and custom entries whose dialog is later cancelled.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        PrayerItem item = sallahItems.get(position);

        //statics
        SharedPreferences.Editor editor = preferences.edit();
        int count = preferences.getInt("TotalPrayer", 0);
        editor.putInt("TotalPrayer", (count + 1));
        editor.apply();

        AppUtils.logAnalyticsEvent(this, "daily_sallah", "view"
                , item.getTitle());


        // Position 6 is the open-count entry and always goes to the number dialog. Other
        // non-trackable items open their text in ScriptsContentViewer by id, and the rest start
        // tracking.
        if(!item.isTrackable() && position != 6)
        {
            Intent intent = new Intent(this, ScriptsContentViewer.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
        else
        {
            if(position == 6)
            {
                showCustomSallahDialog();
            }
            else
            {
                startSallah(position);
            }
        }

    }

    private void onFreeLayoutClicked(View view)
    {
        if(!preferences.getBoolean("prayer_tracker_touch_enabled", false))
        {
            return;
        }

        onSensorTick();

    }

    /**
     * Builds the list whose positions other methods rely on: index 6 is the open-count entry that
     * custom counts replace, and index 7 is built from script 105 in the app locale. The database
     * is opened only for that last entry and is closed afterwards.
     */
    public final void loadSallahItems()
    {
        AppDatabase db = new AppDatabase(this);
        db.openDatabase();

        sallahItems = new ArrayList<>();

        sallahItems.add(new PrayerItem(4, getString(R.string.dilay_sallah_sn1), R.drawable.weather_icon_3).setPrayerId(1).setTashahod(2));
        sallahItems.add(new PrayerItem(8, getString(R.string.dilay_sllah_sn2), R.drawable.weather_icon_1).setPrayerId(2).setTashahod(2));
        sallahItems.add(new PrayerItem(8, getString(R.string.dilay_sallah_sn3), R.drawable.weather_icon_1).setPrayerId(3).setTashahod(2));
        sallahItems.add(new PrayerItem(6, getString(R.string.daily_sallah_sn4), R.drawable.weather_icon_5).setPrayerId(4).setTashahod(2));
        sallahItems.add(new PrayerItem(8, getString(R.string.daily_sallah_sn5), R.drawable.weather_icon_33).setPrayerId(5).setTashahod(2));
        sallahItems.add(new PrayerItem(22, getString(R.string.daily_sallah_night), R.drawable.weather_icon_33).setTashahod(2));
        sallahItems.add(new PrayerItem(-1, getString(R.string.daily_sallah_open), R.drawable.ic_infinity).setTashahod(0));

        sallahItems.add(new PrayerItem(db.getScriptWithTranslation(105, AppUtils.getAppLocale(this))).setIcon(R.drawable.wth_ahkam_icn));
        db.close();
    }


    public final void registerCallListener()
    {
        // The override only defers to the base class. onPause, onDestroy and finishSallah pass it
        // to listen with LISTEN_NONE whenever it exists.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
            }
        };

    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Detaches every sensor this activity listens to and releases the wake lock. onResume
        // re-attaches sensors only while a prayer is running.
        if(telephonyManager != null && phoneStateListener != null){
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        sensorManager.unregisterListener(this);
        if(wakeLock != null && wakeLock.isHeld())
        {
            wakeLock.release();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.prayer_tracker_menu, menu);



        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        else if(item.getItemId() == R.id.enable_touch)
        {
            showTouchEnableDialog();
        }
        // Every menu item returns true, including ones not handled here, so the base class never
        // receives them.
        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if(telephonyManager != null && phoneStateListener != null){
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Cancels the countdown and the three-minute fallback timer so neither fires after the
        // activity is destroyed.
        if(countdownTimer != null)
        {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if(fallbackTimer != null)
        {
            fallbackTimer.cancel();
            fallbackTimer = null;
        }
        if(sensorManager != null)
        {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Besides attaching sensors, this resets the light baseline and reschedules the fallback
        // timer.
        if(running)
        {
            registerLightSensor();
        }

    }

    @Override
    public final void onSensorChanged(SensorEvent event)
    {

        // A proximity reading of exactly 0 (object near) is one tick. Any other value, including
        // the release, is ignored and never reaches the light logic.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY)
        {
            if (event.values[0] == 0)
            {
                onSensorTick();
            }
            return;
        }

        // light sensor fallback

        if (event.sensor.getType() != Sensor.TYPE_LIGHT)
        {
            return;
        }
        // The first light reading after registration becomes the baseline and arms the detector.
        if(baselineLight == -1)
        {
            baselineLight = currentLight = event.values[0];
            lightState = stateFirst;

            return;
        }

        // reset baselineLight
        if(event.values[0] > lightThreshold)
        {
            if(findViewById(R.id.prayer_tracker_error_alert).getVisibility() == View.VISIBLE)
            {
                welcomeView.post(() -> hideErrorAlert());
            }


            // do not reset baselineLight with to low values
            if(event.values[0] > baselineLight)
            {
                baselineLight = event.values[0];
            }

            currentLight = event.values[0];

           if(sensorDialog != null && sensorDialog.isShowing()){
               runOnUiThread(() -> dismissSensorDialog());
           }

          if(lightResetTimer != null){
              lightResetTimer.purge();
              lightResetTimer.cancel();
              lightResetTimer = null;
          }

        }

        // In light mode with a baseline still under 150, the room is too dark. The no-light dialog
        // is offered unless touch counting is on or the dialog already exists, and the reading is
        // not counted.
        if(sensorMode == 2 && baselineLight < lightThreshold)
        {
            // no light at start
            if(sensorDialog == null && !preferences.getBoolean("prayer_tracker_touch_enabled", false))
            {
                alertEnabled = false;
                Typeface mediumFont =  FontHelper.getMediumTypeface(this);
                welcomeView.post(() -> showNoLightDialog(mediumFont));
            }
            return;
        }

        currentLight = event.values[0];
        lastLightTime = System.currentTimeMillis();

        // A drop counts when the reading falls to 20% of the baseline. The detector re-arms when
        // the light climbs back to 70% (baseline minus 30%). Example: baseline 500 → a drop counts
        // at ≤100 and re-arms at ≥350.
        double target = baselineLight * 0.20;
        double reset = baselineLight * 0.30;


        // The drop must last. A one-second timer fires onSensorTick only if currentLight is still
        // at or under the target and the detector is still armed; lightState 0 then blocks another
        // count until re-arming. While a timer is pending, no second timer is scheduled.
        if (event.values[0]  <= target && lightState == stateFirst) {
            Log.e("current", ((event.values[0]) + " / " + currentLight + " / " + baselineLight));
            if(lightDropTimer == null)
            {
                lightDropTimer = new Timer();
                lightDropTimer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        if(lightDropTimer != null)
                        {
                            lightDropTimer.purge();
                            lightDropTimer.cancel();
                            lightDropTimer = null;
                        }

                        if(currentLight <= target && lightState == stateFirst)
                        {
                            lightState = 0;
                            onSensorTick();
                        }

                    }
                }, 1000);
            }
        }

        // currentLight was just set to this reading, so this compares the latest value against the
        // re-arm level.
        if (currentLight >= baselineLight - reset  &&  lightState == 0 ) {

            lightState = stateFirst;
        }

        // Any armed reading under 150 reaches onLightOut. With baseline 500, a drop to 90 both
        // schedules a tick and reaches onLightOut.
        if(lightState == stateFirst && event.values[0] < lightThreshold)
        {
            onLightOut();
        }

    }

    /**
     * The body runs once. It shows the error card when the latest reading is below 150 and marks
     * alertEnabled false.
     */
    public final void onLightOut()
    {
        if(lightOutDone)
        {
            return;
        }

        Log.e("light-out", currentLight + " /  " + lightState);
        if (currentLight < lightThreshold )
        {
            Log.e("light-in", currentLight + " /  " + lightState);
            welcomeView.post(() -> showErrorAlert());
            alertEnabled = false;
        }
        lightOutDone = true;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i)
    {

    }

    /**
     * Called when the countdown ends and on resume. Proximity is preferred over light, and rate 3
     * is SENSOR_DELAY_NORMAL. sensorMode is never reset here, so the tap-only branch runs only
     * while no mode has been set before.
     */
    public final void registerLightSensor()
    {
        scheduleSensorFallback();
        baselineLight = -1;
        Sensor sensorObject = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if(sensorObject != null)
        {
            sensorManager.registerListener(this, sensorObject , 3);
            sensorMode = 1;
        }
        else if(sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null)
        {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), 3);
            sensorMode = 2;
        }

        // With neither sensor found, the free layout becomes the tap target (mode 3). Taps
        // still count only while touch counting is enabled.
        if(sensorMode == 0)
        {
            RelativeLayout freeLayout = findViewById(R.id.daily_sallah_free_layout);
            freeLayout.setOnClickListener(view -> onFreeLayoutTouched(view));
            sensorMode = 3;
        }
    }

    private void onFreeLayoutTouched(View view)
    {
        if(!preferences.getBoolean("prayer_tracker_touch_enabled", false))
        {
            return;
        }

        onSensorTick();
    }

    /**
     * Arms a single three-minute (180000 ms) timer that offers help when nothing has been counted.
     * It does nothing once the prayer_tracker_use_light_sensor key exists with any value, or while
     * touch counting is on.
     */
    public final void scheduleSensorFallback()
    {
        // to do once
        if(preferences.contains("prayer_tracker_use_light_sensor"))
        {
            return;
        }

        if(preferences.getBoolean("prayer_tracker_touch_enabled", false))
        {
            return;
        }

        // Any earlier timer is cancelled first, so at most one is pending.
        if(fallbackTimer != null)
        {
            fallbackTimer.cancel();
            fallbackTimer.purge();
        }

        if(sensorFallbackShown)
        {
            return;
        }

        fallbackTimer = new Timer();
        fallbackTimer.schedule(new TimerTask() {
            @Override
            public void run()
            {

                 // rokahCount stays 0 until the first tick, so any detected event within the three
                 // minutes suppresses the dialogs.
                 if(rokahCount == 0)
                 {
                     // While the no-light dialog is showing, the check is pushed back another
                     // three minutes instead of stacking dialogs.
                     if(sensorDialog != null && sensorDialog.isShowing())
                     {

                         scheduleSensorFallback();
                         sensorFallbackShown = false;

                         return;
                     }

                     sensorFallbackShown = true;

                     // If light was the path in use, or the light-out alert already fired, only
                     // the touch dialog is offered. Otherwise the sensor-issue dialog lets the
                     // user switch to touch or stop these prompts.
                     if(preferences.getBoolean("prayer_tracker_use_light_sensor", false) || sensorMode == 2 || lightOutDone)
                     {
                         runOnUiThread(() -> showTouchEnable());
                         return;
                     }

                     runOnUiThread(() -> showSensorIssueDialog());

                 }

            }

            // Runs on the UI thread. The dialog is built once and reused, and a second show while
            // it is visible is skipped.
            private void showSensorIssueDialog()
            {
                if(lightDialog == null)
                {
                    lightDialog = new AlertDialogView(UrSallatActivity.this);
                    lightDialog.getTitleView().setTypeface(FontHelper.getMediumTypeface(UrSallatActivity.this));
                    lightDialog.getTitleView().setText(getResources().getString(R.string.prayer_tracker_sensor_issue_title));
                    lightDialog.getMessageView().setTypeface(FontHelper.getMediumTypeface(UrSallatActivity.this));
                    lightDialog.getMessageView().setText(getString(R.string.prayer_tracker_sensor_issue_caption));
                    lightDialog.getPositiveButton().setText(getString(R.string.prayer_tracker_sensor_issue_action));
                    lightDialog.getPositiveButton().setTypeface(FontHelper.getMediumTypeface(UrSallatActivity.this));
                    lightDialog.getNegativeButton().setText(getResources().getString(R.string.action_cancel));
                    lightDialog.getNegativeButton().setTypeface(FontHelper.getMediumTypeface(UrSallatActivity.this));
                    lightDialog.getNegativeButton().setOnClickListener(view -> disableLightSensor(view));
                    lightDialog.getPositiveButton().setOnClickListener(view -> retryTouchEnable(view));
                }
                else if(lightDialog.isShowing())
                {
                    return;
                }

                lightDialog.show();
            }

            private void retryTouchEnable(View view)
            {
                lightDialog.dismiss();
                showTouchEnableDialog();
            }

            // Writing the key, even as false, makes contains() true, so scheduleSensorFallback
            // returns early from then on.
            private void disableLightSensor(View view)
            {
                lightDialog.dismiss();

                SharedPreferences.Editor ee = preferences.edit();
                ee.putBoolean("prayer_tracker_use_light_sensor", false);
                ee.apply();

            }

            private void showTouchEnable()
            {
                showTouchEnableDialog();
            }
        }, 180000);
    }

    /**
     * Common sink for proximity, light and tap events. For light drops it runs on a Timer thread,
     * so view changes are posted. Events are ignored when no prayer is running or within 2500 ms
     * of the last counted tick: of events at 10.0 s, 11.0 s and 12.6 s, the first and third count.
     */
    public final void onSensorTick()
    {
        if(!running)
        {
            return;
        }

        if(lastTickTime >= (System.currentTimeMillis() - 2500))
        {
            return;
        }

        tickCount++;
        if (findViewById(R.id.prayer_tracker_error_alert).getVisibility() == View.VISIBLE)
        {
            welcomeView.post(() -> hideErrorAlert());
        }


        PrayerItem item = sallahItems.get(selectedIndex);

        // The first tick starts unit 1.
        if(rokahCount == 0)
        {
            rokahCount = 1;
        }



        // Pre-increment, then parity: odd counts show 1 and even counts show 2, giving the
        // position within the current pair.
        if((++sajdahCount & 1) == 0)
        {
            welcomeView.post(() -> showTwoSajdah());
        }
        else
        {
            welcomeView.post(() -> showOneSajdah());
        }

        welcomeView.post(() -> updateRokahCounter());


        // Reaching the item's total clears running at once, so later events are dropped even
        // before the posted UI work runs.
        if (sajdahCount == item.getSajdahCount())
        {
            running = false;
            welcomeView.post(() -> finishSallah());

        }
        // A non-zero tashahod value is the count after which the tashahod view appears one second
        // later; 0 disables it. With value 2, it appears after the second tick.
        if (item.getTashahod() != 0 & item.getTashahod() == sajdahCount)
        {
            tashahodAlert.postDelayed(() -> showTashahodView(), 1000);
        }

        lastTickTime = System.currentTimeMillis();


    }

    private void showOneSajdah()
    {
        sajdahCounter.setText(String.format(Locale.getDefault(), "%d", 1));
    }

    private void showTwoSajdah()
    {
        sajdahCounter.setText(String.format(Locale.getDefault(), "%d", 2));
    }

    /**
     * Displays rokahCount before advancing it, so the unit shown is the one the tick belonged to.
     * Trace: tick 1 shows 1; tick 2 shows 1, then rokahCount becomes 2 and tickCount 0; tick 3
     * shows 2.
     */
    private void updateRokahCounter()
    {
        rokahCounter.setText(String.format(Locale.getDefault(), "%d", rokahCount));
        // every second tick starts a new rokah
        if (tickCount == 2)
        {
            rokahCount++;
            tickCount = 0;
        }
    }

    /**
     * Runs on the UI thread after the final tick. It detaches the listeners so no further events
     * arrive, then waits three seconds before showing the completion card.
     */
    public final void finishSallah()
    {
        // prevent calls catched
        if(telephonyManager != null && phoneStateListener != null){
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }


        //detach sensor listener
        if(sensorManager != null)
        {
            sensorManager.unregisterListener(this);
        }

        // show alert
        new Handler().postDelayed(() -> {
            showCompleteAlert();
        }, 3000);
    }

    public final void showCustomSallahDialog()
    {

        LayoutInflater li = LayoutInflater.from(this);
        View customView = li.inflate(R.layout.prayer_tracker_custom_sallah_dialog, null);

        // prepare dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(customView);

        //set font
        TextView label = customView.findViewById(R.id.label);
        label.setTypeface(FontHelper.getMediumTypeface(this));

        final EditText value = customView.findViewById(R.id.value);
        alertDialogBuilder.setCancelable(true)
                .setPositiveButton(getResources().getText(android.R.string.ok),
                        (dialog, id) -> onCustomSallahConfirmed(value, dialog, id))
                .setNegativeButton(getResources().getText(android.R.string.cancel),
                        (dialog, id) -> onDialogCancel(dialog, id)
                );


        // show it
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Empty or non-numeric input leaves times at 0 and shows a toast. Otherwise entry 6 is
     * replaced with twice the number and a tashahod of 0; only 0 is rejected, so a negative entry
     * also starts tracking.
     */
    private void onCustomSallahConfirmed(EditText value, DialogInterface dialog, int id)
    {
        int times = 0;
        try
        {
            times = Integer.parseInt(value.getText().toString());
        }
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
        }
        if(times == 0)
        {
            Toast.makeText(UrSallatActivity.this, getResources().getString(R.string.entir_valid_number_message), Toast.LENGTH_SHORT).show();
        }
        else
        {
            PrayerItem customItem = new PrayerItem((times * 2), getString(R.string.daily_sallah_open), R.drawable.ic_infinity).setTashahod(0);
            sallahItems.set(6, customItem);
            startSallah(6);
        }
    }

    public static void onDialogCancel(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }

    /**
     * Resets all counters and hides the welcome, info and completion views. Sensors are not
     * attached here; that happens when the countdown ends.
     */
    public final void startSallah(int i)
    {
        PrayerItem item = sallahItems.get(i);

        tapTimes = new ArrayList<>();
        running = true;
        selectedIndex = i;
        sajdahCount = 0;
        rokahCount = 0;
        tickCount = 0;

        selectTitle.setText(item.getTitle());
        rokahCounter.setText(String.format(Locale.getDefault(),"%d",0));
        sajdahCounter.setText(String.format(Locale.getDefault(),"%d", 0));
        completeAlertView.setVisibility(View.GONE);
        welcomeView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);

        startCountdown();

    }

    /**
     * The six-second timer ticks each second. When it ends, the info view fades in and
     * registerLightSensor attaches the sensors, so detection starts only after the countdown.
     */
    public final void startCountdown()
    {
        TextView countdownLabel = findViewById(R.id.prayer_tacker_countdown_label);
        countdownLabel.setTypeface(FontHelper.getMediumTypeface(this));
        CardView countdownBox = findViewById(R.id.prayer_tacker_countdown_box);

        countdownBox.setVisibility(View.VISIBLE);
        countdownBox.animate()
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .setDuration(200)
                .start();

        countdownTimer = new CountDownTimer(6000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, e.g. 4999 ms → 4. A tick with under a second left
                // shrinks and fades the box instead of showing 0.
                long secondsUntilFinished = millisUntilFinished/1000;

                if(secondsUntilFinished == 0)
                {
                    countdownBox.animate().scaleY(0.5f)
                            .scaleX(0.5f)
                            .alpha(0)
                            .setDuration(200)
                            .start();
                }
                else
                {
                    countdownLabel.setScaleX(0.5f);
                    countdownLabel.setScaleY(0.5f);
                    countdownLabel.setAlpha(0);
                    countdownLabel.animate()
                            .scaleY(1)
                            .scaleX(1)
                            .alpha(1)
                            .setDuration(200)
                            .start();
                    countdownLabel.setText(String.format(Locale.getDefault(),"%d", secondsUntilFinished));

                }



            }

            public void onFinish() {
                runOnUiThread(() ->{
                    countdownBox.setVisibility(View.GONE);
                    infoView.setVisibility(View.VISIBLE);
                    infoView.setAlpha(0);
                    infoView.setTranslationY(-30);
                    infoView.animate()
                            .setDuration(300)
                            .alpha(1)
                            .translationY(0)
                            .start();
                });
                // Cleared so that onDestroy does not cancel a timer that has already finished.
                countdownTimer = null;

                registerLightSensor();
            }
        };
        countdownTimer.start();
    }

    /**
     * Slides in over 300 ms and fades back out after 7.5 s; afterwards the view stays VISIBLE at
     * alpha 0.
     */
    public final void showTashahodView()
    {
        tashahodView.setVisibility(View.VISIBLE);

        tashahodView.setAlpha(0);
        tashahodView.setTranslationY(-30);

        tashahodView.animate()
                .setDuration(300)
                .translationY(0)
                .alpha(1)
                .start();

        tashahodView.postDelayed(() -> hideTashahodView(), 7500);
    }

    private void hideTashahodView()
    {
        tashahodView.animate()
                .setDuration(300)
                .translationY(-30)
                .alpha(0)
                .start();
    }

    private void showCompleteAlert()
    {
        // Swaps the info view for the completion card, using the same slide-in as the tashahod
        // view.
        infoView.setVisibility(View.GONE);
        completeAlertView.setVisibility(View.VISIBLE);

        completeAlertView.setAlpha(0);
        completeAlertView.setTranslationY(-30);

        completeAlertView.animate()
                .setDuration(300)
                .alpha(1)
                .translationY(0)
                .start();
    }

    public static void dismissDialog(AlertDialogView dialog, View view)
    {
        dialog.dismiss();
    }

    /**
     * Flips the stored touch flag. The dialog that calls this labels its button from the value at
     * build time, so the button disables when the flag is on and enables when it is off.
     */
    private void toggleTouchEnabled(AlertDialogView dialog, View view)
    {
        dialog.dismiss();

        SharedPreferences.Editor ee = preferences.edit();
        ee.putBoolean("prayer_tracker_touch_enabled", !preferences.getBoolean("prayer_tracker_touch_enabled", false));
        ee.apply();

    }

    private void showNoLightDialog(Typeface mediumTypeface)
    {
        // Stored in sensorDialog; its non-null value stops onSensorChanged from building another
        // one and lets bright readings dismiss it.
        sensorDialog = new AlertDialogView(this);
        sensorDialog.getTitleView().setVisibility(View.GONE);
        sensorDialog.getMessageView().setTypeface(mediumTypeface);
        sensorDialog.getMessageView().setText(getString(R.string.prayer_tracker_sensor_no_light_alert));
        sensorDialog.getPositiveButton().setTypeface(mediumTypeface);
        sensorDialog.getNegativeButton().setText(getResources().getString(R.string.action_cancel));
        sensorDialog.getNegativeButton().setTypeface(mediumTypeface);
        sensorDialog.getNegativeButton().setTextColor(Color.DKGRAY);

        sensorDialog.getPositiveButton().setText(getString(R.string.prayer_tracker_touch_enable_action));
        sensorDialog.getPositiveButton().setOnClickListener(view -> onTouchEnableConfirmed(view));
        sensorDialog.getNegativeButton().setOnClickListener((view) -> onTouchEnableCancelled(view));

        sensorDialog.show();

    }

    private void onTouchEnableCancelled(View view)
    {
        sensorDialog.dismiss();

    }

    /**
     * Replaces the no-light dialog with the touch dialog so the user can turn tap counting on.
     */
    private void onTouchEnableConfirmed(View view)
    {

        sensorDialog.dismiss();

        runOnUiThread(() -> showTouchEnableDialog());
    }

    private void dismissSensorDialog()
    {
        sensorDialog.dismiss();
    }

    /**
     * A new dialog is built on each call. Its positive button reflects the flag at that moment,
     * red to disable or green to enable, and toggleTouchEnabled flips it.
     */
    public final void showTouchEnableDialog()
    {
        Typeface mediumTypeface =  FontHelper.getMediumTypeface(this);
        AlertDialogView dialog = new AlertDialogView(this);
        dialog.getTitleView().setTypeface(mediumTypeface);
        dialog.getTitleView().setText(getResources().getString(R.string.prayer_tracker_touch_enabled_title));
        dialog.getMessageView().setTypeface(mediumTypeface);
        dialog.getMessageView().setText(getString(R.string.prayer_tracker_touch_enabled_caption));
        if(preferences.getBoolean("prayer_tracker_touch_enabled", false))
        {
            dialog.getPositiveButton().setText(getString(R.string.prayer_tracker_touch_disable_action));
            dialog.getPositiveButton().setTextColor(Color.RED);
        }
        else
        {
            dialog.getPositiveButton().setText(getString(R.string.prayer_tracker_touch_enable_action));
            dialog.getPositiveButton().setTextColor(Color.parseColor("#79d70f"));
        }
        dialog.getPositiveButton().setTypeface(mediumTypeface);
        dialog.getNegativeButton().setText(getResources().getString(R.string.action_cancel));
        dialog.getNegativeButton().setTypeface(mediumTypeface);
        dialog.getNegativeButton().setTextColor(Color.DKGRAY);

        dialog.getPositiveButton().setOnClickListener(view -> toggleTouchEnabled(dialog, view));
        dialog.getNegativeButton().setOnClickListener((view) -> dismissDialog(dialog, view));

        dialog.show();
    }

    private void hideErrorAlert()
    {
        findViewById(R.id.prayer_tracker_error_alert).setVisibility(View.GONE);
    }

    private void showErrorAlert()
    {
        findViewById(R.id.prayer_tracker_error_alert).setVisibility(View.VISIBLE);
    }

    /**
     * Lets content draw under the status bar: before Lollipop by making the bar translucent, from
     * Lollipop on by clearing that flag and painting the bar transparent. It runs before
     * setContentView.
     */
    public final void setupSystemUi()
    {
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            setTranslucentStatus(true);
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            setTranslucentStatus(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Sets or clears only the translucent-status bit and keeps every other window flag unchanged.
     */
    public final void setTranslucentStatus(boolean on)
    {

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on)
        {
            winParams.flags |= bits;
        }
        else
        {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

    }
}
