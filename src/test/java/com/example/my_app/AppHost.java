/*
 * Drives the app from its Flutter method channel to the call screen and prints each step: the
 * screen MainActivity starts for a result, the notifications posted, and what the library answered
 * when P2PActivity was created.
 */
package com.example.my_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import io.flutter.plugin.common.MethodCall;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as its users do, with Robolectric as Android and this class as the Flutter side:
 * mvn -B -q test -Dtest=AppHost -Droom=NAME
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() {
        // Set before any activity is built, so it already applies when P2PActivity binds
        // MeetingService.
        System.setProperty("robolectric.bindRealServices", "true");
        // Without -Droom the room is lobby.
        String room = System.getProperty("room", "lobby");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A test call carrying the room goes over the channel, and whatever comes back is printed.
        main.getFlutterEngine().getDartExecutor().getBinaryMessenger().send("samples.flutter.dev/battery",
                new MethodCall("test", Collections.singletonMap("room", room)),
                reply -> System.out.println("channel replied: " + reply));

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        System.out.println("screen opened: " + started.intent.getComponent().getShortClassName()
                + " (request " + started.requestCode + ") in room " + started.intent.getStringExtra("roomId"));
        String answer = "call started";
        try {
            // Anything thrown while the call screen is set up becomes the printed answer, so the
            // run still reaches the notification list.
            Robolectric.buildActivity(P2PActivity.class, started.intent).setup();
        } catch (Throwable refusal) {
            answer = refusal.getMessage();
        }

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Prints the title and text of every notification posted during the run.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        System.out.println("library answered: " + answer);
    }
}
