// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): topic
// subscription is a no-op that succeeds.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<String> getToken() {
        // Always fails here. Firebase Messaging gives the registration token when its service is
        // reachable.
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
