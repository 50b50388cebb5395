/*
 * Tests how the camera manager picks a device, a capture format and a camera API, and when it
 * accepts a new preview view, using cameras registered with Robolectric's shadows through the
 * fixture. startCamera builds a manager, creates its video track and idles the main looper, so
 * work posted there has run before anything is asserted. device reads the name of the capturer the
 * manager holds.
 */
package app.rtc.peer;

import static com.example.my_app.CallFixture.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;

import com.example.my_app.CallFixture;
import com.tst.vcp2plibrary.util.TSTVideoView;

import e.h.b.c.media.RtcManager;
import e.h.b.c.media.VideoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.webrtc.CameraCapturer;

@RunWith(RobolectricTestRunner.class)
public class CameraManagerTest {
    private final RtcManager params = CallFixture.params(new CallFixture.Events(), "room-6", "alice", 1);

    private CameraManager startCamera() {
        CameraManager camera = new CameraManager(params);
        camera.createVideoTrack(new PeerManager(params).createPeerConnectionFactory());
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    private static String device(CameraManager camera) {
        return ((CameraCapturer) get(camera, "videoCapturer")).deviceName;
    }

    @Test
    public void frontCamerasAreTriedFirstAndTheRestAfter() {
        CallFixture.addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        // With only a back camera present, that camera is still chosen.
        assertEquals("0", device(startCamera()));

        CallFixture.addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        // A fresh manager now picks the front camera, even though camera 0 was registered first.
        assertEquals("1", device(startCamera()));
    }

    @Test
    public void theWidestFormatInRangeIsStoredSwappedAndStartsTheCapturer() {
        CallFixture.addCamera("0", CameraCharacteristics.LENS_FACING_FRONT);
        VideoConfig options = params.getMediaOptions();
        // Zeroing the sizes shows that the values read back come from the chosen format.
        options.setHeight(0);
        options.setWidth(0);

        CameraCapturer capturer = get(startCamera(), "videoCapturer");
        // 640x360 is the widest 16:9 format within maxWidth 640.
        assertEquals(640, options.getHeight());
        assertEquals(360, options.getWidth());
        assertEquals(25, options.getFps());
        assertTrue(capturer.capturing);
        assertEquals(640, capturer.width);
        assertEquals(360, capturer.height);
        assertEquals(25, capturer.fps);
    }

    @Test
    public void camera2IsUsedWhereAndroidReportsItAndCamera1Elsewhere() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Only old-API camera info exists, so the Camera1 enumerator and its "Camera 0" naming are
        // expected.
        ShadowCamera.addCameraInfo(0, info);
        CameraManager camera1 = startCamera();
        assertTrue(get(camera1, "cameraEnumerator") instanceof org.webrtc.Camera1Enumerator);
        assertEquals("Camera 0", device(camera1));

        CallFixture.addCamera("0", CameraCharacteristics.LENS_FACING_FRONT);
        // Once camera2 characteristics are registered, the Camera2 enumerator is chosen.
        assertTrue(get(startCamera(), "cameraEnumerator") instanceof org.webrtc.Camera2Enumerator);
    }

    @Test
    public void thePreviewInitialisesOnceUntilCaptureStops() {
        CallFixture.addCamera("0", CameraCharacteristics.LENS_FACING_FRONT);
        CameraManager camera = startCamera();
        TSTVideoView first = params.getViewParams().getPreview();
        TSTVideoView second = new TSTVideoView(CallFixture.context(), null);

        // While capture runs, a second preview is ignored: the first view stays and the new view
        // is left uninitialised.
        camera.initPreview(second);
        assertSame(first, get(camera, "previewView"));
        assertFalse(second.initialized);

        camera.stopCapture();
        // After stopCapture the new view is accepted and initialised.
        camera.initPreview(second);
        assertSame(second, get(camera, "previewView"));
        assertTrue(second.initialized);
    }
}
