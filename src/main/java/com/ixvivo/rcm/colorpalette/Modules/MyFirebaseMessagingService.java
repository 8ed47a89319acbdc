package com.ixvivo.rcm.colorpalette.Modules;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.j_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvivo.rcm.colorpalette.MainActivity;
import com.ixvivo.rcm.colorpalette.R;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void sendNotification(RemoteMessage.Notification messageBody, Map data) {
        Bitmap bmpLargeIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        j_2.e_2 notificationBuilder = new j_2.e_2(this, "channel_id");
        notificationBuilder.m(messageBody.getTitle());
        notificationBuilder.l(messageBody.getBody());
        notificationBuilder.f(true);
        notificationBuilder.z(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.j(messageBody.getTitle());
        notificationBuilder.q(bmpLargeIcon);
        notificationBuilder.h(Color.RED);
        notificationBuilder.r(Color.RED, 1000, 300);
        notificationBuilder.n(2);
        notificationBuilder.y(R.mipmap.ic_launcher);
        try {
            String picture_url = data.get("picture_url") != null ? data.get("picture_url") + "" : "";
            if (picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap bigPicture = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                j_2.b_2 notiStyle = new j_2.b_2();
                notiStyle.i(bigPicture);
                notiStyle.j(messageBody.getBody());
                notificationBuilder.A(notiStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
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
        notificationManager.notify(0, notificationBuilder.b());
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map data = remoteMessage.getData();
        sendNotification(notification, data);
    }
}
