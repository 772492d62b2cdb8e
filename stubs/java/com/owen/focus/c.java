/*
 * Stand-in for library owen focus border (com.owen.focus, the FocusBorder of TvRecyclerView),
 * written from the app's calls.
 * The app calls a(View, c.d) to move the border onto the newly focused view with the options
 * made by c.d.a(scaleX, scaleY) or c.d.a(scaleX, scaleY, padding). Done simply: the new view is
 * scaled up (the previous one back to 1), and a rounded outline is drawn around it, `padding` px
 * outside its scaled bounds; the outline follows the view while it moves (scrolling).
 * setVisible(boolean) shows or hides the outline (the activities call it from the list's focus
 * listener).
 */
package com.owen.focus;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class c {

    /** Options for one focus move: the scale for the focused view and the outline's padding. */
    public static class d {
        public final float scaleX;
        public final float scaleY;
        public final float padding;

        protected d(float scaleX, float scaleY, float padding) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.padding = padding;
        }

        public static d a(float scaleX, float scaleY) {
            return new d(scaleX, scaleY, 0f);
        }

        public static d a(float scaleX, float scaleY, float padding) {
            return new d(scaleX, scaleY, padding);
        }
    }

    private static final long ANIMATION_MS = 150;

    private final ViewGroup mRoot;
    private final View mBorder;
    private View mFocused;
    private d mOptions;
    private boolean mVisible = true;
    private final int[] mTmp = new int[2];
    private final int[] mRootLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener mFollower = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            place();
            return true;
        }
    };

    /** Border drawn over the activity's content view (a FrameLayout). */
    public c(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        mRoot = root;
        float density = root.getResources().getDisplayMetrics().density;
        GradientDrawable outline = new GradientDrawable();
        outline.setColor(Color.TRANSPARENT);
        outline.setStroke(Math.max(1, Math.round(2 * density)), Color.WHITE);
        outline.setCornerRadius(6 * density);
        mBorder = new View(root.getContext());
        mBorder.setBackground(outline);
        mBorder.setFocusable(false);
        mBorder.setClickable(false);
        mBorder.setVisibility(View.INVISIBLE);
        root.addView(mBorder, new FrameLayout.LayoutParams(0, 0));
        root.getViewTreeObserver().addOnPreDrawListener(mFollower);
    }

    /** Moves the border to {@code view}, scaling it as {@code options} says. */
    public void a(View view, d options) {
        if (mFocused != null && mFocused != view) {
            mFocused.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MS).start();
        }
        mFocused = view;
        mOptions = options == null ? d.a(1f, 1f) : options;
        if (view != null) {
            view.animate().scaleX(mOptions.scaleX).scaleY(mOptions.scaleY).setDuration(ANIMATION_MS).start();
        }
        place();
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        place();
    }

    private void place() {
        View view = mFocused;
        if (!mVisible || view == null || !view.isAttachedToWindow() || !view.isShown()) {
            if (mBorder.getVisibility() != View.INVISIBLE) mBorder.setVisibility(View.INVISIBLE);
            return;
        }
        mRoot.getLocationInWindow(mRootLocation);
        view.getLocationInWindow(mTmp);
        // the scaled view's top-left corner (getLocationInWindow applies the view's scale)
        float left = mTmp[0] - mRootLocation[0];
        float top = mTmp[1] - mRootLocation[1];
        float padding = mOptions == null ? 0f : mOptions.padding;
        int width = Math.round(view.getWidth() * view.getScaleX() + 2 * padding);
        int height = Math.round(view.getHeight() * view.getScaleY() + 2 * padding);
        ViewGroup.LayoutParams lp = mBorder.getLayoutParams();
        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            mBorder.setLayoutParams(lp);
        }
        float x = left - padding - mBorder.getLeft();
        float y = top - padding - mBorder.getTop();
        if (mBorder.getTranslationX() != x) mBorder.setTranslationX(x);
        if (mBorder.getTranslationY() != y) mBorder.setTranslationY(y);
        if (mBorder.getVisibility() != View.VISIBLE) mBorder.setVisibility(View.VISIBLE);
        if (mRoot.getChildAt(mRoot.getChildCount() - 1) != mBorder) mBorder.bringToFront();
    }
}
