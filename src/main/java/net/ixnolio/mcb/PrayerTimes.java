/*
 * Hosts the prayer-times screens under a bottom navigation bar with today, week and month tabs.
 * Each tab selection builds a new fragment and swaps it into the container. The week and month
 * tabs share WeeklyPrayerTimesFragment and are told apart only by the isMonth argument. onCreate
 * opens on the today tab and then sets the font of the tab labels.
 */
package net.ixnolio.mcb;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.BaselineLayout;

import app.base.BaseActivity;
import app.core.AppUtils;
import app.core.FontHelper;

import net.ixnolio.mcb.views.prayerTimes.TodayPrayersFragment;
import net.ixnolio.mcb.views.prayerTimes.WeeklyPrayerTimesFragment;

public class PrayerTimes extends BaseActivity {

    public BottomNavigationView bottomNavigation;
    public String screenTitle = "";

    /**
     * Returning false for an unknown item tells the navigation view not to select it. The month
     * tab passes isMonth as true to the weekly fragment.
     */
    private boolean onTabSelected(MenuItem item) {
        if (item.getItemId() == R.id.week) {
            return showFragment(new WeeklyPrayerTimesFragment());
        } else if (item.getItemId() == R.id.today) {
            return showFragment(new TodayPrayersFragment());
        } else if (item.getItemId() == R.id.month) {
            Bundle args = new Bundle();
            args.putBoolean("isMonth", true);

            Fragment prayerTimesFrag = new WeeklyPrayerTimesFragment();
            prayerTimesFrag.setArguments(args);
            return showFragment(prayerTimesFrag);
        } else
            return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // From Lollipop on, the app draws the status bar background itself, transparent, and lays
        // its content out beneath the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_prayer_times);
        this.bottomNavigation = findViewById(R.id.navigator);
        this.bottomNavigation.setOnNavigationItemSelectedListener(PrayerTimes.this::onTabSelected);
        showFragment(new TodayPrayersFragment());
        applyTabFont();
        AppUtils.logAnalyticsEvent(this, "prayer_times", "view", "أوقات الصلاة");
    }

    /**
     * Replaces whatever fragment is in the container without adding to the back stack, so back
     * does not step through earlier tabs. A null fragment changes nothing and returns false.
     */
    public final boolean showFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    /**
     * Walks the navigation view's inner views: its first child holds one group per item, and each
     * item's BaselineLayout holds the label TextViews, which get the medium font. It depends on
     * that structure, since every level is cast to ViewGroup.
     */
    public void applyTabFont() {
        Typeface font = FontHelper.getMediumTypeface(this);
        ViewGroup vg = (ViewGroup) bottomNavigation.getChildAt(0);
        for (int j=0; j<vg.getChildCount();j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            for (int i=0; i<vgTab.getChildCount(); i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof BaselineLayout) {
                    ViewGroup vgItem = (BaselineLayout) tabViewChild;
                    for (int k=0; k<vgItem.getChildCount(); k++) {
                        View textView = vgItem.getChildAt(k);
                        if (textView instanceof TextView) {
                            ((TextView)textView).setTypeface(font);
                        }
                    }
                }
            }
        }
    }
}
