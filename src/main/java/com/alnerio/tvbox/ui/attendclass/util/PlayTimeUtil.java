/*
 * Sends timed or one-off events to a listener on the Handler's thread. A background Timer task
 * posts a message whose what is type, and the Handler maps codes 90 to 94 to one of five listener
 * callbacks. setType changes which callback later ticks and sendMsg calls trigger. startTimer
 * rebuilds the Timer each time, because a cancelled Timer cannot be reused.
 */
package com.alnerio.tvbox.ui.attendclass.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放相关计时工具类
 */
public class PlayTimeUtil {
	
	private TimerListener listener;
	private Timer timer;
	private TimerTask timerTask;

	private int type;
	/**
	 * Codes other than 90 to 94 are ignored, including the default type 0 left by the one-argument
	 * constructor.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 90:
				if (listener != null) {
					listener.timing();
				}
				break;
			case 91:
				if (listener != null) {
					listener.fastForward();
				}
				break;
			case 92:
				if (listener != null) {
					listener.rewind();
				}
				break;
			case 93:
				if (listener != null) {
					listener.hideBar();
				}
				break;
			case 94:
				if (listener != null) {
					listener.imageToVide();
				}
				break;
			default:
				break;
			}
		};

	};

	/**
	 * Creates no timer; startTimer builds one when first called.
	 */
	public PlayTimeUtil(TimerListener listener) {
		this.listener = listener;
	}

	public PlayTimeUtil(int type, TimerListener listener) {
		this(listener);
		this.type = type;
		createTimer();
	}

	private void createTimer() {
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {
				// 需要做的事:发送消息
				Message message = new Message();
				message.what = type;
				handler.sendMessage(message);
			}
		};
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Fires one event immediately with the current type, without using the timer.
	 */
	public void sendMsg() {
		Message message = new Message();
		message.what = type;
		handler.sendMessage(message);
	}
	
	/**
	 * Any running schedule is cancelled first, so only one task ever ticks at a time.
	 */
	public void startTimer(int delay, int period) {
		if (timer != null) {
			stopTimer();
			createTimer();
		} else {
			createTimer();
		}
		timer.schedule(timerTask, delay, period);
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timerTask.cancel();
			
			timer = null;
			timerTask = null;
		}
		
	}

	public interface TimerListener {
		void timing();
		
		void fastForward(); //快进
		
		void rewind(); //快退
		
		void hideBar(); //隐藏控制栏
		
		void imageToVide(); //图片显示视频
	}
	
	/**
	 * Removes pending messages only; a running Timer keeps posting until stopTimer is called.
	 */
	public void setNull() {
		handler.removeCallbacksAndMessages(null);
	}
}
