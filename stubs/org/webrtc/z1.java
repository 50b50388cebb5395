// Stand-in for WebRTC's SurfaceViewRenderer (z1): a plain SurfaceView that draws nothing: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class z1 extends SurfaceView implements VideoSink {
    public boolean initialized;

    public z1(Context context) {
        super(context);
    }

    public z1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // init
    public void e(t0.b_2 sharedContext, Object rendererEvents) {
        initialized = true;
    }

    public void setScalingType(t1.d_2 scalingType) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    // clearImage
    public void d() {
    }

    // release
    public void k() {
        initialized = false;
    }

    @Override
    public void a(VideoFrame frame) {
    }
}
