// Stand-in for the discontinued GCM client library (gcm.jar, com.google.android.gcm), which no
// registry serves: the receiver hands each message to the intent service the app names.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Starts the service directly, without the wake lock the GCM library takes before handing
        // the message on.
        intent.setComponent(new ComponentName(context.getPackageName(), getGCMIntentServiceClassName(context)));
        context.startService(intent);
    }

    protected String getGCMIntentServiceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }
}
