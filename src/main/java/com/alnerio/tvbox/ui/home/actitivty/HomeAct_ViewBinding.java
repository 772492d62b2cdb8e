/*
 * Finds fourteen views of HomeAct's layout (names, time, head image, the common and subject
 * recycler views, content and empty-state layouts, arrows and tip text) in the source and assigns
 * them to the activity, failing on any missing or mistyped view. Only rl_head gets a listener, a
 * debounced one that forwards to target.onClick. unbind must pair with one construction: it nulls
 * each field, detaches the listener, and throws if repeated.
 */
package com.alnerio.tvbox.ui.home.actitivty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.view.CircleImageView;
import com.alnerio.tvbox.view.FocusRelativeLayoutView;
import com.alnerio.tvbox.view.recyclerview.FocusRecyclerView;

/**
 * Binds HomeAct's views and routes clicks on the head to onClick.
 */
public class HomeAct_ViewBinding implements Unbinder {
  private HomeAct target;
  /**
   * Holds rl_head separately so that unbind can clear its click listener after the activity's
   * field is nulled.
   */
  private View rl_head_view;

  @UiThread
  public HomeAct_ViewBinding(HomeAct target) {
    // Uses the activity's decor view, so call this after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAct_ViewBinding(final HomeAct target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_blue = Utils.findRequiredViewAsType(source, R.id.tv_name_blue, "field 'tv_name_blue'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    // findRequiredViewAsType checks the class, so the layout must use FocusRecyclerView here and
    // for rv_subject.
    target.rv_common = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rv_common'", FocusRecyclerView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_no_data_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_data_msg, "field 'tv_no_data_msg'", TextView.class);
    target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", FocusRecyclerView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    // rl_head is looked up as a View and then cast, so one instance backs the field, the listener
    // and rl_head_view.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head' and method 'onClick'");
    target.rl_head = Utils.castView(view, R.id.rl_head, "field 'rl_head'", FocusRelativeLayoutView.class);
    rl_head_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip_msg = Utils.findRequiredViewAsType(source, R.id.tv_tip_msg, "field 'tv_tip_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAct target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_name_blue = null;
    target.tv_time = null;
    target.iv_head = null;
    target.rv_common = null;
    target.rl_root = null;
    target.ll_content = null;
    target.ll_no_data = null;
    target.tv_no_data_msg = null;
    target.rv_subject = null;
    target.iv_left = null;
    target.iv_right = null;
    target.rl_head = null;
    target.tv_tip_msg = null;

    // Detaches the listener, whose anonymous class holds the activity.
    rl_head_view.setOnClickListener(null);
    rl_head_view = null;
  }
}
