/*
 * Holds every setting a dialog builder collects, from texts, items and choice state to buttons,
 * listeners, size, position and animation, as public fields read when the dialog is set up.
 */
package com.zenlenix.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Dialog参数配置类
 *
 */

public class DialogParams implements Serializable {

    /**
     * The button constants are powers of two, so several fit in one int as bit flags.
     */
    public static final int BUTTON_POSITIVE = 1;
    public static final int BUTTON_NEUTRAL = 2;
    public static final int BUTTON_NEGATIVE = 4;

    public int mIconId = 0;
    public Drawable mIcon;
    public CharSequence title, message;
    public int messageGravity = Gravity.CENTER;
    public CharSequence positiveText, negativeText, neutralText;
    public DialogInterface.OnClickListener mOnClickListener;
    public CharSequence[] items;
    // Single-choice only
    public boolean isSingleChoice;
    /**
     * Index of the preselected row; SingleChoiceDialog starts its selection here.
     */
    public int checkedItem;
    // Multi-choice only
    public boolean isMultiChoice;
    public boolean[] checkedItems;
    public DialogInterface.OnMultiChoiceClickListener
            mOnCheckboxClickListener;
    public View customView;

    public boolean cancelable = true;
    public DialogInterface.OnCancelListener mOnCancelListener;
    public DialogInterface.OnDismissListener mOnDismissListener;

    public DialogInterface.OnClickListener mPositiveButtonListener, mNeutralButtonListener, mNegativeButtonListener;

    public int themeResId;

    /**
     * Window size defaults to wrapping its content; mGravity and the offsets place it, centered by
     * default.
     */
    public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public int mGravity = Gravity.CENTER;
    public int mOffsetX = 0;
    public int mOffsetY = 0;

    //动画风格
    public int mAnimation = 0;

    public boolean isBottomSheet;

    //结果监听
    public DialogResultListener mResultListener;

    //按钮标志
    public int buttonFlag;

}
