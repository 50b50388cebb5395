// Stand-in for WebRTC's AudioTrack: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack() {
        super("audio");
    }
}
