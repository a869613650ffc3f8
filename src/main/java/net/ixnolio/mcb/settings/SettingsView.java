/*
 * Hosts the settings screen: it colors the status and action bars, keeps the screen on, and shows
 * three settings fragments in a tabbed ViewPager. It owns the bottom sheet in its layout and gives
 * that sheet's behavior to the prayers fragment when the adapter creates it. onActivityResult
 * handles two request codes. For 5 it takes one or more picked files, keeps only paths ending in
 * .mp3, and stores the path under sd_athna_path with athanArtist set to "7". For 122 it only shows
 * the location_saved message.
 */
package net.ixnolio.mcb.settings;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.devspark.appmsg.AppMsg;

import java.util.ArrayList;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.views.BaseActivity;

public class SettingsView extends BaseActivity {
    private SharedPreferences prefs;
    private BottomSheetBehavior bottomSheetBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // setStatusBarColor needs Lollipop, and takes effect only while system bar backgrounds are
        // drawn and the translucent status flag is off.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#333030"));
        }
        // The screen stays on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        if(getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#333030")));
            getSupportActionBar().setTitle(getString(R.string.menu_settings));
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setIcon(R.drawable.empty_bg);
        }


        // The layout is set before the lookups below, which would find nothing without it.
        setContentView(R.layout.activity_settings_view);

        View bottomSheet = findViewById(R.id.bottomsheet);
        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior, so the bottomsheet view must be set up that way in the layout.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // Get ViewPager from layout
        ViewPager pager = findViewById(R.id.pager);
        // Attach the pager adapter
        DemoCollectionPagerAdapter pagerAdapter = new DemoCollectionPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Tab Layout
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The tabs take their titles from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(pager);

    }

    /**
     * Positions 0, 1 and 2 map to the notifications, prayers and more pages, in the same order in
     * getItem and getPageTitle. FragmentPagerAdapter calls getItem only when it has to create a
     * page's fragment.
     */
    public class DemoCollectionPagerAdapter extends FragmentPagerAdapter {

        DemoCollectionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            if(i == 0) {
                return new NotifactionsSettingsFragment();
            } else if(i == 1) {
                PrayersSettingsFragment prayersSettingsFragment = new PrayersSettingsFragment();
                // The behavior is attached before the fragment is returned, so its sound listener
                // has a sheet to expand.
                prayersSettingsFragment.setBottomSheetBehavior(bottomSheetBehavior);
                return prayersSettingsFragment;
            } else if (i == 2) {
                return new MoreSettingsFragment();
            }

            // Not reached while getCount returns 3, since positions run from 0 to 2.
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0) {
                return getString(R.string.settings_notifactions);
            } else if(position == 1) {
                return getString(R.string.settings_prayers);
            } else if(position == 2) {
                return getString(R.string.settings_more);
            }
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 with an OK result is handled here; cancelled results fall through to
        // the 122 check.
        if(requestCode == 5 && resultCode == RESULT_OK) {
            // Reads the multi-select flag from the result's extras; when it is false, the single
            // URI from getData is used.
            boolean isMultiSelection = data.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            if(isMultiSelection) {
                // On Jelly Bean and later the picked items come as ClipData; older versions read a
                // string list stored under "nononsense.intent.PATHS".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        // Every .mp3 item overwrites the same two keys, so the last valid file
                        // wins and each one shows its own message. For a.mp3, b.txt and c.mp3: one
                        // toast for b.txt, two saved messages, and c.mp3's path stored.
                        for (int i = 0; i < clip.getItemCount(); i++) {

                            Uri uri = clip.getItemAt(i).getUri();
                            // The suffix check is case-sensitive and looks only at the URI path,
                            // so a name ending in ".MP3" is rejected.
                            if(!uri.getPath().endsWith(".mp3")) {
                                Toast.makeText(getApplicationContext(), "يجب ان تحدد ملف mp3", Toast.LENGTH_SHORT).show();
                                continue;
                            }

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("athanArtist","7");
                            editor.putString("sd_athna_path", uri.getPath());
                            editor.apply();

                            AppMsg.makeText(this, "تم حفظ الإعدادات", AppMsg.STYLE_INFO).setLayoutGravity(Gravity.BOTTOM).setAnimation(R.anim.abc_slide_in_bottom,R.anim.abc_slide_out_bottom).show();
                        }
                    }
                } else {
                    ArrayList<String> files = data.getStringArrayListExtra("nononsense.intent.PATHS");
                    if(files != null) {
                        for (String uri_path : files) {
                            // Each string is parsed as a URI, and its path is checked and stored
                            // the same way as in the ClipData branch.
                            Uri uri = Uri.parse(uri_path);
                            if(!uri.getPath().endsWith(".mp3")) {
                                Toast.makeText(getApplicationContext(), "يجب ان تحدد ملف mp3", Toast.LENGTH_SHORT).show();
                                continue;
                            }

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("athanArtist","7");
                            editor.putString("sd_athna_path", uri.getPath());
                            editor.apply();

                            AppMsg.makeText(this, "تم حفظ الإعدادات", AppMsg.STYLE_INFO).setLayoutGravity(Gravity.BOTTOM).setAnimation(R.anim.abc_slide_in_bottom,R.anim.abc_slide_out_bottom).show();
                        }
                    }
                }
            } else {
                // A single pick is checked the same way; a non-mp3 path only shows the toast and
                // changes no preference.
                Uri uri = data.getData();
                if(!uri.getPath().endsWith(".mp3")) {
                    Toast.makeText(getApplicationContext(), "يجب ان تحدد ملف mp3", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("athanArtist","7");
                    editor.putString("sd_athna_path", uri.getPath());
                    editor.apply();

                    AppMsg.makeText(this, "تم حفظ الإعدادات", AppMsg.STYLE_INFO).setLayoutGravity(Gravity.BOTTOM).show();
                }
            }
        } else if(requestCode == 122) {
            // Request code 122 shows the message whatever the result code is.
            AppMsg.makeText(SettingsView.this, getString(R.string.location_saved), AppMsg.STYLE_INFO).setLayoutGravity(Gravity.BOTTOM).show();
        }
    }
}
