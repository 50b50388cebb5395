// Stand-in for WebRTC's CameraEnumerator: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import java.util.List;

public abstract class CameraEnumerator {
    public abstract String[] getDeviceNames();

    public abstract boolean isFrontFacing(String deviceName);

    public CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        // WebRTC's enumerators build camera1 or camera2 capturers instead.
        return new CameraCapturer(this, deviceName);
    }

    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return CameraEnumerationAndroid.commonFormats();
    }
}
