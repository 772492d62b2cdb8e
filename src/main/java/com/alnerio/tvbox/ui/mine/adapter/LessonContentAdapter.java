/*
 * Binds HomeObj items to item_lesson_content cards that grow when focused and shrink back when
 * focus leaves. Each card loads its image, shows its start time, and picks a today label or a
 * not-started image from DateUtils.compareTwoTime on the begin and current times. The twelve size
 * fields hold small and big pixel sizes for the card, its image and its name; setAct must fill
 * them before any card gets focus, or they stay zero. The focus listener passes those sizes to
 * expandView for three views and then notifies the OnFocusLister.
 */
package com.alnerio.tvbox.ui.mine.adapter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseActivity;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.util.DateUtils;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.OvalImageView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.alnerio.tvbox.view.recyclerview.widget.BaseViewHolder;

import java.util.List;

/**
 * function:课程内容
 */
public class LessonContentAdapter extends BaseQuickAdapter<HomeObj, BaseViewHolder> {
    /**
     * Card container sizes in pixels: Sm at rest and Big while focused. setAct fills them.
     */
    public int parentSmHeight;
    public int parentBigWidth;
    public int parentSmWidth;
    public int parentBigHeight;

    /**
     * Image sizes in pixels, rest and focused, used the same way as the container sizes.
     */
    public int imgSmHeight;
    public int imgBigWidth;
    public int imgSmWidth;
    public int imgBigHeight;

    /**
     * Name text sizes in pixels, rest and focused.
     */
    public int tvSmHeight;
    public int tvBigWidth;
    public int tvSmWidth;
    public int tvBigHeight;
    /**
     * Checked for null before each call, so leaving it unset only skips the notification.
     */
    private OnFocusLister lister;

    public LessonContentAdapter(@Nullable List<HomeObj> data) {
        super(R.layout.item_lesson_content, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeObj item, final int position) {
        final RelativeLayout rl_lesson_content = helper.getView(R.id.rl_lesson_content);

        final OvalImageView iv_lesson_content = helper.getView(R.id.iv_lesson_content);
        ImageLoaderUtil.loadWebImageFull(mContext, iv_lesson_content, item.getImage());

        TextView tv_today = helper.getView(R.id.tv_today);
        ImageView iv_no_start = helper.getView(R.id.iv_no_start);

        // A result of 2 shows the today label and 3 shows the not-started image; any other value
        // hides both. Every branch sets both views because a recycled row would otherwise keep the
        // previous item's state.
        int compare = DateUtils.compareTwoTime(item.getBegintime(), item.getNowtime());
        if (2 == compare) {//今天
            tv_today.setVisibility(View.VISIBLE);
            iv_no_start.setVisibility(View.GONE);
        } else if (3 == compare) {//未开始
            tv_today.setVisibility(View.GONE);
            iv_no_start.setVisibility(View.VISIBLE);
        } else {
            tv_today.setVisibility(View.GONE);
            iv_no_start.setVisibility(View.GONE);
        }

        TextView tv_content_date = helper.getView(R.id.tv_content_date);
        tv_content_date.setText(DateUtils.getMMDDHHMMTime(item.getBegintime()));

        final TextView tv_cotent_name = helper.getView(R.id.tv_cotent_name);
        tv_cotent_name.setText(item.getName());
        // Set again on each bind, replacing the listener from the row's previous item, so it
        // captures this row's views and position.
        rl_lesson_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tv_cotent_name.setSelected(hasFocus);
                rl_lesson_content.setSelected(hasFocus);
                if (hasFocus) {
                    // Argument order is oldHeight, newHeight, oldWidth, newWidth, so small-to-big
                    // grows each view. The animation starts from the stored small size, not the
                    // current size, so a quick refocus jumps to that value first.
                    expandView(rl_lesson_content, parentSmHeight, parentBigHeight, parentSmWidth, parentBigWidth);
                    expandView(iv_lesson_content, imgSmHeight, imgBigHeight, imgSmWidth, imgBigWidth);
                    expandView(tv_cotent_name, tvSmHeight, tvBigHeight, tvSmWidth, tvBigWidth);
                    if (lister != null) lister.onFocus(v, position);
                } else {
                    // The same calls with the big and small values swapped shrink each view back
                    // to its resting size.
                    expandView(rl_lesson_content, parentBigHeight, parentSmHeight, parentBigWidth, parentSmWidth);
                    expandView(iv_lesson_content, imgBigHeight, imgSmHeight, imgBigWidth, imgSmWidth);
                    expandView(tv_cotent_name, tvBigHeight, tvSmHeight, tvBigWidth, tvSmWidth);
                }
            }
        });
        // Registers the card for the adapter's child-click callback, so clicks are handled outside
        // this class.
        helper.addOnClickListener(R.id.rl_lesson_content);
    }

    /**
     * getDimensionPixelOffset turns each dimension resource into whole pixels. The image and the
     * name share the dim307 and dim348 widths, so both widen by the same amount on focus.
     */
    public void setAct(BaseActivity act) {
        parentSmHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim237);
        parentBigHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim265);
        parentSmWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim313);
        parentBigWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim354);
        imgSmHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim172);
        imgBigHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim194);
        imgSmWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim307);
        imgBigWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim348);
        tvSmHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim59);
        tvBigHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim65);
        tvSmWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim307);
        tvBigWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim348);
    }


    /**
     * Animates the view's height from oldHeight to newHeight and its width from oldWidth to
     * newWidth at the same time, over 300 ms with deceleration. Each frame writes into the view's
     * existing layout params, but only when they are RecyclerView or RelativeLayout params; with
     * any other type, the animation runs without changing the view.
     */
    public void expandView(final View mAddSender, int oldHeight, int newHeight, int oldWidth, int newWidth) {
        ValueAnimator mValueAnimator1 = ValueAnimator.ofInt(oldHeight, newHeight);
        mValueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // ofInt yields boxed Integer values; joining to a string and parsing gives back
                // the int.
                int animatorValue = Integer.valueOf("" + animation.getAnimatedValue());
                if (mAddSender.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mAddSender.getLayoutParams();
                    params.height = animatorValue;
                    // Setting the params again is what makes the new height take effect in the
                    // layout.
                    mAddSender.setLayoutParams(params);
                } else if (mAddSender.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAddSender.getLayoutParams();
                    params.height = animatorValue;
                    mAddSender.setLayoutParams(params);
                }
            }
        });
        // The update listener already holds mAddSender, so the resize does not depend on this
        // target.
        mValueAnimator1.setTarget(mAddSender);

        ValueAnimator mValueAnimator2 = ValueAnimator.ofInt(oldWidth, newWidth);
        mValueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int animatorValue = Integer.valueOf("" + animation.getAnimatedValue());

                if (mAddSender.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mAddSender.getLayoutParams();
                    params.width = animatorValue;
                    mAddSender.setLayoutParams(params);
                } else if (mAddSender.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAddSender.getLayoutParams();
                    params.width = animatorValue;
                    mAddSender.setLayoutParams(params);
                }
            }
        });
        mValueAnimator2.setTarget(mAddSender);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Both animators run together and take the set's duration and interpolator, so width and
        // height change in step.
        animatorSet.play(mValueAnimator2).with(mValueAnimator1);
        animatorSet.start();
    }

    public void setLister(OnFocusLister lister) {
        this.lister = lister;
    }
}
