// Stand-in for WebRTC's EglBase (t0): the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public interface t0 {
    // create
    static u0 b() {
        return new u0();
    }

    // EglBase.Context
    final class b_2 {
    }
}
