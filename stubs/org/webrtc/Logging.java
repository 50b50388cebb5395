// Stand-in for WebRTC's Logging: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class Logging {
    // enableLogToDebugOutput
    public static void f(b_2 severity) {
    }

    // Severity
    public enum b_2 {
        LS_INFO
    }
}
