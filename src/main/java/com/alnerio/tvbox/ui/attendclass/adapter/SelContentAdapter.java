/*
 * Fills each list card from a ContentObj with an image loaded by Glide, a video or music icon, a
 * formatted duration and a name. On focus change it animates the card between a small and a big
 * size. setAct supplies both the activity and all pixel sizes, so it must run before any card gets
 * focus. Until then the sizes are zero and act is null. Each expandView call builds fresh int
 * animators that write layout params on every frame. It keeps only the latest ones in fields,
 * which is what setNull cancels.
 */
package com.alnerio.tvbox.ui.attendclass.adapter;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseActivity;
import com.alnerio.tvbox.ui.attendclass.BasePlayVideoAct;
import com.alnerio.tvbox.ui.home.model.ContentObj;
import com.alnerio.tvbox.util.DateUtils;
import com.alnerio.tvbox.view.OvalImageView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.alnerio.tvbox.view.recyclerview.widget.BaseViewHolder;

import java.util.List;

/**
 * 描述：视频列表适配器
 */

public class SelContentAdapter extends BaseQuickAdapter<ContentObj, BaseViewHolder> {

  /**
   * Each expandView call overwrites these fields, so they refer only to the most recently started
   * animators, not to earlier ones that may still be running.
   */
  private ValueAnimator scaleX;
  private ValueAnimator scaleY;
  /**
   * Pixel sizes for the unfocused (Sm) and focused (Big) states; zero until setAct runs.
   */
  public int parentSmHeight, parentBigHeight, parentSmWidth, parentBigWidth;
  public int imgSmHeight, imgBigHeight, imgSmWidth, imgBigWidth;
  public int tvSmHeight, tvBigHeight, tvSmWidth, tvBigWidth;
  /**
   * Null until setAct; the focus listener notifies it only when it is a BasePlayVideoAct.
   */
  private BaseActivity act;

  public SelContentAdapter(@Nullable List<ContentObj> data) {
    super(R.layout.item_dia_rv_content_2, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, final ContentObj item, int position) {
    final OvalImageView iv_props = helper.getView(R.id.iv_props);
    loadImage(mContext, iv_props, item.getPic());
    ImageView iv_video_type = helper.getView(R.id.iv_video_type);
    // Every type other than exactly "1" gets the music icon.
    if (item.getType().equals("1")) {
      iv_video_type.setImageResource(R.drawable.ic_video_type);
    } else {
      iv_video_type.setImageResource(R.drawable.ic_music_type);
    }
    TextView tv_time = helper.getView(R.id.tv_time);
    // The time string is parsed as a float and truncated toward zero by the long cast, for example
    // "12.7" gives 12; a non-numeric string throws NumberFormatException.
    tv_time.setText(DateUtils.getTime((long) (Float.valueOf(item.getTime()) * 1.0)));
    final TextView tv_props_name = helper.getView(R.id.tv_props_name);
    final RelativeLayout rl_props = helper.getView(R.id.rl_props);
    final RelativeLayout rl_root = helper.getView(R.id.rl_root);
    tv_props_name.setText(item.getName());
    // Pressing up from any card moves focus to the view with id rl_content.
    helper.itemView.setNextFocusUpId(R.id.rl_content);
    helper.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus, before the resize starts.
        if (act instanceof BasePlayVideoAct) {
          ((BasePlayVideoAct) act).selectContent();
        }
        rl_props.setSelected(hasFocus);
        tv_props_name.setSelected(hasFocus);
        // Gaining focus animates from small to big and losing it from big to small. Each animation
        // starts from the fixed start size, not the current one, so refocusing mid-animation makes
        // the view jump back to that start size.
        if (hasFocus) {
          // rl_root changes only in width, through the 500 ms overload; the other three views
          // change both dimensions over 1000 ms.
          expandView(rl_root, parentSmWidth, parentBigWidth);
          expandView(rl_props, parentSmHeight, parentBigHeight, parentSmWidth, parentBigWidth);
          expandView(iv_props, imgSmHeight, imgBigHeight, imgSmWidth, imgBigWidth);
          expandView(tv_props_name, tvSmHeight, tvBigHeight,tvSmWidth, tvBigWidth);
        } else {
          expandView(rl_root, parentBigWidth, parentSmWidth);
          expandView(rl_props, parentBigHeight, parentSmHeight, parentBigWidth, parentSmWidth);
          expandView(iv_props, imgBigHeight, imgSmHeight, imgBigWidth, imgSmWidth);
          expandView(tv_props_name, tvBigHeight, tvSmHeight,tvBigWidth, tvSmWidth);
        }
      }
    });
  }

  public void setAct(BaseActivity act) {
    this.act = act;
    // getDimensionPixelOffset truncates the dimension to whole pixels.
    parentSmHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim190);
    parentBigHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim237);
    parentSmWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim271);
    parentBigWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim388);
    imgSmHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim142);
    imgBigHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim172);
    imgSmWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim265);
    imgBigWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim382);
    tvSmHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim42);
    tvBigHeight = act.getResources().getDimensionPixelOffset(R.dimen.dim59);
    tvSmWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim265);
    tvBigWidth = act.getResources().getDimensionPixelOffset(R.dimen.dim382);
  }

  /**
   * Animates height and width together from old to new values over 1000 ms, slowing toward the
   * end.
   */
  public void expandView(final View mAddSender, int oldHeight, int newHeight, int oldWidth, int newWidth) {

    scaleY = ValueAnimator.ofInt(oldHeight, newHeight);
    scaleY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // For an ofInt animator the animated value is an Integer, so the string round trip gives
        // back the same int.
        int animatorValue = Integer.valueOf(animation.getAnimatedValue() + "");
        // Only RecyclerView and RelativeLayout params are resized; for any other params type the
        // animator still runs but the view keeps its size.
        if (mAddSender.getLayoutParams() instanceof RecyclerView.LayoutParams) {
          RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) mAddSender.getLayoutParams();
          param.height = animatorValue;
          mAddSender.setLayoutParams(param);
        } else if (mAddSender.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
          RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mAddSender.getLayoutParams();
          param.height = animatorValue;
          mAddSender.setLayoutParams(param);
        }
      }
    });
    scaleY.setTarget(mAddSender);

    scaleX = ValueAnimator.ofInt(oldWidth, newWidth);
    scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int animatorValue = Integer.valueOf(animation.getAnimatedValue() + "");
        if (mAddSender.getLayoutParams() instanceof RecyclerView.LayoutParams) {
          RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) mAddSender.getLayoutParams();
          param.width = animatorValue;
          mAddSender.setLayoutParams(param);
        } else if (mAddSender.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
          RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mAddSender.getLayoutParams();
          param.width = animatorValue;
          mAddSender.setLayoutParams(param);
        }
      }
    });
    scaleX.setTarget(mAddSender);

    AnimatorSet scaleSet = new AnimatorSet();
    // Setting the duration on the set applies it to both child animators, so they finish together.
    scaleSet.setDuration(1000);
    scaleSet.setInterpolator(new DecelerateInterpolator());
    // with() starts the width and height animators at the same moment.
    scaleSet.play(scaleX).with(scaleY);
    scaleSet.start();

  }

  /**
   * Width-only variant over 500 ms; the focus listener uses it for the card's root view.
   */
  public void expandView(final View mAddSender, int oldWidth, int newWidth) {
    scaleX = ValueAnimator.ofInt(oldWidth, newWidth);
    scaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int animatorValue = Integer.valueOf(animation.getAnimatedValue() + "");
        if (mAddSender.getLayoutParams() instanceof RecyclerView.LayoutParams) {
          RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) mAddSender.getLayoutParams();
          param.width = animatorValue;
          mAddSender.setLayoutParams(param);
        } else if (mAddSender.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
          RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mAddSender.getLayoutParams();
          param.width = animatorValue;
          mAddSender.setLayoutParams(param);
        }
      }
    });
    scaleX.setTarget(mAddSender);

    AnimatorSet scaleSet = new AnimatorSet();
    // Half the 1000 ms used by the four-argument overload, so the root reaches its final width
    // before the inner views do.
    scaleSet.setDuration(500);
    scaleSet.setInterpolator(new DecelerateInterpolator());
    scaleSet.play(scaleX);
    scaleSet.start();
  }

  /**
   * Glide ties the request to the given context's lifecycle.
   */
  private void loadImage(Context mActivity, ImageView imageView, String path) {
    // RESOURCE caches the resized image on disk, not the source.
    Glide.with(mActivity).load(path).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
  }

  /**
   * Cancelling leaves each view at the size it had reached at that frame. Earlier animators whose
   * references were overwritten keep running.
   */
  public void setNull() {
    if (scaleX != null) {
      scaleX.cancel();
    }
    if (scaleY != null) {
      scaleY.cancel();
    }
  }
}
