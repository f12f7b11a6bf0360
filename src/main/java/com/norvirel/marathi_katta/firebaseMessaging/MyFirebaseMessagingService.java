/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification through
 * NotificationUtils. A data payload goes to the map overload, and a notification payload's body
 * goes to the string overload. A message carrying both payloads triggers both calls, and because
 * both use notification id 0, the second one replaces the first.
 */
package com.norvirel.marathi_katta.firebaseMessaging;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private String icon_url;
    private String banner_image_url;
    private String banner_image_upload;
    private String open_url;
    private String message;
    private String title;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A new helper is created for each message, bound to the service as its context.
        NotificationUtils notificationUtils = new NotificationUtils(MyFirebaseMessagingService.this);
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            title = remoteMessage.getData().get("title");
            notificationUtils.sendNotification(remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            notificationUtils.sendNotification(remoteMessage.getNotification().getBody());
        }

    }

}
