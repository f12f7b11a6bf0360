// Stand-in for Firebase Cloud Messaging's service: a plain Service whose onMessageReceived is
// called with the message (by a test, playing the sender's part).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
