/*
 * Binds PersonCenterAct's fourteen view fields from a root view and routes clicks on the three
 * head containers to its onClick. The three clickable views are also kept in fields of their own
 * so unbind can remove their listeners. Binding happens once per target, and unbind must follow
 * exactly once, because a second call throws.
 */
package com.alnerio.tvbox.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.view.CircleImageView;
import com.alnerio.tvbox.view.recyclerview.FocusRecyclerView;

public class PersonCenterAct_ViewBinding implements Unbinder {
  private PersonCenterAct target;

  private View rl_head_1_view;
  private View rl_head_2_view;
  private View rl_head_3_view;

  @UiThread
  public PersonCenterAct_ViewBinding(PersonCenterAct target) {
    // The lookups search the window's decor view, so the activity's layout must already be in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterAct_ViewBinding(final PersonCenterAct target, View source) {
    this.target = target;

    View view;
    target.ll_head_1 = Utils.findRequiredViewAsType(source, R.id.ll_head_1, "field 'll_head_1'", LinearLayout.class);
    target.ll_head_2 = Utils.findRequiredViewAsType(source, R.id.ll_head_2, "field 'll_head_2'", LinearLayout.class);
    target.ll_head_3 = Utils.findRequiredViewAsType(source, R.id.ll_head_3, "field 'll_head_3'", LinearLayout.class);
    // Each head container is looked up once and used both as the field and as the click source,
    // and the error text names both. DebouncingOnClickListener filters rapid repeat clicks before
    // passing the view on to target.onClick.
    view = Utils.findRequiredView(source, R.id.rl_head_1, "field 'rl_head_1' and method 'onClick'");
    target.rl_head_1 = Utils.castView(view, R.id.rl_head_1, "field 'rl_head_1'", RelativeLayout.class);
    rl_head_1_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_2, "field 'rl_head_2' and method 'onClick'");
    target.rl_head_2 = Utils.castView(view, R.id.rl_head_2, "field 'rl_head_2'", RelativeLayout.class);
    rl_head_2_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_3, "field 'rl_head_3' and method 'onClick'");
    target.rl_head_3 = Utils.castView(view, R.id.rl_head_3, "field 'rl_head_3'", RelativeLayout.class);
    rl_head_3_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_head_1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'iv_head_1'", CircleImageView.class);
    target.iv_head_2 = Utils.findRequiredViewAsType(source, R.id.iv_head_2, "field 'iv_head_2'", CircleImageView.class);
    target.iv_head_3 = Utils.findRequiredViewAsType(source, R.id.iv_head_3, "field 'iv_head_3'", CircleImageView.class);
    target.tv_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tv_name_1'", TextView.class);
    target.tv_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tv_name_2'", TextView.class);
    target.tv_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tv_name_3'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_common = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'rv_common'", FocusRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The listeners are then removed through the views
    // saved here, because the activity's rl_head fields are already null by then.
    target.ll_head_1 = null;
    target.ll_head_2 = null;
    target.ll_head_3 = null;
    target.rl_head_1 = null;
    target.rl_head_2 = null;
    target.rl_head_3 = null;
    target.iv_head_1 = null;
    target.iv_head_2 = null;
    target.iv_head_3 = null;
    target.tv_name_1 = null;
    target.tv_name_2 = null;
    target.tv_name_3 = null;
    target.tv_time = null;
    target.rv_common = null;

    // Removing the listeners ends the references from each head view back to the activity through
    // its click callback.
    rl_head_1_view.setOnClickListener(null);
    rl_head_1_view = null;
    rl_head_2_view.setOnClickListener(null);
    rl_head_2_view = null;
    rl_head_3_view.setOnClickListener(null);
    rl_head_3_view = null;
  }
}
