/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * hands messages with a notification part to sendNotification. That method builds a notification
 * that opens MainActivity and may download a big picture named by the picture_url data entry. It
 * then makes sure the channel exists on Android 8 and later, and posts the notification.
 */
package com.ixvivo.rcm.colorpalette.Modules;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvivo.rcm.colorpalette.MainActivity;
import com.ixvivo.rcm.colorpalette.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The Builder and the channel must share the id "channel_id", because on Android 8 and later a
     * notification whose channel does not exist is not shown.
     */
    private void sendNotification(RemoteMessage.Notification notification, Map data) {
        Bitmap bmpLargeIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_id");
        // FLAG_IMMUTABLE gives the PendingIntent the explicit mutability that Android 12 and later
        // require.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        notificationBuilder.setContentTitle(notification.getTitle());
        notificationBuilder.setContentText(notification.getBody());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setContentInfo(notification.getTitle());
        notificationBuilder.setLargeIcon(bmpLargeIcon);
        notificationBuilder.setColor(Color.RED);
        // Lights, vibration defaults and sound set on the builder only govern devices below
        // Android 8; later versions take them from the channel.
        notificationBuilder.setLights(Color.RED, 1000, 300);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        try {
            // A missing entry yields an empty string, which skips the download. A value such as a
            // path without a scheme throws MalformedURLException, an IOException, so the
            // notification is posted without a picture.
            String picture_url = data.get("picture_url") != null ? data.get("picture_url") + "" : "";
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                // The download blocks the calling thread; onMessageReceived runs off the main
                // thread, so network reads are allowed here.
                try (InputStream picture = url.openConnection().getInputStream()) {
                    Bitmap bigPicture = BitmapFactory.decodeStream(picture);
                    NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
                    notiStyle.bigPicture(bigPicture);
                    notiStyle.setSummaryText(notification.getBody());
                    notificationBuilder.setStyle(notiStyle);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Re-creating an existing channel leaves settings the user changed intact, so each
        // notification can run this without overriding those choices.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel
                    ("channel_id", "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("channel description");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each new notification replace the one shown before it.
        notificationManager.notify(0, notificationBuilder.build());
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map data = remoteMessage.getData();
        // A data-only message has no notification part to show.
        if (notification != null) sendNotification(notification, data);
    }
}
