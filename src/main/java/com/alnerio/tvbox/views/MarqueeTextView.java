package com.alnerio.tvbox.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A single-line text that scrolls (marquee) whenever its ellipsize is MARQUEE, whether or not it
 * holds focus itself.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The marquee only runs on a focused text, so this one always counts as focused.
    @Override
    public boolean isFocused() {
        return true;
    }
}
