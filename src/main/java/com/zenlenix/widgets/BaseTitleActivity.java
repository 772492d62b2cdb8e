/*
 * Activity base that places every screen in a shared frame with a title bar, a content area, a
 * loading overlay and a two-button dialog. Both setContentView overloads inflate that frame, put
 * the caller's view, fragment or layout into the content area, set status-bar padding by API
 * level, and then bind the frame's views in initView. The title, menu, dialog and progress methods
 * assume that binding has happened. Loading states go through a Gloading holder created by
 * wrapView. Each share method stores one listener, which onResume, onActivityResult and onDestroy
 * consult.
 */
package com.zenlenix.widgets;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.gloading.Gloading;
import com.zenlenix.gloading.GloadingExtra;
import com.zenlenix.social.ShareManager;
import com.zenlenix.social.ShareSimpleListener;
import com.zenlenix.util.DensityUtil;
import com.githang.statusbar.e;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.miroto.xlog.LogUtil;

import java.io.File;

public class BaseTitleActivity extends BaseActivity implements LoadingStateView {
    /**
     * Set by each share call, either to the subclass's getShareListener result or to a new
     * default. When non-null, it also lets activity results be forwarded to the share API.
     */
    private ShareSimpleListener mShareListener;
    private FrameLayout mLoadingLayout;
    private ProgressImageView mLoadingImageView;
    private TextView mLoadingTextView;
    private View mTitleBarView;
    private TextView mTitleView;
    private ImageView mBackView, mRightImageMenuView;
    private View mRightMenuView, mRightMenuView2, mDividerView;
    private TextView mRightTextMenuView, mDialogMessageView;
    /**
     * Created only in wrapView; until then the loading-state methods below do nothing.
     */
    private Gloading.Holder mHolder;
    private FrameLayout mDialogLayout;
    private Button mLeftButtonView, mRightButtonView;
    /**
     * These two are stored by showProgressDialog and read by the overlay's click handler to decide
     * whether a tap closes it.
     */
    private DialogInterface.OnCancelListener mOnCancelListener;
    private boolean mProgressCancelable = false;
    /**
     * Must be set before this class's onCreate runs for the density step to be skipped, as the TV
     * subclass does.
     */
    public boolean isTV = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTV) {
            // Only an exact SCREEN_ORIENTATION_LANDSCAPE request gets landscape scaling; every
            // other value, including unspecified or sensor landscape, gets portrait scaling.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                DensityUtil.applyLandscapeScreen(this, getApplication());
            } else {
                DensityUtil.applyPortraitScreen(this, getApplication());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When this screen resumes, let the share listener close its dialog.
        if (null != mShareListener) {
            mShareListener.dismissDialog();
        }
    }

    protected void wrapView(View view) {
        // The retry action on the failure view calls onReload, which by default only switches to
        // the content state.
        mHolder = Gloading.getDefault().wrap(view).withRetry(new Runnable() {
            @Override
            public void run() {
                onReload();
            }
        });
    }

    /**
     * Needs wrapView to have run first, because mHolder is used here without a null check. The
     * text is passed as extra data before the switch to the empty state.
     */
    protected void setEmptyText(String str) {
        GloadingExtra info = new GloadingExtra();
        info.emptyText = str;
        mHolder.withData(info).showEmpty();
    }

    protected void setFitSystemWindow(boolean fitSystemWindow) {
        // Nothing changes below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // From M, passing true makes the status bar translucent and clears the top padding so
        // content starts at the very top. Passing false pads the content down by the status bar
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (fitSystemWindow) {
                setStatusBarTranslucent();
                e.c(getWindow(), true);
                ViewGroup container = (ViewGroup) getWindow().findViewById(android.R.id.content);
                container.setPadding(0, 0, 0, 0);
            } else {
                e.a(this, Color.WHITE, true);
                int statusBarHeight = DensityUtil.getStatusBarHeight(getResources());
                ViewGroup container = (ViewGroup) getWindow().findViewById(android.R.id.content);
                container.setPadding(0, statusBarHeight, 0, 0);
            }
            return;
        }
        // On Lollipop and Lollipop MR1 only the padding changes: zero when fitting, the status bar
        // height otherwise.
        int statusBarHeight = fitSystemWindow ? 0 : DensityUtil.getStatusBarHeight(getResources());
        ViewGroup container = (ViewGroup) getWindow().findViewById(android.R.id.content);
        container.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void setContentView(View view) {
        // The base frame is always installed first. The given view, if any, goes inside its
        // content frame, so the title bar, overlay and dialog wrap around it.
        super.setContentView(getLayoutInflater().inflate(R.layout.baselib_activity_base, null));
        if (null != view) {
            ViewGroup contentFrame = (ViewGroup) findViewById(R.id.contentFrame);
            contentFrame.addView(view);
        }
        // On Lollipop and Lollipop MR1 the status bar becomes translucent. Unless transparent()
        // returns true, the content is padded down by the bar height so it does not sit
        // underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (!transparent()) {
                    int statusBarHeight = DensityUtil.getStatusBarHeight(getResources());
                    ViewGroup container = (ViewGroup) getWindow().findViewById(android.R.id.content);
                    container.setPadding(0, statusBarHeight, 0, 0);
                }
            } else {
                e.a(this, Color.WHITE, true);
            }
        }
        // initView runs last because it needs the frame's views, and it resets them to defaults:
        // overlay and dialog hidden, back arrow shown, title bar hidden.
        initView();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(R.layout.baselib_activity_base);
        // A fragment already in the frame, or one from createFragment, takes priority over the
        // layout id. The id is used only when there is no fragment and it is non-zero, so
        // setContentView(0) with no fragment leaves the frame empty.
        if (null != getFragment()) {
            // commit is asynchronous, so the fragment's views may not exist yet when initView runs
            // below.
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, getFragment()).commit();
        } else if (0 != layoutResID) {
            // Inflating with the frame as the parent attaches the layout to it directly.
            getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.contentFrame));
        }
        // Same status-bar handling as the View overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (!transparent()) {
                    int statusBarHeight = DensityUtil.getStatusBarHeight(getResources());
                    ViewGroup container = (ViewGroup) getWindow().findViewById(android.R.id.content);
                    container.setPadding(0, statusBarHeight, 0, 0);
                }
            } else {
                e.a(this, Color.WHITE, true);
            }
        }
        initView();
    }

    private void initView() {
        mTitleBarView = findViewById(R.id.group_titlebar);
        mBackView = (ImageView) findViewById(R.id.iv_title_back);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mRightMenuView = findViewById(R.id.fl_title_menu_1);
        mRightTextMenuView = (TextView) findViewById(R.id.tv_title_menu1);
        mRightImageMenuView = (ImageView) findViewById(R.id.iv_title_menu1);
        // Both right menu slots start hidden until a setTitleBarRight call shows one.
        mRightMenuView.setVisibility(View.GONE);
        mRightMenuView2 = findViewById(R.id.fl_title_menu_2);
        mRightMenuView2.setVisibility(View.GONE);
        mLoadingLayout = (FrameLayout) findViewById(R.id.fl_loading_view);
        mLoadingImageView = (ProgressImageView) findViewById(R.id.piv_loading);
        mLoadingImageView.setColor(Color.WHITE);
        mLoadingTextView = (TextView) findViewById(R.id.tv_loading);
        // A tap on the overlay closes it only if the latest showProgressDialog call allowed
        // cancelling. The listener receives null because there is no dialog object.
        mLoadingLayout.setOnClickListener(v -> {
            if (mProgressCancelable) {
                dismissProgressDialog();
                if (null != mOnCancelListener) {
                    mOnCancelListener.onCancel(null);
                }
            }
        });

        // Consuming touches on the inner content stops them from reaching the overlay's cancel
        // handler.
        findViewById(R.id.cl_loading_content).setOnTouchListener((v, event) -> true);

        // The overlay starts hidden. Because this runs inside setContentView, the overridden
        // dismissProgressDialog needs no earlier setup.
        dismissProgressDialog();
        initDialogView();
        // Default chrome is a back arrow that finishes the activity and a hidden title bar, which
        // setTitleText reveals.
        setBack(true);
        setNoTitle();
    }

    private void initDialogView() {
        mDialogLayout = (FrameLayout) findViewById(R.id.fl_dialog_container);
        mDialogMessageView = (TextView) findViewById(R.id.tv_dialog_message);
        mLeftButtonView = (Button) findViewById(R.id.btn_left);
        // Default labels are cancel and confirm; showDialog overwrites both.
        mLeftButtonView.setText("取消");
        mRightButtonView = (Button) findViewById(R.id.btn_right);
        mRightButtonView.setText("确定");
        mDividerView = findViewById(R.id.divider_one);
        mDialogLayout.setVisibility(View.GONE);
    }

    protected void getData() {
    }

    private Fragment getFragment() {
        // Reuses a fragment the manager already holds in the frame, such as one restored after
        // recreation, so a second copy is not added.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment != null) {
            return fragment;
        }
        fragment = createFragment();
        return fragment;
    }

    /**
     * Subclasses return a fragment here to fill the content frame instead of a layout; null means
     * the layout id is used.
     */
    protected Fragment createFragment() {
        return null;
    }

    public void setTitleText(String text) {
        // These guards cover calls made before setContentView has bound the views: such calls are
        // logged and ignored.
        if (mTitleBarView == null) {
            LogUtil.i("titlebar view is null");
            return;
        }
        if (mTitleView == null) {
            LogUtil.i("title view is null");
            return;
        }
        // Showing the bar undoes the hidden default set in initView.
        mTitleBarView.setVisibility(View.VISIBLE);
        mTitleView.setText(text);
    }

    protected void setTitleBarLeft(int resId, View.OnClickListener listener) {
        mBackView.setVisibility(View.VISIBLE);
        mBackView.setImageResource(resId);
        // A null listener means a tap simply finishes the activity.
        if (null == listener) {
            mBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
        } else {
            mBackView.setOnClickListener(listener);
        }
    }

    protected void setBack(boolean canBack) {
        if (canBack) {
            setTitleBarLeft(R.drawable.ic_back_light_selector, null);
        } else {
            setNoBack();
        }
    }

    protected void setBackRes(int resId) {
        setTitleBarLeft(resId, null);
    }

    protected void setTitleBarBackground(int resId) {
        mTitleBarView.setBackgroundResource(resId);
    }

    /**
     * The text and image variants use the same slot, and neither hides the other, so calling both
     * leaves the text and the image visible together.
     */
    protected void setTitleBarRight(String text, View.OnClickListener listener) {
        mRightMenuView.setVisibility(View.VISIBLE);
        mRightTextMenuView.setText(text);
        mRightTextMenuView.setVisibility(View.VISIBLE);
        mRightMenuView.setOnClickListener(listener);
    }

    protected void setTitleBarRight(int resId, View.OnClickListener listener) {
        mRightMenuView.setVisibility(View.VISIBLE);
        mRightImageMenuView.setImageResource(resId);
        mRightImageMenuView.setVisibility(View.VISIBLE);
        mRightMenuView.setOnClickListener(listener);
    }

    protected void setTitleBarRight2(String text, View.OnClickListener listener) {
        mRightMenuView2.setVisibility(View.VISIBLE);
        // The second slot's text and image views are looked up on each call instead of being
        // cached.
        TextView tv = (TextView) findViewById(R.id.tv_title_menu2);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
        mRightMenuView2.setOnClickListener(listener);
    }

    protected void setTitleBarRight2(int resId, View.OnClickListener listener) {
        mRightMenuView2.setVisibility(View.VISIBLE);
        ImageView im = (ImageView) findViewById(R.id.iv_title_menu2);
        im.setImageResource(resId);
        im.setVisibility(View.VISIBLE);
        mRightMenuView2.setOnClickListener(listener);
    }

    protected void setNoTitle() {
        mTitleBarView.setVisibility(View.GONE);
    }

    protected void showTitle() {
        mTitleBarView.setVisibility(View.VISIBLE);
    }

    public void setTitleText(int resId) {
        setTitleText(getString(resId));
    }

    protected void setNoBack() {
        mBackView.setVisibility(View.GONE);
        // Resource 0 clears the drawable.
        mBackView.setImageResource(0);
    }

    protected void setMenuEnable(boolean enable) {
        // A disabled container does not fire its click listener.
        mRightMenuView.setEnabled(enable);
    }

    protected void setMenu2Enable(boolean enable) {
        mRightMenuView2.setEnabled(enable);
    }

    protected void setMenuText(String text) {
        mRightTextMenuView.setText(text);
    }

    @Override
    public void showEmpty() {
        // This and the other state methods below do nothing until wrapView has created the holder.
        if (null == mHolder) {
            return;
        }
        mHolder.showEmpty();
    }

    @Override
    public void showEmpty(String str) {
        if (null == mHolder) {
            return;
        }
        mHolder.showEmpty(str);
    }

    @Override
    public void showEmpty(int resId) {
    }

    @Override
    public void showContent() {
        if (null == mHolder) {
            return;
        }
        mHolder.showLoadSuccess();
    }

    @Override
    public void showLoadFail() {
        if (null == mHolder) {
            return;
        }
        mHolder.showLoadFailed();
    }

    @Override
    public void showLoading() {
        if (null == mHolder) {
            return;
        }
        mHolder.showLoading();
    }

    @Override
    public void dismissLoading() {
        if (null == mHolder) {
            return;
        }
        // Leaving the loading state means showing the success state, the same call showContent
        // makes.
        mHolder.showLoadSuccess();
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable,
                                   DialogInterface.OnCancelListener onCancelListener) {
        // This replaces the base dialog with the in-layout overlay, and because the inherited
        // shorter overloads dispatch here, the base dialog is never built in this class. Cancel
        // settings are stored on each call. For example, showProgressDialog() arrives with the
        // loading text and cancelable true, so one tap on the overlay closes it. The views must
        // already be bound by setContentView.
        mOnCancelListener = onCancelListener;
        mProgressCancelable = cancelable;
        mLoadingTextView.setText(message);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingImageView.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Called by initView, so it also runs during setContentView. BaseActivity.onDestroy's own
        // dismissal finds its dialog field null here.
        mLoadingImageView.hide();
        mLoadingLayout.setVisibility(View.GONE);
    }

    public void showDialog(String message, String leftStr, final View.OnClickListener leftListener) {
        // One-button form: the null right text hides the right button.
        showDialog(message, leftStr, leftListener, null, null);
    }

    public void showDialog(String message, String leftStr, final View.OnClickListener leftListener,
                           String rightStr, final View.OnClickListener rightListener) {
        // Ignored until setContentView has bound the dialog views.
        if (null == mDialogLayout) {
            return;
        }
        mDialogLayout.setVisibility(View.VISIBLE);
        mDialogMessageView.setText(message);
        mLeftButtonView.setText(leftStr);
        mRightButtonView.setText(rightStr);
        mLeftButtonView.setVisibility(View.VISIBLE);
        mRightButtonView.setVisibility(View.VISIBLE);
        // If either label is empty, the divider and that button are hidden and the other button
        // gets the single-button background. If both are set, the divider shows between the left
        // and right backgrounds. For example, showDialog(msg, "OK", l) shows only the left button.
        if (TextUtils.isEmpty(leftStr) || TextUtils.isEmpty(rightStr)) {
            mDividerView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(leftStr)) {
                mLeftButtonView.setVisibility(View.GONE);
            } else {
                mLeftButtonView.setBackgroundResource(R.drawable.comui_dialog_btn_selector);
            }
            if (TextUtils.isEmpty(rightStr)) {
                mRightButtonView.setVisibility(View.GONE);
            } else {
                mRightButtonView.setBackgroundResource(R.drawable.comui_dialog_btn_selector);
            }
        } else {
            mDividerView.setVisibility(View.VISIBLE);
            mLeftButtonView.setBackgroundResource(R.drawable.comui_dialog_btn_left_selector);
            mRightButtonView.setBackgroundResource(R.drawable.comui_dialog_btn_right_selector);
        }

        // Swallows touches so views behind the dialog cannot be tapped while it is up.
        mDialogLayout.setOnTouchListener((v, event) -> true);
        // Each button hides the dialog before calling its listener, so the listener can open
        // another dialog with showDialog.
        mLeftButtonView.setOnClickListener(view -> {
            mDialogLayout.setVisibility(View.GONE);
            if (null != leftListener) {
                leftListener.onClick(view);
            }
        });
        mRightButtonView.setOnClickListener(view -> {
            mDialogLayout.setVisibility(View.GONE);
            if (null != rightListener) {
                rightListener.onClick(view);
            }
        });
    }

    @Override
    public void onReload() {
        showContent();
    }

    protected void openShare(File file, String shareType) {
        // A listener from the subclass's getShareListener takes priority; otherwise a new default
        // listener bound to this activity is made for each call. The other share methods follow
        // the same pattern.
        mShareListener = getShareListener();
        if (null == mShareListener) {
            mShareListener = new ShareSimpleListener(this);
        }
        ShareManager.openShare(this, file, shareType).setCallback(mShareListener).open();
    }

    protected void openShare(String title, String desc, String url, int thumbNailResId) {
        mShareListener = getShareListener();
        if (null == mShareListener) {
            mShareListener = new ShareSimpleListener(this);
        }
        ShareManager.openShare(this, url, thumbNailResId, title, desc).setCallback(mShareListener).open();
    }

    protected void openShare(String title, String desc, String url, String imgUrl) {
        mShareListener = getShareListener();
        if (null == mShareListener) {
            mShareListener = new ShareSimpleListener(this);
        }
        ShareManager.openShare(this, url, imgUrl, title, desc).setCallback(mShareListener).open();
    }

    protected void startShare(String title, String desc, String url, int thumbNailResId,
                              SHARE_MEDIA SHARE_MEDIA) {
        mShareListener = getShareListener();
        if (null == mShareListener) {
            mShareListener = new ShareSimpleListener(this);
        }
        // Unlike openShare, this sets a specific platform and calls share instead of open.
        ShareManager.openShare(this, url, thumbNailResId, title, desc).setPlatform(SHARE_MEDIA).
                 setCallback(mShareListener).share();
    }

    protected void startShare(String title, String desc, String url, String imgUrl,
                              SHARE_MEDIA SHARE_MEDIA) {
        mShareListener = getShareListener();
        if (null == mShareListener) {
            mShareListener = new ShareSimpleListener(this);
        }
        ShareManager.openShare(this, url, imgUrl, title, desc).setPlatform(SHARE_MEDIA).
                 setCallback(mShareListener).share();
    }

    protected ShareSimpleListener getShareListener() {
        return null;
    }

    protected ShareAction getShareAction(String title, String desc, String url, String imgUrl) {
        // Uses whatever listener the last share call stored; before any share call that is null.
        return ShareManager.openShare(this, url, imgUrl, title, desc).setCallback(mShareListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share API only after a share call has stored a listener.
        if (null != mShareListener) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super runs first, so BaseActivity has already unregistered from the bus. The share API
        // is released for this activity even if no share ever happened.
        if (null != mShareListener) {
            mShareListener.release();
            mShareListener = null;
        }
        UMShareAPI.get(this).release();
    }

    /**
     * Subclasses return true to skip the top padding on Lollipop and Lollipop MR1.
     */
    protected boolean transparent() {
        return false;
    }
}
