// Stand-in for WebRTC's VideoTrack: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    public final List<VideoSink> sinks = new ArrayList<>();

    VideoTrack() {
        super("video");
    }

    public void addSink(VideoSink sink) {
        // Adds duplicates; WebRTC's addSink ignores a sink already added.
        sinks.add(sink);
    }

    @Override
    public void dispose() {
        sinks.clear();
    }
}
