/*
 * When a broadcast arrives and the "zipExported" preference is false, the receiver flips it to
 * true and starts extracting a downloaded all.zip. It shows an ongoing notification with an empty
 * progress bar and a toast, then hands Unzip the context, the notification manager and the same
 * builder. Unzip extracts "Ixnolio/.quran/<zipExportedFolder>/all.zip" into that folder.
 */
package net.ixnolio.mcb.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import android.widget.Toast;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.tools.Unzip;

public class ExportQuranReceiver extends BroadcastReceiver {
	NotificationCompat.Builder notificationBuilder;

	int notificationID = 100;

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefEditor = prefs.edit();
		// A missing key defaults to true, so nothing happens until the flag has been set to false.
		// commit writes the flag back synchronously before extraction starts, so a later broadcast
		// skips the work.
		if (prefs.getBoolean("zipExported", true) == false) {
			prefEditor.putBoolean("zipExported", true);
			prefEditor.commit();
			NotificationManager ExtractDone = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			notificationBuilder = new NotificationCompat.Builder(context);
			notificationBuilder.setOngoing(true)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText("جاري إستخراج الأيات").setProgress(100, 0, false);
			Notification note = notificationBuilder.build();
			// The fixed ID 100 means each posting replaces an earlier notification with the same
			// ID.
			ExtractDone.notify(notificationID, note);
			Toast.makeText(context,
					"اكتمل التحميل بنجاح ... يتم إستخراج الأيات",
					Toast.LENGTH_LONG).show();

			Unzip ExtractZip = new Unzip();
			ExtractZip.context = context;
			ExtractZip.notificationManager = ExtractDone;
			ExtractZip.notificationBuilder = notificationBuilder;
			// The folder name defaults to "test" when the preference is absent, and both paths use
			// the same folder.
			ExtractZip.unZipIt("Ixnolio/.quran/"
					+ prefs.getString("zipExportedFolder", "test") + "/all.zip",
					"Ixnolio/.quran/"
							+ prefs.getString("zipExportedFolder", "test"));
		}
	}
}
