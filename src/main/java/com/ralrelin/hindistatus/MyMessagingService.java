/*
 * Receives push messages. For those with a notification payload, it saves the body as today's
 * quote through DatabaseAccess and then posts it as a local notification.
 */
package com.ralrelin.hindistatus;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // data-only messages carry no notification payload
        if (message.getNotification() == null) {
            return;
        }
        // The topic messages are the app's daily quotes: the body is kept as today's quote.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
        // The database is opened and closed around this one insert. saveQuoteOfTheDay needs an
        // open database and uses the date that this open() sets.
        databaseAccess.open();
        databaseAccess.saveQuoteOfTheDay(message.getNotification().getBody());
        databaseAccess.close();
        showNotification(message.getNotification().getTitle(), message.getNotification().getBody());
    }
    public void showNotification(String title, String message) {
        // "MyNotificationsChannel" is the channel MainActivity creates on API 26 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "MyNotificationsChannel")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_action_drawer_notification)
                .setAutoCancel(true)
                .setContentText(message);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // The fixed id 999 makes each new quote replace the previous notification instead of
        // stacking. setAutoCancel removes the notification when it is tapped.
        notificationManagerCompat.notify(999, notificationBuilder.build());
    }
}
