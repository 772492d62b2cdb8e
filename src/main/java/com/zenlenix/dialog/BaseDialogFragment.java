/*
 * Builds dialogs as support-library fragments. A BaseBuilder subclass collects settings into one
 * AlertParams object, and createArguments stores it in a Bundle under KEY_DIALOG_PARAMS; a
 * subclass builder then attaches that Bundle to a new fragment. On the fragment side, onCreate
 * reads the params back and applies cancelability. onCreateView shapes the window and supplies
 * either getLayoutRes's layout or createCustomView's view, onViewCreated runs initViews, and
 * onActivityCreated runs bindParams, so subclasses find their views before filling them. Dismiss
 * and cancel forward to the builder's listeners and then clear params, while notifyResult hands a
 * typed result to the listener from setResultListener.
 */
package com.zenlenix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenlenix.R;
import com.zenlenix.util.DensityUtil;
import com.miroto.xlog.Logger;

/**
 * <p>
 * 与系统内置{@link AlertDialog}的区别:
 * <ul>
 * <li>1.主要是使用Fragment管理生命周期,使用Builder模式构建参数;</li>
 * <li>2.支持自定义布局,便于扩展自己的风格</li>
 * </ul>
 * </p>
 * <p>
 * 弹窗基类
 */

public abstract class BaseDialogFragment<T, D extends BaseDialogFragment> extends AppCompatDialogFragment {
    /**
     * Bundle key under which createArguments stores the builder's AlertParams and onCreate reads
     * them back; both sides must use this same key.
     */
    private static final String KEY_DIALOG_PARAMS = "key_dialog_params";

    /**
     * Null until onCreate finds arguments, and set back to null by onDismiss or onCancel once
     * their listener has run, so later lifecycle calls on the same instance can see null.
     */
    private AlertParams params; //buider传递过来的参数

    /**
     * Set through setResultListener and called by notifyResult, which skips it when it is null.
     */
    protected ResultCallback<T> listener; //结果回调

    /**
     * Wall-clock milliseconds recorded by show just before each show request that passes the
     * FragmentManager checks.
     */
    private long showTimestamp; //显示的时间戳

    /**
     * Restores the builder's params from the arguments; without arguments params stays null and
     * setCancelable is skipped, leaving the fragment's default cancelability.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            params = (AlertParams) arguments.getSerializable(KEY_DIALOG_PARAMS);
        }
        if (params == null) {
            return;
        }
        setCancelable(params.cancelable);
    }

    /**
     * Window settings are applied before any content exists; a non-zero getLayoutRes wins over
     * createCustomView, and if neither supplies anything null is returned and the dialog gets no
     * content view from the fragment.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        applyWindowParams();
        // 如果继承BasedialogFragment并且重写了创建布局文件方法,这里使用
        if (getLayoutRes() != 0) {
            return inflater.inflate(getLayoutRes(), container, false);
        }
        // 否则使用子类创建的自定义View
        View customView = createCustomView();
        if (customView != null) {
            return customView;
        }
        return null;
    }

    /**
     * 返回当前界面的布局文件id
     */
    protected abstract int getLayoutRes();

    /**
     * Runs initViews with the freshly created root view before onActivityCreated calls bindParams,
     * so subclasses look up and configure views here and fill in data later.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


    /**
     * 初始化控件
     *
     * @param view 初始化好的View
     */
    protected abstract void initViews(View view);

    /**
     * The view tree exists by now, so bindParams can fill the views found in initViews; params is
     * passed as it is and is null when the fragment had no arguments.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindParams(params);
    }

    /**
     * 数据绑定,子类拓展
     */
    protected abstract void bindParams(AlertParams params);

    /**
     * @see {@link BaseBuilder#withTitle(int)}
     */
    protected boolean hasTitle() {
        // TextUtils.isEmpty treats both a null and a zero-length title as absent; like the other
        // has* helpers this reads params directly, so params must be set when it is called.
        return !TextUtils.isEmpty(params.title);
    }

    /**
     * @see {@link BaseBuilder#withMessage(CharSequence)}
     */
    protected boolean hasMessage() {
        return !TextUtils.isEmpty(params.message);
    }

    /**
     * @see {@link BaseBuilder#withCustomView(View)}
     */
    protected boolean hasCustomView() {
        return params.customView != null;
    }

    protected View getCustomView() {
        return params.customView;
    }


    public AlertParams getParams() {
        return params;
    }
    /**
     * 创建一个自定义View
     * 留给子类方便继承
     */
    protected View createCustomView() {
        return null;
    }
    /**
     * @return 按钮个数
     */
    protected int getButtonCount() {
        // Counts which of the flags 1, 4 and 2 are set in the button mask; for example, a mask of
        // 5 (1 | 4) gives 2 and a mask of 7 gives 3.
        int count = 0;
        if (hasButtonFlag(1)) {
            count++;
        }
        if (hasButtonFlag(4)) {
            count++;
        }
        if (hasButtonFlag(2)) {
            count++;
        }
        return count;
    }

    /**
     * True when every bit of flag is present in params.itemsResId, the button mask that withButton
     * fills; with mask 5, flag 4 gives 5 & 4 = 4 and is true, while flag 2 gives 0 and is false.
     */
    protected boolean hasButtonFlag(int flag) {
        return (params.itemsResId & flag) == flag;
    }
    /**
     * A drawable resource id from withIcon(int) takes precedence over a Drawable from
     * withIcon(Drawable); when no id is stored, params.icon is returned as it is, which can be
     * null.
     */
    protected Drawable getIcon() {
        if (params.themeResId != 0) {
            return getResources().getDrawable(params.themeResId);
        } else {
            return params.icon;
        }
    }

    /**
     * 应用自定义Window属性
     */
    protected void applyWindowParams() {
        //设置默认更改dialog宽度
        Window window = getDialog().getWindow();
        // requestWindowFeature has to be called before the dialog's content view is set, and
        // onCreateView runs before the fragment installs its view into the dialog; this call is
        // made even when the window or params is null.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window == null || params == null) {
            return;
        }
        // A transparent window background and zero decor padding let the layout's own background
        // and edges define how the dialog looks and how large it is.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //外部padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The builder's fields map onto the window attributes: width and height go in directly,
        // titleGravity becomes the window gravity, and paddingLeft and paddingTop become the x and
        // y offsets, which Android measures relative to that gravity.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = params.width;
        windowParams.height = params.height;
        windowParams.gravity = params.titleGravity;
        // The x and y offsets from withX and withY pass through DensityUtil.dp2px with the
        // dialog's context before they reach the window.
        windowParams.x = DensityUtil.dp2px(getDialog().getContext(), params.paddingLeft);
        windowParams.y = DensityUtil.dp2px(getDialog().getContext(), params.paddingTop);
        // paddingRight carries the style id from withAnimationStyle; 0 means none was set, so the
        // window keeps its default animations.
        if (params.paddingRight != 0) {
            window.setWindowAnimations(params.paddingRight);
        }
        // Changes to the attribute object from getAttributes take effect only once it is passed
        // back through setAttributes.
        window.setAttributes(windowParams);
    }


    /**
     * note: 如果已经在{@link BaseBuilder#withOnDismissListener(DialogInterface.OnDismissListener)}设置了
     * dismiss监听,这里必须调用super,否则监听不会被回调
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // When params is null (no arguments, or already cleared by onCancel or an earlier
        // onDismiss), only the fragment's own dismissal runs and no builder listener is called.
        if (params == null) {
            super.onDismiss(dialog);
            return;
        }
        super.onDismiss(dialog);
        if (params.dismissListener != null) {
            params.dismissListener.onDismiss(dialog);
        }
        // Clearing params after the listener has run stops a second dismiss callback on this
        // instance from calling the listener again.
        params = null;
    }

    /**
     * note: 如果已经在{@link BaseBuilder#withOnCancelListener(DialogInterface.OnCancelListener)}设置了
     * cancel监听,这里必须调用super,否则监听不会被回调
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // The cancel listener is called only while params is set, and params is then cleared, so
        // neither this method nor onDismiss calls a builder listener again for this instance.
        super.onCancel(dialog);
        Logger.e(params + "");
        if (params == null) {
            return;
        }
        if (params.cancelListener != null) {
            params.cancelListener.onCancel(dialog);
        }
        params = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.e();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.e();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e();
    }

    /**
     * 设置结果回调
     *
     * @param listener 实现ResultCallback后返回的结果
     */
    public D setResultListener(ResultCallback<T> listener) {
        // Returns this cast to D so calls can be chained on the concrete dialog type; the cast is
        // unchecked, so D must be the subclass actually being built.
        this.listener = listener;
        return (D) this;
    }

    /**
     * 通知处理结果
     *
     * @param result result
     */
    protected void notifyResult(T result) {
        // Delivers result to the listener from setResultListener; without a listener the result is
        // silently dropped.
        if (listener != null) {
            this.listener.onResult(result);
        }
    }

    /**
     * Shows through the activity's support FragmentManager under the fixed tag tag_x_dialog, by
     * way of showInManager.
     */
    public D showInActivity(AppCompatActivity activity) {
        showInManager(activity.getSupportFragmentManager());
        return (D) this;
    }

    public D showInActivityWithTag(AppCompatActivity activity, String tag) {
        this.show(activity.getSupportFragmentManager(), tag);
        return (D) this;
    }

    /**
     * Uses the FragmentManager that holds the given fragment, not its child manager, together with
     * the fixed tag from showInManager.
     */
    public D showInFragment(Fragment fragment) {
        showInManager(fragment.getFragmentManager());
        return (D) this;
    }

    public D showInFragmentWithTag(Fragment fragment, String tag) {
        show(fragment.getFragmentManager(), tag);
        return (D) this;
    }

    /**
     * Common path for the untagged show helpers, so every dialog shown this way shares the tag
     * tag_x_dialog.
     */
    public D showInManager(FragmentManager manager) {
        this.show(manager, "tag_x_dialog");
        return (D) this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        //如果FragmentManager已经被销毁或已保存状态,则不进行后续操作,否则会抛出异常
        if (manager == null || manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        // The timestamp is set only after the manager checks pass and before super.show, so it is
        // recorded even if super.show then throws.
        showTimestamp = System.currentTimeMillis();
        // An IllegalStateException from super.show is printed and swallowed, so the caller gets no
        // sign that the dialog did not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义Window属性,提供默认属性构建
     *
     * @param <T> 泛型
     */
    public abstract static class BaseBuilder<T extends BaseBuilder, D extends BaseDialogFragment> extends AlertDialog.Builder {

        /**
         * The single AlertParams instance that every with* method writes into and createArguments
         * hands to the fragment; it is created in each constructor and never replaced.
         */
        private AlertParams params;

        public BaseBuilder(@NonNull Context context) {
            super(context);
            params = new AlertParams();
        }

        /**
         * The theme id goes both to AlertDialog.Builder and into params.iconId; getIcon reads
         * params.themeResId instead, which only withIcon(int) sets.
         */
        public BaseBuilder(@NonNull Context context, int themeResId) {
            super(context, themeResId);
            params = new AlertParams();
            params.iconId = themeResId;
        }

        /**
         * Each AlertDialog.Builder setter below forwards to the matching with* method without
         * calling super, so the standard setters also fill params rather than the platform
         * builder's own state, and each returns this same builder.
         */
        @Override
        public AlertDialog.Builder setCancelable(boolean cancelable) {
            return withCancelable(cancelable);
        }

        @Override
        public AlertDialog.Builder setIcon(@DrawableRes int iconId) {
            return withIcon(iconId);
        }

        @Override
        public AlertDialog.Builder setIcon(Drawable icon) {
            return withIcon(icon);
        }

        @Override
        public AlertDialog.Builder setItems(@ArrayRes int itemsId, DialogInterface.OnClickListener listener) {
            return withItems(itemsId, listener);
        }

        @Override
        public AlertDialog.Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return withItems(items, listener);
        }

        @Override
        public AlertDialog.Builder setMessage(@StringRes int messageId) {
            return withMessage(messageId);
        }

        @Override
        public AlertDialog.Builder setMessage(CharSequence message) {
            return withMessage(message);
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(@ArrayRes int itemsId, boolean[] checkedItems,
                                                       DialogInterface.OnMultiChoiceClickListener listener) {
            return withMultiChoiceItems(itemsId, checkedItems, listener);
        }

        @Override
        public AlertDialog.Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                                       DialogInterface.OnMultiChoiceClickListener listener) {
            return withMultiChoiceItems(items, checkedItems, listener);
        }

        @Override
        public AlertDialog.Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return withNegativeButton(textId, listener);
        }

        @Override
        public AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return withNegativeButton(text, listener);
        }

        @Override
        public AlertDialog.Builder setNeutralButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return withNeutralButton(textId, listener);
        }

        @Override
        public AlertDialog.Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return withNeutralButton(text, listener);
        }

        @Override
        public AlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            return withOnCancelListener(listener);
        }

        @Override
        public AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            return withOnDismissListener(listener);
        }

        @Override
        public AlertDialog.Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return withPositiveButton(textId, listener);
        }

        @Override
        public AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return withPositiveButton(text, listener);
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem,
                                                        DialogInterface.OnClickListener listener) {
            return withSingleChoiceItems(itemsId, checkedItem, listener);
        }

        @Override
        public AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                                        DialogInterface.OnClickListener listener) {
            return withSingleChoiceItems(items, checkedItem, listener);
        }

        @Override
        public AlertDialog.Builder setTitle(int titleId) {
            return withTitle(titleId);
        }

        @Override
        public AlertDialog.Builder setTitle(@Nullable CharSequence title) {
            return withTitle(title);
        }

        /**
         * 宽度和高度
         */
        public T withSize(int width, int height) {
            // The values go straight into the window's LayoutParams width and height, so they are
            // pixel sizes or ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
            params.width = width;
            params.height = height;
            return (T) this;
        }

        /**
         * 对齐位置
         * {@link Gravity} 比如左,右,居中
         */
        public T withGravity(int gravity) {
            // Stored in params.titleGravity, which applyWindowParams uses as the gravity of the
            // whole dialog window, not of the title text.
            params.titleGravity = gravity;
            return (T) this;
        }

        /**
         * x轴偏移量
         */
        public T withX(int x) {
            // Stored in params.paddingLeft and turned into the window's x offset through
            // DensityUtil.dp2px in applyWindowParams; withY does the same with paddingTop and the
            // y offset.
            params.paddingLeft = x;
            return (T) this;
        }

        /**
         * y轴偏移量
         */
        public T withY(int y) {
            params.paddingTop = y;
            return (T) this;
        }

        /**
         * 消息文字对齐方式
         */
        public T withMessageGravity(int gravity) {
            // Stored in params.gravity; CommonDialog applies it to the message text view, while
            // window placement comes from withGravity.
            params.gravity = gravity;
            return (T) this;
        }

        /**
         * 设置动画
         *
         * @param StyleRes 动画样式
         */
        public T withAnimationStyle(@StyleRes int StyleRes) {
            // Stored in params.paddingRight; applyWindowParams passes any non-zero value to
            // Window.setWindowAnimations.
            params.paddingRight = StyleRes;
            return (T) this;
        }

        public T withTitle(int titleId) {
            // The string is resolved at once through the builder's context, so the stored title is
            // fixed text rather than a resource id; withMessage(int) works the same way.
            params.title = getContext().getString(titleId);
            return (T) this;
        }

        public T withTitle(@Nullable CharSequence title) {
            params.title = title;
            return (T) this;
        }

        public T withMessage(CharSequence message) {
            params.message = message;
            return (T) this;
        }

        public T withMessage(@StringRes int messageId) {
            params.message = getContext().getString(messageId);
            return (T) this;
        }

        public T withIcon(@DrawableRes int iconId) {
            // The id is stored in params.themeResId and, when non-zero, overrides any Drawable
            // from withIcon(Drawable) in getIcon.
            params.themeResId = iconId;
            return (T) this;
        }

        public T withIcon(Drawable icon) {
            params.icon = icon;
            return (T) this;
        }

        public T withCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return (T) this;
        }

        public T withPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            // Positive is bit 1, which CommonDialog shows as the right-hand button.
            return withButton(1, text, listener);
        }

        public T withPositiveButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
            return withPositiveButton(getContext().getString(textId), listener);
        }

        /**
         * 添加否定回调
         */
        public T withNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Negative is bit 4, which CommonDialog shows as the left-hand button.
            return withButton(4, text, listener);
        }

        /**
         * 添加否定回调
         */
        public T withNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return withNegativeButton(getContext().getString(textId), listener);
        }

        /**
         * 添加中立回调
         */
        public T withNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Neutral is bit 2, which CommonDialog shows as the middle button.
            return withButton(2, text, listener);
        }

        /**
         * 添加中立监听
         */
        public T withNeutralButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return withNeutralButton(getContext().getString(textId), listener);
        }

        /**
         * 设置dialog弹窗触摸外部取消回调
         */
        public T withOnCancelListener(DialogInterface.OnCancelListener listener) {
            params.cancelListener = listener;
            return (T) this;
        }

        /**
         * 设置dialog弹窗取消回调(包括实体按键处理逻辑和触摸外部取消回调)
         */
        public T withOnDismissListener(final DialogInterface.OnDismissListener listener) {
            params.dismissListener = listener;
            return (T) this;
        }


        /**
         * 添加按钮文字和监听
         * 1: 右侧按钮, 2: 中间按钮, 4: 左侧按钮
         */
        public T withButton(final int which, CharSequence text, final DialogInterface.OnClickListener listener) {
            // which is ORed into the button mask before it is checked, so calls for different
            // buttons accumulate (1 then 4 gives 5) and a repeat for the same button only replaces
            // its text and listener; an unsupported value such as 3 still adds bits 1 and 2 before
            // the exception is thrown.
            params.itemsResId |= which;
            switch (which) {
                // Bit 2 stores its text in negativeText with neutralListener, and bit 4 stores
                // neutralText with negativeListener; CommonDialog.setupButtons reads the same
                // pairs, so any change here must be matched there.
                case 1:
                    params.positiveText = text;
                    params.positiveListener = listener;
                    break;
                case 2:
                    params.negativeText = text;
                    params.neutralListener = listener;
                    break;
                case 4:
                    params.neutralText = text;
                    params.negativeListener = listener;
                    break;
                default:
                    throw new IllegalArgumentException("Button does not exist");
            }
            return (T) this;
        }

        public T withItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
            params.items = items;
            params.itemClickListener = listener;
            return (T) this;
        }


        public T withItems(@ArrayRes int itemsId, final DialogInterface.OnClickListener listener) {
            // The array is loaded from resources when the builder is called; each withItems call
            // replaces the earlier items and item click listener.
            params.items = getContext().getResources().getTextArray(itemsId);
            params.itemClickListener = listener;
            return (T) this;
        }

        /**
         * 设置单选框回调
         */
        public T withSingleChoiceItems(CharSequence[] items, int checkedItem,
                                       DialogInterface.OnClickListener listener) {
            params.items = items;
            params.checkedItem = checkedItem;
            // Sets isSingleChoice and the checked index; the multi-choice flag and its listener
            // are left as they were.
            params.isSingleChoice = true;
            params.itemClickListener = listener;
            return (T) this;
        }

        /**
         * 设置单选框回调
         */
        public T withSingleChoiceItems(@ArrayRes int itemsId, int checkedItem,
                                       final DialogInterface.OnClickListener listener) {
            params.items = getContext().getResources().getTextArray(itemsId);
            params.checkedItem = checkedItem;
            params.isSingleChoice = true;
            params.itemClickListener = listener;
            return (T) this;
        }

        /**
         * 设置多选框回调
         */
        public T withMultiChoiceItems(@ArrayRes int itemsId, final boolean[] checkedItems,
                                      final DialogInterface.OnMultiChoiceClickListener listener) {
            params.items = getContext().getResources().getTextArray(itemsId);
            // The checkedItems array is stored by reference, so later writes to it by the caller
            // are visible through params.
            params.checkedItems = checkedItems;
            params.isMultiChoice = true;
            params.multiChoiceListener = listener;
            return (T) this;
        }

        /**
         * 设置多选框回调
         */
        public T withMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                      DialogInterface.OnMultiChoiceClickListener listener) {
            params.items = items;
            params.checkedItems = checkedItems;
            params.isMultiChoice = true;
            params.multiChoiceListener = listener;
            return (T) this;
        }


        public T withCanceledOnTouchOutside(boolean isFull) {
            params.isFullWidth = isFull;
            return (T) this;
        }

        /**
         * 设置自定义布局
         */
        public T withCustomLayout(@LayoutRes int layoutId) {
            // The layout is inflated at once with the builder's context and no parent, so this
            // inflation does not apply layout_* attributes on its root; the result replaces any
            // view from withCustomView.
            View view = View.inflate(getContext(), layoutId, null);
            withCustomView(view);
            return (T) this;
        }

        public T withCustomView(View view) {
            params.customView = view;
            return (T) this;
        }


        /**
         * Subclasses return a new fragment whose arguments come from createArguments.
         */
        public abstract D createDialog();

        /**
         * 创建参数
         */
        public Bundle createArguments() {
            // Packs the builder's params under KEY_DIALOG_PARAMS, which the fragment's onCreate
            // reads back; call it after all with* settings are made.
            Bundle arguments = new Bundle();
            arguments.putSerializable(KEY_DIALOG_PARAMS, params);
            return arguments;
        }

        /**
         * 设置默认属性参数
         * ps:子类可以覆盖,设置自定义目标值
         */
        protected void applyDefaults() {
            // Resets the size to wrap content, the window gravity to centre and both offsets to 0;
            // subclasses can override it to choose other defaults.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.titleGravity = Gravity.CENTER;
            params.paddingLeft = 0;
            params.paddingTop = 0;
        }

        /**
         * Preset for a bottom-aligned dialog: it applies the animation style
         * R.style.baselib_Dialog_Buttom_Anim, pins the window to the bottom and makes it full
         * width with wrapped height; later with* calls can still override each part.
         */
        public void applyBottomDialogStyle() {
            withAnimationStyle(R.style.baselib_Dialog_Buttom_Anim);
            withGravity(Gravity.BOTTOM);
            withSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
