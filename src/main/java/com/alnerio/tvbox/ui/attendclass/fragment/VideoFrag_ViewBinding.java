/*
 * Connects VideoFrag's fl_video field to the view with that id when constructed, failing if the
 * view is missing. unbind clears the field and drops the target, and a second unbind throws.
 */
package com.alnerio.tvbox.ui.attendclass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnerio.tvbox.R;

public class VideoFrag_ViewBinding implements Unbinder {
  private VideoFrag target;

  @UiThread
  public VideoFrag_ViewBinding(VideoFrag target, View source) {
    this.target = target;

    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFrag target = this.target;
    // A null target means unbind already ran, so repeated calls fail instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_video = null;
  }
}
