// Stand-in for WebRTC's Camera2Enumerator: lists the cameras Android's camera2 service reports: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class Camera2Enumerator extends CameraEnumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    // Camera2 reports at least one camera.
    public static boolean isSupported(Context context) {
        // Only requires one camera; WebRTC's check instead returns false when any camera reports
        // the legacy camera2 hardware level.
        return new Camera2Enumerator(context).getDeviceNames().length > 0;
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        try {
            Integer facing = cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException e) {
            return false;
        }
    }
}
