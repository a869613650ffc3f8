/*
 * Fills the home-screen widget with today's dates: each update builds one RemoteViews with a
 * Gregorian string and a Hijri string, and makes a tap open the video screen.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class WidgetMainProvider extends AppWidgetProvider {

    Context context;

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        HijriDate date = new HijriDate(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_main);
        // FLAG_IMMUTABLE keeps the PendingIntent from being changed by the receiving launcher, and
        // recent Android versions require immutability to be declared.
        remoteViews.setOnClickPendingIntent(R.id.widget_main_body_layout, PendingIntent.getActivity(context, 0, new Intent(context, VideoScreen.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        ComponentName componentName = new ComponentName(context, WidgetMainProvider.class);
        remoteViews.setTextViewText(R.id.widget_miladate, date.toJulianString(3));
        remoteViews.setTextViewText(R.id.widget_hijridate,date.getString());
        // The update goes to every instance through the provider's ComponentName, so appWidgetIds
        // is not used.
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }


}
