/*
 * Binds the four video views of the included video layout and also checks that its two guidelines
 * exist. bind makes one findViewById call per view in a fixed order. It throws a
 * NullPointerException naming the first view it cannot find. ActivityP2pBinding calls bind on its
 * included view.
 */
package com.example.my_app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;

import com.poojappuraward.customer.R;
import com.tst.vcp2plibrary.util.TSTVideoView;

public final class VideoViewsBinding {
  public final TSTVideoView preview;

  public final TSTVideoView remoteVideoOne;

  public final TSTVideoView remoteVideoThree;

  public final TSTVideoView remoteVideoTwo;

  /**
   * The root and the two guidelines are accepted here but never stored.
   */
  private VideoViewsBinding(RelativeLayout rootView,
      Guideline centerHorizontal, Guideline centerVertical,
      TSTVideoView preview, TSTVideoView remoteVideoOne,
      TSTVideoView remoteVideoThree, TSTVideoView remoteVideoTwo) {
    this.preview = preview;
    this.remoteVideoOne = remoteVideoOne;
    this.remoteVideoThree = remoteVideoThree;
    this.remoteVideoTwo = remoteVideoTwo;
  }

  /**
   * The root must be a RelativeLayout; the cast at the end enforces this even though the root is
   * not kept.
   */
  public static VideoViewsBinding bind(View rootView) {
    // each failed lookup breaks out with id set to the missing view
    int id;
    missingId: {
      id = R.id.center_horizontal;
      Guideline centerHorizontal = rootView.findViewById(id);
      if (centerHorizontal == null) {
        break missingId;
      }

      id = R.id.center_vertical;
      Guideline centerVertical = rootView.findViewById(id);
      if (centerVertical == null) {
        break missingId;
      }

      id = R.id.preview;
      TSTVideoView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // The remvideo_* ids map to the remoteVideo* fields, and "three" is checked before "two".
      id = R.id.remvideo_one;
      TSTVideoView remoteVideoOne = rootView.findViewById(id);
      if (remoteVideoOne == null) {
        break missingId;
      }

      id = R.id.remvideo_three;
      TSTVideoView remoteVideoThree = rootView.findViewById(id);
      if (remoteVideoThree == null) {
        break missingId;
      }

      id = R.id.remvideo_two;
      TSTVideoView remoteVideoTwo = rootView.findViewById(id);
      if (remoteVideoTwo == null) {
        break missingId;
      }

      return new VideoViewsBinding((RelativeLayout) rootView, centerHorizontal, centerVertical,
          preview, remoteVideoOne, remoteVideoThree, remoteVideoTwo);
    }
    // Reached only through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
