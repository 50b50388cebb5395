// Stand-in for WebRTC's CameraVideoCapturer (o0): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public interface o0 extends c2 {
    // switchCamera
    void b(c_2 handler);

    // CameraSwitchHandler
    interface c_2 {
        // onCameraSwitchError
        void a(String error);

        // onCameraSwitchDone
        void b(boolean isFrontCamera);
    }
}
