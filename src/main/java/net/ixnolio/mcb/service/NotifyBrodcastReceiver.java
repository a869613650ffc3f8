/*
 * Turns scheduled broadcasts into reminder notifications. Every broadcast first reschedules the
 * static reminders; then, for intents flagged is_duaa, the type extra picks a handler. Weekly
 * supplication reminders fire only on their matching weekday, the quran type posts a random verse,
 * and the daily type posts the script for the shifted weekday at most once per day value,
 * remembered in shared preferences. Both notification builders read the mContext field, which
 * onReceive sets before either of them runs.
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
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;

import java.util.Calendar;

import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.ShowSoraActivity;
import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.adapters.Surah;
import net.ixnolio.mcb.tools.CConfig;
import net.ixnolio.mcb.tools.NotifactionsHelper;
import net.ixnolio.mcb.tools.NotifactionsManager;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.views.scripts.Script;
import net.ixnolio.mcb.views.scripts.ScriptsContentViewer;

public class NotifyBrodcastReceiver extends BroadcastReceiver {

    /**
     * Set by onReceive on each broadcast. The builder helpers read it instead of taking a context,
     * so they must not run before onReceive assigns it.
     */
    Context mContext;

    public NotifyBrodcastReceiver() {
    }

    /**
     * Shared setup for both notification kinds: a tap opens the given PendingIntent and dismisses
     * the notification, and the default notification sound plays. The large icon is decoded
     * through mContext, not the context argument.
     */
    private NotificationCompat.Builder createNotificationCompat(Context context, String channelId, PendingIntent pendingIntent) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setColor(ContextCompat.getColor(context, R.color.ixnolio_color));
    }

    /**
     * Posts a random verse under the fixed id 47, so a newer verse notification replaces the
     * previous one instead of stacking.
     */
    private void createQuranNotifaction(Ayah ayah, Surah surah) {
        Intent intent = new Intent(this.mContext, ShowSoraActivity.class);
        intent.putExtra("sora_id", ayah.getSora());
        intent.putExtra("ayah", ayah.getNum());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 47 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // sora_id and ayah extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.mContext, 47, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = createNotificationCompat(mContext, NotifactionsHelper.DuaaChannel, pendingIntent);

        mBuilder.setContentTitle(mContext.getResources().getString(R.string.quran_notifaction_title));

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(ayah.getText());
        bigTextStyle.setSummaryText(String.format("%s/%s", surah.getName(), ayah.getNum()));
        bigTextStyle.setBigContentTitle(mContext.getResources().getString(R.string.quran_notifaction_title));

        mBuilder.setContentText(ayah.getText());
        mBuilder.setStyle(bigTextStyle);
        mBuilder.setSubText(String.format("%s/%s", surah.getName(), ayah.getNum()));

        NotificationManager mNotifyMgr = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            mNotifyMgr.notify(47, mBuilder.build());
        }
    }

    /**
     * The notification id and the request code are both 119 plus type. The weekly reminders pass
     * 51 to 53, giving ids 170 to 172. Daily ones pass the day value times 56, for example 7 × 56
     * = 392 and id 511, so their range of 175 to 511 never meets the weekly ids.
     */
    private void makeNotify(String title, int id, int type) {
        int sid = 119 + type;

        Intent intent = new Intent(this.mContext, ScriptsContentViewer.class);
        intent.putExtra("id", id);
        intent.putExtra("CORE_NOTIFY_ID", sid);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this.mContext, sid, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = createNotificationCompat(mContext, NotifactionsHelper.DuaaChannel, pendingIntent);

        // Titles stored with a literal backslash-n get real line breaks.
        mBuilder.setContentTitle(title.replace("\\n","\n"));

        NotificationManager mNotifyMgr = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            mNotifyMgr.notify(sid, mBuilder.build());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the type checks, so rescheduling happens on every broadcast, including ones
        // that end up posting nothing.
        NotifactionsManager.scheduleStaticNotifactions(context);
        // Must be assigned before makeNotify or createQuranNotifaction, which read this field.
        this.mContext = context;
        Calendar calendar = Calendar.getInstance();
        if (intent.getBooleanExtra("is_duaa", false)) {
            Utiles.putLogevent(context, "duaa_notifaction", "received", intent.getStringExtra("type"));
            // Each weekly reminder needs both its type and the current weekday. A noudba broadcast
            // on any day but Friday matches no branch and posts nothing.
            if (intent.getStringExtra("type").equals("noudba") && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                // nudba exec
                makeNotify(context.getResources().getString(R.string.notifaction_alert_nudba), CConfig.DUAA_ID_NWDBA, 53);
            } else if (intent.getStringExtra("type").equals("tawasol") && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                // tawasol exec
                makeNotify(context.getResources().getString(R.string.notifaction_alert_tawasol), CConfig.DUAA_ID_TAWASOL, 52);
            } else if (intent.getStringExtra("type").equals("komil") && calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                // komil exec
                makeNotify(context.getResources().getString(R.string.notifaction_alert_kwmil), CConfig.DUAA_ID_KOMIL, 51);
            } else if (intent.getStringExtra("type").equals("quran")) {
                CommentsDataSource dataSource = new CommentsDataSource(this.mContext);
                dataSource.open();
                if (dataSource.Ready) {
                    Ayah ayah=dataSource.getRandomAyah();
                    Surah surah=dataSource.getSurahInfoById(ayah.getSora());
                    createQuranNotifaction(ayah,surah);
                }
            } else if (intent.getStringExtra("type").equals("daily")) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
                // The day used is the next weekday, shifted by getRealDay. For example, a Friday
                // broadcast (6) looks up the days script with sort 7.
                int currentDayVal = getRealDay(calendar.get(Calendar.DAY_OF_WEEK));
                Log.e("curDay",currentDayVal+"");
                // The default 0 never equals a day value from 1 to 7, so the first daily broadcast
                // always notifies. Later ones with the same day value are skipped because the
                // stored value matches.
                if (sharedPreferences.getInt("notify_last_daily_duaa_date_val", 0) != currentDayVal) {
                    CommentsDataSource dataSource = new CommentsDataSource(this.mContext);
                    dataSource.open();
                    if (dataSource.Ready) {
                        Script duaa=dataSource.getScriptByTypeAndSort("days",currentDayVal);
                        makeNotify(duaa.getTitle(),duaa.getId(),currentDayVal*56);
                        // The day value is saved only after the notification is posted. A run
                        // where the database is not Ready leaves it unchanged, so a later
                        // broadcast can try again.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("notify_last_daily_duaa_date_val",currentDayVal);
                        editor.apply();
                    }
                }
            }
        }
    }

    /**
     * Shifts a Calendar weekday forward by one and wraps Saturday round to Sunday: SUNDAY (1)
     * becomes MONDAY (2), and SATURDAY (7) becomes SUNDAY (1). Values outside 1 to 7 are returned
     * unchanged.
     */
    private static int getRealDay(int day) {
        switch (day) {
            case Calendar.SUNDAY:
                return Calendar.MONDAY;
            case Calendar.MONDAY:
                return Calendar.TUESDAY;
            case Calendar.TUESDAY:
                return Calendar.WEDNESDAY;
            case Calendar.WEDNESDAY:
                return Calendar.THURSDAY;
            case Calendar.THURSDAY:
                return Calendar.FRIDAY;
            case Calendar.FRIDAY:
                return Calendar.SATURDAY;
            case Calendar.SATURDAY:
                return Calendar.SUNDAY;
            default:
                return day;
        }
    }
}
