/*
 * Runs one call screen on top of MeetingService. onCreate builds the video views and control
 * listeners, then binds the service, and the connection callback starts the call with those views
 * and the room id from the intent. Every control reaches the service through meetingService, which
 * is null until the connection arrives and again after it drops, so each listener checks it first.
 * onStop stops the call and onRestart hands the views back, while one static reference lets
 * outside code reach the live screen.
 */
package com.example.my_app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.example.my_app.binding.ActivityP2pBinding;
import com.example.my_app.binding.VideoViewsBinding;

import e.h.b.c.media.ViewParams;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The call screen: binds MeetingService, starts the call in the room it was opened with, and
 * holds the microphone, camera, switch-camera and end controls.
 */
public final class P2PActivity extends Activity {
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreate and cleared in onDestroy, so Companion.getActivity returns null before the
     * first screen is created and after it is destroyed.
     */
    private static P2PActivity activity;

    private ActivityP2pBinding binding;
    private MeetingService meetingService;
    private ViewParams viewParams;
    private String roomId;
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // viewParams and roomId are already set here, because onCreate fills them before
            // calling bindService; roomId is null if the intent carried no roomId extra.
            meetingService = ((MeetingService.LocalBinder) service).getService();
            meetingService.startCall(viewParams, roomId);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            meetingService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityP2pBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        roomId = getIntent().getStringExtra("roomId");

        VideoViewsBinding views = binding.singleInclude;
        views.remoteVideoOne.setCenterView(true);
        viewParams = new ViewParams(views.preview,
                new ArrayList<>(Arrays.asList(views.remoteVideoOne, views.remoteVideoTwo, views.remoteVideoThree)));

        // An activated control shows its off state.
        binding.enableAudio.setOnClickListener(view -> {
            // On the first tap audioEnabled goes from true to false, the button becomes activated,
            // and the service is passed false.
            audioEnabled = !audioEnabled;
            view.setActivated(!audioEnabled);
            if (meetingService != null) {
                meetingService.setAudioEnabled(audioEnabled);
            }
        });
        binding.enableVideo.setOnClickListener(view -> {
            videoEnabled = !videoEnabled;
            view.setActivated(!videoEnabled);
            if (meetingService != null) {
                meetingService.setVideoEnabled(videoEnabled);
            }
        });
        binding.toggle.setOnClickListener(view -> {
            if (meetingService != null) {
                meetingService.switchCamera();
            }
        });
        binding.endButton.setOnClickListener(view -> {
            if (meetingService != null) {
                meetingService.hangUp();
            }
            // Returns RESULT_OK to whoever started this screen for a result, and finish leads on
            // to onDestroy, which unbinds the service.
            setResult(RESULT_OK);
            finish();
        });

        bindService(new Intent(this, MeetingService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public final void triggerEndClick() {
        // Reuses the end button's listener, so it needs the binding that onCreate sets up.
        binding.endButton.performClick();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (meetingService != null) {
            meetingService.stopCall();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (meetingService != null) {
            // onRestart only runs after onStop, so the views go back to the service after
            // stopCall, and startCall is not repeated.
            meetingService.attachView(viewParams);
        }
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        activity = null;
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        public final P2PActivity getActivity() {
            return activity;
        }
    }
}
