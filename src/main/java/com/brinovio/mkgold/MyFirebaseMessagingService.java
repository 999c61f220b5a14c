/*
 * Turns each incoming push message that carries a data map into a system notification. The data
 * keys title, desc, image, type and typeIds fill a Notification model, which is sent to
 * SplashActivity as the "notif_data" extra. LoginRegistrationActivity and MainActivity read the
 * same extra, and MainActivity's openNotificationTarget uses its type and type ids.
 */
package com.brinovio.mkgold;

import android.support.v4.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mkgold.ideabucket.R;
import com.brinovio.mkgold.model.Notification;
import android.support.v4.util.ArrayMap;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void showNotification(ArrayMap<String, String> data) {

        // Opening SplashActivity rather than MainActivity lets the saved session be checked before
        // any other screen appears.
        Intent intent = new Intent(this, SplashActivity.class);
        Notification notificationData = new Notification();
        notificationData.setTitle(data.get("title"));
        notificationData.setDescription(data.get("desc"));
        notificationData.setBanner(data.get("image"));
        notificationData.setType(data.get("type"));
        notificationData.setTypeIds(data.get("typeIds"));

        intent.putExtra("notif_data", notificationData);

        // CLEAR_TOP brings an existing SplashActivity forward and finishes the activities above
        // it, instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT: the PendingIntent can be sent only once.
        // FLAG_UPDATE_CURRENT puts this message's extras into a pending one not yet sent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.logo);
        notificationBuilder.setContentTitle(notificationData.getTitle());
        notificationBuilder.setContentText(notificationData.getDescription());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8.0 and later, notifications posted to a channel that does not exist are
        // dropped. Creating a channel again with an existing id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Because the id is always 0, each new message replaces the previous notification.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        ArrayMap<String, String> data = (ArrayMap<String, String>) remoteMessage.b();
        // Nothing is shown when the map is null.
        if (data != null) {
            showNotification(data);
        }
    }


}
