/*
 * Binds subject items to cards holding a round image and two copies of the name, a plain one and a
 * blue one, of which only one is shown at a time. A card gaining focus reports its view and
 * position to the registered onScrollListner. setFocus, setSelect and setUnSelect switch a given
 * card view between focused, selected and unselected looks. Focus and unfocus also resize the
 * image through expandView between the small and big sizes read by setAct, which has to run before
 * any resize or all four sizes stay 0.
 */
package com.alnerio.tvbox.ui.home.adapter;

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
import com.alnerio.tvbox.ui.home.model.SubjectObj;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.CircleImageView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.alnerio.tvbox.view.recyclerview.widget.BaseViewHolder;

import java.util.List;

/**
 * 首页科目适配器
 */
public class SubjectAdapter extends BaseQuickAdapter<SubjectObj, BaseViewHolder> {

    private onScrollListner onScrollListner;
    /**
     * Pixel sizes filled by setAct; all are 0 until it runs.
     */
    public int imgSmHeight,imgSmWidth,imgBigHeight,imgBigWidth;


    public SubjectAdapter(@Nullable List<SubjectObj> data) {
        super(R.layout.item_ll_home_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectObj item, final int position) {
        helper.getView(R.id.v_side);
        CircleImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_subject = helper.getView(R.id.tv_subject);
        tv_subject.setText(item.getName());
        TextView tv_subject_blue = helper.getView(R.id.tv_subject_blue);
        tv_subject_blue.setText(item.getName());
        ImageLoaderUtil.loadWebImageFull(mContext, iv_image, item.getImage());
        RelativeLayout rl_subject = helper.getView(R.id.rl_subject);
        rl_subject.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                    // Only focus gain is reported; losing focus does nothing here.
                    if(hasFocus && onScrollListner != null){
                        onScrollListner.onListner(v,position);
                    }
            }
        });
    }

    /**
     * Focused look: highlighted side bar, image grows from small to big, blue name.
     */
    public void setFocus(View view){
        View v_side = view.findViewById(R.id.v_side);
        v_side.setVisibility(View.GONE);
        View v_side_focus = view.findViewById(R.id.v_side_focus);
        v_side_focus.setVisibility(View.VISIBLE);

        CircleImageView iv_image = view.findViewById(R.id.iv_image);
        changeFouce(iv_image);

        TextView tv_subject = view.findViewById(R.id.tv_subject);
        tv_subject.setVisibility(View.GONE);
        TextView tv_subject_blue = view.findViewById(R.id.tv_subject_blue);
        tv_subject_blue.setVisibility(View.VISIBLE);
    }

    /**
     * Selected look: plain side bar and normal name; the image is not resized, so it keeps
     * whatever size the last animation left.
     */
    public void setSelect(final View view){
        View v_side = view.findViewById(R.id.v_side);
        v_side.setVisibility(View.VISIBLE);
        View v_side_focus = view.findViewById(R.id.v_side_focus);
        v_side_focus.setVisibility(View.GONE);

        TextView tv_subject = view.findViewById(R.id.tv_subject);
        tv_subject.setVisibility(View.VISIBLE);
        TextView tv_subject_blue = view.findViewById(R.id.tv_subject_blue);
        tv_subject_blue.setVisibility(View.GONE);
    }


    /**
     * Unselected look: no side bar, normal name, image shrinks. changeNoFouce always starts at the
     * big size, so an image already small first jumps to big and then shrinks back.
     */
    public void setUnSelect(View view) {
        View v_side = view.findViewById(R.id.v_side);
        v_side.setVisibility(View.GONE);
        View v_side_focus = view.findViewById(R.id.v_side_focus);
        v_side_focus.setVisibility(View.GONE);

        final CircleImageView iv_image = view.findViewById(R.id.iv_image);
        changeNoFouce(iv_image);

        TextView tv_subject = view.findViewById(R.id.tv_subject);
        tv_subject.setVisibility(View.VISIBLE);
        TextView tv_subject_blue = view.findViewById(R.id.tv_subject_blue);
        tv_subject_blue.setVisibility(View.GONE);
    }

    public void setOnScrollListner(SubjectAdapter.onScrollListner onScrollListner) {
        this.onScrollListner = onScrollListner;
    }

    public interface onScrollListner{
        public void onListner(View view,int position);
    }

    /**
     * Width and height read the same resources, so the image stays square at each size: dim106 is
     * the small size and dim118 the big one.
     */
    public void setAct(BaseActivity act) {
        imgSmHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim106);
        imgBigHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim118);
        imgSmWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim106);
        imgBigWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim118);
    }

    public void changeFouce(ImageView imageView){
        // Small to big, the exact reverse of changeNoFouce.
        expandView(imageView, imgSmHeight, imgBigHeight, imgSmWidth, imgBigWidth);
    }

    public void changeNoFouce(ImageView imageView){
        expandView(imageView, imgBigHeight, imgSmHeight, imgBigWidth, imgSmWidth);
    }

    /**
     * 宽高变化动画集合
     */
    private void expandView(final View mAddSender, int oldHeight, int newHeight, int oldWidth, int newWidth) {
        // Height and width are animated by separate ValueAnimators whose listeners rewrite the
        // layout params, so the view is laid out at each new size rather than drawn scaled.
        ValueAnimator scaleY = ValueAnimator.ofInt(oldHeight, newHeight);
        scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns an Object; turning it into a string and parsing it
                // gives the int.
                int animatorValue = Integer.valueOf("" + animation.getAnimatedValue());
                // Only RecyclerView and RelativeLayout params are changed; under any other parent
                // the height is left as it is. Passing the params back through setLayoutParams
                // makes the view lay out again.
                if (mAddSender.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mAddSender
                            .getLayoutParams();
                    params.height = animatorValue;
                    mAddSender.setLayoutParams(params);
                } else if (mAddSender.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAddSender
                            .getLayoutParams();
                    params.height = animatorValue;
                    mAddSender.setLayoutParams(params);
                }
            }
        });
        scaleY.setTarget(mAddSender);
        ValueAnimator scaleX = ValueAnimator.ofInt(oldWidth, newWidth);
        scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatorValue = Integer.valueOf("" + animation.getAnimatedValue());
                // Same parent check as the height listener, applied to width.
                if (mAddSender.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mAddSender
                            .getLayoutParams();
                    params.width = animatorValue;
                    mAddSender.setLayoutParams(params);
                } else if (mAddSender.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAddSender
                            .getLayoutParams();
                    params.width = animatorValue;
                    mAddSender.setLayoutParams(params);
                }
            }
        });
        scaleX.setTarget(mAddSender);
        AnimatorSet animatorSet = new AnimatorSet();
        // The 300 ms applies to both animators, and the decelerate interpolator makes the resize
        // fast at first and slow toward the end.
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
        animatorSet.start();
    }
}
