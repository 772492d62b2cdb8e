/*
 * A RelativeLayout that lets callers wire each D-pad direction to a specific target view,
 * replacing Android's default focus search. The setters store the targets, and dispatchKeyEvent
 * reads them on every key event. A set target takes focus directly, while an unset direction and
 * every other key fall through to normal RelativeLayout dispatch.
 */
package com.alnerio.tvbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class FocusRelativeLayoutView extends RelativeLayout{

	public FocusRelativeLayoutView(Context context) {
		super(context);
	}

	public FocusRelativeLayoutView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}
	public FocusRelativeLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * The key action is never checked, so both the press and the release of a wired arrow key move
	 * focus and return true.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// D-pad keys jump to the configured neighbour view and count as handled
		boolean result = true;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if(nextUpFocusView != null){
				// requestFocusFromTouch leaves touch mode if needed before requesting focus, so
				// the target can take focus even after touch input; the second call repeats the
				// plain request.
				nextUpFocusView.requestFocusFromTouch();
				nextUpFocusView.requestFocus();
			}else{
				result = super.dispatchKeyEvent(event);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if(nextDownFocusView != null){
				nextDownFocusView.requestFocusFromTouch();
				nextDownFocusView.requestFocus();
			}else{
				result = super.dispatchKeyEvent(event);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if(nextLeftFocusView != null){
				nextLeftFocusView.requestFocusFromTouch();
				nextLeftFocusView.requestFocus();
			}else{
				result = super.dispatchKeyEvent(event);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if(nextRightFocusView != null){
				nextRightFocusView.requestFocusFromTouch();
				nextRightFocusView.requestFocus();
			}else{
				result = super.dispatchKeyEvent(event);
			}
			break;

		default:
			result = super.dispatchKeyEvent(event);
			break;
		}
		return result;
		
	}
	
	/**
	 * A null field means that direction has no override; each stays null until its setter is
	 * called.
	 */
	private View nextUpFocusView;
	private View nextDownFocusView;
	private View nextLeftFocusView;
	private View nextRightFocusView;
	
	public void setNextDownFocusView(View nextDownFocusView) {
		this.nextDownFocusView = nextDownFocusView;
	}
	
	public void setNextUpFocusView(View nextUpFocusView) {
		this.nextUpFocusView = nextUpFocusView;
	}
	
	public void setNextLeftFocusView(View nextLeftFocusView) {
		this.nextLeftFocusView = nextLeftFocusView;
	}
	
	public void setNextRightFocusView(View nextRightFocusView) {
		this.nextRightFocusView = nextRightFocusView;
	}
}
