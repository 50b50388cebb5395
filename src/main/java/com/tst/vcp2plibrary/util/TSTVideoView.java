/*
 * Extends WebRTC's SurfaceViewRenderer with one flag, centerView, which starts false and changes
 * only through its setter; the two-argument constructor is the one layout inflation calls.
 */
package com.tst.vcp2plibrary.util;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;

/**
 * The library's video view. The centre view is the one a content share renders on.
 */
public final class TSTVideoView extends SurfaceViewRenderer {
    private boolean centerView;

    public TSTVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean getCenterView() {
        return this.centerView;
    }

    public final void setCenterView(boolean centerView) {
        this.centerView = centerView;
    }
}
