/*
 * Finds the call screen's views and exposes the ones callers need as final fields. inflate builds
 * the layout and passes the root to bind. bind checks each required view in a fixed order, binding
 * the included video area through VideoViewsBinding along the way. It throws on the first view it
 * cannot find. appbar and linearLayout must be present but are not kept.
 */
package com.example.my_app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.poojappuraward.customer.R;

public final class ActivityP2pBinding {
  /**
   * bind casts the root to this type, so the layout's root element must be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView enableAudio;

  public final ImageView enableVideo;

  public final Button endButton;

  public final VideoViewsBinding singleInclude;

  public final ImageView toggle;

  private ActivityP2pBinding(RelativeLayout rootView, LinearLayout appbar,
      ImageView enableAudio, ImageView enableVideo, Button endButton,
      LinearLayout linearLayout, VideoViewsBinding singleInclude,
      ImageView toggle) {
    this.rootView = rootView;
    this.enableAudio = enableAudio;
    this.enableVideo = enableVideo;
    this.endButton = endButton;
    this.singleInclude = singleInclude;
    this.toggle = toggle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left unattached.
   */
  public static ActivityP2pBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityP2pBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still takes layout params from parent but returns the
    // inflated root itself, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_p2p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks appbar, enableAudio, enableVideo, endButton, linearLayout, single_include and toggle in
   * that order; the first one missing ends the checks.
   */
  public static ActivityP2pBinding bind(View rootView) {
    // each failed lookup breaks out with id set to the missing view
    int id;
    missingId: {
      id = R.id.appbar;
      LinearLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.enableAudio;
      ImageView enableAudio = rootView.findViewById(id);
      if (enableAudio == null) {
        break missingId;
      }

      id = R.id.enableVideo;
      ImageView enableVideo = rootView.findViewById(id);
      if (enableVideo == null) {
        break missingId;
      }

      id = R.id.endButton;
      Button endButton = rootView.findViewById(id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.single_include;
      View singleInclude = rootView.findViewById(id);
      if (singleInclude == null) {
        break missingId;
      }
      // The included area's own views are checked here, so a missing video view throws from
      // VideoViewsBinding.bind before toggle is ever looked up.
      VideoViewsBinding binding_singleInclude = VideoViewsBinding.bind(singleInclude);

      id = R.id.toggle;
      ImageView toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new ActivityP2pBinding((RelativeLayout) rootView, appbar, enableAudio, enableVideo,
          endButton, linearLayout, binding_singleInclude, toggle);
    }
    // getResourceName turns the numeric id into the resource's full name, so the message can name
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
