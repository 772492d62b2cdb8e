/*
 * Wraps a row's root view, either inflated here or an existing view, or wraps a dialog, and caches
 * lookups by view id so each id is searched once per holder. The holder is stored as a tag on its
 * root view. obtain reads that tag back from a recycled view and reuses the holder when the layout
 * id matches; otherwise it inflates a new one. Each setter finds its view through findView,
 * applies one property and returns the holder so calls can be chained.
 */
package com.owen.adapter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.owen.R;

/**
 * base ViewHolder <p>
 * Caches views looked up with findViewById.
 */

@SuppressWarnings({"WeakerAccess", "unchecked"})
public class CommonHolder {
    private Context context;
    // Maps each view id to the view found for it; filled lazily by findView.
    private final SparseArray<View> views;
    private View rootView;
    private int position;
    // The layout this holder was inflated from, or 0 for wrapped views and dialogs; obtain
    // compares it to decide on reuse.
    private int layoutId;
    private Dialog dialog;

    private CommonHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<>();
        this.layoutId = layoutId;
        // A layout id of 0 or less skips inflation and leaves rootView null; the other
        // constructors rely on this by passing 0 before setting their own view or dialog.
        if (layoutId > 0) {
            // attachToRoot is false because the adapter, not the inflater, adds the view to its
            // parent; the parent is still used to build the root's layout params.
            rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // Tagging the view with its holder lets obtain recover the holder when this view comes
            // back as a convertView.
            rootView.setTag(R.id.tag_view_hold, this);
        }
    }

    private CommonHolder(Context context, View view) {
        this(context, null, 0, 0);
        rootView = view;
        rootView.setTag(R.id.tag_view_hold, this);
    }

    private CommonHolder(Context context, Dialog dialog) {
        this(context, null, 0, 0);
        this.dialog = dialog;
    }


    /** 初始化 */
    public static CommonHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        CommonHolder holder = null;
        if (convertView != null) holder = (CommonHolder) convertView.getTag(R.id.tag_view_hold);
        // Reuse needs both a tag and the same layout. A row recycled from layout A while B is now
        // requested gets a fresh holder and a new view, and the convertView is dropped.
        if (holder == null || holder.getLayoutId() != layoutId) {
            holder = new CommonHolder(context, parent, layoutId, position);
        }
        // A reused holder still carries its old position, so the position is updated on every
        // call.
        return holder.setPosition(position);
    }

    /** 初始化 */
    public static CommonHolder create(Context context, ViewGroup parent, int layoutId) {
        // Passes no convertView, so a new holder and view are always inflated.
        return obtain(context, null, parent, layoutId, 0);
    }

    public static CommonHolder inflate(Context context, int layoutId) {
        // With no parent, the root view's XML layout params are not applied.
        return obtain(context, null, null, layoutId, 0);
    }

    public static CommonHolder wrap(Context context, View view) {
        return new CommonHolder(context, view);
    }

    public static CommonHolder wrapDialog(Context context, Dialog dialog) {
        return new CommonHolder(context, dialog);
    }

    /** 返回rootView */
    public View getRootView() {
        return rootView;
    }

    public int getPosition() {
        return position;
    }

    public CommonHolder setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // The root view is searched first; the dialog is searched only when there is no root
            // view.
            if (rootView != null) view = rootView.findViewById(viewId);
            else if (dialog != null) view = dialog.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with a ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public CommonHolder setText(int viewId, String result) {
        TextView textView = findView(viewId);
        textView.setText(result);
        return this;
    }

    public CommonHolder setText(int viewId, Spanned input) {
        TextView textView = findView(viewId);
        textView.setText(input);
        return this;
    }

    /**
     * 设置文本格式（优势：多语言自动适配）
     * eg: 在strings.xml文件中
     * <string name="123">hahaha%1$s哈哈哈</string>
     * ------分割线------
     * <p>
     * holder.setFormattedText(R.id.id_tvtext, R.string.123, "num");
     *
     * @param viewId
     * @param formatId   格式字符串
     * @param formatArgs 参数
     */
    public CommonHolder setFormattedText(int viewId, int formatId, Object... formatArgs) {
        TextView textView = findView(viewId);
        // Formats the string resource with the given arguments; for example, a resource "Count:
        // %1$d" with 5 gives "Count: 5".
        textView.setText(context.getString(formatId, formatArgs));
        return this;
    }

    /**
     * 设置文本
     */
    public CommonHolder setText(int viewId, int resId) {
        TextView textView = findView(viewId);
        textView.setText(resId);
        return this;
    }

    /**
     * 文本颜色
     */
    public CommonHolder setTextColor(int viewId, int color) {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
        return this;
    }

    /**
     * 文本颜色
     */
    public CommonHolder setTextColor(int viewId, ColorStateList color) {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
        return this;
    }

    /**
     * is single line?
     */
    public CommonHolder setSingleLine(int viewId, boolean singleLine) {
        TextView textView = findView(viewId);
        textView.setSingleLine(singleLine);
        return this;
    }

    /** 加载图片 */
    public CommonHolder setImageResource(int viewId, int drawableRes) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(drawableRes);
        return this;
    }

    /** 加载图片 */
    public CommonHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageView = findView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    /** 加载图片 */
    public CommonHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView imageView = findView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    /** 设置background */
    public CommonHolder setBackgroundResource(int viewId, int res) {
        View view = findView(viewId);
        view.setBackgroundResource(res);
        return this;
    }

    /** 设置background */
    @TargetApi(16)
    public CommonHolder setBackground(int viewId, Drawable drawable) {
        View view = findView(viewId);
        view.setBackground(drawable);
        return this;
    }

    /** 设置background */
    public CommonHolder setBackground(int viewId, Bitmap bitmap) {
        // Wraps the bitmap with the context's resources so its density is taken into account, then
        // uses the API 16 setBackground.
        return setBackground(viewId, new BitmapDrawable(context.getResources(), bitmap));
    }

    /** visibility */
    public CommonHolder setVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /** 设置焦点监听 */
    public CommonHolder setOnFocusChangeListener(int viewId, View.OnFocusChangeListener listener) {
        View view = findView(viewId);
        view.setOnFocusChangeListener(listener);
        return this;
    }

    /** 增加点击事件 */
    public CommonHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
