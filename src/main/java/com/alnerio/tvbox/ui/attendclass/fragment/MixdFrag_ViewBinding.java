/*
 * Butter Knife binder for MixdFrag. The constructor looks up both view fields in the inflated
 * layout, and findRequiredViewAsType throws if an id is absent or its view is of the wrong type.
 * unbind works once and clears the fields; a second call throws IllegalStateException.
 */
package com.alnerio.tvbox.ui.attendclass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.view.DiffuseView;

public class MixdFrag_ViewBinding implements Unbinder {
  private MixdFrag target;

  @UiThread
  public MixdFrag_ViewBinding(MixdFrag target, View source) {
    this.target = target;

    target.iv_mixed = Utils.findRequiredViewAsType(source, R.id.iv_mixed, "field 'iv_mixed'", ImageView.class);
    target.wv_mixed = Utils.findRequiredViewAsType(source, R.id.wv_mixed, "field 'wv_mixed'", DiffuseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MixdFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_mixed = null;
    target.wv_mixed = null;
  }
}
