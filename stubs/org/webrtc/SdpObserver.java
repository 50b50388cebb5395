// Stand-in for WebRTC's SdpObserver: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription description);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
