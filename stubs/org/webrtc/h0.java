// Stand-in for WebRTC's Camera2Enumerator (h0): lists the cameras Android's camera2 service reports: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class h0 extends l0 {
    private final CameraManager cameraManager;

    public h0(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    // isSupported: camera2 reports at least one camera
    public static boolean l(Context context) {
        return new h0(context).b().length > 0;
    }

    @Override
    public String[] b() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    @Override
    public boolean d(String deviceName) {
        try {
            Integer facing = cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
            return facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
        } catch (CameraAccessException e) {
            return false;
        }
    }
}
