/*
 * Holds dialog settings as public, mutable fields and has no logic of its own: an icon, texts,
 * three button labels with their listeners, list items for single or multiple choice, a custom
 * view, callbacks and layout values. Dialogs read these fields in bindParams. For example,
 * MenuDialog2 uses items, checkedItem and itemClickListener, and ProgressDialog uses message.
 */
package com.zenlenix.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * 封装了一部分参数
 */

public class AlertParams implements Serializable {

    //theme
    public int themeResId = 0;
    //icons
    public Drawable icon;
    public int iconId;
    //texts
    public CharSequence title;
    public CharSequence message;
    //buttons
    public CharSequence positiveText;
    public boolean isFullWidth;//按钮是否需要全部宽
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
    //items
    public CharSequence[] items;
    public int itemsResId;
    //callback
    public ResultCallback resultCallback;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * The flags are separate bits (1, 2, 4), so they can be combined with | and tested with &; for
     * example, FLAG_ICON | FLAG_BUTTONS is 5.
     */
    public static final int FLAG_ICON = 1;
    public static final int FLAG_MESSAGE = 1 << 1;
    public static final int FLAG_BUTTONS = 1 << 2;

    //single choice
    public boolean isSingleChoice;
    public int checkedItem;
    public DialogInterface.OnClickListener itemClickListener;

    //multiple choice
    public boolean isMultiChoice;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public boolean[] checkedItems;

    public View customView;

    //params
    public int gravity = Gravity.CENTER;
    public boolean cancelable = true;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int titleGravity = Gravity.CENTER;
    //padding
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int paddingRight = 0;

}
