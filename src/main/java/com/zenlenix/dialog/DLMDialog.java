/*
 * Runs a dialog fragment in a fixed lifecycle order. onCreate reads the params from the arguments,
 * onCreateView sizes and places the window, onViewCreated places the custom view, and
 * onActivityCreated fills the title, message and buttons. The params and the placed custom view
 * are the state these steps share. setData depends on bindViews having run first, because a placed
 * custom view hides the message. The Builder only collects params; the dialog sees them only
 * through the bundle from getBundle(), so a dialog created without those arguments falls back to
 * default params.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlenix.R;

/**
 * Dialog built from {@link DialogParams}: a Builder fills the params, the fragment reads them back
 * from its arguments. Subclasses give their own layout, or use the standard one (title, message or
 * custom view, negative and positive buttons) and find their views in {@link #getCustomView()}.
 * T is the result type given to the {@link DialogResultListener}.
 */
@SuppressWarnings("unchecked")
public abstract class DLMDialog<T, D extends DLMDialog> extends AppCompatDialogFragment {

    /**
     * The key under which Builder.getBundle stores the params and onCreate reads them back; both
     * sides must use the same key.
     */
    private static final String KEY_DIALOG_PARAMS = "key_dlm_dialog_params";

    private DialogParams mParams;
    protected DialogResultListener<T> mResultListener;
    private View mCustomView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // This is null when the key is absent, and the defaults below then take over.
            mParams = (DialogParams) arguments.getSerializable(KEY_DIALOG_PARAMS);
        }
        if (mParams == null) {
            mParams = new DialogParams();
        }
        // Applied before the dialog is shown, so back presses and outside touches follow the
        // params from the first display.
        setCancelable(mParams.cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation and reads the mParams set in onCreate, so the window gets its
        // size, gravity and offsets before any content is added.
        applyWindowParams();
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * The standard layout; subclasses with a layout of their own override this.
     */
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.baselib_layout_dialog_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after bindViews, so mCustomView is already known when setData decides whether the
        // message is shown.
        setData(mParams);
    }

    /**
     * Finds the views of the standard layout and puts the custom view into its panel.
     */
    protected void bindViews(View rootView) {
        FrameLayout customPanel = rootView.findViewById(R.id.customPanel);
        // A subclass layout without customPanel, or a builder without a custom view, leaves
        // mCustomView null, and setData then shows the message.
        if (customPanel == null || mParams.customView == null) {
            return;
        }
        mCustomView = mParams.customView;
        // A recreated dialog adds the same view instance again, so it leaves its old parent first.
        if (mCustomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
        }
        customPanel.removeAllViews();
        customPanel.addView(mCustomView);
        customPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the standard layout: title, message (hidden when a custom view is set) and buttons.
     */
    protected void setData(DialogParams params) {
        View rootView = getView();
        // A layout without parentPanel is left untouched, because the standard ids looked up below
        // would not exist in it.
        if (rootView == null || rootView.findViewById(R.id.parentPanel) == null) {
            return;
        }
        View topPanel = rootView.findViewById(R.id.topPanel);
        TextView titleView = rootView.findViewById(R.id.tv_custom_dialog_title);
        // Only a null title hides the whole top panel; an empty title still shows it.
        topPanel.setVisibility(params.title == null ? View.GONE : View.VISIBLE);
        titleView.setText(params.title);
        TextView messageView = rootView.findViewById(R.id.tv_custom_dialog_message);
        // When both are set, the custom view wins over the message.
        if (params.message == null || mCustomView != null) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(params.message);
            messageView.setGravity(params.messageGravity);
        }
        bindButton(rootView.findViewById(R.id.btn_left), params.negativeText,
                params.mNegativeButtonListener, DialogInterface.BUTTON_NEGATIVE);
        bindButton(rootView.findViewById(R.id.btn_middle), params.neutralText,
                params.mNeutralButtonListener, DialogInterface.BUTTON_NEUTRAL);
        bindButton(rootView.findViewById(R.id.btn_right), params.positiveText,
                params.mPositiveButtonListener, DialogInterface.BUTTON_POSITIVE);
        // In the shown Builder, only setPositiveButton and setNegativeButton set flags. A builder
        // with just a title and a message therefore leaves the flag at 0, and the whole button row
        // is hidden.
        if (params.buttonFlag == 0) {
            rootView.findViewById(R.id.button_panel).setVisibility(View.GONE);
        }
        // One divider after the left button, one before the right, each only between two shown buttons.
        rootView.findViewById(R.id.divider_one).setVisibility(params.negativeText != null
                && (params.neutralText != null || params.positiveText != null) ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.divider_two).setVisibility(params.positiveText != null
                && params.neutralText != null ? View.VISIBLE : View.GONE);
    }

    private void bindButton(Button button, CharSequence text, final DialogInterface.OnClickListener listener,
                            final int which) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button just closes the dialog.
                if (listener == null) {
                    dismiss();
                    return;
                }
                // The listener receives the dialog and the BUTTON_* constant. The dialog stays
                // open unless the listener dismisses it.
                listener.onClick(getDialog(), which);
            }
        });
    }

    protected void applyWindowParams() {
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Width, height, gravity and the x and y offsets all come from the params; the offsets
        // count from the edge that the gravity picks.
        windowParams.width = mParams.mWidth;
        windowParams.height = mParams.mHeight;
        windowParams.gravity = mParams.mGravity;
        windowParams.x = mParams.mOffsetX;
        windowParams.y = mParams.mOffsetY;
        // A value of 0 means no animation resource was set, and the window keeps its default
        // animations.
        if (mParams.mAnimation != 0) {
            window.setWindowAnimations(mParams.mAnimation);
        }
        // The edited attributes only take effect once they are written back to the window.
        window.setAttributes(windowParams);
    }

    public View getCustomView() {
        return mCustomView;
    }

    public DialogParams getParams() {
        return mParams;
    }

    /**
     * Hands the result to the listener set with {@link #setOnResultListener}, if any.
     */
    protected void onResult(T result) {
        // With no listener set, the result is dropped.
        if (mResultListener != null) {
            mResultListener.onResult(result);
        }
    }

    public D setOnResultListener(DialogResultListener<T> listener) {
        this.mResultListener = listener;
        // Returning this as D lets chained calls keep the subclass type.
        return (D) this;
    }

    public D show(Fragment fragment) {
        // The child fragment manager ties the dialog to that fragment's lifecycle instead of the
        // activity's.
        return show(fragment.getChildFragmentManager());
    }

    public D show(FragmentManager manager) {
        // A destroyed or saved manager would throw on commit; the dialog is then not shown.
        if (manager == null || manager.isDestroyed() || manager.isStateSaved()) {
            return (D) this;
        }
        // The tag is the simple class name, so every instance of one subclass shares the same tag.
        show(manager, getClass().getSimpleName());
        return (D) this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mParams != null && mParams.mOnCancelListener != null) {
            mParams.mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mParams != null && mParams.mOnDismissListener != null) {
            mParams.mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Collects the DialogParams; {@link #getBundle()} hands them to the dialog built in
     * {@link #build()}.
     */
    public abstract static class Builder<B extends Builder, D extends DLMDialog> {

        private final Context mContext;
        /**
         * Each builder owns one params object, and every setter writes into it.
         */
        private final DialogParams mParams = new DialogParams();

        public Builder(@NonNull Context context) {
            this.mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public abstract D build();

        public Bundle getBundle() {
            Bundle arguments = new Bundle();
            // Stored under the same key that onCreate reads back.
            arguments.putSerializable(KEY_DIALOG_PARAMS, mParams);
            return arguments;
        }

        public B setLayout(int width, int height) {
            mParams.mWidth = width;
            mParams.mHeight = height;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mParams.cancelable = cancelable;
            return (B) this;
        }

        public B setTitle(@Nullable CharSequence title) {
            mParams.title = title;
            return (B) this;
        }

        public B setMessage(CharSequence message) {
            mParams.message = message;
            return (B) this;
        }

        public B setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mParams.mOnCancelListener = listener;
            return (B) this;
        }

        public B setCustomView(@LayoutRes int layoutId) {
            // The view is inflated once, without a parent. That same instance is reused each time
            // the dialog is recreated, which is why bindViews detaches it from its old parent
            // first.
            mParams.customView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return (B) this;
        }

        public B setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            // getText keeps any styling in the string resource.
            mParams.positiveText = mContext.getText(textId);
            mParams.mPositiveButtonListener = listener;
            // The flags are OR-ed together, so setting both buttons records both.
            mParams.buttonFlag |= DialogParams.BUTTON_POSITIVE;
            return (B) this;
        }

        public B setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            mParams.negativeText = mContext.getText(textId);
            mParams.mNegativeButtonListener = listener;
            mParams.buttonFlag |= DialogParams.BUTTON_NEGATIVE;
            return (B) this;
        }
    }
}
