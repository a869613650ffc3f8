/*
 * Builds the extra-settings screen from the more_prefs resource and attaches click and change
 * handlers to its preferences by key. A Hijri date adjustment dialog offers five offsets from -2
 * to 2 and saves the chosen one as a string under edit_month_stack, the key read at start-up to
 * pick the highlighted row. Other entries open the system downloads view, the store listing, the
 * about screen, a publisher search or a share chooser. They can also restart the app after a
 * language change, or delete a chosen reciter's downloaded folder while an ongoing notification is
 * shown. The fields prefs, editor and handler are set in onCreatePreferences and used by these
 * callbacks afterwards.
 */
package net.ixnolio.mcb.settings;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.ixnolio.mcb.MainActivity;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.FloatingDailog;
import net.ixnolio.mcb.tools.FloatingDailogView;

public class MoreSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Created on the main thread in onCreatePreferences, so anything posted through it by the
     * delete flow runs on that thread.
     */
    private Handler handler;
    SharedPreferences prefs;
    /**
     * Both editors come from prefs: editor writes the Hijri offset and the language, and
     * prefEditor is re-created for each deletion in DeleteFiles.
     */
    SharedPreferences.Editor editor, prefEditor;

    /**
     * Renders the Hijri offset options as item_donate_option rows and colours the row whose amount
     * equals the stored offset in Length.
     */
    public class DonationAdapter extends ArrayAdapter<DonationOption> {
        DonationAdapter(Context context, List<DonationOption> structures) {
            super(context, 0, structures);
        }

        @Override @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when the ListView has none to recycle; the TextView is kept
            // in the tag so reused rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_donate_option, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DonationOption option = getItem(position);
            holder.description.setText(option.description);
            // Comparing the string forms gives the same result as comparing the ints; e.g. with
            // Length 1 the row with amount 1 turns blue.
            if(String.valueOf(option.amount).equals(String.valueOf(Length)))
                holder.description.setTextColor(Color.parseColor("#0080ff"));
            return convertView;
        }

        private final class ViewHolder {
            TextView description;

            public ViewHolder(View view) {
                description = view.findViewById(R.id.description);
            }
        }
    }

    /**
     * One choice in the offset list: amount is the value written under edit_month_stack, and
     * description is the label shown for it.
     */
    public class DonationOption {
        public final int amount;
        public final String description;

        DonationOption( int amount, String description) {
            this.amount = amount;
            this.description = description;
        }
    }
    /**
     * Offset loaded in onCreatePreferences; it stays 0 when edit_month_stack is absent, so the 0
     * option is highlighted by default.
     */
    int Length = 0;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = prefs.edit();
        // Scans every stored entry rather than using a typed getter, because edit_month_stack may
        // hold either an Integer or a String, and the dialog below writes a String.
        Map<String,?> keys = prefs.getAll();
        for(Map.Entry<String,?> entry : keys.entrySet()) {
            Object data = entry.getValue();
            String key =  entry.getKey();
            if(key.equals("edit_month_stack")) {
                if (data instanceof Integer) Length = (Integer) data;
                else if (data instanceof String) {
                    // A stored string such as "-2" parses to -2; a non-numeric string makes
                    // parseInt throw NumberFormatException here.
                    Length = Integer.parseInt(String.valueOf(data));
                }
            }

        }

        handler = new Handler();
        // The preferences must be loaded before the findPreference calls below, since each lookup
        // returns null for a key not on the screen.
        addPreferencesFromResource(R.xml.more_prefs);
        // The font asset is loaded once and reused for the dialog title and button every time the
        // dialog opens.
        final Typeface mainFont = Typeface.createFromAsset(getActivity().getAssets(), "datefont.ttf");
        // The order of this list sets the dialog rows and the index passed back on click: rows 0
        // to 4 hold amounts 0, 1, 2, -1 and -2.
        final List<DonationOption> donationOptionList = new ArrayList<>();
        donationOptionList.add(new DonationOption(0, getString(R.string.edit_hijridate_3)));
        donationOptionList.add(new DonationOption(1, getString(R.string.edit_hijridate_4)));
        donationOptionList.add(new DonationOption(2, getString(R.string.edit_hijridate_5)));
        donationOptionList.add(new DonationOption(-1, getString(R.string.edit_hijridate_2)));
        donationOptionList.add(new DonationOption(-2, getString(R.string.edit_hijridate_1)));

        Preference pref = getPreferenceScreen().findPreference("set_hijridate_adjusment");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // A new adapter is built over the same option list each time the preference is
                // clicked.
                final DonationAdapter adapter = new DonationAdapter(getContext(), donationOptionList);
                FloatingDailog.ListDialog(getActivity())
                        .setTitle(getString(R.string.setting_edit_hijri_date))
                        .setTitleFont(mainFont)
                        .setButtonFont(mainFont)
                        .setItems(adapter, new FloatingDailogView.ListItemClickListener() {
                            @Override
                            public void OnItemClicked(FloatingDailogView dailogView, int wh, ListView listView) {
                            // wh is the clicked row index, so it maps straight onto
                            // donationOptionList; e.g. row 3 stores "-1".
                            DonationOption wantedOption = (DonationOption) donationOptionList.get(wh);
                            editor.putString("edit_month_stack", String.valueOf(wantedOption.amount));
                            editor.apply();
                            dailogView.hide();
                            }
                        })
                        .setOnDoneClickListener(new FloatingDailogView.DoneButtonClickListener() {
                            @Override
                            public void OnItemClicked(FloatingDailogView floatingDailogView, Button button) {
                                floatingDailogView.hide();
                            }
                        }).show();
                // Returning false leaves the click to the preference's own default handling after
                // the dialog is shown.
                return false;
            }
        });

        Preference downloadPref = getPreferenceScreen().findPreference("view_downloads");
        downloadPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Opens the system Downloads screen, where files fetched through DownloadManager
                // are listed.
                Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                startActivity(intent);
                return false;
            }
        });

        getPreferenceScreen().findPreference("app_lang").setOnPreferenceChangeListener((preference, newValue) -> {
            // The listener is attached only to app_lang, so this check passes for every change it
            // receives.
            if(preference.getKey().equals("app_lang")) {
                editor = prefs.edit();
                editor.putString("app_lang", newValue.toString());
                editor.apply();
                // Restart the app shortly so the new language takes effect
                new android.os.Handler().postDelayed(() -> {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    // FLAG_CANCEL_CURRENT replaces any pending intent left with the same request
                    // code, and FLAG_IMMUTABLE stops whoever fires it from changing the intent.
                    PendingIntent mPi = PendingIntent.getActivity(getContext(), 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager mgr = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                    // The alarm fires about 100 ms later, after exit(0) has ended this process, so
                    // MainActivity starts in a new process.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPi);
                    System.exit(0);
                }, 400);
            }
        // Returning false tells the preference not to store newValue itself; the value was already
        // written through editor above.
        return false;
        });

        getPreferenceScreen().findPreference("delete_files").setOnPreferenceClickListener(preference -> {
            DeleteFiles();
            return false;
        });

        Preference rateApp = getPreferenceScreen().findPreference("rate_app");
        rateApp.setOnPreferenceClickListener(preference -> {
            PackageInfo packageInfo = null;
            try {
                packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageInfo.packageName));
                startActivity(intent);
            } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        });

        Preference aboutAct = getPreferenceScreen().findPreference("menu_about");
        aboutAct.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent a = new Intent(getActivity(), AboutAppActivity.class);
                startActivity(a);
                return false;
            }
        });

        Preference moreApps = getPreferenceScreen().findPreference("menu_moreApps");
        moreApps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Searches the store for the publisher's other apps; a missing store app is caught
                // the same way as in the rating handler.
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Ixnolio"));
                try {
                    startActivity(browser);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        Preference shareApp = getPreferenceScreen().findPreference("menu_share_app");
        shareApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is a fixed Arabic description of the app followed by a store
                // link.
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        " \nيحتوي تطبيق حقيبة المؤمن على القرآن الكريم مكتوب و مسموع بالإضافة إلى أدعية الإيام و زيارات المعصومين و الصلوات على الحجج الطاهرين و المناجات و تعقيبات الصلاة و مجموعة من الأدعية المكتوبة و المسموعة بالإضافة إلى المسبحة الإلكترونية و المناسبات و مواقيت الصلاة مع منبه و برنامج الصلاة اليومية مع وجود خدمة الإشعارات ." + "\n\n" +
                                " لتحميل التطبيق :\n" +
                                " https://play.google.com/store/apps/details?id=net.ixnolio.mcb");
                // createChooser shows the app picker every time instead of using a remembered
                // default app.
                startActivity(Intent.createChooser(sendIntent, "مشاركة التطبيق"));
                return false;
            }
        });

    }

    /**
     * Shows an ongoing notification with the given message.
     */
    private void makeNotify(String message) {
        // The single-argument Builder sets no notification channel id.
        NotificationCompat.Builder Notify = new NotificationCompat.Builder(getContext());
        Notify.setContentTitle(getContext().getString(R.string.app_name));
        Notify.setContentText(message);
        Notify.setSmallIcon(R.drawable.ic_launcher);
        Notify.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        NotificationManager mNotifyMgr = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = Notify.getNotification();
        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away; it stays until
        // DeleteRecursive cancels id 11, the id shared by both methods.
        note.flags |= Notification.FLAG_ONGOING_EVENT;
        mNotifyMgr.notify(11, note);
    }

    /**
     * Deletes children depth-first, because File.delete removes only empty directories, and then
     * deletes the node itself; a plain file skips the loop. Each call, nested ones included,
     * cancels notification 11.
     */
    void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String files[] = fileOrDirectory.list();
            for (int i = 0; i < files.length; i++) {
                File deletingFile = new File(fileOrDirectory, files[i]);
                if (deletingFile.isDirectory())
                    DeleteRecursive(deletingFile);
                else
                    deletingFile.delete();
            }
        }
        fileOrDirectory.delete();
        NotificationManager mNotifyMgr = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(11);
    }

    private void DeleteFiles() {
        // The two arrays are parallel: the title at a row index is shown, and the path at the same
        // index names both the folder and the downloaded flag.
        final String[] quran_keys = getResources().getStringArray(R.array.quranTitles);
        final String[] quran_Artist = getResources().getStringArray(R.array.quranPaths);
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.list_dialog_layout);
        dialog.setTitle(getString(R.string.select_qaree));
        dialog.setCancelable(true);
        ListView listView = dialog.findViewById(R.id.listStats);
        // adapter showing the reciter titles
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getContext(), R.layout.light_list_dialog_item_layout,
                        R.id.list_content, quran_keys);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String AD_URL = quran_Artist[position];
                prefEditor = prefs.edit();
                // The downloaded flag is cleared before the folder is checked, so it is reset even
                // when no files exist; e.g. path abc gives the key artist_downloaded_abc.
                prefEditor.putBoolean("artist_downloaded_" + AD_URL, false);
                prefEditor.apply();
                // The child path resolves under external storage as Ixnolio/.quran/ plus the
                // reciter path.
                final File folder = new File(Environment.getExternalStorageDirectory(), "/Ixnolio/.quran/" + AD_URL);
                if (folder.exists()) {
                    makeNotify("جاري حذف الملفات...");
                    Runnable runnable = new Runnable() {
                        public void run() {
                            // The background thread only posts DeleteRecursive to handler, so the
                            // deletion itself runs on the main thread once the click has been
                            // handled.
                            handler.post(new Runnable() {
                                public void run() {
                                    DeleteRecursive(folder);
                                }
                            });
                        }
                    };
                    new Thread(runnable).start();
                } else
                    Toast.makeText(getContext(), getContext().getString(R.string.file_no_exists), Toast.LENGTH_SHORT).show();
                // The dialog closes on every click, whether or not the folder was found.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
