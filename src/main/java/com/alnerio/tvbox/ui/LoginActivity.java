/*
 * Login screen with two methods, switched by focus: a bundled HTML page in a WebView, whose
 * navigation to the vendor URLs carries a code parameter, or a phone number plus an SMS code. On
 * start it requests storage permissions. Once they are granted it checks for a newer version,
 * which either opens an update dialog that downloads and installs the APK or falls through to
 * auto-login when a user is already stored. A Timer reloads the page every two minutes through the
 * main-thread handler. ProtocolBill requests report back through onSuc and onFail by request code,
 * which drive navigation to HomeAct, the SMS countdown and the success and failure panels.
 */
package com.alnerio.tvbox.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.Permission;
import com.alnerio.tvbox.JTApplication;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseActivity;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.bill.ProtocolBill;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.data.response.UserObj;
import com.alnerio.tvbox.ui.attendclass.util.ChronometerUtil;
import com.alnerio.tvbox.ui.home.actitivty.HomeAct;
import com.alnerio.tvbox.ui.home.model.UpdateObj;
import com.alnerio.tvbox.util.DownloadUtil;
import com.brivabex.pbengineertool.utils.DeviceUtil;
import com.brivabex.pbengineertool.utils.DialogUtil;
import com.brivabex.pbengineertool.utils.LogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseNetActivity implements BaseActivity.PermisionLisenter {

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;

    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;

    @BindView(R.id.ll_code)
    LinearLayout ll_code;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.et_mobile)
    EditText et_mobile;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.ll_login_fail)
    LinearLayout ll_login_fail;

    @BindView(R.id.ll_login_suc)
    LinearLayout ll_login_suc;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    @BindView(R.id.tv_error_msg)
    TextView tv_error_msg;

    @BindView(R.id.wb_view)
    WebView wb_view;

    @BindView(R.id.tv_weixin_code_tips)
    TextView tv_weixin_code_tips;

    /**
     * Countdown for the SMS code button; created in initViews, started on a get_code success and
     * stopped in onDestroy.
     */
    private ChronometerUtil chronometerUtil;

    /**
     * Format string from R.string.timing, filled with the remaining seconds by the countdown
     * callback and by the get_code success branch.
     */
    private String second;

    private String path = "/android_asset/NewFile.html";

    /**
     * Timer whose task posts message 1 to handler; stopTimer cancels and nulls it, so later
     * stopTimer calls do nothing.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Update dialog, rebuilt on each showDiaExit call; its button listeners read this field when
     * clicked.
     */
    private Dialog dia_exit;

    /**
     * APK download address taken from the version response; the update buttons check it for
     * emptiness before downloading.
     */
    private String url;

    public LoginActivity(){
        super(R.layout.act_login);
    }


    @Override
    public void initViews() {
        // Registers this activity to receive Granted once the storage permissions are given; the
        // version check and auto-login are only reached from there.
        setLisenter(this);
        setRxPermisionMore(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only sends a message, and the
        // WebView reload happens in handler on the main thread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        initWebView(wb_view);
        wb_view.loadUrl("file://" + path);
        // First tick after 1000 ms, then every 2 * 60 * 1000 = 120000 ms, so the page reloads
        // every two minutes until stopTimer runs.
        timer.schedule(timerTask, 1000, 2 * 60 * 1000);

        ll_weixin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus, not a click, selects the method: moving focus onto an entry highlights
                // it, clears the other entry and swaps the visible inputs.
                if (hasFocus) {
                    ll_weixin.setSelected(true);
                    ll_mobile.setSelected(false);
                    changeLoginType(1);
                }
            }
        });


        ll_mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_weixin.setSelected(false);
                    ll_mobile.setSelected(true);
                    changeLoginType(2);
                }
            }
        });

        second = getResources().getString(R.string.timing);

        // The callback rewrites tv_code on each tick; at 0 the label becomes the retry text, which
        // does not end in "s" and so lets the code button send again.
        chronometerUtil = new ChronometerUtil(95, new ChronometerUtil.TimerListener() {
            @Override
            public void timing(int time) {
                tv_code.setText(String.format(second, time + ""));
                if (time == 0) {
                    tv_code.setText("重新获取");
                }
            }
        });


    }

    @OnClick({R.id.tv_login, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Hides any earlier error before validating; the request only goes out when both
                // trimmed fields are non-empty.
                ll_error.setVisibility(View.GONE);
                if (checkLoginInfo()) {
                    ProtocolBill.getInstance().doLoginV2(this,
                            et_mobile.getText().toString().trim(),
                            et_code.getText().toString().trim(),
                            true);
                }
                break;
            // Clicks are ignored while the label ends with "s", so this guard relies on the
            // formatted R.string.timing text ending in that letter during the countdown.
            case R.id.tv_code:
                //防止重新获取计数混乱
                if (!tv_code.getText().toString().trim().endsWith("s")) {
                    ll_error.setVisibility(View.GONE);
                    if (checkPhone()) {
                        ProtocolBill.getInstance().getCode(this,
                                et_mobile.getText().toString().trim(), true);
                    }
                }
                break;
        }
    }

    /**
     * Only checks that the trimmed number is non-empty, with no format check; otherwise it shows a
     * toast and returns false.
     */
    private boolean checkPhone() {
        String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(this, "请输入手机号");
            return false;
        }

        return true;
    }

    /**
     * Checks the phone first, then the code; each failure shows its own toast and returns false.
     */
    private boolean checkLoginInfo() {
        if (checkPhone()) {
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(this, "请输入验证码");
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Hides every method-specific view, then shows only the set for type 1 (web page and tips) or
     * type 2 (number, code row, login button); any other value leaves all of them hidden.
     */
    private void changeLoginType(int type) {
        tv_weixin_code_tips.setVisibility(View.GONE);
        wb_view.setVisibility(View.GONE);
        et_mobile.setVisibility(View.GONE);
        ll_code.setVisibility(View.GONE);
        tv_login.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);

        switch (type) {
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


    /**
     * Result 0 shows the failure panel and bottom bar with diplayMsg in tv_tips, and 1 shows the
     * success panel; any other value leaves all four hidden. In this class it is only called with
     * 0.
     */
    private void loginSucOrfail(int result, String diplayMsg) {
        ll_login_fail.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        ll_login_suc.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        switch (result) {
            case 0:
                ll_login_fail.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_tips.setText(diplayMsg);
                break;
            case 1:
                ll_login_suc.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reload timer and the countdown so neither keeps firing into views of a
        // destroyed screen.
        stopTimer();
        chronometerUtil.stopTimer();
    }

    /**
     * Cancels both the timer and its task, then nulls them; the null check turns a second call,
     * for example from onFail and then onDestroy, into a no-op.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    /**
     * Created on the main thread with the no-argument constructor, so timer messages are handled
     * on the main thread, where the WebView may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    wb_view.loadUrl("file://" + path);
                    //接受到消息执行操作
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void initWebView(WebView webView) {
        // Zoom is disabled and JavaScript is enabled; CustomWebViewClient then takes over all
        // navigation.
        webView.getSettings().setBuiltInZoomControls(false);

        // 设置WebView是否支持缩放
        webView.getSettings().setSupportZoom(false);
        // 隐藏缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient());
    }


    //通过此方法，拦截获取url
    final class CustomWebViewClient extends WebViewClient {
        /**
         * Returns true in both branches, so navigation always stays in this WebView: vendor URLs
         * are consumed for their code and all other URLs are loaded explicitly.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.contains("http://service.vendor.example/") || url.contains("http://www.vendor.example/")) {
                LogUtil.e("url", url);
                //首先取"code="的位置，由于"code="长度是5，所以截取时+5，以其后的"&"或网址末尾为结束标记。
                int codeStart = url.indexOf("code=") + 5;
                // Example: for "…?code=ab12&state=x", codeStart points just past "code=", codeEnd
                // finds the "&", and the code is "ab12"; with no "&" after it, the code runs to
                // the end of the URL.
                int codeEnd = url.indexOf("&", codeStart);
                String code = url.substring(codeStart, codeEnd == -1 ? url.length() : codeEnd);
                LogUtil.e("code", code);

                // Passes the extracted code to ProtocolBill for the web-page login instead of
                // loading the vendor page.
                ProtocolBill.getInstance().doWXLoginByCode(LoginActivity.this, code, true);
            } else {
                view.loadUrl(url);
            }


            return true;
        }
    }


    @Override
    public void Granted(Permission permission) {
        // Runs only after the storage permissions are granted, so the file directory is prepared
        // before the version check that may lead to an APK download.
        JTApplication.getInstance().initFileDir();
        ProtocolBill.getInstance().getVersionUpdate(LoginActivity.this, DeviceUtil.getVersion(this));
    }


    /**
     * Leaves the login screen only when a user is already stored; otherwise the screen stays for a
     * manual login.
     */
    private void autoLogin() {
        if (UserInfoManager.getInstance().getNowUser() != null) {
            startActivity(HomeAct.class);
            finish();
        }
    }

    @Override
    public void onSuc(String requestCode, ResultResponse response) {
        // All three login request codes are handled alike: the result is cast to UserObj, stored
        // as the current user, and HomeAct replaces this screen.
        if (requestCode.equals("start_login") || requestCode.equals("start_login_v2") || requestCode.equals("start_login_code")) {
            UserObj userObj = (UserObj) response.getResult();
            UserInfoManager.getInstance().setNowUser(userObj);
            startActivity(HomeAct.class);
            finish();
        } else if (requestCode.equals("get_version_info")) {
            UpdateObj updateObj = (UpdateObj) response.getResult();

            // Islast "0" opens the update dialog with the APK url kept, and Qzupdate "1" makes
            // that dialog forced; any other Islast value goes straight to auto-login.
            if ("0".equals(updateObj.getIslast())) {

                url = updateObj.getApkurl();

                if ("1".equals(updateObj.getQzupdate())) {
                    showDiaExit(true, updateObj.getDescr());
                } else {
                    showDiaExit(false, updateObj.getDescr());
                }
            } else {
                autoLogin();
            }

        } else if (requestCode.equals("get_code")) {
            // Shows 60 at once, then starts the countdown with (0, 1000, 60), whose ticks update
            // tv_code through the timing callback.
            tv_code.setText(String.format(second, "60"));
            chronometerUtil.startTimer(0, 1000, 60);
            ToastUtil.showLong(this, "验证码已经发送，请注意查收");
        }
    }

    @Override
    public void onFail(String request, String errMsg) {
        if (request.equals("start_login") || request.equals("start_login_v2") || request.equals("start_login_code")) {
            // Errors "11" and "12" end the attempt: the WebView is hidden, reloading stops and the
            // failure panel shows the matching string. Other messages go to a toast for
            // start_login and start_login_code, and to the inline error row for start_login_v2.
            if (errMsg.equals("11") || errMsg.equals("12")) {
                wb_view.setVisibility(View.GONE);
                stopTimer();
                String msg = "";
                if (errMsg.equals("11")) {
                    msg = getResources().getString(R.string.unfortunately);
                } else if (errMsg.equals("12")) {
                    msg = getResources().getString(R.string.login_fail_tips);
                }

                loginSucOrfail(0, msg);

            } else {
                if (request.equals("start_login") || request.equals("start_login_code")) {
                    ToastUtil.showLong(LoginActivity.this, errMsg);
                } else {
                    ll_error.setVisibility(View.VISIBLE);
                    tv_error_msg.setText(errMsg);
                }
            }
        } else if (request.equals("get_version_info")) {
            // A failed version check only shows a toast, so autoLogin is not reached on this path.
            ToastUtil.showShort(LoginActivity.this, errMsg);
        } else if (request.equals("get_code")) {
            // Same "11"/"12" handling as for the login requests; any other error appears in the
            // inline error row.
            if (errMsg.equals("11") || errMsg.equals("12")) {
                wb_view.setVisibility(View.GONE);
                stopTimer();
                String msg = "";
                if (errMsg.equals("11")) {
                    msg = getResources().getString(R.string.unfortunately);
                } else if (errMsg.equals("12")) {
                    msg = getResources().getString(R.string.login_fail_tips);
                }
                loginSucOrfail(0, msg);

            } else {
                ll_error.setVisibility(View.VISIBLE);
                tv_error_msg.setText(errMsg);
            }
        }
    }


    /**
     * Builds the update dialog; its buttons read the dia_exit field, which is assigned at the end
     * of this method, before the user can click.
     */
    private void showDiaExit(boolean isForce, String content) {
        dia_exit = null;
        View view = LayoutInflater.from(this).inflate(R.layout.dia_app_update, null);

        TextView tv_tips = (TextView) view.findViewById(R.id.tv_tips);

        tv_tips.setText(content);

        LinearLayout ll_no_fource = (LinearLayout) view.findViewById(R.id.ll_no_fource);
        LinearLayout ll_fource = (LinearLayout) view.findViewById(R.id.ll_fource);

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        // Cancel lives in the optional-update row; it dismisses the dialog and continues to
        // auto-login.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_exit.dismiss();
                autoLogin();

            }
        });

        // Both confirm buttons dismiss the dialog, then download, or show a toast when url is
        // empty.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_exit.dismiss();
                if (TextUtils.isEmpty(url)) {
                    showToast("更新失败!");
                } else {
                    downApk();
                }
            }
        });

        TextView tv_fource_sure = (TextView) view.findViewById(R.id.tv_fource_sure);


        tv_fource_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_exit.dismiss();
                if (TextUtils.isEmpty(url)) {
                    showToast("更新失败!");
                } else {
                    downApk();
                }
            }
        });


        // A forced update shows only the ll_fource row, whose single button downloads; together
        // with setCancelable(false), the dialog offers no way to skip the update.
        if (isForce) {
            ll_no_fource.setVisibility(View.GONE);
            ll_fource.setVisibility(View.VISIBLE);
        } else {
            ll_no_fource.setVisibility(View.VISIBLE);
            ll_fource.setVisibility(View.GONE);
        }
        dia_exit = DialogUtil.getDialogCer(LoginActivity.this, view,
                getResources().getDimensionPixelOffset(R.dimen.dim800),
                getResources().getDimensionPixelOffset(R.dimen.dim675));
        dia_exit.setCancelable(false);
    }


    /**
     * Downloads url under "download" through DownloadUtil; success goes straight to installApk,
     * and failure shows its toast on the main thread through runOnUiThread.
     */
    private void downApk() {
        DownloadUtil.get().download(this, url
                , "download"
                , new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        installApk(file);
                    }

                    @Override
                    public void onDownloadFailed() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.showShort(LoginActivity.this, "下载失败");
                            }
                        });
                    }
                });
    }


    public void installApk(File apkFile) {
        LogUtil.e("apkFile", apkFile.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            //参数1 上下文, 参数2 在AndroidManifest中的android:authorities值, 参数3  共享的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            Uri apkUri = FileProvider.getUriForFile(JTApplication.getInstance(), "com.alnerio.tvbox.fileprovider", apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // setFlags replaces any earlier flags, so on older versions only
            // FLAG_ACTIVITY_NEW_TASK is set; both branches need it because the intent is started
            // from the application context.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Finishes this screen and starts the installer only if some activity can handle the
        // intent; otherwise nothing happens and the screen stays open.
        if (JTApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            finish();
            JTApplication.getInstance().startActivity(intent);
        }
    }
}
