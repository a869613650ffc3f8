// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). Delivers an
// Intent with action com.google.firebase.MESSAGING_EVENT (or com.google.android.c2dm.intent.RECEIVE)
// to onMessageReceived, and com.google.firebase.messaging.NEW_TOKEN (extra "token") to onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
                onNewToken(intent.getStringExtra("token"));
            } else if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                onDeletedMessages();
            } else if (action == null || "com.google.firebase.MESSAGING_EVENT".equals(action)
                    || "com.google.android.c2dm.intent.RECEIVE".equals(action)) {
                // Runs on the main thread inside onStartCommand. Firebase calls onMessageReceived
                // on a background thread, so slow work in an override blocks the UI here.
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
