/*
 * Registers the high-importance notification channel, with id CHANNEL_ID, that pushed alarms are
 * posted to.
 */
package com.syvazo.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.burg.protect.R;

/**
 * The notification channel that pushed alarms are shown in.
 */
public class PushUtil {
    /**
     * Notifications must use this same id to land in the channel.
     */
    public static final String CHANNEL_ID = "alarm";

    public static void createNotificationChannel(Context context) {
        // Channels exist only from Android 8.0 (API 26); older versions post notifications without
        // one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH));
    }
}
