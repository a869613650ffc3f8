/*
 * Turns incoming broadcasts into notifications. onReceive drops any intent without a "type" extra
 * or without is_duaa set to true, logs an analytics event, and then chooses one path: three duaa
 * types gated by weekday, a tasbih campaign, two Ramadan reminders, a daily verse or a daily duaa.
 * The Context from onReceive is kept in a field and read by the show methods, including those run
 * on new threads, so it must be assigned before any of them runs. Each notification shown is built
 * by createNotificationBuilder on the duaa channel and posted with its own notify id.
 */
package net.ixnolio.mcb.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.zenvetor.haqibatelmomenquran.common.QuranApi;
import com.zenvetor.haqibatelmomenquran.data.models.AyahWithSurah;
import com.zenvetor.hqcore.common.DisplayPrefs;
import com.zenvetor.hqcore.common.Logger;
import com.zenvetor.hqcore.common.NotificationHelper;
import com.zenvetor.hqcore.configuration.AppBaseStoreItems;

import kotlin.Unit;

import java.util.Objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.features.deeds.DeedsTypeController;
import net.ixnolio.mcb.views.TasbihCampaignActivity;
import com.zenvetor.hqscripts.ScriptsNavigator;
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;

import org.json.JSONException;
import org.json.JSONObject;

import app.calendar.data.AppDatabase;
import app.core.AppUtils;
import app.scripts.ScriptItem;
import net.ixnolio.mcb.tools.CConfig;
import net.ixnolio.mcb.tools.Utiles;

public class NotifyBroadcastReceiver extends BroadcastReceiver {
    /**
     * Assigned at the top of onReceive, before the early returns, and read by the show methods and
     * by createNotificationBuilder for the large icon.
     */
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on every broadcast, even ones the checks below then drop.
        AppBaseStoreItems.Companion.initialize(context);
        this.context = context;

        // Read once and reused for the weekday checks and by the daily duaa thread, so both see
        // the same moment.
        Calendar calendar = Calendar.getInstance();
        if (intent == null) return;
        if (!intent.hasExtra("type")) return;

        String type = intent.getStringExtra("type");
        if (type == null) return;

        boolean isDuaa = intent.getBooleanExtra("is_duaa", false);
        if (!isDuaa) {
            return;
        }

        AppUtils.logAnalyticsEvent(context, "duaa_notifaction", "received", type);

        // A weekday-gated type on any other day matches no later branch and shows nothing, so
        // "tawasol" on a Monday is ignored. The last argument becomes the notify id after
        // showDuaaNotification adds 119, so tawasol ends up as 171.
        if (type.equals("noudba") && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            showDuaaNotification(context.getResources().getString(R.string.notifaction_alert_nudba), CConfig.DUAA_ID_NWDBA, 53);
        } else if (type.equals("tawasol") && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            showDuaaNotification(context.getResources().getString(R.string.notifaction_alert_tawasol), CConfig.DUAA_ID_TAWASOL, 52);
        } else if (type.equals("komil") && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            showDuaaNotification(context.getResources().getString(R.string.notifaction_alert_kwmil), CConfig.DUAA_ID_KOMIL, 51);
        } else if (type.equals("tasbih_campaign")) {
            showTasbihCampaignNotification();
        } else if (type.equals("ramadan_kadir_nights")) {
            showRamadanKadirNightsNotification();
        } else if (type.equals("ramadan_khatmat")) {
            // A missing ramadan_day extra defaults to 1, which becomes the juz given to
            // intentForJuz and the number shown in the text.
            scheduleRamadanKhatmahNotification(intent.getIntExtra("ramadan_day", 1));
        } else if (type.equals("quran")) {
            // The verse lookup and the daily duaa database query run on new threads, not on the
            // thread that delivered the broadcast.
            new Thread(() -> requestQuranUpdate(context)).start();
        } else if (type.equals("daily")) {
            new Thread(() -> showDailyDuaaNotification(context, calendar)).start();
        }
    }

    /**
     * Returns Unit so that the method reference fits the Kotlin callback getVerseById takes; a
     * null verse produces no notification.
     */
    private Unit handleQuranEvent(AyahWithSurah event) {
        if(event != null){
            showQuranNotification(event);
        }
        return Unit.INSTANCE;
    }

    private void requestQuranUpdate(Context context){
        // one verse a day, stepping through the 6236 verses
        int verseId = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) * 17 % 6236 + 1;
        QuranApi.Companion.getVerseById(context, verseId, this::handleQuranEvent);
    }

    private void showQuranNotification(AyahWithSurah event) {
        if(event == null){
            return;
        }
        Intent intent = QuranApi.Companion.intentForVerse(context,event);
        // Request code and notify id are both 47, so each new verse replaces the previous verse
        // notification rather than stacking.
        PendingIntent pendingIntent = AppUtils.getActivityPendingIntent(context, intent, 47);
        NotificationCompat.Builder builder = createNotificationBuilder(context, NotificationHelper.duaaChannelId, pendingIntent)
                .setContentTitle(context.getResources().getString(R.string.quran_notifaction_title));

        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        notificationStyle.bigText(event.getAyah().getText());
        // The summary is the surah name, a slash and the verse index; a verse with index 5 gives
        // "<name>/5".
        notificationStyle.setSummaryText(String.format("%s/%s", event.getSurah().getName(), event.getAyah().getIndex()));
        notificationStyle.setBigContentTitle(context.getResources().getString(R.string.quran_notifaction_title));
        builder.setContentText(event.getAyah().getText());
        builder.setStyle(notificationStyle);
        Logger.Companion.logDebug(String.format("%s/%s", event.getSurah().getName(), event.getAyah().getIndex()));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.notify(47, builder.build());
    }

    private void showTasbihCampaignNotification() {
        SharedPreferences sh_prefs = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            // The stored campaign JSON must hold end_date, title and caption; getString throws
            // JSONException for any missing field.
            String campaign_json = sh_prefs.getString("tasbih_campaign_json", "");
            Objects.requireNonNull(campaign_json);
            JSONObject jsonObject = new JSONObject(campaign_json);
            String dateStr = jsonObject.getString("end_date");
            // end_date must match this pattern exactly, milliseconds included; any other shape
            // throws ParseException and lands in the catch.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

            Date date = simpleDateFormat.parse(dateStr);
            if (date == null) return;

            Date currentTime = new Date();
            // Once the end date has passed, the campaign notification stops appearing, though the
            // broadcast itself still arrives.
            if (currentTime.after(date)) return;

            Intent intent = new Intent(context, TasbihCampaignActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = AppUtils.getActivityPendingIntent(context, intent, 49);
            NotificationCompat.Builder builder = createNotificationBuilder(context, NotificationHelper.duaaChannelId, pendingIntent)
                    .setContentText(jsonObject.getString("title"));
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                    .bigText(jsonObject.getString("caption"));
            builder.setStyle(bigTextStyle);
            builder.setContentTitle(context.getResources().getString(R.string.click_to_tasbih));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.notify(678, builder.build());
        } catch (JSONException | ParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showRamadanKadirNightsNotification() {
        Logger.Companion.logInfo("createRamadanKadirNightsNotification started");
        Intent intent = new Intent(context, DeedsTypeController.class);
        // Uses its own request code 877 and notify id 92123, so it does not replace the other
        // notifications here.
        PendingIntent pendingIntent = AppUtils.getActivityPendingIntent(context, intent, 877);
        NotificationCompat.Builder builder = createNotificationBuilder(context, NotificationHelper.duaaChannelId, pendingIntent)
                .setContentTitle(context.getResources().getString(R.string.ramadan_kadir_nights_deeds_title));

        builder.setContentText(context.getResources().getString(R.string.ramadan_kadir_nights_deeds_caption));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.notify(92123, builder.build());
    }
    
    private void scheduleRamadanKhatmahNotification(int day) {
        // Building the khatmah notification is moved onto its own thread.
        new Thread(() -> showRamadanKhatmahNotification(day)).start();
    }

    private void showRamadanKhatmahNotification(int day) {
        Intent intent = QuranApi.Companion.intentForJuz(context, day);
        PendingIntent pendingIntent = AppUtils.getActivityPendingIntent(context, intent, 878);
        NotificationCompat.Builder builder = createNotificationBuilder(context, NotificationHelper.duaaChannelId, pendingIntent)
                .setContentTitle("ختمة شهر رمضان المبارك");

        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
        // The juz number is spelled out by Utiles.numToString and put into the placeholder string;
        // the same text fills the big text, the summary and the debug log.
        notificationStyle.bigText(String.format(context.getResources().getString(R.string.quran_khatmah_juz_placeholder), Utiles.numToString(day, context)));
        notificationStyle.setSummaryText(String.format(context.getResources().getString(R.string.quran_khatmah_juz_placeholder), Utiles.numToString(day, context)));
        notificationStyle.setBigContentTitle("ختمة شهر رمضان المبارك");
        builder.setContentText("ختمة شهر رمضان المبارك");
        builder.setStyle(notificationStyle);
        Logger.Companion.logDebug(String.format(context.getResources().getString(R.string.quran_khatmah_juz_placeholder), Utiles.numToString(day, context)));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.notify(172, builder.build());
    }

    /**
     * Common base for every notification here: small and large icon, tap intent, auto-cancel on
     * tap, default notification sound and accent colour. Callers add the title, text and style.
     */
    private NotificationCompat.Builder createNotificationBuilder(Context context, String channelID, PendingIntent pendingIntent) {
        Uri NOTIFICATION_SOUND = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return new NotificationCompat.Builder(context, channelID)
                .setSmallIcon(R.drawable.notifaction_icon)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(NOTIFICATION_SOUND)
                .setColor(ContextCompat.getColor(context, R.color.notifaction_color));
    }

    private void showDailyDuaaNotification(Context context, Calendar calendar) {
        SharedPreferences sh_prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The weekday becomes a per-day index that doubles as the duaa id, and index * 56 is the
        // notify offset; for a non-fa Saturday, 1 gives 56, and 175 after the +119.
        var indexOfDay = mapDayOfWeekToDuaaIndex(calendar.get(Calendar.DAY_OF_WEEK));
        // A stored value equal to today's index means this day's duaa was already shown, so a
        // repeated daily broadcast on the same weekday does nothing.
        if (sh_prefs.getInt("notify_last_daily_duaa_val", 0) == indexOfDay)
            return;
        if (DisplayPrefs.Companion.getAppLocale().getLanguage().equals("fa")) {
            var dayFormat = new SimpleDateFormat("EEEE", DisplayPrefs.Companion.getAppLocale());
            // The fa path builds the title from a fixed format and the localized weekday name,
            // with no database lookup.
            showDuaaNotification(String.format(DisplayPrefs.Companion.getAppLocale(), "دعای روز %s", dayFormat.format(new Date())), indexOfDay, indexOfDay * 56);

            SharedPreferences.Editor editor = sh_prefs.edit();
            editor.putInt("notify_last_daily_duaa_val", indexOfDay);
            editor.apply();
        } else {
            AppDatabase dbController = new AppDatabase(context);
            dbController.openDatabase();
            // If the script is missing, the index is not stored, so the next daily broadcast
            // retries.
            ScriptItem duaa = dbController.getScriptBySortAndType("days", indexOfDay);
            // Closed before the null check, so the database is closed whether or not a script was
            // found.
            dbController.close();
            if (duaa == null)
                return;
            showDuaaNotification(duaa.getTitle(), duaa.getId(), indexOfDay * 56);
            SharedPreferences.Editor editor = sh_prefs.edit();
            editor.putInt("notify_last_daily_duaa_val", indexOfDay);
            editor.apply();
        }
    }

    private void showDuaaNotification(String title, int duaa_id, int notifyi_id) {
        // Every caller's id is shifted by 119; komil's 51 becomes 170, and the fa Saturday index
        // 1934 * 56 = 108304 becomes 108423.
        notifyi_id += 119;
        Intent intent;
        if (DisplayPrefs.Companion.getAppLocale().getLanguage().equals("fa")) {
            // Under fa, the three weekday-gated ids are swapped for fixed script ids; any other
            // id, such as the daily 1934 to 1940, is passed to ScriptsNavigator unchanged.
            if (duaa_id == CConfig.DUAA_ID_TAWASOL) {
                intent = ScriptsNavigator.Companion.getScriptIntent(context, 1953);
            }
            else if (duaa_id == CConfig.DUAA_ID_KOMIL) {
                intent = ScriptsNavigator.Companion.getScriptIntent(context, 1967);
            }
            else if (duaa_id == CConfig.DUAA_ID_NWDBA) {
                intent = ScriptsNavigator.Companion.getScriptIntent(context, 1970);
            }
            else {
                intent = ScriptsNavigator.Companion.getScriptIntent(context, duaa_id);
            }
        }
        else {
            // Other locales open ScriptsContentViewer with the duaa id and the final notify id as
            // extras.
            intent = new Intent(context, ScriptsContentViewer.class);
            intent.putExtra("id", duaa_id);
            intent.putExtra("CORE_NOTIFY_ID", notifyi_id);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        PendingIntent pendingIntent = AppUtils.getActivityPendingIntent(context, intent, 48);
        NotificationCompat.Builder builder = createNotificationBuilder(context, NotificationHelper.duaaChannelId, pendingIntent)
                .setContentTitle(title.replace("\\n", "\n"));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.notify(notifyi_id, builder.build());
    }

    // Maps Calendar.DAY_OF_WEEK to the id of that day's duaa
    private static int mapDayOfWeekToDuaaIndex(int day) {
        // The fa branch maps Saturday to Friday onto 1934 to 1940; the other branch maps them onto
        // 1 to 7 in the same order, so Saturday is 1 rather than Calendar's 7.
        if (DisplayPrefs.Companion.getAppLocale().getLanguage().equals("fa")) {
            switch (day) {
                case Calendar.SATURDAY -> {
                    day = 1934;
                }
                case Calendar.SUNDAY -> {
                    day = 1935;
                }
                case Calendar.MONDAY -> {
                    day = 1936;
                }
                case Calendar.TUESDAY -> {
                    day = 1937;
                }
                case Calendar.WEDNESDAY -> {
                    day = 1938;
                }
                case Calendar.THURSDAY -> {
                    day = 1939;
                }
                case Calendar.FRIDAY -> {
                    day = 1940;
                }
            }
            // All seven DAY_OF_WEEK values have a case, so any Calendar day leaves remapped; any
            // other int is returned unchanged.
            return day;
        }
        else {
            switch (day) {
                case Calendar.SATURDAY -> {
                    day = 1;
                }
                case Calendar.SUNDAY -> {
                    day = 2;
                }
                case Calendar.MONDAY -> {
                    day = 3;
                }
                case Calendar.TUESDAY -> {
                    day = 4;
                }
                case Calendar.WEDNESDAY -> {
                    day = 5;
                }
                case Calendar.THURSDAY -> {
                    day = 6;
                }
                case Calendar.FRIDAY -> {
                    day = 7;
                }
            }
            return day;
        }
    }

}
