// Stand-in for WebRTC's Logging: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class Logging {
    /**
     * Enables nothing, unlike WebRTC's, which sends native logs to debug output.
     */
    public static void enableLogToDebugOutput(Severity severity) {
    }

    public enum Severity {
        LS_INFO
    }
}
