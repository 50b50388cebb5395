/*
 * Receives signalling events as JSON strings from a Signalling client that it creates with itself
 * as the sink. Each callback parses its payload with the Gson instance from the RtcManager. It
 * then forwards the result to the PeerManager, which adds or removes peers and applies SDP and ICE
 * data, and to the call events listener. A participants map keyed by remote id is shared across
 * callbacks: joins and attendance fill it, while stop-share and absence read it. Disconnecting is
 * posted to the main handler rather than done on the caller's thread.
 */
package app.rtc.peer;

import e.h.b.c.signalling.SignalState;
import e.h.b.c.signalling.MediaOptions;
import e.h.b.c.signalling.SdpMessage;
import e.h.b.c.signalling.SenderInfo;
import e.h.b.c.signalling.RemoteUser;
import e.h.b.c.signalling.ChannelInfo;
import e.h.b.c.signalling.ClientInfo;

import e.h.b.c.media.RtcManager;

import e.h.b.events.SignalSink;

import com.tst.vcp2plibrary.util.Logger;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.webrtc.SessionDescription;

/**
 * Handles signalling messages and forwards them to the peer manager and call events.
 */
public final class SignallingManager implements SignalSink {

  private RtcManager params;
  private PeerManager peerManager;
  private Signalling signallingClient;
  /**
   * Remote users keyed by id. Filled by onJoined and onAttendance, read by onStopShare and
   * onAbsent, and cleared per user only in onAbsent.
   */
  private HashMap<String, RemoteUser> participants;

  private final String logTag = "SignallingManger";

  public SignallingManager(RtcManager params, PeerManager peerManager) {
    this.params = params;
    this.peerManager = peerManager;

    participants = new HashMap<>();

    Logger.Companion.info(logTag, "Initlizing ... myID : " + params.getId());
      // Created last, after the other fields are assigned, because this object is passed as the
      // sink and every callback below uses params, peerManager and participants.
      signallingClient = new Signalling(params.getSessionParams(), this);

  }

  // Called when remote peer joined
  @Override
  public void onJoined(String joinData) {
    RemoteUser user = params.getGson().fromJson(joinData,
      RemoteUser.class);
    // Ignores a join event carrying our own id. Intrinsics.areEqual compares null-safely, so a
    // missing id still reaches the else branch only if our id is also null.
    if(!Intrinsics.areEqual(user.getId(),params.getId())){
      participants.put(user.getId(),user);
      user.setAudioEnabled(true);

      Logger.Companion.debug(logTag, "onJoined :" + joinData);


      // Holds the channel name, the joiner's id and our own id. The same ChannelInfo type is what
      // onAttendance parses from incoming attendance events.
      ChannelInfo channelInfo = new ChannelInfo(params.getName(),user.getId(),params.getId());

      // Send Joined data
      if(signallingClient != null){
        String attendance = params.getGson().toJson(channelInfo);
        signallingClient.sendEvent("attendance",attendance);
      }

      // Add peer
      peerManager.addPeer(user, null);

      params.getEvents().onPeerJoined(true,user);

      Logger.Companion.debug(logTag, "Creating peer connection ...");
    }else{
      Logger.Companion.error(logTag,"My joined status avoiding");
    }

  }

  /**
   * Called when a content stream offer is received
   * @param screenOffer sdp offer of content share stream
   */
  @Override
  public void onScreenOffer(String screenOffer) {

    Logger.Companion.debug(logTag, "onScreenOffer :" + screenOffer);
      SdpMessage message = params.getGson().fromJson(screenOffer, SdpMessage.class);
      // When the payload has no description holder, both the type and the SDP passed to
      // SessionDescription become null.
      SessionDescription description = new SessionDescription(message.getDescriptionHolder()==null?null:message.getDescriptionHolder().getType(), message.getDescriptionHolder()==null?null:message.getDescriptionHolder().getSdp());
      // The suffix keeps the content-share peer apart from the same sender's camera peer, so
      // sender name "u1" becomes "u1-content".
      String contentName = message.getName() + "-content";
      RemoteUser content = new RemoteUser(message.getId(), contentName, false, true);
      peerManager.addPeer(content, description);
      params.getEvents().onPeerLeft(true, content);


  }

  // Called when signalling is connected
  @Override
  public void onConnect() {
    Logger.Companion.info(logTag, "Signalling connected .");
  }


  @Override
  public void onIce(String ice) {

    // Payload is parsed into SignalState and handed on unchanged, unlike onScreenIce, which
    // renames the label first.
    SignalState candidate = params.getGson().fromJson(ice, SignalState.class);

    Logger.Companion.debug(logTag, "onIce :" + ice);
      peerManager.onIceCandidate(candidate);
  }

  // Apply the remote answer description
  @Override
  public void onAnswer(String answer) {

    Logger.Companion.debug(logTag,"onAnswer : "+ answer);

    SdpMessage message = params.getGson().fromJson(answer, SdpMessage.class);
    SessionDescription sdp = new SessionDescription(message.getDescriptionHolder()==null?null:message.getDescriptionHolder().getType(), message.getDescriptionHolder()==null?null:message.getDescriptionHolder().getSdp());

   if(peerManager != null){
     // The answer is routed by the sender's name, not by id.
     peerManager.receiveDescription(message.getName(),sdp);
   }
  }

  @Override
  public void onChat(String chat) {
    MediaOptions chatData = params.getGson().fromJson(chat, MediaOptions.class);
    params.getEvents().onOptionsChanged(chatData);
    Logger.Companion.debug(logTag, "onChat :" + chat);

  }

  @Override
  public void onScreenIce(String screenIce) {
    SignalState candidate = params.getGson().fromJson(screenIce, SignalState.class);
    // Appends "-content" to the label so the candidate matches the content-share peer rather than
    // the camera peer. For example, label "u1" becomes "u1-content".
    candidate.setLabel(candidate.getLabel() + "-content");
    peerManager.onIceCandidate(candidate);
    Logger.Companion.debug(logTag, "onScreenIce :" + screenIce);
  }

  /**
   * Receive Video remote stream offer
   * @param offer sdp offer of the remote stream
   */
  @Override
  public void onOffer(String offer) {

      SdpMessage message = params.getGson().fromJson(offer, SdpMessage.class);

      Logger.Companion.debug(logTag, "onOffer :" + offer);
      SessionDescription description = new SessionDescription(message.getDescriptionHolder() == null ? null : message.getDescriptionHolder().getType(), message.getDescriptionHolder() == null ? null : message.getDescriptionHolder().getSdp());
      // Both flags are false here, whereas the content peer in onScreenOffer sets the second flag
      // to true.
      RemoteUser user = new RemoteUser(message.getId(), message.getName(), false, false);
      peerManager.addPeer(user, description);
  }

  @Override
  public void onDisconnect() {
    Logger.Companion.error(logTag,"Signalling disconnected.");
  }

  @Override
  public void onAttendance(String attendance) {
      Logger.Companion.debug(logTag, "onAttendance :" + attendance);

      ChannelInfo channelInfo = params.getGson().fromJson(attendance, ChannelInfo.class);

      RemoteUser user = new RemoteUser(channelInfo.getName(),channelInfo.getMyId(),false,false);
      // Keyed by getMyId, the same id field that onJoined filled with its own id when it sent the
      // attendance.
      participants.put(channelInfo.getMyId(),user);

      params.getEvents().onPeerJoined(true,user);

  }

  @Override
  public void onConnectError(String message) {
    Logger.Companion.error(logTag,"Signalling connection error  " + message);
  }

  @Override
  public void onStopShare(String screenStop) {
    Logger.Companion.debug(logTag, "onScreenStop :" + screenStop);
    SenderInfo senderInfo = params.getGson().fromJson(screenStop, SenderInfo.class);
      // The lookup happens before the suffix is added, because participants keys are plain ids.
      // The user is null if the sender was never recorded.
      RemoteUser user = participants.get(senderInfo.getFromId());
      // Turns the sender id into the content peer id, so "u1" removes peer "u1-content" and leaves
      // the camera peer in place.
      senderInfo.setFromId(senderInfo.getFromId() + "-content");
      peerManager.removePeer(senderInfo.getFromId());
      params.getEvents().onPeerLeft(false,user);
  }

  @Override
  public void onAbsent(String absent) {
    Logger.Companion.debug(logTag,"onAbsent :"+ absent);
      ClientInfo clientInfo = params.getGson().fromJson(absent,
        ClientInfo.class);
      // Fetched before removal so the listener still receives the user object. It is null for an
      // unknown client id.
      RemoteUser user = participants.get(clientInfo.getClientId());
      params.getEvents().onPeerJoined(false,user);
      peerManager.removePeer(clientInfo.getClientId());
      participants.remove(clientInfo.getClientId());
  }

  public void disconnect(){
    // Posted to the main handler, so signalling is torn down later on that handler's thread and
    // this method returns immediately.
    params.getMainHandler().post(SignallingManager.this::disconnectSignalling);
  }

  private void disconnectSignalling(){
      signallingClient.disconnect();
  }

  public final Signalling getSignallingClient() {
    return signallingClient;
  }

}
