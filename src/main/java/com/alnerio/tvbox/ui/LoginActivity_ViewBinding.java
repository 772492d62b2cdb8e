/*
 * Looks up LoginActivity's text views, layouts, edit fields and web view in the source view and
 * assigns them to the activity's fields, failing at once if any is missing or of another type. The
 * login and code views get debounced click listeners that both call target.onClick with the
 * clicked view, so onClick must tell them apart by id. unbind clears every field and detaches both
 * listeners, and a second call throws.
 */
package com.alnerio.tvbox.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnerio.tvbox.R;

/**
 * Binds LoginActivity's views and routes clicks on the login and get-code buttons to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;
  /**
   * Kept so that unbind can detach the click listeners; the activity's own fields are only nulled
   * there.
   */
  private View tv_login_view;
  private View tv_code_view;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The source is the decor view, so construct this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same instance serves as the field, the listener
    // holder and tv_login_view.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tv_login_view = view;
    // A click is ignored while any DebouncingOnClickListener is still waiting for its re-enable
    // post, so a quick double press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tv_code_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.ll_login_fail = Utils.findRequiredViewAsType(source, R.id.ll_login_fail, "field 'll_login_fail'", LinearLayout.class);
    target.ll_login_suc = Utils.findRequiredViewAsType(source, R.id.ll_login_suc, "field 'll_login_suc'", LinearLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tv_error_msg'", TextView.class);
    target.wb_view = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'wb_view'", WebView.class);
    target.tv_weixin_code_tips = Utils.findRequiredViewAsType(source, R.id.tv_weixin_code_tips, "field 'tv_weixin_code_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling this.target before the fields makes a second unbind fail with IllegalStateException
    // instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.ll_weixin = null;
    target.ll_mobile = null;
    target.ll_code = null;
    target.tv_code = null;
    target.et_mobile = null;
    target.et_code = null;
    target.ll_login_fail = null;
    target.ll_login_suc = null;
    target.tv_tips = null;
    target.ll_bottom = null;
    target.ll_error = null;
    target.tv_error_msg = null;
    target.wb_view = null;
    target.tv_weixin_code_tips = null;

    // Removes the listeners so the views no longer hold the anonymous classes, which reference the
    // activity.
    tv_login_view.setOnClickListener(null);
    tv_login_view = null;

    tv_code_view.setOnClickListener(null);
    tv_code_view = null;
  }
}
