/*
 * Counts down once per timer period. A background Timer task posts a message whose what is type to
 * a Handler, and the Handler lowers duration and reports it to the listener, stopping at zero.
 * Each startTimer cancels any running timer and builds a new Timer and task, because a cancelled
 * Timer cannot be scheduled again.
 */
package com.alnerio.tvbox.ui.attendclass.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时工具类
 */
public class ChronometerUtil {

    private TimerListener listener;
    private Timer timer;
    private TimerTask timerTask;
    private int duration;


    private int type;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * listener callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Only 95 is handled, so the constructor's type must be 95 for ticks to reach the
                // listener.
                case 95:
                    if (listener != null) {
                        // Starting from 5, the listener receives 4, 3, 2, 1 and 0, then the timer
                        // stops. Starting from 0, the listener receives 0 once and the timer
                        // stops.
                        if (duration > 0) {
                            duration--;
                        }
                        listener.timing(duration);
                        if (duration == 0) {
                            stopTimer();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public ChronometerUtil(int type, TimerListener listener) {
        this.listener = listener;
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
        duration = 0;
    }

    /**
     * Messages already queued before the cancel still reach the handler and report 0 unless
     * setNull clears them.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
        duration = 0;
    }

    public void startTimer(int delay, int period) {
        if (timer != null) {
            stopTimer();
            createTimer();
        } else if (timer == null) {
            createTimer();
        }
        // This overload always counts down from 5.
        duration = 5;
        timer.schedule(timerTask, delay, period);
    }

    public void startTimer(int delay, int period, int duration) {
        if (timer != null) {
            stopTimer();
            createTimer();
        } else if (timer == null) {
            createTimer();
        }
        this.duration = duration;
        timer.schedule(timerTask, delay, period);
    }

    public interface TimerListener {
        void timing(int duration);
    }

    /**
     * Drops queued messages but leaves the Timer running; call stopTimer as well to end the ticks.
     */
    public void setNull() {
        handler.removeCallbacksAndMessages(null);
    }

}
