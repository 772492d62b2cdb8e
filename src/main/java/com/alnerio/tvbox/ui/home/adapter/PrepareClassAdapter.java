/*
 * Binds each prop KeyPointObj to a card showing its image and its name at 0.9 alpha. When the
 * card's rl_props gains or loses focus, the name's selected state follows it, so the name's
 * selected styling marks the focused prop.
 */
package com.alnerio.tvbox.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.ui.home.model.KeyPointObj;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.OvalImageView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.alnerio.tvbox.view.recyclerview.widget.BaseViewHolder;

import java.util.List;

/**
 * 课前准备道具适配器
 */
public class PrepareClassAdapter extends BaseQuickAdapter<KeyPointObj, BaseViewHolder> {

    public PrepareClassAdapter(@Nullable List<KeyPointObj> data) {
        super(R.layout.item_rv_prepare_class_ready, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyPointObj item, int position) {
        OvalImageView iv_props = helper.getView(R.id.iv_props);
        ImageLoaderUtil.loadWebImageFull(mContext,iv_props,item.getImage());
        // Final so the focus listener below can reach this holder's label.
        final TextView tv_props_name = helper.getView(R.id.tv_props_name);
        tv_props_name.setText(item.getName());
        tv_props_name.setAlpha(0.9f);
        RelativeLayout rl_props = helper.getView(R.id.rl_props);
        rl_props.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                tv_props_name.setSelected(isFocus);
            }
        });
    }
}
