package com.zenlenix.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text of parts, each with its own span or colour.
 */
public class SpanBuilder extends SpannableStringBuilder {

    public SpanBuilder append(CharSequence text, Object span) {
        int start = length();
        append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder append(String text, int color) {
        return append(text, new ForegroundColorSpan(color));
    }
}
