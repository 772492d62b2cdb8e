/*
 * Login screen with two modes: a WeChat mode that shows a local page in a WebView, and a mobile
 * mode that takes a phone number and an SMS code. Focus on either tab selects it and switches
 * which input views are visible, and the WeChat tab gets focus first. Phone actions are checked on
 * the screen, then sent to LoginViewModel behind a progress dialog. The observers set in
 * observeViewModel dismiss that dialog and then show a toast, start the resend countdown, or open
 * MainActivity. The WebView's client takes the code out of a matching redirect URL and passes it
 * to the view model. Both Rx timers are held in fields and disposed in onDestroy.
 */
package com.alnerio.tvbox.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlenix.rx.SchedulerUtil;
import com.zenlenix.util.CountDownUtils;
import com.zenlenix.util.ToastUtils;
import com.zenlenix.util.ValidateUtils;
import com.alnerio.tvbox.MainActivity;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.views.BaseViewModelActivity;
import com.miroto.activity.lib.ActivityUtil;
import com.miroto.xlog.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 登录界面
 */
public class LoginActivity extends BaseViewModelActivity {

    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    @BindView(R.id.tv_weixin_code_tips)
    TextView tv_weixin_code_tips;
    @BindView(R.id.wb_view)
    WebView wb_view;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.tv_error_msg)
    TextView tv_error_msg;
    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.ll_login_suc)
    LinearLayout ll_login_suc;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_login_fail)
    LinearLayout ll_login_fail;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.version_num)
    TextView version_num;

    /**
     * Repeating reload of the WeChat page, started in initViews.
     */
    private Disposable tickDisposable;
    /**
     * Resend countdown, set when the countdown is subscribed.
     */
    private Disposable countdownDisposable;
    private LoginViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The view model must exist before observeViewModel and initViews, because the focus
        // handlers and the WebView client both call into it.
        viewModel = obtainViewModel(LoginViewModel.class);
        observeViewModel(viewModel);
        initViews();
    }

    public void initViews() {
        setupWebView(wb_view);
        // Starts the page load loop before any focus change, so the WebView is already loading
        // when mode 1 is first shown.
        startPeriodicReload();
        ll_weixin.setOnFocusChangeListener((view, hasFocus) -> onWeixinFocusChange(view, hasFocus));
        ll_mobile.setOnFocusChangeListener((view, hasFocus) -> onMobileFocusChange(view, hasFocus));
        version_num.setText("V 2.0.5 [最近更新: 20191010]");
        // Gives the WeChat tab focus after 500 ms. Its focus listener then selects it and shows
        // mode 1, so the screen never stays with every input hidden.
        ll_weixin.postDelayed(this::requestWeixinFocus, 500);
    }

    private void onWeixinFocusChange(View view, boolean hasFocus) {
        Logger.e("ll_weixin:" + hasFocus);
        // Only gaining focus acts. Losing focus does nothing, so the last focused tab stays
        // selected while the remote moves to other views.
        if (hasFocus) {
            ll_weixin.setSelected(true);
            ll_mobile.setSelected(false);
            showLoginMode(1);
        }
    }

    private void onMobileFocusChange(View view, boolean hasFocus) {
        Logger.e("ll_mobile:" + hasFocus);
        if (hasFocus) {
            ll_weixin.setSelected(false);
            ll_mobile.setSelected(true);
            showLoginMode(2);
        }
    }

    /**
     * 请求微信登录焦点
     */
    private void requestWeixinFocus() {
        ll_weixin.requestFocus();
        ll_weixin.requestFocusFromTouch();
    }

    /**
     * 配置WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        if (null == webView) {
            Logger.i("webView is null");
            return;
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // JavaScript is enabled for the local page that reloadWebPage loads. Zoom is turned off in
        // all three settings.
        webSettings.setJavaScriptEnabled(true);
        // The custom client catches every navigation, which is how the login redirect is caught.
        webView.setWebViewClient(new LoginWebViewClient());
    }

    /**
     * 监听ViewModel数据变化
     */
    private void observeViewModel(LoginViewModel viewModel) {
        // Each result field maps to one handler. Each handler first dismisses the progress dialog
        // that requestVerifyCode or login showed.
        viewModel.codeSent.observe(this, nil -> onCodeSent(nil));
        viewModel.codeError.observe(this, msg -> onCodeError(msg));
        viewModel.loginState.observe(this, success -> onLoginSuccess(success));
        viewModel.errorMessage.observe(this, msg -> onLoginError(msg));
    }

    private void onCodeSent(Void v) {
        dismissProgressDialog();
        ToastUtils.showToast("验证码发送成功，请注意查收");
        // The countdown starts only after the server accepts the send, so a failed send leaves the
        // button usable right away.
        startCountdown();
    }

    /**
     * 获取验证码错误回调
     */
    private void onCodeError(String msg) {
        dismissProgressDialog();
        ToastUtils.showToast(msg);
        // Undoes any disabled state and restores the label, in case the button was counting down.
        tv_code.setEnabled(true);
        tv_code.setText("获取验证码");
    }

    /**
     * 登录成功回调
     */
    private void onLoginSuccess(Boolean success) {
        dismissProgressDialog();
        ToastUtils.showToast("登录成功");

        ActivityUtil.INSTANCE.with(this)
                .toActivity(MainActivity.class)
                .start();

        finish();
    }

    private void onLoginError(String msg) {
        dismissProgressDialog();
        ToastUtils.showToast(msg);
    }

    @OnClick({R.id.tv_login, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Clears a previously shown error row before a new attempt.
                ll_error.setVisibility(View.GONE);
                login();
                break;
            case R.id.tv_code:
                requestVerifyCode();
                break;
        }
    }

    /**
     * 获取登录验证码
     */
    private void requestVerifyCode() {
        // Checks run in order, empty first and then format. The first failure toasts and returns
        // before showProgressDialog, so no dialog is left open with no request behind it.
        String phone = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号码不能为空");
            return;
        }
        if (!ValidateUtils.isMobile((CharSequence) phone)) {
            ToastUtils.showToast("手机号码格式错误");
            return;
        }

        showProgressDialog("获取验证码中...");
        viewModel.sendLoginCode(phone);
    }

    private void login() {
        Logger.e();
        String phone = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号码不能为空");
            return;
        }
        if (!ValidateUtils.isMobile((CharSequence) phone)) {
            ToastUtils.showToast("手机号码格式错误");
            return;
        }

        // The code is checked only after the phone number passes, so a user with both fields wrong
        // sees the phone message first.
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("验证码不能为空");
            return;
        }

        showProgressDialog("登录中...");
        viewModel.loginByMobile(phone, code);
    }

    /**
     * 切换登录视图
     */
    private void showLoginMode(int i) {
        // Hides every mode-specific view and the error row, then shows only the chosen set. Any
        // value other than 1 or 2 leaves all inputs hidden.
        tv_weixin_code_tips.setVisibility(View.GONE);
        wb_view.setVisibility(View.GONE);
        et_mobile.setVisibility(View.GONE);
        ll_code.setVisibility(View.GONE);
        tv_login.setVisibility(View.GONE);

        ll_error.setVisibility(View.GONE);

        switch (i) {
            case 1:
                tv_weixin_code_tips.setVisibility(View.VISIBLE);
                wb_view.setVisibility(View.VISIBLE);
                break;
            case 2:
                et_mobile.setVisibility(View.VISIBLE);
                ll_code.setVisibility(View.VISIBLE);
                tv_login.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void startPeriodicReload() {
        // interval(0, 120, SECONDS) fires at once and then every 120 seconds, and each tick
        // reloads the WeChat page. The ioToMain transformer is applied before subscribing, because
        // reloadWebPage touches the WebView.
        tickDisposable = Observable.interval(0, 120, TimeUnit.SECONDS)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(aLong -> reloadWebPage(aLong));
    }

    private void reloadWebPage(Long aLong) throws Exception {
        Logger.e("start load url");
        wb_view.loadUrl("file:///android_asset/NewFile.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops both timers so neither tick keeps calling into the views after the screen is gone.
        disposeTimers();
    }

    /**
     * 开始验证码重发计时
     */
    private void startCountdown() {
        // Counts down from 60. onSubscribe keeps the Disposable for disposeTimers and disables the
        // button, onNext shows the remaining seconds, and both completion and error re-enable the
        // button with its default label.
        CountDownUtils.countDown(60).subscribe(new Observer<Integer>() {
            @Override
            public void onNext(Integer integer) {
                tv_code.setText(integer + "秒");
            }

            @Override
            public void onSubscribe(Disposable d) {
                countdownDisposable = d;
                tv_code.setEnabled(false);
            }

            @Override
            public void onError(Throwable t) {
                Logger.i(t.getMessage());
                tv_code.setEnabled(true);
                tv_code.setText("获取验证码");
            }

            @Override
            public void onComplete() {
                tv_code.setEnabled(true);
                tv_code.setText("获取验证码");
            }
        });
    }

    private void disposeTimers() {
        // Each timer is disposed only if it is live, and its field is then cleared, so calling
        // this again does no harm.
        if (tickDisposable != null && !tickDisposable.isDisposed()) {
            tickDisposable.dispose();
        }
        tickDisposable = null;

        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    /**
     * 微信登录回调
     */
    final class LoginWebViewClient extends WebViewClient {

        /**
         * Returning true tells the WebView that this client handled every URL itself. A matching
         * URL is turned into a login call. Any other URL is loaded back into the same view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.e("url:" + url);
            // A URL counts as the authorization redirect when it contains either of the two login
            // prefixes.
            if (url.contains("https://www.login-site.example/login") || url.contains("https://www.second-site.example/")) {
                Logger.i("url:" + url);
                // The code is the text between "code=" and the next "&" or the end; for
                // "...?code=abc&state=x" that gives "abc".
                int codeStart = url.indexOf("code=") + 5;
                int codeEnd = url.indexOf("&", codeStart);
                String code = url.substring(codeStart, codeEnd == -1 ? url.length() : codeEnd);
                Logger.i("code:" + code);
                viewModel.loginWithWechat(code);
            } else {
                view.loadUrl(url);
            }

            return true;
        }
    }
}
