/*
 * Binds LoginActivity's annotated views and click handlers by hand. The constructor looks up each
 * id under a root view, casts the view into the activity's field, and gives tv_code and tv_login a
 * listener that forwards to onClick. unbind reverses all of this once: it clears every field and
 * listener, and it throws if called again.
 */
package com.alnerio.tvbox.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. It is set to null to mark the bindings as
   * cleared.
   */
  private LoginActivity target;

  /**
   * The two clickable views are held here as well, because unbind must remove their listeners
   * after it has cleared the activity fields.
   */
  private View tvCodeView;
  private View tvLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id in the layout from setContentView can
    // be found. Binding must therefore come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not the expected type.
    // The string names the field in that error.
    target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    target.tv_weixin_code_tips = Utils.findRequiredViewAsType(source, R.id.tv_weixin_code_tips, "field 'tv_weixin_code_tips'", TextView.class);
    target.wb_view = Utils.findRequiredViewAsType(source, R.id.wb_view, "field 'wb_view'", WebView.class);
    target.ll_mobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'll_mobile'", LinearLayout.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    // The clickable views are fetched as plain Views first, so the same reference can go into the
    // field and into tvCodeView or tvLoginView.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    // The debouncing listener keeps rapid repeat clicks from each reaching onClick, which would
    // otherwise start duplicate code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_error_msg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tv_error_msg'", TextView.class);
    // Same pattern as tv_code. Both buttons share one onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_login_suc = Utils.findRequiredViewAsType(source, R.id.ll_login_suc, "field 'll_login_suc'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_login_fail = Utils.findRequiredViewAsType(source, R.id.ll_login_fail, "field 'll_login_fail'", LinearLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.version_num = Utils.findRequiredViewAsType(source, R.id.version_num, "field 'version_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) {
      // A second unbind fails loudly rather than passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so from this point the bindings count as cleared.
    this.target = null;

    target.ll_weixin = null;
    target.tv_weixin_code_tips = null;
    target.wb_view = null;
    target.ll_mobile = null;
    target.et_mobile = null;
    target.ll_code = null;
    target.et_code = null;
    target.tv_code = null;
    target.ll_error = null;
    target.tv_error_msg = null;
    target.tv_login = null;
    target.ll_login_suc = null;
    target.ll_bottom = null;
    target.ll_login_fail = null;
    target.tv_tips = null;
    target.version_num = null;

    // Listeners are detached through the saved views, since target.tv_code and target.tv_login
    // were already set to null above.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
