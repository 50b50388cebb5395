/*
 * Forwards video frames to a target sink that can be swapped at any time, and drops frames while
 * no target is set. The name is used only in the log line written when the target changes.
 */
package app.rtc.peer;

import com.tst.vcp2plibrary.util.Logger;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class ProxyVideoSink implements VideoSink {

    private final String tag = "ProxyVideoSink";

    /**
     * Volatile so that a target set on one thread is seen by the thread that delivers frames.
     */
    private volatile VideoSink target;

    private String sinkName;


    public ProxyVideoSink(String name) {
        this.sinkName = name;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // Reads the field once, so a concurrent switch to null between the check and the call
        // cannot cause a NullPointerException.
        VideoSink sink = target;
        if (sink == null) {
            return;
        }

        sink.onFrame(frame);
    }

    public final synchronized void setTargetSink(VideoSink target) {
        this.target = target;
        Logger.Companion.debug(tag , "setTargetVideoSink success for  name '"+this.sinkName + "' to sink '" + target + "'");
    }


}
