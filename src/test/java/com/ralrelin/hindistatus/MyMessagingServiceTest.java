/*
 * Tests MyMessagingService against the real database. A data-only message must post nothing and
 * store nothing. A notification message must post notification 999 on MyNotificationsChannel and
 * store its body as today's quote, read back through getQuotesForTheDay. A second test checks that
 * a quote arriving while todayDate still holds yesterday is kept and read back as today's quote,
 * both by a fresh DatabaseAccess and by one whose date is stale.
 */
package com.ralrelin.hindistatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyMessagingServiceTest {

    /**
     * Reads the first page of today's quotes, at offset 0, opening and closing the database around
     * the read.
     */
    private static List<StatusModel> todaysQuotes() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        List<StatusModel> quotes = databaseAccess.getQuotesForTheDay(0);
        databaseAccess.close();
        return quotes;
    }

    @Test
    public void notificationIsPostedAndKeptAsTodaysQuoteButDataOnlyMessageIsIgnored() throws Exception {
        AppHost.prepare();
        MyMessagingService service = Robolectric.buildService(MyMessagingService.class).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        Bundle data = new Bundle();
        data.putString("quote", "data only");
        // Without any gcm.notification keys the message has only a data part, so the service must
        // neither notify nor save.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, notifications.size());
        assertTrue(todaysQuotes().isEmpty());

        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "Quote of the day");
        message.putString("gcm.notification.body", "मेहनत का फल मीठा होता है।");
        // The gcm.notification keys with gcm.n.e set to 1 make this bundle a notification message
        // for RemoteMessage, unlike the data-only one above.
        message.putString("gcm.n.e", "1");
        service.onMessageReceived(new RemoteMessage(message));
        // The service posts under the fixed id 999, so a later message replaces this notification
        // rather than adding another.
        Notification notification = notifications.getNotification(999);
        assertEquals("MyNotificationsChannel", notification.getChannelId());
        assertEquals("Quote of the day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("मेहनत का फल मीठा होता है।", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("मेहनत का फल मीठा होता है।", todaysQuotes().get(0).Status);
    }

    @Test
    public void quoteArrivingPastMidnightIsTodaysQuoteInALongLivedProcess() throws Exception {
        AppHost.prepare();
        // 86400000 ms is 24 hours, so this gives yesterday's date in the dd/MM/yyyy form the test
        // writes into todayDate.
        String yesterday = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() - 86400000L));
        // Acts as a process that started yesterday and is still running after midnight when the
        // quote arrives.
        DatabaseAccess.getInstance(RuntimeEnvironment.getApplication()).todayDate = yesterday;
        Bundle message = new Bundle();
        message.putString("gcm.notification.body", "नया दिन");
        message.putString("gcm.n.e", "1");
        Robolectric.buildService(MyMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));

        // Clearing the singleton acts as a new process, which must still find the quote under
        // today's date.
        AppHost.prepare();
        assertEquals("नया दिन", todaysQuotes().get(0).Status);
        // A stale todayDate on the new instance must not hide the quote that was saved under
        // today.
        DatabaseAccess.getInstance(RuntimeEnvironment.getApplication()).todayDate = yesterday;
        assertEquals("नया दिन", todaysQuotes().get(0).Status);
    }
}
