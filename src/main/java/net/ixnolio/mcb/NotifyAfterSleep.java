/*
 * Receives GCM broadcasts and names, as a fully qualified string, the intent service class that
 * handles them.
 */
package net.ixnolio.mcb;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class NotifyAfterSleep extends GCMBroadcastReceiver{
	
	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return "net.ixnolio.arabic.gcm.GCMService";
	}

}
