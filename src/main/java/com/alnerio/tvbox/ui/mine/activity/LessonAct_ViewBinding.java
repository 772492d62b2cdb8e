/*
 * Binds LessonAct's four view fields from a root view and clears them again on unbind. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup throws
 * if the id is missing or the view has another type.
 */
package com.alnerio.tvbox.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.view.recyclerview.FocusRecyclerView;

public class LessonAct_ViewBinding implements Unbinder {
  private LessonAct target;

  @UiThread
  public LessonAct_ViewBinding(LessonAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonAct_ViewBinding(LessonAct target, View source) {
    this.target = target;

    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_lesson = Utils.findRequiredViewAsType(source, R.id.rv_lesson, "field 'rv_lesson'", FocusRecyclerView.class);
    target.rv_section = Utils.findRequiredViewAsType(source, R.id.rv_section, "field 'rv_section'", FocusRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws, so unbind must run exactly once. The
    // fields are then set to null so the activity no longer holds these views through them.
    LessonAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_time = null;
    target.rv_lesson = null;
    target.rv_section = null;
  }
}
