/*
 * Shows the next prayer on a home-screen widget. onUpdate and the AUTO_UPDATE broadcast both lead
 * to Update, which asks PrayTimesManager for the next prayer and its time. The prayer name is
 * drawn into a bitmap with a custom font by buildUpdate. The remaining time is formatted by
 * timeToString, and every widget instance gets the same views.
 */
package net.ixnolio.mcb;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RemoteViews;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.ixnolio.mcb.tools.PrayTimesManager;

public class WidgetPrayerProvider extends AppWidgetProvider {
    public static final String ACTION_AUTO_UPDATE = "AUTO_UPDATE";
    int nextPray;

    /**
     * Stored by onUpdate; Update and buildUpdate read it, so they depend on onUpdate having run
     * first.
     */
    Context context;
    AppWidgetManager appWidgetManager;

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        Update(appWidgetManager);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Standard widget broadcasts are handled by super.onReceive. The custom action forces an
        // update, and its placeholder id array is never read, because Update addresses widgets by
        // ComponentName.
        if (intent.getAction().equals(ACTION_AUTO_UPDATE)) {
            onUpdate(context, AppWidgetManager.getInstance(context), new int[]{0});
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void Update(AppWidgetManager appWidgetManager) {
        PrayTimesManager manager = new PrayTimesManager(context);
        nextPray = manager.getNextPray();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_prayer_time);
        Intent intent = new Intent(context,PrayerTimes.class);
        remoteViews.setOnClickPendingIntent(R.id.widget_main_body_layout, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        ComponentName componentName = new ComponentName(context, WidgetPrayerProvider.class);
        // Next-prayer codes 1 and 2 pick their own labels; every other code falls back to the
        // dilay_sallah_sn1 label.
        if(nextPray==1) {
            remoteViews.setImageViewBitmap(R.id.widget_next_pray, buildUpdate(context.getString(R.string.dilay_sllah_sn2)));
        }
        else if(nextPray==2) {
            remoteViews.setImageViewBitmap(R.id.widget_next_pray, buildUpdate(context.getString(R.string.daily_sallah_sn4)));
        }else{
            remoteViews.setImageViewBitmap(R.id.widget_next_pray, buildUpdate(context.getString(R.string.dilay_sallah_sn1)));
        }
        Date d = manager.getNextDate();
        // With no next date, the current time is used, so the difference below is about 0 and the
        // under-a-minute text is shown.
        if(d==null){
            d=new Date();
        }
        // This difference can be negative if the next date has passed; timeToString treats that as
        // under a minute.
        long next = d.getTime() - new Date().getTime();
        String str = timeToString(next);
        if (!str.equals("")) {
            remoteViews.setTextViewText(R.id.widget_miladate, context.getString(R.string.pray_time_widget_s)+" "+str);
        }
        remoteViews.setTextViewText(R.id.widget_current_sallah, manager.string(d));
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

  private static final String FORMAT = "%02d ساعات و %02d دقيقة";


  /**
   * Anything under 60,000 ms, including negative values, gives the fixed one-minute text. For
   * example, 2,700,000 ms gives 45 minutes, and 5,400,000 ms gives 1 hour and 90 - 60 = 30
   * minutes, printed as 01 and 30 with ASCII digits because of Locale.ENGLISH.
   */
  public String timeToString(long duration) {
    if (duration < 1000 * 60) {
      return "دقيقة واحدة";
    } else if (duration < 1000 * 60 * 60) {
      long minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
          - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
      return String.format(Locale.ENGLISH, "%02d دقيقة", minutes);
    } else {
      long hours = TimeUnit.MILLISECONDS.toHours(duration);
      long minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
          - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration));
      return String.format(Locale.ENGLISH, FORMAT, hours, minutes);
    }
  }

    public Bitmap buildUpdate(String time) {
        // The text is right-aligned at x = 420, the bitmap's full width, with its baseline at y =
        // 80, so a long label is cut off on the left. The font is loaded from assets on every
        // call.
        Bitmap myBitmap = Bitmap.createBitmap(420, 110, Bitmap.Config.ARGB_4444);
        Canvas myCanvas = new Canvas(myBitmap);
        Paint paint = new Paint();
        Typeface clock = Typeface.createFromAsset(context.getAssets(), "datefont.ttf");
        paint.setTypeface(clock);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        paint.setTextSize(78);
        paint.setShadowLayer(2F, 1.0f, 1.0f, Color.BLACK);
        paint.setTextAlign(Paint.Align.RIGHT);
        float width = 420;
        float height = 80;
        myCanvas.drawText(time, width, height, paint);
        return myBitmap;
    }

}
