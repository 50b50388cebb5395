// Stand-in for WebRTC's MediaStream: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import java.util.List;

public class MediaStream {
    /**
     * Only video tracks here; WebRTC's also has audioTracks.
     */
    public final List<VideoTrack> videoTracks;

    MediaStream(List<VideoTrack> videoTracks) {
        this.videoTracks = videoTracks;
    }
}
