/*
 * Builds the prayer settings page from an XML preference resource and wires up its entries. One
 * switch starts or stops PrayerTimesService, one entry finishes the host activity and opens
 * SetupActivity, five entries each open a PrayAdjusmentDailog, and a test entry broadcasts to
 * PrayerNotifactionReceiver. The five athan_sound entries share one click listener. It expands a
 * bottom sheet owned by the host activity and fills it with radio buttons built from a string
 * array. Each choice plays a preview and is saved as a 1-based number under the clicked entry's
 * key. The one MediaPlayer field is shared by that listener and the sheet callback, and
 * setBottomSheetBehavior has to run before any sound entry is clicked.
 */
package net.ixnolio.mcb.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.SetupActivity;
import net.ixnolio.mcb.service.PrayerNotifactionReceiver;
import net.ixnolio.mcb.service.PrayerTimesService;
import net.ixnolio.mcb.tools.Fonts;
import net.ixnolio.mcb.views.PrayAdjusmentDailog;

public class PrayersSettingsFragment extends PreferenceFragmentCompat {
    /**
     * Set only through setBottomSheetBehavior; SettingsView passes its own sheet's behavior when
     * it creates this fragment.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * The preview player; every path that creates one first stops and releases the old one, so at
     * most one is held, and null means nothing is held.
     */
    MediaPlayer mPlayer;

    /**
     * Keeps the behavior for the sound picker and hooks its state changes, so expanding,
     * collapsing or hiding the sheet always ends a running preview.
     */
    public void setBottomSheetBehavior(BottomSheetBehavior b) {
        bottomSheetBehavior = b;
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Stop any preview playback whenever the sheet changes state
                if(mPlayer != null) {
                    // Stops only when playing, but always releases so the player's resources are
                    // freed; nulling the field tells the radio listener there is nothing left to
                    // release.
                    if(mPlayer.isPlaying()) mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        // The preferences must be inflated before any findPreference call below, since each lookup
        // is made against this resource.
        addPreferencesFromResource(R.xml.prayers_prefs);
        // The default shared preferences are the store that the sound picker reads and writes and
        // that SettingsView also writes.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The switch's new value arrives as a Boolean: false stops the ongoing-notification
        // service and true starts it, and returning true lets the switch keep the new value.
        findPreference("show_prayers_ongoing_notifaction").setOnPreferenceChangeListener((preference, newValue) -> {
            if(!(boolean)newValue) {
                if(getActivity() != null) getActivity().stopService(new Intent(getContext(), PrayerTimesService.class));
            } else {
                if(getActivity() != null) getActivity().startService(new Intent(getContext(), PrayerTimesService.class));
            }
            return true;
        });

        // The settings activity is finished before SetupActivity starts, so it is not left
        // underneath the setup screen.
        findPreference("setup_prayer_times").setOnPreferenceClickListener(preference -> {
            if(getActivity() != null) getActivity().finish();
            startActivity(new Intent(getContext(), SetupActivity.class));
            return false;
        });

        // Each of the five time entries builds a fresh dialog per click, passing the key string
        // written in its own handler.
        findPreference("edit_fajir_time").setOnPreferenceClickListener(preference -> {
            new PrayAdjusmentDailog(getContext(),"edited_time_1").show();
            return false;
        });
        findPreference("edit_doher_time").setOnPreferenceClickListener(preference -> {
            new PrayAdjusmentDailog(getContext(),"edited_time_2").show();
            return false;
        });
        findPreference("edit_aser_time").setOnPreferenceClickListener(preference -> {
            new PrayAdjusmentDailog(getContext(),"edited_time_4").show();
            return false;
        });
        findPreference("edit_maghrib_time").setOnPreferenceClickListener(preference -> {
            new PrayAdjusmentDailog(getContext(),"edited_time_3").show();
            return false;
        });
        findPreference("edit_isha_time").setOnPreferenceClickListener(preference -> {
            new PrayAdjusmentDailog(getContext(),"edited_time_5").show();
            return false;
        });

        // All five sound entries share one listener, which tells them apart by
        // preference.getKey(), so each entry's choice is stored under its own key.
        findPreference("athan_sound_1").setOnPreferenceClickListener(onPreferenceClickListener);
        findPreference("athan_sound_2").setOnPreferenceClickListener(onPreferenceClickListener);
        findPreference("athan_sound_3").setOnPreferenceClickListener(onPreferenceClickListener);
        findPreference("athan_sound_4").setOnPreferenceClickListener(onPreferenceClickListener);
        findPreference("athan_sound_5").setOnPreferenceClickListener(onPreferenceClickListener);

        // Sends the receiver fixed extras: type "f", value "1", id 1, the alarm_test text and the
        // notification flag, so an alert can be tried without waiting for a prayer time.
        findPreference("menu_check_prayer").setOnPreferenceClickListener(preference -> {
            Intent i = new Intent(getContext(), PrayerNotifactionReceiver.class);
            i.putExtra("prayer_type","f");
            i.putExtra("prayer_value","1");
            i.putExtra("message", getString(R.string.alarm_test));
            i.putExtra("prayer_id",1);
            i.putExtra("prayer_notifaction",true);
            if(getActivity() != null) getActivity().sendBroadcast(i);
            return true;
        });
    }

    /**
     * Builds a new picker view on every click and swaps it into the sheet's FrameLayout;
     * shownAlarmView holds the last one added, so only one picker is shown at a time.
     */
    Preference.OnPreferenceClickListener onPreferenceClickListener = new Preference.OnPreferenceClickListener() {
        private View shownAlarmView;

        @Override
        public boolean onPreferenceClick(final Preference preference) {
            Typeface tf = Fonts.secondaryFont(getContext());
            // Expanding changes the sheet state, so the callback releases any preview that is
            // still playing before a new choice can start one.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            FrameLayout frameLayout = getActivity().findViewById(R.id.sheetcontent);
            View alarmView = LayoutInflater.from(getContext()).inflate(R.layout.settings_adhan_set_alarm_view, null);
            // The picker's button collapses the sheet, which also ends the preview through the
            // sheet callback.
            alarmView.findViewById(R.id.button).setOnClickListener(v -> bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
            if(shownAlarmView != null) frameLayout.removeView(shownAlarmView);
            shownAlarmView = alarmView;
            frameLayout.addView(alarmView);

            String[] artist_names = getActivity().getResources().getStringArray(R.array.athanArtists);
            RadioGroup rg = new RadioGroup(getContext());
            rg.setOnCheckedChangeListener((group, checkedId) -> {
                if(mPlayer != null) {
                    if(mPlayer.isPlaying()) mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }

                // Button ids equal their array index, so ids 0 to 4 map to azan1 to azan5; a
                // higher id leaves mPlayer null and plays nothing, but the choice is still saved.
                // For example, id 2 plays azan3 and stores "3".
                if(checkedId == 0) mPlayer = MediaPlayer.create(getContext(),R.raw.azan1);
                else if(checkedId == 1) mPlayer = MediaPlayer.create(getContext(),R.raw.azan2);
                else if(checkedId == 2) mPlayer = MediaPlayer.create(getContext(),R.raw.azan3);
                else if(checkedId == 3) mPlayer = MediaPlayer.create(getContext(),R.raw.azan4);
                else if(checkedId == 4) mPlayer = MediaPlayer.create(getContext(),R.raw.azan5);

                // MediaPlayer.create returns null when it cannot build a player, so start is
                // guarded.
                if(mPlayer != null) mPlayer.start();

                // Stored values are 1-based, radio button ids are 0-based
                editor = prefs.edit();
                editor.putString(preference.getKey(), String.valueOf(checkedId+1));
                editor.apply();
            });

            rg.setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout)alarmView).addView(rg,0);
            // i is both the button id and the 0-based array index; saved values are compared as
            // i+1.
            int i = 0;
            for (String artist_name : artist_names) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setTypeface(tf);
                radioButton.setPadding(0,25,0,25);
                radioButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                radioButton.setText(artist_name);
                radioButton.setId(i);

                // When nothing is saved the default "3" applies, so the button with id 2, the
                // third name, starts checked.
                String athanArtist = prefs.getString(preference.getKey(), "3");
                if(athanArtist.equals(String.valueOf(i+1))) {
                    radioButton.setChecked(true);
                }
                rg.addView(radioButton);
                i++;
            }

            // Returning false reports the click as not handled.
            return false;
        }
    };
}
