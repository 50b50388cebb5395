// Stand-in for WebRTC's CameraVideoCapturer: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    void switchCamera(CameraSwitchHandler handler);

    interface CameraSwitchHandler {
        void onCameraSwitchError(String error);

        void onCameraSwitchDone(boolean isFrontCamera);
    }
}
