/*
 * A prayer-bead counter screen with three tap behaviours. The alzahra mode runs three phases of
 * 34, 33 and 33 taps, each with its own title. The open mode keeps an unbounded total, persisted
 * in the default SharedPreferences under "TasbihTimes". The deeds mode is entered through intent
 * extras and steps through text items. onCreate wires the views and listeners and then calls
 * setupDeedsMode, and every counter tap goes through onCounterTapped, which dispatches on isDeeds
 * first and then on opendMod. The public fields are state shared by the tap handlers, the reset
 * menu item and the saved-instance restore. "TotalTasbih" grows by one on each screen open and
 * each alzahra tap, and an open-mode reset adds the open total to it.
 */
package net.ixnolio.mcb;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import java.util.Locale;
import java.util.Objects;

import androidx.core.content.res.ResourcesCompat;

import app.core.AppUtils;
import app.core.FontHelper;

import app.base.BaseActivity;

import app.calendar.data.AppDatabase;

import app.scripts.ScriptItem;

import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;

import animation.AnimateHelper;
import animation.AnimationType;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class TasbihActivity extends BaseActivity {

    /**
     * vTimes counts taps in the current alzahra phase, cLoop is the phase number (1 to 3), and
     * TasbihTimes is the open-mode total loaded from preferences in onCreate.
     */
    public int vTimes = 0, cLoop = 1, TasbihTimes = 0;
    /**
     * While complated is true, alzahraTasbihClick does nothing. The dialogs only ever reset it to
     * false, and isDeeds is set only by setupDeedsMode.
     */
    public boolean opendMod = false, complated = false, isDeeds = false;
    /**
     * Holds the launching intent, captured in onCreate, so alzahraTasbihClick can check it for a
     * "prayer_id" extra.
     */
    public Intent intent;
    public Context context;
    public SharedPreferences sharedPref;
    public SharedPreferences.Editor editor;
    /**
     * vTitle shows the phase title or the current deed, vValue the tap or deed count, and
     * vTotalValue the phase target or the number of deeds.
     */
    public TextView vTitle, vValue, vTotalValue, opendTasbihTotalView;
    public View alzahraBox, openBox;
    public ProgressBar progrees;
    public CardView alzahraClickBtn;
    /**
     * Stays null unless the screen was opened in deeds mode.
     */
    public String[] deeds;
    /**
     * A zero-based index of the deed shown in vTitle, also displayed as the count in vValue.
     */
    public int deedIndex = 0;

    // Lays the content out behind a transparent status bar.
    public final void setupDecorView() {
        // Below API 21 the translucent status flag does the work. From API 21 the flag is cleared,
        // because it would override the transparent colour set through setStatusBarColor.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 21) {
            setTranslucentStatus(true);
        }
        // The layout flags let the content draw under the status bar, so the bar can be
        // transparent over it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (sdk >= 21) {
            setTranslucentStatus(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Detects deed intent extras and initializes the counter in deeds-reading
     * mode: tapping the counter card then cycles through the deed items,
     * updates the matching body text, and animates it.
     */
    public final void setupDeedsMode() {
        // Without "is_deeds" set to true, the method returns with isDeeds still false, so taps
        // fall through to the alzahra or open counter.
        if (getIntent() == null || !getIntent().getBooleanExtra("is_deeds", false))
            return;

        isDeeds = true;
        // Both "content" and "separator" are required; requireNonNull throws if either is absent.
        // String.split treats the separator as a regular expression, so "a;b;c" with ";" yields
        // three deeds: the bar max becomes 3 and the total shows "3".
        String content = getIntent().getStringExtra("content");
        String sep = getIntent().getStringExtra("separator");

        // Split the deeds into individual elements.
        deeds = Objects.requireNonNull(content).split(Objects.requireNonNull(sep));

        // Progress bar max = total deeds for visual progress.
        progrees.setMax(deeds.length);

        // Round total = total deeds.
        vTotalValue.setText(String.format(Locale.getDefault(), "%d", deeds.length));

        // Show the first deed.
        AnimateHelper.animateText(deeds[deedIndex])
                .duration(300)
                .target(vTitle)
                .start();

        // Deed text gets a larger, centred Quran typeface, unlike the phase titles.
        vTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        vTitle.setTypeface(FontHelper.getQuranTypeface(this));
        vTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    /**
     * Every tap is logged first. Deeds mode takes priority over the mode buttons, so opendMod has
     * no effect while isDeeds is true.
     */
    private void onCounterTapped(View view) {
        AppUtils.logAnalyticsEvent(this, "tasbih_click", "view", "المسبحة");

        if (isDeeds) {
            advanceDeed();
        } else if (!opendMod) {
            alzahraTasbihClick();
        } else {
            AppUtils.logAnalyticsEvent(this, "tasbih", "view", "المسبحة");
            AppUtils.logAnalyticsEvent(this, "Tasbih_Open", "Tasbih_Open", "Tasbih-Open");
            // The open counter has no upper bound. It is written to preferences in onPause,
            // onDestroy, onBackPressed and the home action, not on each tap.
            TasbihTimes++;
            opendTasbihTotalView.setText(AppUtils.formatLocalizedNumber(TasbihTimes, this));
        }
    }

    /**
     * Stops at the last deed, after which further taps do nothing. With three deeds, two taps move
     * the index 0 to 1 to 2, and vValue shows 1 then 2.
     */
    public final void advanceDeed() {
        if (deedIndex != deeds.length - 1) {
            deedIndex++;
            vValue.setText(String.format(Locale.getDefault(), "%d", deedIndex));
            AnimateHelper.animateText(deeds[deedIndex])
                    .duration(100)
                    .target(vTitle)
                    .start();
            // The animated setProgress overload exists only from API 24 (N); older devices jump
            // straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progrees.setProgress(deedIndex, true);
            } else {
                progrees.setProgress(deedIndex);
            }
        }
    }

    /**
     * Switching mode leaves vTimes, cLoop and TasbihTimes untouched. The boxes are swapped only in
     * the fade-out end callback, so the two boxes are never visible together.
     */
    private void onAlzahraModeSelected(RadioButton alzahra, RadioButton opened, View view) {
        opendMod = false;
        alzahra.setBackgroundResource(R.drawable.radio_checked);
        opened.setBackgroundColor(Color.TRANSPARENT);
        AnimateHelper.animate(AnimationType.Wave).repeat(2)
                .duration(400)
                .playOn(alzahraClickBtn);
        AnimateHelper.animate(AnimationType.FadeOut).duration(200)
                .onEnd(v -> {
                    openBox.setVisibility(View.GONE);
                    alzahraBox.setVisibility(View.VISIBLE);
                    AnimateHelper.animate(AnimationType.FadeInTop).duration(400).playOn(alzahraBox);
                }).playOn(openBox);
    }

    /**
     * Mirrors onAlzahraModeSelected: it fades out the alzahra box and then reveals the open box.
     */
    private void onOpenedModeSelected(RadioButton opened, RadioButton alzahra, View view) {
        opendMod = true;
        opened.setBackgroundResource(R.drawable.radio_checked);
        alzahra.setBackgroundColor(Color.TRANSPARENT);
        AnimateHelper.animate(AnimationType.Wave).repeat(2)
                .duration(400)
                .playOn(alzahraClickBtn);
        AnimateHelper.animate(AnimationType.FadeOut).duration(200)
                .onEnd(v -> {
                    alzahraBox.setVisibility(View.GONE);
                    openBox.setVisibility(View.VISIBLE);
                    AnimateHelper.animate(AnimationType.FadeInTop).duration(400).playOn(openBox);
                }).playOn(alzahraBox);
    }

    /**
     * "Exit" finishes the activity. "Again" restarts the alzahra sequence at phase 1 with zero
     * taps and shows the first phase title.
     */
    public void showCompleteDialog() {
        new MaterialAlertDialogBuilder(this).
                setTitle(getResources().getString(R.string.tasbih_complate_dialog_title))
                .setMessage(getResources().getString(R.string.takabl))
                .setNegativeButton(getResources().getString(R.string.action_exit), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).
                setPositiveButton(getResources().getString(R.string.tasbih_complate_dialog_again), (dialog, which) -> {
                    dialog.dismiss();
                    complated = false;
                    vTimes = 0;
                    cLoop = 1;
                    showPageTitle(cLoop);
                }).
                show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, the activity draws its own system bar backgrounds and clears the
        // translucent flag, so a status bar colour can apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (getSupportActionBar() != null) {
            // The empty_bg drawable blanks the action bar background and icon while keeping the up
            // arrow, which onOptionsItemSelected handles as android.R.id.home.
            Drawable colorDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.empty_bg, null);
            getSupportActionBar().setBackgroundDrawable(colorDrawable);
            getSupportActionBar().setIcon(R.drawable.empty_bg);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setupDecorView();
        setStyledTitle(getResources().getString(R.string.title_tasbih));
        setContentView(R.layout.tasbih_activity);
        progrees = findViewById(R.id.progrees);
        // The bar starts at 0 of 34, matching the first alzahra phase; setupDeedsMode may change
        // the max to the number of deeds.
        progrees.setProgress(0);
        progrees.setMax(34);
        // Tints the indeterminate drawable a faint translucent white and the progress fill solid
        // white.
        progrees.getIndeterminateDrawable().setColorFilter(Color.parseColor("#10ffffff"), PorterDuff.Mode.SRC_IN);
        progrees.getProgressDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        alzahraBox = findViewById(R.id.alzahra_tasbih_values_box);
        openBox = findViewById(R.id.open_tasbih_values_box);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPref.edit();
        // Each opening of the screen adds one to "TotalTasbih" before any tap.
        editor.putInt("TotalTasbih", sharedPref.getInt("TotalTasbih", 0) + 1);
        editor.apply();
        // Restores the open-mode total saved by the lifecycle and exit handlers.
        TasbihTimes = sharedPref.getInt("TasbihTimes", 0);
        intent = getIntent();
        applyTypeface(R.id.elzahra_click_txtview);
        applyTypeface(R.id.elzahra_title_txtview);
        applyTypeface(R.id.elzahra_value_txtview);
        applyTypeface(R.id.alzahra_total_tasbih_round);
        RadioButton alzahraBtn = findViewById(R.id.elzahraBtn);
        alzahraBtn.setTypeface(FontHelper.getBodyTypeface(TasbihActivity.this));
        RadioButton opendBtn = findViewById(R.id.opendBtn);
        opendBtn.setTypeface(FontHelper.getBodyTypeface(TasbihActivity.this));
        alzahraClickBtn = findViewById(R.id.tasbih_counter_btn);
        // The counter card routes every tap through onCounterTapped. Each mode button gets both
        // radio buttons, so it can restyle them.
        alzahraClickBtn.setOnClickListener(this::onCounterTapped);
        alzahraBtn.setOnClickListener(v -> onAlzahraModeSelected(alzahraBtn, opendBtn, v));
        opendBtn.setOnClickListener(v -> onOpenedModeSelected(opendBtn, alzahraBtn, v));
        context = this;
        vTitle = findViewById(R.id.elzahra_title_txtview);
        vValue = findViewById(R.id.elzahra_value_txtview);
        // Initial display is 0 taps against a target of 34, which is phase 1 of the alzahra mode.
        vValue.setText(AppUtils.formatLocalizedNumber(0, this));
        vTotalValue = findViewById(R.id.alzahra_total_tasbih_round);
        vTotalValue.setText(AppUtils.formatLocalizedNumber(34, this));
        opendTasbihTotalView = findViewById(R.id.opend_tasbih_total_value_textview);
        opendTasbihTotalView.setText(AppUtils.formatLocalizedNumber(TasbihTimes, this));
        opendTasbihTotalView.setTypeface(FontHelper.getMediumTypeface(this));
        // Must run last, because it writes to progrees, vTotalValue and vTitle, which are only
        // assigned above.
        setupDeedsMode();
    }

    /**
     * Only FLAG_TRANSLUCENT_STATUS is toggled; the other window flags are kept through the mask.
     */
    public final void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists the open-mode total when the activity is torn down.
        editor = sharedPref.edit();
        editor.putInt("TasbihTimes", TasbihTimes);
        editor.apply();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both the alzahra and deeds positions; TasbihTimes is not saved here because it
        // lives in preferences.
        outState.putInt("vTimes", vTimes);
        outState.putInt("cLoop", cLoop);
        outState.putBoolean("complated", complated);
        outState.putBoolean("opendMod", opendMod);
        outState.putInt("deedIndex", deedIndex);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate has already rebuilt deeds from the intent before this runs, so only the index
        // needs restoring. The early return skips the alzahra fields.
        if (isDeeds) {
            opendMod = savedInstanceState.getBoolean("opendMod");
            deedIndex = savedInstanceState.getInt("deedIndex", 0);
            vValue.setText(String.format(Locale.getDefault(), "%d", deedIndex));
            AnimateHelper.animateText(deeds[deedIndex])
                    .duration(300)
                    .target(vTitle)
                    .start();
            progrees.setProgress(deedIndex);
            return;
        }
        // Restores the phase and tap count; showPageTitle puts the matching title back.
        vTimes = savedInstanceState.getInt("vTimes");
        cLoop = savedInstanceState.getInt("cLoop");
        complated = savedInstanceState.getBoolean("complated");
        showPageTitle(cLoop);
        opendMod = savedInstanceState.getBoolean("opendMod");
        // Only the counter of the restored mode is redrawn, using plain String.valueOf rather than
        // the localized formatter.
        if (opendMod) {
            opendTasbihTotalView.setText(String.valueOf(TasbihTimes));
        } else
            vValue.setText(String.valueOf(vTimes));
    }

    public final void applyTypeface(int id) {
        TextView view = findViewById(id);
        view.setTypeface(FontHelper.getMediumTypeface(this));
    }

    /**
     * Counter-tap logic for the alzahra mode: counts through three loops
     * (34, 33 and 33 taps) and shows the completion dialog at the end.
     */
    public final void alzahraTasbihClick() {
        // Every tap in this mode, even one ignored because complated is true, adds one to
        // "TotalTasbih".
        editor = sharedPref.edit();
        editor.putInt("TotalTasbih", sharedPref.getInt("TotalTasbih", 0) + 1);
        editor.apply();
        AppUtils.logAnalyticsEvent(this, "tasbih", "view", "المسبحة");
        AppUtils.logAnalyticsEvent(this, "Tasbih_Alzahra", "Tasbih_Alzahra", "Tasbih-Alzahra");
        // Taps are ignored while complated is true.
        if (!complated) {
            // Phase 1 needs 34 taps and phases 2 and 3 need 33. The bar max and target text are
            // reset on each tap to match.
            int loopCount = cLoop == 1 ? 34 : 33;
            progrees.setMax(loopCount);
            int lTimes = loopCount;
            vTotalValue.setText(AppUtils.formatLocalizedNumber(lTimes, this));
            // The tap that would reach the target ends the phase instead of incrementing. In phase
            // 1, after 33 taps vTimes is 33; the 34th tap sees 33 + 1 == 34, vibrates, sets vTimes
            // to 0 and moves cLoop to 2, so the count never displays 34.
            if (vTimes + 1 == lTimes) {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (v != null) {
                    v.vibrate(150);
                }
                vTimes = 0;
                // Phases 1 and 2 simply advance. Finishing phase 3 wraps to phase 1 and opens a
                // completion dialog.
                if (cLoop < 3) {
                    cLoop++;
                } else {
                    cLoop = 1;
                    if (intent != null) {
                        // Check if this was started from prayer "move to" flow
                        if (intent.hasExtra("prayer_id")) {
                            Toast.makeText(context,
                                    getResources().getString(R.string.tasbih_complate_alert_with_move),
                                    Toast.LENGTH_LONG).show();
                            // The database is opened before the query.
                            AppDatabase osq = new AppDatabase(this);
                            osq.openDatabase();
                            ScriptItem scriptitem = osq.getScriptBySortAndType("taqeebat",
                                    intent.getIntExtra("prayer_id", 0));
                        // If no matching script is found, the generic completion dialog is shown
                        // instead.
                        if (scriptitem != null) {
                            new MaterialAlertDialogBuilder(
                                    TasbihActivity.this, R.style.AlertDialogMaterialTheme)
                                    .setTitle(getResources().getString(R.string.takabl))
                                    .setMessage(getResources().getString(R.string.tasbih_complate_alert_with_move))
                                    .setNegativeButton(getResources().getString(R.string.action_later), (dialog, which) -> {
                                        // "Later" stays on this screen and restarts the alzahra
                                        // sequence at phase 1.
                                        dialog.dismiss();
                                        complated = false;
                                        vTimes = 0;
                                        cLoop = 1;
                                        showPageTitle(cLoop);
                                    })
                                    .setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                                        dialog.dismiss();
                                        // Opens the script viewer with the found script's id.
                                        Intent i = new Intent(TasbihActivity.this, ScriptsContentViewer.class);
                                        i.putExtra("id", scriptitem.getId());
                                        i.setFlags(
                                                Intent.FLAG_ACTIVITY_NO_HISTORY |
                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(i);
                                    })
                                    .show();
                        } else {
                            showCompleteDialog();
                        }
                        } else {
                            // No prayer_id -> standard complete dialog only
                            showCompleteDialog();
                        }
                    }
                }
                // Shows the title of the next phase (or phase 1 after wrapping) and animates the
                // bar back to 0.
                showPageTitle(cLoop);
                vValue.setText(AppUtils.formatLocalizedNumber(vTimes, this));
                AnimateHelper.animate(AnimationType.Wave).duration(700)
                        .delay(50)
                        .playOn(alzahraClickBtn);
            } else if (cLoop <= 3) {
                vTimes++;
                // The short animator moves the bar smoothly to the new count.
                ObjectAnimator.ofInt(progrees, "progress", vTimes)
                        .setDuration(40).start();
                vValue.setText(AppUtils.formatLocalizedNumber(vTimes, this));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // save TasbihTimes on pouse
        editor = sharedPref.edit();
        // Saving on pause keeps the total even if the process is killed before onDestroy.
        editor.putInt("TasbihTimes", TasbihTimes);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // save TasbihTimes before leaving
        editor = sharedPref.edit();
        // Saves the total and finishes directly, without calling super.
        editor.putInt("TasbihTimes", TasbihTimes);
        editor.apply();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater mi = getMenuInflater();
        // Inflates the menu that supplies the reset item.
        mi.inflate(R.menu.tasbih_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Reset applies to whichever counter is active; deeds mode has no branch of its own
            // here.
            case R.id.reset:
                // Animations
                AnimateHelper.animate(AnimationType.Rotate360).duration(300).playOn((findViewById(item.getItemId())));
                // The open total is first added to "TotalTasbih", then zeroed both in memory and
                // in preferences.
                if (opendMod) {
                    editor = sharedPref.edit();
                    editor.putInt("TotalTasbih", sharedPref.getInt("TotalTasbih", 0) + TasbihTimes);
                    editor.apply();
                    TasbihTimes = 0;
                    editor = sharedPref.edit();
                    editor.putInt("TasbihTimes", 0);
                    editor.apply();
                    opendTasbihTotalView.setText(AppUtils.formatLocalizedNumber(0, this));
                } else {
                    // The alzahra reset returns to phase 1 with zero taps; complated is left as it
                    // is.
                    vTimes = 0;
                    cLoop = 1;
                    showPageTitle(cLoop);
                    vValue.setText(AppUtils.formatLocalizedNumber(0, this));
                }
                return true;
            // The up arrow behaves like back, saving the total and then finishing.
            case android.R.id.home:
                // save TasbihTimes before leaving
                editor = sharedPref.edit();
                editor.putInt("TasbihTimes", TasbihTimes);
                editor.apply();
                finish();
                return true;
            // Any other item is reported as handled without any action.
            default:
                return true;
        }
    }


    /**
     * A count outside 1 to 3 leaves the title empty; the bar is still animated to 0.
     */
    public final void showPageTitle(int count) {
        String title = "";
        switch (count) {
            case 1:
                title = getString(R.string.tasbih_akbar);
                break;
            case 2:
                title = getString(R.string.tasbih_hallah);
                break;
            case 3:
                title = getString(R.string.tasbih_sallah);
                break;
        }
        // Every title change starts the new phase with an empty bar.
        ObjectAnimator.ofInt(progrees, "progress", 0).setDuration(300).start();
        AnimateHelper.animateText(title)
                .duration(300)
                .target(vTitle)
                .start();
    }
}
