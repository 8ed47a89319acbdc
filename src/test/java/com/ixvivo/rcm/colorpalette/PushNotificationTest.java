/*
 * Drives the app's messaging service directly with hand-built messages, then reads back what it
 * posted through Robolectric's shadow of the notification manager. One test sends a titled message
 * with a picture. It expects a big-picture notification on the channel "channel_id" whose tap
 * opens MainActivity. The other test sends only a data key and expects nothing to be posted.
 */
package com.ixvivo.rcm.colorpalette;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvivo.rcm.colorpalette.Modules.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class PushNotificationTest extends AppTest {

    @Test
    public void messageWithPicturePostsANotificationOnTheAppsChannel() throws Exception {
        // The picture is a real 40 by 20 PNG in a temporary file, so the file URI put in
        // picture_url points at image bytes that can be decoded without any network.
        File picture = File.createTempFile("offer", ".png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        Bundle message = new Bundle();
        // These gcm.n.* keys are how a RemoteMessage built from a Bundle carries a notification
        // payload; gcm.n.e set to "1" marks it as a notification message, so getNotification()
        // gives the title and body below.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Your ticket got a reply");
        message.putString("gcm.n.body", "Open the chat to read it");
        message.putString("picture_url", picture.toURI().toString());
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) needs at least one posted notification; an empty list throws here instead of
        // failing an assertion.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("channel_id", posted.getChannelId());
        assertEquals("Your ticket got a reply", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open the chat to read it", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // EXTRA_TEMPLATE holds the style's class name, so this checks that the picture was
        // attached as a BigPictureStyle rather than posted as a plain notification.
        assertEquals(Notification.BigPictureStyle.class.getName(), posted.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageWithDataAloneShowsNothing() {
        Bundle message = new Bundle();
        // An empty picture_url with no gcm.n.* keys makes a data-only message, and a size of 0
        // means the service posted nothing for it.
        message.putString("picture_url", "");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
