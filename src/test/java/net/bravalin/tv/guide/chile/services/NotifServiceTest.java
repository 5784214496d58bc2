/*
 * Checks, under Robolectric, that NotifService turns reminder intents into a toast and one
 * notification on the "programme_notification" channel. Each reminder is run directly through
 * remind, then the main looper is drained and the shadowed NotificationManager is inspected.
 */
package net.bravalin.tv.guide.chile.services;

import static android.app.Notification.*;
import static org.junit.Assert.*;

import android.app.*;
import android.content.Intent;
import net.bravalin.tv.guide.chile.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NotifServiceTest {
    @Test
    public void showsLatestReminderOpeningSplash() {
        remind("News", "9pm");
        remind("Film", "10pm");
        // Runs work queued on the main looper, so the service's toasts exist before the latest one
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Film", ShadowToast.getTextOfLatestToast());
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("programme_notification"));
        // Two reminders leave one notification under id 999, so the second replaced the first.
        assertEquals(1, Shadows.shadowOf(manager).size());
        Notification shown = Shadows.shadowOf(manager).getNotification(999);
        assertEquals("programme_notification", shown.getChannelId());
        assertEquals("Film", shown.extras.getString(EXTRA_TITLE));
        assertEquals("10pm", shown.extras.getString(EXTRA_TEXT));
        assertEquals("Film at 10pm", shown.extras.getString(EXTRA_BIG_TEXT));
        assertEquals(SplashActivity.class.getName(),
                Shadows.shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Builds a fresh service per call and handles one intent; ("Film", "10pm") gives big text
     * "Film at 10pm".
     */
    private void remind(String title, String time) {
        Robolectric.buildIntentService(NotifService.class, new Intent().putExtra("title", title)
                .putExtra("description", time).putExtra("bigdescription", title + " at " + time))
                .create().handleIntent();
    }
}
