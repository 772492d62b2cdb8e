/*
 * Stand-in for library NiceImageView (com.shehuan.niv), written from the app's calls.
 * The app only inflates it from layouts, finds it, loads images into it with Glide and rotates
 * it (all plain ImageView members). Done simply: a plain AppCompatImageView.
 */
package com.shehuan.niv;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class NiceImageView extends AppCompatImageView {

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
