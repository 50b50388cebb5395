// Stand-in for WebRTC's CameraEnumerator (l0): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import java.util.List;

public abstract class l0 {
    // getDeviceNames
    public abstract String[] b();

    // isFrontFacing
    public abstract boolean d(String deviceName);

    // createCapturer
    public o0 a(String deviceName, Object eventsHandler) {
        return new CameraCapturer(this, deviceName);
    }

    // getSupportedFormats
    public List<k0.c_2> c(String deviceName) {
        return k0.commonFormats();
    }
}
