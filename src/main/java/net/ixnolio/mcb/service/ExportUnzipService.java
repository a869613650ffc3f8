/*
 * A started, unbound service that runs an Unzip job from "from_path" to "to_path" while holding a
 * foreground notification with a progress bar. START_UNZINPING builds the notification and hands
 * the job a reference to this service. UPDATE_UNZINPING intents carry a "progress" value that
 * redraws the bar, and STOP_UNZINPING removes the foreground notification.
 */
package net.ixnolio.mcb.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.NotifactionsHelper;
import net.ixnolio.mcb.tools.Unzip;

public class ExportUnzipService extends Service {

  /**
   * Action strings matched in onStartCommand; their values differ in spelling from the constant
   * names.
   */
  public static final String UPDATE_UNZIPPING_PROGRESS = "UPDATE_UNZINPING", START_UNZINPPING = "START_UNZINPING", STOP_UNZIPPING = "STOP_UNZINPING";

  int NotifyId = 1789;
  NotificationManager mNotificationManager;
  NotificationCompat.Builder notifactionBuilder;
  public ExportUnzipService() {}

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is refused, so the service can only be driven through startService intents.
    throw new UnsupportedOperationException("Not yet implemented");
  }

  /**
   * Builds an ongoing notification on the misc channel with a fixed title and text, the default
   * notification sound, alerting only once, and an empty 0-of-100 progress bar.
   */
  public NotificationCompat.Builder createNotifaction(){

    NotificationCompat.Builder nf = new NotificationCompat.Builder(this, NotifactionsHelper.MiscChannel)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("إستخراج آيات القرآن الكريم")
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentText("يرجى الإنتظار")
            .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
    nf.setProgress(100,0,false);
    return nf;
  }
  /**
   * Has an effect only after START_UNZINPING has created the builder and manager. Reposting under
   * NotifyId replaces the earlier notification; for example, progress 40 draws the bar at 40 of
   * 100.
   */
  public void updateNotifaction(int progress){
    if(mNotificationManager != null) {
      if (notifactionBuilder != null) {
        notifactionBuilder.setProgress(100, progress, false);
        startForeground(NotifyId,notifactionBuilder.build());
      }
    }
  }

  public void stopServiceWork(){
    stopForeground(true);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    // A null intent leaves foreground but keeps the notification on screen.
    if(intent == null) {
      stopForeground(false);
      return START_NOT_STICKY;
    }
    if(intent.getAction() != null)
    switch (intent.getAction()){
      case START_UNZINPPING:
        notifactionBuilder = createNotifaction();
        mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Without "from_path" no job starts and the service never enters foreground; "to_path" is
        // passed on as given, even when null.
        if(intent.getStringExtra("from_path") != null) {
          startForeground(NotifyId, notifactionBuilder.build());
          Unzip unzip = new Unzip(this);
          unzip.setService(this);
          unzip.fromPath = (intent.getStringExtra("from_path"));
          unzip.toPath = (intent.getStringExtra("to_path"));
          unzip.execute("");
        }
        break;
      case UPDATE_UNZIPPING_PROGRESS:
        updateNotifaction(intent.getIntExtra("progress",0));
        break;
      case STOP_UNZIPPING:
        stopServiceWork();
        break;
    }
    return START_NOT_STICKY;
  }
}
