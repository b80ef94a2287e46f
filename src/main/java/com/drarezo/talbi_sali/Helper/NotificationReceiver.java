/*
 * On each broadcast, makes sure the notification channel exists, then posts one notification
 * titled with the app name.
 */
package com.drarezo.talbi_sali.Helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.drarezo.talbi_sali.R;

/**
 * Receives DataActivity's daily alarm and posts the daily notification.
 */
public class NotificationReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "daily";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(R.string.app_name);
        // Channels exist only from Android O on. Repeating the call for an existing id keeps that
        // channel's user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id makes each day's notification replace the previous one instead of adding
        // another. Auto-cancel removes it when it is tapped.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(appName)
                .setContentText(context.getString(R.string.notification_text))
                .setAutoCancel(true)
                .build());
    }
}
