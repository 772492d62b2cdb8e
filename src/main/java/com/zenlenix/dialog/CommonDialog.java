/*
 * Shows a standard alert dialog from a fixed layout with a title bar, a message or custom-view
 * area, and up to three buttons. initViews decides what is visible from the builder's params and
 * wires the buttons, then bindParams fills in the title, icon and message, or attaches the custom
 * view. CommonBuilder creates the fragment and attaches the builder's params as its arguments.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.util.DensityUtil;

/**
 * The second type argument passed to the base class is CommonDialog itself, so chained helpers
 * such as setResultListener return CommonDialog even in subclasses.
 */
public class CommonDialog<T, D extends CommonDialog> extends BaseDialogFragment<T, CommonDialog> {

    /**
     * Static factory; because it is static it can also be reached as MenuDialog.builder, and it
     * still returns a plain CommonBuilder.
     */
    public static CommonBuilder builder(Context context) {
        return new CommonBuilder(context);
    }

    private TextView titleView;
    private TextView messageView;
    private FrameLayout customPanel;
    private LinearLayout parentPanel;

    @Override
    protected int getLayoutRes() {
        return R.layout.baselib_layout_dialog_main;
    }

    @Override
    protected void initViews(View containView) {
        parentPanel = containView.findViewById(R.id.parentPanel);
        View titleParentView = containView.findViewById(R.id.topPanel);
        // titleView is assigned only when a title exists, and bindParams relies on it staying null
        // otherwise.
        if (hasTitle()) { // 是否有标题
            titleParentView.setVisibility(View.VISIBLE);
            titleView = containView.findViewById(R.id.tv_custom_dialog_title);
        } else {
            titleParentView.setVisibility(View.GONE);
        }
        messageView = containView.findViewById(R.id.tv_custom_dialog_message);
        boolean hasMessage = hasMessage();
        boolean hasCustomView = hasCustomView();
        // A custom view takes the message's place: the message shows only when there is text and
        // no custom view.
        if (!hasMessage || hasCustomView) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            // Without a title bar above it, the message gets 10 dp of extra top padding, converted
            // by DensityUtil.dp2px.
            if (!hasTitle()) {
                messageView.setPadding(messageView.getPaddingLeft(),
                        messageView.getPaddingTop() + DensityUtil.dp2px(containView.getContext(), 10),
                        messageView.getPaddingRight(),
                        messageView.getPaddingBottom()
                );
            }
        }
        if (hasCustomView) {
            customPanel = containView.findViewById(R.id.customPanel);
            customPanel.setVisibility(View.VISIBLE);
            // Existing children are cleared so that, after bindParams, params.customView is the
            // panel's only child.
            if (customPanel.getChildCount() > 0) {
                customPanel.removeAllViews();
            }
        }
        setupButtons(containView);
    }

    @Override
    protected void bindParams(AlertParams params) {
        // titleView is non-null only when initViews found a title; setCompoundDrawables draws
        // nothing without bounds, so the icon's bounds are set first from its intrinsic width and
        // minimum height.
        if (titleView != null) {
            titleView.setText(params.title);
            Drawable icon = getIcon();
            if (icon != null) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getMinimumHeight());
                titleView.setCompoundDrawables(icon, null, null, null);
            }
        }
        // customPanel is set only when a custom view exists, so the custom view wins over the
        // message; addView needs params.customView to have no parent, and onDetach removes it from
        // this panel again.
        if (customPanel != null) {
            customPanel.addView(params.customView);
        } else if (messageView != null) {
            messageView.setText(params.message);
            messageView.setGravity(params.gravity);
        }
    }


    /**
     * 设置按钮
     */
    private void setupButtons(View containView) {
        // params is held in a final local so the click listeners keep the object even after
        // onDismiss or onCancel clear the fragment's field.
        final AlertParams params = getParams();
        // A zero mask means no with*Button call was made, so the whole button row is hidden.
        if (params.itemsResId == 0) {
            containView.findViewById(R.id.button_panel).setVisibility(View.GONE); // dialog不需要button
        } else {
            boolean hasNegative = hasButtonFlag(4); // 左侧按钮
            Button leftButton = null;
            if (hasNegative) {
                leftButton = containView.findViewById(R.id.btn_left);
                leftButton.setText(params.neutralText);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a tap just dismisses; with one, the listener gets the
                        // dialog and the flag value 4 (not DialogInterface.BUTTON_NEGATIVE), and
                        // the dialog stays open unless the listener dismisses it.
                        if (params.negativeListener == null) {
                            dismiss();
                            return;
                        }
                        params.negativeListener.onClick(getDialog(), 4);
                    }
                });
            }
            Button middleButton = null;
            if (hasButtonFlag(2)) { // 中间按钮
                middleButton = containView.findViewById(R.id.btn_middle);
                middleButton.setText(params.negativeText);
                middleButton.setVisibility(View.VISIBLE);
                middleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the left button, but passing 2.
                        if (params.neutralListener == null) {
                            dismiss();
                            return;
                        }
                        params.neutralListener.onClick(getDialog(), 2);
                    }
                });
            }
            Button rightButton = null;
            if (hasButtonFlag(1)) { // 右侧按钮
                rightButton = containView.findViewById(R.id.btn_right);
                rightButton.setText(params.positiveText);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the left button, but passing 1.
                        if (params.positiveListener == null) {
                            dismiss();
                            return;
                        }
                        params.positiveListener.onClick(getDialog(), 1);
                    }
                });
            }

            View centerLine1 = containView.findViewById(R.id.divider_one);
            View centerLine2 = containView.findViewById(R.id.divider_two);

            // Dividers follow the count: 3 buttons show both; 2 buttons show divider_one when the
            // left button (4) is among them, as with mask 5 or 6, and divider_two otherwise, as
            // with mask 3; a single button gets the selector background instead.
            int buttonCount = getButtonCount();
            if (buttonCount == 3) {
                centerLine1.setVisibility(View.VISIBLE);
                centerLine2.setVisibility(View.VISIBLE);
            } else if (buttonCount == 2) {
                if (hasButtonFlag(4)) {
                    centerLine1.setVisibility(View.VISIBLE);
                } else {
                    centerLine2.setVisibility(View.VISIBLE);
                }
            } else if (params.itemsResId == 1) {
                // With one button the mask equals exactly that flag, so the matching button was
                // assigned above and the assert holds.
                assert rightButton != null;
                rightButton.setBackgroundResource(R.drawable.comui_dialog_btn_selector);
            } else if (params.itemsResId == 2) {
                assert middleButton != null;
                middleButton.setBackgroundResource(R.drawable.comui_dialog_btn_selector);
            } else if (params.itemsResId == 4) {
                assert leftButton != null;
                leftButton.setBackgroundResource(R.drawable.comui_dialog_btn_selector);
            }
        }
    }


    /**
     * Requires initViews to have run, since parentPanel is assigned there; 0 leaves the background
     * unchanged.
     */
    protected void setPanelBackground(int drawableId) {
        if (drawableId == 0) {
            return;
        }
        parentPanel.setBackgroundResource(drawableId);
    }


    /**
     * Empties the custom panel so params.customView no longer has this fragment's panel as its
     * parent after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (customPanel != null) {
            customPanel.removeAllViewsInLayout();
        }
    }


    public static class CommonBuilder extends BaseBuilder {

        public CommonBuilder(@NonNull Context context) {
            super(context);
        }

        /**
         * Creates the fragment and attaches this builder's params through createArguments; the
         * result is a raw CommonDialog.
         */
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog<>();
            dialog.setArguments(createArguments());
            return dialog;
        }

        /**
         * createDialog and build produce the same dialog.
         */
        @Override
        public BaseDialogFragment createDialog() {
            return build();
        }
    }
}
