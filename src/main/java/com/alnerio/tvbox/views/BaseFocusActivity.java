package com.alnerio.tvbox.views;

import android.support.v7.app.ActionBar;
import android.view.View;

import com.owen.focus.c;
import com.zenlenix.widgets.BaseActivity;

/**
 * A TV screen: the focused item grows and a border follows the focus. Subclasses load their data
 * in getData().
 */
public class BaseFocusActivity extends BaseActivity {

    protected c mFocusBorder;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Made after the content is set, which would otherwise remove the border's view.
        mFocusBorder = new c(this);
    }

    protected void setNoTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    protected void getData() {
    }

    /**
     * The title screens wrap a view here to show loading and empty states over it; these screens
     * show their own, so the view is left as it is.
     */
    protected void wrapView(View view) {
    }

    /**
     * Grows the focused view by scale and draws the border padding px around it.
     */
    protected void applyFocusScale(View view, float scale, float padding) {
        mFocusBorder.a(view, c.d.a(scale, scale, padding));
    }
}
