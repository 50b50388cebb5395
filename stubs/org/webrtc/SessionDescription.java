// Stand-in for WebRTC's SessionDescription: the native engine can't run on the JVM, so this keeps state and moves no media.
package org.webrtc;

public class SessionDescription {
    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }

    public enum Type {
        /**
         * Lacks PRANSWER and ROLLBACK, which WebRTC's Type has.
         */
        OFFER, ANSWER
    }
}
