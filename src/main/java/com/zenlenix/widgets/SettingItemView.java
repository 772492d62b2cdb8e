/*
 * Settings-row widget built from XML attributes: the constructor reads the title, subtitle,
 * summary, colors, icon resources and mode flags, then inflates one of three row layouts. A switch
 * row, an avatar row, or otherwise a normal row with summary text and an arrow is built, and each
 * is bound by bindCommonViews and added as this frame's single child. Views that only one mode
 * looks up stay null in the other modes, so most setters null-check them and do nothing. Switch
 * clicks and checked changes both feed one OnSwitchListener, coordinated by the switchHandled
 * flag.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.miroto.xlog.Logger;

public class SettingItemView extends FrameLayout {

    private View newDot;
    private ImageView avatarView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView summaryView;
    private SwitchCompat switchView;
    private View arrowView;

    /**
     * Resource ids read as -1 when the attribute is absent, and bindCommonViews treats -1 as no
     * icon.
     */
    private int iconRes;
    private String title;
    private String subTitle;
    private int titleColor;
    private String summary;
    private int summaryColor;
    private boolean underLineVisible;
    private int underLineColor;
    private boolean switchMode;
    private boolean avatarMode;

    private boolean showArrow;
    private int rightIconRes;

    /**
     * Only the XML-inflation constructor exists, so the row has to be declared in a layout or
     * built with an AttributeSet.
     */
    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int defaultColor;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.baselib_SettingItemView);
        // Defaults when an attribute is absent: no icon and no right icon (-1), underline and
        // arrow shown, switch and avatar off, and the baselib color resources for the title,
        // summary and underline.
        if (array != null) {
            try {
                iconRes = array.getResourceId(R.styleable.baselib_SettingItemView_baselib_itemIcon, -1);
                title = array.getString(R.styleable.baselib_SettingItemView_baselib_itemTitle);
                subTitle = array.getString(R.styleable.baselib_SettingItemView_baselib_itemSubTitle);
                defaultColor = getResources().getColor(R.color.baselib_text_content);
                titleColor = array.getColor(R.styleable.baselib_SettingItemView_baselib_itemTitleColor, defaultColor);
                summary = array.getString(R.styleable.baselib_SettingItemView_baselib_itemSummary);
                defaultColor = getResources().getColor(R.color.baselib_text_summary);
                summaryColor = array.getColor(R.styleable.baselib_SettingItemView_baselib_itemSummaryColor, defaultColor);
                underLineVisible = array.getBoolean(R.styleable.baselib_SettingItemView_baselib_itemUnderLine, true);
                defaultColor = getResources().getColor(R.color.baselib_white_divider);
                underLineColor = array.getColor(R.styleable.baselib_SettingItemView_baselib_itemUnderLineColor, defaultColor);
                switchMode = array.getBoolean(R.styleable.baselib_SettingItemView_baselib_itemSwitch, false);
                avatarMode = array.getBoolean(R.styleable.baselib_SettingItemView_baselib_itemAvatar, false);
                showArrow = array.getBoolean(R.styleable.baselib_SettingItemView_baselib_itemRightArrow,true);
                rightIconRes = array.getResourceId(R.styleable.baselib_SettingItemView_baselib_itemRightIcon, -1);

            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                array.recycle();
            }
        }

        // switchMode is checked first, so a row declaring both switch and avatar becomes a switch
        // row.
        if (switchMode) {
            initSwitchItem(context);
        } else if (avatarMode) {
            initAvatarItem(context);
        } else {
            initNormalItem(context);
        }
    }



    private void initNormalItem(Context context) {
        Logger.e();
        // A null root drops the layout root's layout_* attributes. addView then gives the view
        // FrameLayout's default match-parent params.
        View view = inflate(context, R.layout.baselib_layout_setting_item, null);
        bindCommonViews(context, view);

        summaryView = view.findViewById(R.id.tv_setting_summary);
        arrowView = view.findViewById(R.id.indicator);
        // Summary text and arrow exist only in normal rows; the other modes leave summaryView and
        // arrowView null.
        summaryView.setText(summary);
        summaryView.setTextColor(summaryColor);
        arrowView.setVisibility(showArrow?VISIBLE:GONE);

        addView(view);
        setBackgroundResource(R.drawable.comui_list_item_selector);
    }

    private void initSwitchItem(Context context) {
        Logger.e();
        View view = inflate(context, R.layout.baselib_layout_setting_switch_item, null);
        bindCommonViews(context, view);

        // Assigned after bindCommonViews, so this replaces the iv_icon_new reference set there.
        newDot = view.findViewById(R.id.iv_icon_dot);
        switchView = view.findViewById(R.id.btn_switch);

        addView(view);
        setBackgroundResource(R.drawable.comui_list_item_selector);
        // The click and checked-change handlers together report each user toggle once; see
        // onSwitchClick.
        switchView.setOnClickListener(this::onSwitchClick);
        switchView.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void initAvatarItem(Context context) {
        Logger.e();
        View view = inflate(context, R.layout.baselib_layout_setting_avatar_item, null);
        bindCommonViews(context, view);
        // Likewise replaces the iv_icon_new reference from bindCommonViews.
        newDot = view.findViewById(R.id.iv_icon_dot);
        avatarView = view.findViewById(R.id.iv_avatar);

        addView(view);
        setBackgroundResource(R.drawable.comui_list_item_selector);
    }

    private void bindCommonViews(Context context, View view) {
        View layoutFrame = view.findViewById(R.id.layout_frame);
        ImageView iconView = view.findViewById(R.id.iv_setting_icon);
        titleView = view.findViewById(R.id.tv_setting_title);
        titleView.setTextColor(titleColor);
        subTitleView = view.findViewById(R.id.tv_setting_subTitle);
        // A null or empty subtitle leaves the view at its layout-defined visibility.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
        }
        View underLineView = view.findViewById(R.id.underLineView);
        underLineView.setBackgroundColor(underLineColor);
        // With no icon, the icon frame is hidden and the center column gets a 16dp left margin,
        // converted to pixels by DensityUtil. The cast requires ll_item_center to sit inside a
        // ConstraintLayout.
        if (iconRes == -1) {
            layoutFrame.setVisibility(GONE);
            LinearLayout llCenter = view.findViewById(R.id.ll_item_center);
            int realLeft = DensityUtil.dp2px(context, 16.0F);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llCenter.getLayoutParams();
            layoutParams.leftMargin = realLeft;
            llCenter.setLayoutParams(layoutParams);
        } else {
            iconView.setImageResource(iconRes);
        }
        newDot = view.findViewById(R.id.iv_icon_new);
        titleView.setText(title);
        // INVISIBLE rather than GONE keeps the underline's space, so the row's height is the same
        // either way.
        underLineView.setVisibility(underLineVisible ? VISIBLE : INVISIBLE);
        ImageView rightIcon = view.findViewById(R.id.iv_icon_right);
        // Not every row layout has a right icon, so a missing view is skipped.
        if (rightIcon != null) {
            //显示右侧图标
            if (rightIconRes != -1) {
                rightIcon.setVisibility(VISIBLE);
                rightIcon.setImageResource(rightIconRes);
            } else {
                rightIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置显示 new dot
     *
     * @param visible 是否可见
     */
    public void setHasNew(boolean visible) {
        // newDot is iv_icon_new in normal rows and iv_icon_dot in switch and avatar rows.
        if (newDot != null) {
            newDot.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public String getTitle() {
        if (titleView != null) {
            return titleView.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Unlike the constructor path, this shows the subtitle even when the text is empty.
     */
    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
        }
    }

    public String getSubTitle() {
        if (subTitleView != null) {
            return subTitleView.getText().toString();
        }else {
            return null;
        }
    }

    public void setSummaryText(String summary) {
        if (summaryView != null) {
            summaryView.setText(summary);
        }
    }

    public void setHasRightArrow(boolean visible) {
        if (arrowView != null) {
            arrowView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * switchView is assigned only by initSwitchItem.
     */
    public void setSwitchChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setSwitchEnable(boolean clickable) {
        switchView.setClickable(clickable);
    }

    public void setAvatar(String url) {
        if (avatarView != null) {
            Glide.with(getContext()).load(url).into(avatarView);
        }
    }

    public void setAvatar(Bitmap bitmap) {
        if (avatarView != null) {
            Glide.with(getContext()).load(bitmap).into(avatarView);
        }
    }

    /**
     * Loads into the same view as setAvatar, so only avatar rows show the image.
     */
    public void setImage(String url) {
        if (avatarView != null) {
            Glide.with(getContext()).load(url).into(avatarView);
        }
    }

    public void setImage(Bitmap bitmap) {
        if (avatarView != null) {
            Glide.with(getContext()).load(bitmap).into(avatarView);
        }
    }

    public interface OnSwitchListener {

        void onChecked();

        void onUnchecked();
    }

    public OnSwitchListener switchListener;

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.switchListener = listener;
    }

    /**
     * 标记被处理过的 switch
     */
    private boolean switchHandled = false;

    /**
     * CompoundButton toggles before calling its click listener. On the first user click,
     * onSwitchChanged sees switchHandled false and stays silent, and this method sets the flag and
     * reports the new state. On every later click this returns early and onSwitchChanged reports
     * instead, so each toggle is reported once.
     */
    private void onSwitchClick(View view) {
        if (!switchHandled) {
            switchHandled = true;
        } else {
            return;
        }
        boolean checked = switchView.isChecked();
        if (switchListener != null) {
            if (checked) {
                switchListener.onChecked();
            } else {
                switchListener.onUnchecked();
            }
        }
    }

    private void onSwitchChanged(CompoundButton button, boolean check) {
        // Before the first click, checked changes, including setSwitchChecked calls, are not
        // reported; after it, programmatic changes are reported too.
        if (!switchHandled) {
            return;
        }
        if (switchListener != null) {
            if (check) {
                switchListener.onChecked();
            } else {
                switchListener.onUnchecked();
            }
        }
    }

    /**
     * Lets data-binding layouts set the summary through a summary attribute. It only takes effect
     * on normal rows, where summaryView exists.
     */
    @BindingAdapter("summary")
    public static void bindSummary(SettingItemView item,String summary){
        item.setSummaryText(summary);
    }
}
