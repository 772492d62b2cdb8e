/*
 * Looks up eleven views of the play-video screen by id under a root view and stores each in the
 * matching field of a BasePlayVideoAct. unbind sets those fields back to null. The activity reads
 * these fields, so binding has to happen after its layout is inflated, and unbind only once the
 * activity is done with them.
 */
package com.alnerio.tvbox.ui.attendclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnerio.tvbox.R;

public class BasePlayVideoAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private BasePlayVideoAct target;

  @UiThread
  public BasePlayVideoAct_ViewBinding(BasePlayVideoAct target) {
    // Searches from the window's decor view, which holds the content layout, so setContentView
    // must already have run for the lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePlayVideoAct_ViewBinding(BasePlayVideoAct target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source or if it is not of the stated
    // class; the quoted field name appears in that error.
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ic_shadow = Utils.findRequiredViewAsType(source, R.id.ic_shadow, "field 'ic_shadow'", ImageView.class);
    target.ic_loading = Utils.findRequiredViewAsType(source, R.id.ic_loading, "field 'ic_loading'", ImageView.class);
    target.tv_switching_tips = Utils.findRequiredViewAsType(source, R.id.tv_switching_tips, "field 'tv_switching_tips'", TextView.class);
    target.tv_content_name = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tv_content_name'", TextView.class);
    target.tv_content_tips = Utils.findRequiredViewAsType(source, R.id.tv_content_tips, "field 'tv_content_tips'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_play_time = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tv_play_time'", TextView.class);
    target.progesss = Utils.findRequiredViewAsType(source, R.id.progesss, "field 'progesss'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePlayVideoAct target = this.target;
    // A second unbind throws here because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
    target.iv_play = null;
    target.ic_shadow = null;
    target.ic_loading = null;
    target.tv_switching_tips = null;
    target.tv_content_name = null;
    target.tv_content_tips = null;
    target.tv_time = null;
    target.ll_bottom = null;
    target.tv_play_time = null;
    target.progesss = null;
  }
}
