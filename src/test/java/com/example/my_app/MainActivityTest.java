/*
 * Checks MainActivity's method channel and its launch of P2PActivity, calling the channel through
 * the stub BinaryMessenger as the Dart side would and keeping every reply in replies. A "test"
 * call with a room starts P2PActivity for result with request code 9898; the test then builds that
 * screen from the recorded intent. An "end" call is answered with an empty string at once, while
 * the pending test call is answered with "Video Finish" only when the screen's result is delivered
 * back to MainActivity.
 */
package com.example.my_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import com.poojappuraward.customer.R;
import com.tst.vcp2plibrary.util.TSTVideoView;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every value passed to a Result's success, in the order answered.
     */
    private final List<Object> replies = new ArrayList<>();
    private final List<ActivityController<P2PActivity>> screens = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() {
        // The screen's MeetingService binding is left out here; CallScreenTest covers it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MeetingService.class));
        // setup runs onCreate, where the stub FlutterActivity creates the engine and calls
        // configureFlutterEngine, so the channel handler is in place before any send.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void closeScreens() {
        screens.forEach(ActivityController::destroy);
    }

    /**
     * Robolectric records a started activity without launching it, so the screen is built here
     * from the recorded intent.
     */
    private P2PActivity open(ShadowActivity.IntentForResult started) {
        ActivityController<P2PActivity> screen = Robolectric.buildActivity(P2PActivity.class, started.intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private void send(String method, String room) {
        // A null room sends no argument map; with no handler on the channel the call is dropped
        // and replies stays unchanged.
        main.getFlutterEngine().getDartExecutor().getBinaryMessenger().send("samples.flutter.dev/battery",
                new MethodCall(method, room == null ? null : Collections.singletonMap("room", room)), replies::add);
    }

    private ShadowActivity.IntentForResult sendTest(String room) {
        send("test", room);
        // Returns null when the call started no activity for result.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void testOpensTheCallScreenInTheRoomWithItsViewsBound() {
        ShadowActivity.IntentForResult started = sendTest("room-1");
        assertEquals(9898, started.requestCode);
        assertEquals(P2PActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("room-1", started.intent.getStringExtra("roomId"));

        P2PActivity screen = open(started);
        // After setup the screen is the one its companion's activity property returns.
        assertSame(screen, P2PActivity.Companion.getActivity());
        for (int id : new int[] {R.id.appbar, R.id.enableAudio, R.id.enableVideo, R.id.toggle, R.id.endButton,
                R.id.linearLayout, R.id.preview, R.id.remvideo_two, R.id.remvideo_three}) {
            assertNotNull(screen.findViewById(id));
        }
        assertTrue(((TSTVideoView) screen.findViewById(R.id.remvideo_one)).getCenterView());
    }

    @Test
    public void endWithNoCallScreenAnswersEmpty() {
        send("end", null);
        // With no screen open, end still answers, with an empty string.
        assertEquals(Collections.singletonList(""), replies);
    }

    @Test
    public void endPressesTheScreensEndButtonAndItsResultAnswersTheTestCallVideoFinish() {
        ShadowActivity.IntentForResult started = sendTest("room-2");
        P2PActivity screen = open(started);

        send("end", null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Collections.singletonList(""), replies);

        // The end call is answered at once; the test call when the screen's result comes back.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        // "Video Finish" arrives only once RESULT_OK is delivered for the test call's intent.
        assertEquals(Arrays.asList("", "Video Finish"), replies);
    }

    @Test
    public void launchHandsTheActivityToTheMessagingPlugin() {
        // MainActivity itself is the registrant handed to the messaging plugin.
        assertSame(main, FlutterFirebaseMessagingBackgroundService.pluginRegistrantCallback);
    }
}
