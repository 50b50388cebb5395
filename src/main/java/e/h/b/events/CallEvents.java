/*
 * Callbacks through which a call reports peers joining or leaving, option changes and closure;
 * RtcManager keeps one.
 */
package e.h.b.events;

import e.h.b.c.signalling.MediaOptions;
import e.h.b.c.signalling.RemoteUser;

public interface CallEvents {
    public void onPeerJoined(boolean flag, RemoteUser remoteUser);

    public void onPeerLeft(boolean flag, RemoteUser remoteUser);

    public void onOptionsChanged(MediaOptions mediaOptions);

    public void onClosed();
}
