/*
 * Checks MeetingService alone, without CallFixture's wiring: binding brings it to the foreground
 * with its ongoing-call notification, and startCall is stopped by the licence check.
 */
package com.example.my_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.poojappuraward.customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeetingServiceTest {
    @Test
    public void bindingStartsItInTheForeground() {
        MeetingService service = Robolectric.buildService(MeetingService.class).create().bind().get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The channel must also exist in NotificationManager, since from Android 8 a notification
        // on an unregistered channel is not shown.
        assertEquals("com.connectone.customer", notification.getChannelId());
        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel("com.connectone.customer"));
        assertEquals(service.getString(R.string.on_going_call), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(service.getString(R.string.tap_to_return), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
    }

    @Test
    public void startCallIsRefusedByTheLicenceCheck() {
        MeetingService service = Robolectric.buildService(MeetingService.class).create().get();
        String lastId = TokenGenerator.lastId;

        // Any Throwable counts; only its message is checked.
        Throwable refusal = assertThrows(Throwable.class, () -> service.startCall(CallFixture.views(), "room-4"));
        assertEquals("Invalid application.", refusal.getMessage());
        // A changed lastId shows startCall created a token before the refusal came.
        assertNotEquals(lastId, TokenGenerator.lastId);
    }
}
