/*
 * Builds and posts status-bar notifications for incoming push messages. The string overload shows
 * a fixed title and opens LauncherActivity. The map overload reads banner_image_url or
 * banner_image, icon_url, title, message and open_url to choose the images, the title and the tap
 * target. Images are fetched with blocking HTTP calls through getBannerImage, so that overload has
 * to run off the main thread. Both overloads post with notification id 0, so each new notification
 * replaces the previous one.
 */
package com.norvirel.marathi_katta.firebaseMessaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norvirel.marathi_katta.LauncherActivity;
import com.norvirel.marathi_katta.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class NotificationUtils {
    private final Context context;

    public NotificationUtils(Context c) {
        context = c;
    }
    /**
     * Create and show a simple notification containing the received FCM message.
     */
    public void sendNotification(String messageBody) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once; both overloads use request code
        // 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("FCM Message")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    public void sendNotification(Map<String, String> rValMap) {

        Intent intent = null;
        String mTitle = null;
        Bitmap mLargeIcon = null;
        Bitmap resultBitmap = null;

        // banner_image_url takes precedence over banner_image; with neither key present, or a
        // failed download, no big-picture style is applied.
        if (rValMap.get("banner_image_url") != null) {
            resultBitmap = getBannerImage(rValMap.get("banner_image_url"));
        } else if (rValMap.get("banner_image") != null) {
            resultBitmap = getBannerImage(rValMap.get("banner_image"));
        }

        // If icon_url is present but the download fails, the large icon is null and the launcher
        // icon is not used.
        if (rValMap.get("icon_url") != null) {
            mLargeIcon = getBannerImage(rValMap.get("icon_url"));
        } else {
            mLargeIcon=BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
        }

        mTitle = rValMap.get("title");
        System.out.println("get TITLE : " + mTitle);

        // A missing or empty title falls back to the app name.
        if (mTitle == null || mTitle.equals("")) {

            mTitle = context.getResources().getString(R.string.app_name);
        }

        // A non-empty open_url opens that link on tap; otherwise the tap launches the app.
        if (rValMap.get("open_url") != null && rValMap.get("open_url").length() > 0) {

            String open_url = rValMap.get("open_url");
            if (open_url.contains("https://play.google.com/store/apps/details?id=com.")) {
                String parts[] = open_url.split("https://play.google.com/store/apps/");
                try {
                    System.out.println("Parts..................." + parts[1]);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + parts[1]));
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(open_url));
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(open_url));
            }

        } else {
            System.out.println("else open url app....." + rValMap.get("open_url"));
            intent = new Intent(context, LauncherActivity.class);
        }

        // CLEAR_TOP is added to both the link intent and the launcher intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle(
                new NotificationCompat.Builder(context)
                        .setContentTitle("Pushwoosh chat")
        );

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(mLargeIcon)
                .setContentTitle(mTitle)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setTicker(rValMap.get("title"))
                .setContentText(rValMap.get("message"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            // The big picture is shown only on API 16 and above, and only when a banner bitmap was
            // decoded.
            if (resultBitmap != null)
                notificationBuilder.setStyle(
                        new NotificationCompat.BigPictureStyle().bigPicture(resultBitmap)
                );
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Blocks while it downloads. Returns null for a malformed URL or an I/O error, and
     * decodeStream also yields null when the bytes are not a decodable image.
     */
    public Bitmap getBannerImage(String strUrl) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(strUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
