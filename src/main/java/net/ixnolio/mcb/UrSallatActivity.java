/*
 * Counts a prayer's prostrations with the proximity sensor. Tapping a countable entry in the
 * bottom-sheet grid resets the counters and registers the sensor listener. Each near reading then
 * goes through countingChangeDetecetd, which updates the on-screen counters, may schedule the
 * tashahod alert, and calls countingComplated once the item's total is reached. Non-countable
 * entries open a script viewer instead. The counters, sallahStarted and selectdItem are shared by
 * the click handler, the sensor callback and onResume, and an optional listener ends ringing calls
 * while the prayer runs.
 */
package net.ixnolio.mcb;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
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
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.sundeepk.compactcalendarview.AnimatorListener;

import java.lang.reflect.Method;
import java.util.ArrayList;

import net.ixnolio.mcb.adapters.DailySallahAdapter;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.tools.TypefaceSpan;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.views.BaseActivity;
import net.ixnolio.mcb.views.dailysallah.DailysallahItem;
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;

public class UrSallatActivity extends BaseActivity implements SensorEventListener {


    private SharedPreferences prefs;
    private BottomSheetBehavior bottomSheetBehavior;
    private TextView tashahodAlert;
    private TextView startPrayerHidableTitle;
    private TextView textSajdah;
    private TextView textRokah;
    private TextView mainTitle;
    private RelativeLayout infoBox;
    private LinearLayout welcomeBox;
    private LinearLayout complateBox;
    private LinearLayout tashahodView;
    /**
     * Set to true by a countable grid click and back to false when the total is reached; while
     * false, sensor events are ignored and onResume does not register the sensor.
     */
    private boolean sallahStarted = false;
    /**
     * Index into contentList that both the counting code and the tasbih button read; it stays 0
     * until a countable item is picked, so the tasbih button falls back to the first entry.
     */
    private int selectdItem= 0;
    /**
     * Rak'ah number shown on screen; it moves from 0 to 1 on the first accepted event and then
     * rises after every second event.
     */
    private int rokaaCounting = 0;
    /**
     * Number of accepted sensor events in the current prayer; its parity drives the sajdah display
     * and it is compared with the item's total and tashahod value.
     */
    private int currentCountingValue = 0;
    /**
     * Counts events inside the current pair and is reset to 0 each time it reaches 2, which is
     * when rokaaCounting advances.
     */
    private int tempCounter = 0;
    private SensorManager mSensorManager;
    private TelephonyManager mgr;
    private PhoneStateListener phoneStateListener;
    private PowerManager.WakeLock mProximityWakeLock;
    ArrayList<DailysallahItem> contentList;
    /**
     * Time in milliseconds of the last accepted event; it starts at 0, so the first event always
     * passes the 2.5 s gap check.
     */
    private long countingTimeout;

    /**
     * The grid adapter and every click handler index this list by position, so it must be built
     * before the adapter and its order sets what each grid cell does. The data source is opened
     * only so the last entry can be loaded from a stored script, and it is closed right after.
     */
    private void prepareContent(){
        CommentsDataSource source = new CommentsDataSource(this);
        source.open();
        contentList = new ArrayList<>();
        contentList.add(new DailysallahItem(4,getString(R.string.dilay_sallah_sn1),R.drawable.weather_icon_3)
        .setContentId(1).setDefaultTashahodVal(2));
        contentList.add(new DailysallahItem(8,getString(R.string.dilay_sllah_sn2),R.drawable.weather_icon_1).setContentId(2));
        contentList.add(new DailysallahItem(8,getString(R.string.dilay_sallah_sn3),R.drawable.weather_icon_1).setContentId(3));
        contentList.add(new DailysallahItem(6,getString(R.string.daily_sallah_sn4),R.drawable.weather_icon_5).setContentId(4).setDefaultTashahodVal(2));
        contentList.add(new DailysallahItem(8,getString(R.string.daily_sallah_sn5),R.drawable.weather_icon_33).setContentId(5));
        contentList.add(new DailysallahItem(22,getString(R.string.daily_sallah_night),R.drawable.weather_icon_33).setDefaultTashahodVal(2));
        contentList.add(new DailysallahItem(source.getGlobalScriptById(105,Utiles.appLocal(this))).setItemIcon(R.drawable.wth_ahkam_icn));
        source.close();
    }

    /**
     * On KitKat only, the status bar is made translucent with a window flag. On Lollipop and
     * later, that flag is cleared and the bar colour is set to transparent, while the layout flags
     * let content draw under the bar on both.
     */
    private void transparentStatusAndNavigation() {
        //make fully Android Transparent Status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag( true);
        }
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag( false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
    /**
     * Reads the current window attributes, sets or clears FLAG_TRANSLUCENT_STATUS, and writes them
     * back, so other flags already on the window are kept.
     */
    private void setWindowFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        }
        win.setAttributes(winParams);
    }

    /**
     * Builds the screen, wires the grid and buttons to the bottom sheet, and exits early on
     * devices without a proximity sensor, because all counting depends on that sensor.
     */
    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        transparentStatusAndNavigation();

        prepareContent();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        mgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Window features must be requested before setContentView below, or the framework rejects
        // the request.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);



        // The proximity wake lock turns the screen off while something covers the sensor. It is
        // acquired with a 600,000 ms (10 minute) timeout, so it cannot stay held past that, and
        // onPause releases it early.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)){
            mProximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "haqybalelmomen:dailysallah");
            if(!mProximityWakeLock.isHeld()) {
                mProximityWakeLock.acquire(1000 * 60 * 10);
            }
        }

        if (getSupportActionBar() != null) {
            Drawable d = getResources().getDrawable(R.drawable.empty_bg);
            getSupportActionBar().setBackgroundDrawable(d);
            getSupportActionBar().setIcon(R.drawable.empty_bg);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            SpannableString s = new SpannableString(getString(R.string.title_ursallat));
            s.setSpan(new TypefaceSpan(this), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
        }

        setContentView(R.layout.daily_sallah);
        final Typeface defFont = Fonts.mainFont(this);
        Typeface secFont = Fonts.secondaryFont(this);

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomsheet));
        tashahodAlert = findViewById(R.id.tashahod_alert);
        tashahodAlert.setTypeface(defFont);
        tashahodView = findViewById(R.id.tashahod_view);

        infoBox = findViewById(R.id.daily_sallah_info_view);
        complateBox = findViewById(R.id.daily_sallah_complate_alert_view);
        welcomeBox  = findViewById(R.id.daily_sallah_wlcome_view);
        mainTitle   = findViewById(R.id.daily_sallah_select_title);
        mainTitle.setTypeface(defFont);


        startPrayerHidableTitle = findViewById(R.id.textView3);
        // The title starts invisible; onSlide below then links its opacity to the sheet's
        // position.
        startPrayerHidableTitle.setAlpha(0);
        startPrayerHidableTitle.setTypeface(defFont);
        ((TextView)findViewById(R.id.pick_menu_title)).setTypeface(defFont);

        startPrayerHidableTitle.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));


        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {}

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Offset 0 (collapsed) gives alpha 1 and offset 1 (expanded) gives alpha 0, so the
                // title fades in as the sheet closes.
                startPrayerHidableTitle.setAlpha(1-slideOffset);
            }
        });

        ((TextView)findViewById(R.id.textview1)).setTypeface(defFont);
        ((TextView)findViewById(R.id.textview2)).setTypeface(secFont);
        ((TextView)findViewById(R.id.textView2)).setTypeface(defFont);


        Button go_tasbih = findViewById(R.id.go_tasbih_btn);
        go_tasbih.setTypeface(defFont);
        // Opens the tasbih screen for the current selectdItem, passing prayer_id only when that
        // item's content id is non-zero.
        go_tasbih.setOnClickListener(v -> {
            DailysallahItem selctedItem = contentList.get(selectdItem);
            Intent intent = new Intent(UrSallatActivity.this , TasbihActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if(selctedItem.getContentId() != 0)
                intent.putExtra("prayer_id",selctedItem.getContentId());
            startActivity(intent);
        });

        Button learn_how_to = findViewById(R.id.learn_how_to);
        learn_how_to.setTypeface(defFont);
        learn_how_to.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/watch?v=BjMcfrOkzKo"))));


        Button start_sallah = findViewById(R.id.start_sallah);
        start_sallah.setTypeface(defFont);
        start_sallah.setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));


        GridView allSallahesList = findViewById(R.id.ursallah_list);
        allSallahesList.setAdapter(new DailySallahAdapter(this,contentList));
        // textRokah, textSajdah and mSensorManager are assigned further down in onCreate, which
        // finishes before any click can arrive.
        allSallahesList.setOnItemClickListener((parent, view, position, id) -> {


            // The sheet is collapsed first, so either branch leaves the grid closed.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            DailysallahItem selctedItem = contentList.get(position);
            if(selctedItem.isCountable()) {
                SharedPreferences.Editor editor = prefs.edit();
                // TotalPrayer rises each time a countable prayer is started, not when one is
                // completed.
                editor.putInt("TotalPrayer", prefs.getInt("TotalPrayer", 0) + 1);
                editor.apply();
                Utiles.putLogevent(UrSallatActivity.this, "daily_sallah", "view", selctedItem.getTitle());

                sallahStarted = true;
                selectdItem = position;
                // All counters go back to 0 so that a new selection restarts counting from
                // scratch; countingTimeout is not reset here.
                currentCountingValue = 0;
                rokaaCounting = 0;
                tempCounter = 0;

                mainTitle.setText(selctedItem.getTitle());
                textRokah.setText(Utiles.stringNumberToLocal(String.valueOf(0),getApplicationContext()));
                textSajdah.setText(Utiles.stringNumberToLocal(String.valueOf(0),getApplicationContext()));

                // The sensor is registered here rather than in onCreate, so readings only count
                // once a prayer is chosen.
                mSensorManager.registerListener(this, mSensorManager.
                        getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);

                complateBox.setVisibility(View.GONE);
                welcomeBox.setVisibility(View.GONE);
                infoBox.setVisibility(View.VISIBLE);
                // Opacity and offset are set before the animation starts, so the box slides down
                // 30 px while fading in over 300 ms.
                infoBox.setAlpha(0);
                infoBox.setTranslationY(-30);
                infoBox.animate().setDuration(300).alpha(1).translationY(0).start();
            }else {
                Intent i = new Intent(this, ScriptsContentViewer.class);
                i.putExtra("id", selctedItem.getContentId());
                startActivity(i);
            }

        });

        textSajdah =findViewById(R.id.sallah_sajdah);
        textRokah =findViewById(R.id.sallah_rokah);

        TextView dsallah_title1 = findViewById(R.id.dsallah_sajdah_title);
        TextView dsallah_title2 = findViewById(R.id.dsallah_rokah_title);

        dsallah_title1.setTypeface(secFont);
        dsallah_title2.setTypeface(secFont);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Without a proximity sensor nothing could be counted, so the activity shows a short
        // message and finishes.
        if(mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null) {
            Toast.makeText(this,"جهاز لايدعم هذه الخاصية",Toast.LENGTH_SHORT).show();
            finish();
        }
        // Call rejection is set up only when the reject_calls preference is true.
        if(prefs.getBoolean("reject_calls",false))
            rejectCalls();
    }
    /**
     * Fades the tashahod view in, keeps it up for 7.5 s, then fades it out and removes it from the
     * layout.
     */
    private void showTashahodAlert(){
        tashahodView.setVisibility(View.VISIBLE);
        tashahodView.setAlpha(0);
        tashahodView.setTranslationY(-30);
        // A view keeps its animator listener between animations, so clearing it here stops the
        // GONE listener from an earlier fade-out from hiding the view at the end of this fade-in.
        tashahodView.animate().setDuration(300).translationY(0).alpha(1).setListener(null).start();
        tashahodView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tashahodView.animate().setDuration(300).translationY(-30).alpha(0).setListener(new AnimatorListener(){
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tashahodView.setVisibility(View.GONE);
                    }
                }).start();
            }
        },7500);
    }
    /**
     * Registers a call-state listener whose ringing branch ends the incoming call. It is
     * registered only from onCreate and removed again by countingComplated, onPause and onDestroy.
     */
    private void rejectCalls(){
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    try {
                        TelephonyManager tm = (TelephonyManager) UrSallatActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
                        // getITelephony is not public, so it is looked up by reflection on the
                        // runtime class of the TelephonyManager and made accessible before it is
                        // invoked.
                        Class c = Class.forName(tm.getClass().getName());
                        Method m = c.getDeclaredMethod("getITelephony");
                        m.setAccessible(true);
                        // ITelephony is hidden; its endCall is reached by reflection as well.
                        Object telephonyService = m.invoke(tm);
                        telephonyService.getClass().getMethod("endCall").invoke(telephonyService);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                super.onCallStateChanged(state,incomingNumber);
            }
        };

        if (mgr != null)
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Example with a total of 4: event 1 shows sajdah 1 and rak'ah 1; event 2 shows sajdah 2 and
     * rak'ah 1, then raises rokaaCounting to 2; event 3 shows 1 and 2; event 4 shows 2 and 2,
     * matches the total and completes. The rak'ah text is written before the increment, so it lags
     * by one after every even event.
     */
    private void countingChangeDetecetd(){
        if(!sallahStarted)
            return;
        // Any event within 2500 ms of the last accepted one is dropped, so a single long cover of
        // the sensor is not counted twice.
        if(countingTimeout >= System.currentTimeMillis()-2500)
            return;
        tempCounter ++;
        DailysallahItem item =contentList.get(selectdItem);
        if(rokaaCounting == 0)
            rokaaCounting = 1;
        currentCountingValue++;
        // Odd counts show sajdah 1 and even counts show sajdah 2.
        if((currentCountingValue & 1) ==0 )
            textSajdah.setText(Utiles.stringNumberToLocal(String.valueOf(2),getApplicationContext()));
        else
            textSajdah.setText(Utiles.stringNumberToLocal(String.valueOf(1),getApplicationContext()));
        textRokah.setText(Utiles.stringNumberToLocal(String.valueOf(rokaaCounting),getApplicationContext()));
        if(tempCounter ==2) {
            rokaaCounting++;
            tempCounter = 0;
        }
        // Completion needs an exact match with the total, and once sallahStarted is false every
        // later event returns early.
        if(currentCountingValue == item.getTotalRokaa()) {
            sallahStarted = false;
            countingComplated();
        }
        // The tashahod check still runs on the event that completes the prayer, and the alert
        // appears 1 s after the matching event.
        if(item.getTashahodValue() == currentCountingValue)
            tashahodAlert.postDelayed(this::showTashahodAlert,1000);


        // The timestamp is updated only for accepted events, so dropped events do not extend the
        // 2.5 s gap.
        countingTimeout = System.currentTimeMillis();
    }

    /**
     * Stops call rejection and sensor counting right away, then after 3 s swaps the counter box
     * for the completion box with the same slide-in animation.
     */
    private void countingComplated(){
        if (mgr != null && phoneStateListener != null)
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if(mSensorManager!=null)
            mSensorManager.unregisterListener(this);
        new Handler().postDelayed(() -> {
        infoBox.setVisibility(View.GONE);
        complateBox.setVisibility(View.VISIBLE);
        complateBox.setAlpha(0);
        complateBox.setTranslationY(-30);
        complateBox.animate().setDuration(300).alpha(1).translationY(0).start();
        },3000);
    }
    @Override
    public final void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        // Only a reading of exactly 0 counts as the sensor being covered; any other distance is
        // ignored.
        if(distance == 0){
            countingChangeDetecetd();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mgr != null && phoneStateListener != null)
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sensor is re-registered only while a prayer is in progress, to match the unregister
        // in onPause.
        if(sallahStarted)
            mSensorManager.registerListener(this, mSensorManager.
                    getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mgr != null && phoneStateListener != null)
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // The sensor is always unregistered, and the wake lock is released but not acquired again
        // in onResume.
        mSensorManager.unregisterListener(this);
        if (mProximityWakeLock != null && mProximityWakeLock.isHeld())
            mProximityWakeLock.release();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button returns to the main screen and clears the activities above it. The
        // method returns true for every item, so no menu selection falls through to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
        return true;
    }
}
