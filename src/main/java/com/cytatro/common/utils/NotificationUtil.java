/*
 * Builds and posts one notification that opens the given intent's activity when tapped and removes
 * itself afterwards.
 */
package com.cytatro.common.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.cytatro.common.log.LogUtil;

public final class NotificationUtil {

    public static void showNotification(Context context, int notificationId, int smallIcon, String title, String content, Intent intent){
        NotificationManager  manager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification id also serves as the request code, so a later call with the same id
        // updates this pending intent's extras (FLAG_UPDATE_CURRENT) and replaces the shown
        // notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .build();

        manager.notify(notificationId, notification);
        LogUtil.debug("notification", "Notification simple notify");
    }
}
