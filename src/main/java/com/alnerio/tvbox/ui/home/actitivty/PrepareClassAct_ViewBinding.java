/*
 * Finds PrepareClassAct's head image, name, ready button, recycler view, tips and time views in
 * the source and assigns them to the activity, failing on any missing or mistyped view. Only
 * tv_ready forwards clicks to target.onClick, through a debounced listener.
 */
package com.alnerio.tvbox.ui.home.actitivty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.view.CircleImageView;
import com.alnerio.tvbox.view.recyclerview.FocusRecyclerView;

/**
 * Binds PrepareClassAct's views and routes clicks on the ready button to onClick.
 */
public class PrepareClassAct_ViewBinding implements Unbinder {
  private PrepareClassAct target;
  /**
   * Kept so that unbind can remove tv_ready's listener after nulling the activity fields.
   */
  private View tv_ready_view;

  @UiThread
  public PrepareClassAct_ViewBinding(PrepareClassAct target) {
    // With the decor view as the source, call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepareClassAct_ViewBinding(final PrepareClassAct target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // One lookup serves as the field, the listener target and tv_ready_view; the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_ready, "field 'tv_ready' and method 'onClick'");
    target.tv_ready = Utils.castView(view, R.id.tv_ready, "field 'tv_ready'", TextView.class);
    tv_ready_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_common = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rv_common'", FocusRecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepareClassAct target = this.target;
    // Repeating unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_ready = null;
    target.rv_common = null;
    target.tv_tips = null;
    target.tv_time = null;

    // Removing the listener drops its reference to the activity.
    tv_ready_view.setOnClickListener(null);
    tv_ready_view = null;
  }
}
