// Stand-in for WebRTC's CameraCapturer: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.content.Context;

import java.util.Arrays;

public class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    public String deviceName;
    public boolean capturing;
    public boolean disposed;
    public int width;
    public int height;
    public int fps;

    CameraCapturer(CameraEnumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    /**
     * Empty; WebRTC's capturer keeps these for capture.
     */
    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, VideoSource observer) {
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        // Only records the request; WebRTC opens the camera on its own thread and reports later.
        this.width = width;
        this.height = height;
        this.fps = fps;
        capturing = true;
    }

    @Override
    public void stopCapture() {
        capturing = false;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void dispose() {
        capturing = false;
        disposed = true;
    }

    // Moves to the next camera the enumerator lists.
    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        String[] names = enumerator.getDeviceNames();
        if (names.length < 2) {
            handler.onCameraSwitchError("No camera to switch to.");
            return;
        }
        deviceName = names[(Arrays.asList(names).indexOf(deviceName) + 1) % names.length];
        handler.onCameraSwitchDone(enumerator.isFrontFacing(deviceName));
    }
}
