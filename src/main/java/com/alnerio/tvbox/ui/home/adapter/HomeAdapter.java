/*
 * Binds home-screen lesson cards: each HomeObj supplies a cover image, a tag built from comparing
 * its begin time with its now time plus the category name, the lesson name and the begin time as
 * hours and minutes. Focus changes on a card's rl_section are forwarded with the bound position to
 * the registered OnFocusListener, and setFocus sets the selected state of the same tag and bottom
 * bar that convert clears.
 */
package com.alnerio.tvbox.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.util.DateUtils;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.OvalImageView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.alnerio.tvbox.view.recyclerview.widget.BaseViewHolder;
import com.brivabex.pbengineertool.utils.LogUtil;

import java.util.List;

/**
 * 首页课程适配器
 */
public class HomeAdapter extends BaseQuickAdapter<HomeObj, BaseViewHolder> {

    /**
     * Optional; while null, focus changes are only logged.
     */
    private OnFocusListener listener;
    public HomeAdapter(@Nullable List<HomeObj> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeObj item, final int position) {
        OvalImageView ov_head = helper.getView(R.id.ov_couse);
        ImageLoaderUtil.loadWebImageFull(mContext, ov_head, item.getImage());
        TextView tv_couse_tag = helper.getView(R.id.tv_couse_tag);
        tv_couse_tag.setText(DateUtils.compareTwoDate(item.getBegintime(),item.getNowtime())  + "-" + item.getCategoryname());
        LinearLayout ll_bottom= helper.getView(R.id.ll_bottom);
        TextView tv_section_name = helper.getView(R.id.tv_section_name);
        tv_section_name.setText(item.getName());
        TextView tv_section_time = helper.getView(R.id.tv_section_time);
        tv_section_time.setText(DateUtils.getHHMMTime(item.getBegintime()));
        // Recycled views can still hold a selected state from an earlier item, so both are cleared
        // on every bind.
        tv_couse_tag.setSelected(false);
        ll_bottom.setSelected(false);
        RelativeLayout rl_section = helper.getView(R.id.rl_section);
        rl_section.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(listener != null){
                    // position is the value captured when this holder was bound, not looked up at
                    // focus time.
                    listener.onFocus(v,position,hasFocus);
                }
                LogUtil.e("isHaveFocus=" + position + "--"+hasFocus );
            }
        });
    }

    /**
     * The view must be a card inflated from item_home, since both children are looked up inside
     * it.
     */
    public void setFocus(View view,boolean hasFocus){
        TextView tv_couse_tag = view.findViewById(R.id.tv_couse_tag);
        LinearLayout ll_bottom= view.findViewById(R.id.ll_bottom);
        tv_couse_tag.setSelected(hasFocus);
        ll_bottom.setSelected(hasFocus);
    }

    public void setListener(OnFocusListener listener) {
        this.listener = listener;
    }

    public interface OnFocusListener{
        public void onFocus(View view,int position, boolean hasFocus);
    }
}
