/*
 * Gives network-driven activities a loading dialog with a spinning image, tied to a count of
 * pending requests. A subclass calls setNum with the number of requests and shawHud to show the
 * dialog, then setNumLess once per response, and the dialog closes when the count reaches zero.
 * Results come back through the onSuc overloads and onFail, and onBungle ends the session and goes
 * to the login screen.
 */
package com.alnerio.tvbox.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.response.ResultListResponse;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.ui.LoginActivity;
import com.brivabex.pbengineertool.utils.DialogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

/**
 * 网络请求 基础Activity，如果有页面网络请求 可以实现这个抽象类
 * 请求成功 调用onSuc() 从写这个方法。
 */
public abstract class BaseNetActivity extends BaseActivity {
    /**
     * Count of pending requests; it starts at 1, so one setNumLess call closes the dialog even if
     * setNum is never called.
     */
    private int num = 1;
    /**
     * Built on the first show and kept for reuse, so the layout is inflated only once.
     */
    private Dialog dia_net;
    private ImageView iv_loading;
    private Animation operatingAnim;

    /**
     * Both constructors only pass their arguments on to BaseActivity.
     */
    public BaseNetActivity(int mLayoutResID) {
        super(mLayoutResID);
    }


    public BaseNetActivity(int mLayoutResID, boolean needFinishApp) {
        super(mLayoutResID, needFinishApp);
    }




    //获取网络数据时显示
    private void showDia() {
        // The first call loads the animation, inflates the layout and builds the dialog at dim332
        // square; later calls only show it again and restart the spin.
        if (dia_net == null) {
            initRotation();
            View view = LayoutInflater.from(this).inflate(R.layout.dia_net, null);
            iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
            dia_net = DialogUtil.getDialogCer(this, view, this.getResources().getDimensionPixelOffset(R.dimen.dim332), this.getResources().getDimensionPixelOffset(R.dimen.dim332));
            this.openRotation();
            // When the dialog closes for any reason, the spin stops and the image is hidden, so
            // openRotation must make it visible again on the next show.
            dia_net.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    clearRotation();
                }
            });
        } else {
            dia_net.show();
            this.openRotation();
        }

    }

    private void initRotation() {
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.infinite_rotation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
    }

    private void openRotation() {
        iv_loading.setVisibility(View.VISIBLE);
        iv_loading.startAnimation(operatingAnim);
    }

    private void clearRotation() {
        iv_loading.clearAnimation();
        iv_loading.setVisibility(View.GONE);
    }

    /*
     * setNum（）方法 在需要的网络请求之后 调用
     * setNumLess（）方法  在 请求成功或失败之后回调
     * hideHud() 将 num 置为 0 并立即关闭LOADING动画
     */

    /**
     * 把num 参数设为成 所需个数
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * 用来 计算请求次数 请求一次 1-1 次数 为0 时结束请求动画
     */
    public void setNumLess() {
        // The count never goes below zero. For example, after setNum(2), the first call leaves 1
        // and the second leaves 0, which closes the dialog. A call at 0 stays at 0 and calls
        // hideHud again.
        num -= 0 == num ? 0 : 1;
        if (0 == num) {
            this.hideHud();
        }
    }

    /**
     * 获取当前请求
     */
    public int getNum() {
        return num;
    }

    /**
     * 显示
     */
    public void shawHud() {
        showDia();

    }





    /**
     * 隐藏
     */
    public void hideHud() {
        // The count is set to zero so that later setNumLess calls stay at zero; dismiss is called
        // only while the dialog is showing, so calling this before the first show does nothing.
        num = 0;
        if (null != dia_net && dia_net.isShowing()) {
            dia_net.dismiss();
        }
    }



    /**
     * 接收
     *
     * @param requestCode 请求
     * @param resultList     回调
     */
    public  void onSuc(String requestCode, ResultListResponse resultList) {

    }

    /**
     * 接收
     *
     * @param requestCode 请求
     * @param resultList  回调实体类
     */
    public abstract  void onSuc(String requestCode, ResultResponse resultList);

    /**
     * 失败
     */
    public  void onFail(String request, String msg) {

    }



    /**
     * 账号在其他设备登录：关闭所有页面并跳转登录页
     */
    public void onBungle(){
        // The current user is set to null before the login screen is started with the base class's
        // startActivity(Class) helper.
        finishAll();
        ToastUtil.showLong(this, "宝宝账号在其他设备登录。如需在此上课，请重新登陆哦~");
        UserInfoManager.getInstance().setNowUser(null);
        startActivity(LoginActivity.class);
    }

}
