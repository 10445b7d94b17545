/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which needs
 * Google Play services and Google's servers: the service the messages and new tokens are handed
 * to. Here its caller hands them in.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
