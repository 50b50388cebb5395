// Stand-in for WebRTC's Camera1Enumerator: lists the cameras Android's camera1 service reports: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.hardware.Camera;

public class Camera1Enumerator extends CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            // WebRTC's names also state facing and orientation; here only the index.
            names[i] = "Camera " + i;
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName.substring("Camera ".length())), info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
}
