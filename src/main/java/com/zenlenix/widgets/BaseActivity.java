/*
 * Base activity that registers each instance with the default EventBus for its lifetime, reports
 * resume and pause to MobclickAgent, and lazily builds one reusable progress dialog. The
 * showProgressDialog overloads all end in the three-argument version; by default the message is
 * the loading text, cancelable is true and there is no cancel listener. When an AppExitEvent is
 * posted, each registered activity flushes the log and finishes. onDestroy unregisters from the
 * bus and drops the dialog. Helpers also make the status bar translucent and hide the system bars.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenlenix.dialog.ProgressDialog;
import com.zenlenix.event.AppExitEvent;
import com.zenlenix.util.StatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.miroto.xlog.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {
    /**
     * 上下文对象
     */
    protected Context mContext;
    /**
     * Built on the first show and reused after that. Later calls only update the message, so the
     * cancelable flag and cancel listener from the first call stay in effect.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration needs a @Subscribe method, which onAppExitEvent provides; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    /**
     * 设置透明状态栏
     */
    protected void setStatusBarTranslucent() {
        // If the helper does not support this device, fall back to the window's translucent-status
        // flag, which exists only from KitKat; older devices get nothing.
        if (!StatusBarHelper.impl.isSupported(getApplicationContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return;
        }
        StatusBarHelper.impl.setTranslucent(this);
    }

    public void showProgressDialog() {
        showProgressDialog("加载中...", true);
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(message, cancelable, null);
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener onCancelListener){
        showProgressDialog(message, true, onCancelListener);
    }

    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        if (null == mProgressDialog) {
            mProgressDialog = ProgressDialog.builder(this).withMessage(message).withCancelable(cancelable).withOnCancelListener(onCancelListener).createDialog();
        }
        mProgressDialog.setMessage(message);
        // The isAdded check keeps a repeat call from showing the dialog a second time while it is
        // already up; the call only changes the message.
        if (!mProgressDialog.isAdded()) {
            mProgressDialog.showInActivity(this);
        }
    }

    public void dismissProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Subscribe
    public void onAppExitEvent(AppExitEvent event) {
        // Flush buffered log output before the activity finishes.
        LogUtil.flush();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister so the bus stops holding a reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        mContext = null;
    }

    /**
     * 隐藏虚拟按键
     */
    public void hideNavigateBar() {
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode lets a swipe show the bars only briefly before they hide again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide statusBar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide navBar
    }
}
