/*
 * Home-screen widget that shows one Quran ayah at a time and steps through them with next and
 * previous buttons. The current position lives in default SharedPreferences under
 * keep_reading_widget_surah_num and keep_reading_widget_ayah_num, starting at surah 2, ayah 1. The
 * buttons send broadcasts back to this provider. onReceive moves the stored position, crossing
 * surah boundaries through CommentsDataSource, and then calls onUpdate, which redraws every
 * instance from that position through updateAppWidget.
 */
package net.ixnolio.mcb.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import net.ixnolio.mcb.CommentsDataSource;
import net.ixnolio.mcb.R;
import net.ixnolio.mcb.adapters.Ayah;
import net.ixnolio.mcb.adapters.Surah;
import net.ixnolio.mcb.tools.Utiles;

/**
 * Implementation of App Widget functionality.
 */
public class QuranKeepReading extends AppWidgetProvider {
    /**
     * Custom actions for the two buttons; getPendingSelfIntent sets them and onReceive compares
     * against them, so both must use these constants.
     */
    private static final String NEXT_AYAH = "net.ixnolio.next.ayah";
    private static final String PREV_AYAH = "net.ixnolio.prev.ayah";

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        CommentsDataSource db = new CommentsDataSource(context);
        db.open();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the position with the same defaults, surah 2 and ayah 1, that onReceive and
        // onEnabled use.
        Ayah ayah = db.getAyahByArgs(prefs.getInt("keep_reading_widget_surah_num", 2), prefs.getInt("keep_reading_widget_ayah_num", 1));
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.quran_keep_reading);
        // If no ayah matches the stored pair, the layout is pushed without text or button
        // handlers.
        if (ayah != null) {
            int tNum = db.getTotalAyahsForSurah(ayah.getSora());
            // On ayah 1 of a surah whose ayah is not marked with the basmallah, the basmallah
            // string is shown on its own line above the text.
            if (!ayah.hasBasmallah() && ayah.getNum() == 1){
                views.setTextViewText(R.id.ayah_text, context.getString(R.string.basmallah) + "\n" + ayah.getText());
            }else{
                views.setTextViewText(R.id.ayah_text, ayah.getText());
            }
            views.setTextViewText(R.id.title, db.getSurahNameById(ayah.getSora(), Utiles.appLang(context)));
            // Shows the position as current/total; ayah 5 of a 7-ayah surah gives (5/7).
            views.setTextViewText(R.id.ayah_info, String.format("الاية (%s/%s)", ayah.getNum(), tNum));
            views.setOnClickPendingIntent(R.id.widget_next_ayah, getPendingSelfIntent(context, NEXT_AYAH));
            views.setOnClickPendingIntent(R.id.widget_prev_ayah, getPendingSelfIntent(context,PREV_AYAH));
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onReceive(Context context, Intent intent){
        // The base class dispatches standard widget broadcasts to onUpdate, onEnabled and the
        // rest; the custom actions are handled below.
        super.onReceive(context, intent);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        CommentsDataSource db = new CommentsDataSource(context);
        db.open();
        if (NEXT_AYAH.equals(intent.getAction())){
            // Steps forward within the surah while the current ayah is below its total. At ayah 7
            // of a 7-ayah surah, it moves to ayah 1 of the next surah instead.
            if (db.getTotalAyahsForSurah(prefs.getInt("keep_reading_widget_surah_num", 2)) > prefs.getInt("keep_reading_widget_ayah_num", 1)){ // next ayah
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("keep_reading_widget_ayah_num", prefs.getInt("keep_reading_widget_ayah_num", 1) + 1);
                e.apply();
            }else{ // next surah
                Surah nextSurah = db.getNextSurah(prefs.getInt("keep_reading_widget_surah_num", 2));
                // With no next surah, the position stays and the widgets are not redrawn.
                if (nextSurah == null)
                    return;
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("keep_reading_widget_ayah_num", 1);
                e.putInt("keep_reading_widget_surah_num", (int) nextSurah.getId());
                e.apply();
            }
        }else if (PREV_AYAH.equals(intent.getAction())){
            if (prefs.getInt("keep_reading_widget_ayah_num", 1) > 1){ // previous ayah
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("keep_reading_widget_ayah_num", prefs.getInt("keep_reading_widget_ayah_num", 1) - 1);
                e.apply();
            }else{ // previous surah
                // Surah 2 is the starting point, so pressing previous at its first ayah does
                // nothing.
                if (prefs.getInt("keep_reading_widget_surah_num", 2) == 2)
                    return;
                Surah prevSurah = db.getPrevSurah(prefs.getInt("keep_reading_widget_surah_num", 2));
                // Lands on the last ayah of the previous surah, counted as the size of its ayah
                // list.
                int numAyahs = db.getSoraById(String.valueOf(prevSurah.getId())).size();
                SharedPreferences.Editor e = prefs.edit();
                e.putInt("keep_reading_widget_ayah_num", numAyahs);
                e.putInt("keep_reading_widget_surah_num", (int) prevSurah.getId());
                e.apply();
            }
        }
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        // Refreshes every placed instance of this provider, whatever broadcast arrived.
        final int[] appWidgetIds = widgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), this.getClass().getName()));
        this.onUpdate(context, widgetManager, appWidgetIds);
    }

    protected static PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, QuranKeepReading.class);
        intent.setAction(action);
        // Both buttons share request code 0, but their intents differ by action, so each button
        // gets its own PendingIntent.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * When the first instance is placed, the position resets to surah 2, ayah 1.
     */
    @Override
    public void onEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("keep_reading_widget_ayah_num", 1);
        e.putInt("keep_reading_widget_surah_num", 2);
        e.apply();
    }

    @Override
    public void onDisabled(Context context) {

    }
}
