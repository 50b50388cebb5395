// Stand-in for WebRTC's CameraCapturer: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.content.Context;

import java.util.Arrays;

public class CameraCapturer implements o0 {
    private final l0 enumerator;
    public String deviceName;
    public boolean capturing;
    public boolean disposed;
    public int width;
    public int height;
    public int fps;

    CameraCapturer(l0 enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    @Override
    public void d(y1 helper, Context context, f2 observer) {
    }

    @Override
    public void c(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        capturing = true;
    }

    @Override
    public void a() {
        capturing = false;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public void dispose() {
        capturing = false;
        disposed = true;
    }

    // Moves to the next camera the enumerator lists.
    @Override
    public void b(c_2 handler) {
        String[] names = enumerator.b();
        if (names.length < 2) {
            handler.a("No camera to switch to.");
            return;
        }
        deviceName = names[(Arrays.asList(names).indexOf(deviceName) + 1) % names.length];
        handler.b(enumerator.d(deviceName));
    }
}
