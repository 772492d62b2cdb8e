/*
 * Keeps a live-stream clock on the main thread. A fetch message requests the server timeline every
 * 60 seconds, and a tick message advances two counters once a second between fetches. Each
 * successful fetch resets currentTime to the server's value, restarts the tick, and reports the
 * time plus the timeline's overall start and end to the listener. position is a playback cursor
 * that advances only while not paused; it is seeded from the server time when it is negative.
 */
package com.aliyun.timeline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.common.AsyncTaskBase;
import com.aliyun.player.SeekablePlayer;
import com.aliyun.player.media.SourceConfig;
import com.aliyun.timeline.request.TimelineRequest;
import com.aliyun.timeline.info.LiveTimeInfo;
import com.aliyun.timeline.info.TimeLineInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveTimeUpdater {

    private static final String TAG = LiveTimeUpdater.class.getSimpleName();

    private long position;

    private long currentTime;

    private final SourceConfig player;

    private SeekablePlayer.TimeListener listener;

    private WeakReference<Context> contextRef;

    /**
     * Message codes for the single handler; fetch and tick are scheduled and cancelled
     * independently.
     */
    private static int MSG_FETCH = 0;

    private static int MSG_TICK = 1;

    /**
     * Bound to the main Looper, so every counter change and every fetch start happen on the main
     * thread, whichever thread calls start.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FETCH) {
                fetchTimeline();
                // The next fetch is scheduled as soon as this one is started, not when it answers,
                // so the 60-second cadence holds even when a request fails.
                scheduleFetch(60);

            } else if (msg.what == MSG_TICK) {
                if (!paused) {
                    // pause freezes only position; currentTime keeps counting with the live edge.
                    position++;
                }
                currentTime++;
                scheduleTick(1);
            }
        }
    };

    private boolean paused = false;

    public LiveTimeUpdater(Context context, SourceConfig player) {
        this.contextRef = new WeakReference<Context>(context);
        this.player = player;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    private void fetchTimeline() {
        TimelineRequest request = new TimelineRequest(contextRef.get(), player,
                new AsyncTaskBase.AsyncCallback<LiveTimeInfo>() {
                    @Override
                    public void onData(LiveTimeInfo data, String extra) {
                        // Without a listener the response is ignored entirely, so the tick isn't
                        // restarted either.
                        if (listener != null) {
                            long time = data.current;
                            long startTime = getStartTime(data);
                            long endTime = getEndTime(data);
                            currentTime = time;
                            // A negative position means unset. For example, after setPosition(-1),
                            // a response with current 5000 sets both counters to 5000.
                            if (position < 0) {
                                position = currentTime;
                            }
                            // Restarting the tick places the next increment one second after the
                            // server value arrived.
                            scheduleTick(1);
                            listener.onTimeUpdate(time, startTime, endTime);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String extra) {

                    }
                });
        request.start();
    }


    /**
     * Example: segments [100,200] and [300,400] give an end of 400 here and a start of 100 below.
     * A null or empty timeline gives 0 for both.
     */
    private long getEndTime(LiveTimeInfo liveTimeInfo) {
        List<TimeLineInfo> result = liveTimeInfo.timeline;
        if (result != null && result.size() > 0) {
            return result.get(result.size() - 1).end;
        }
        return 0;
    }

    private long getStartTime(LiveTimeInfo liveTimeInfo) {
        List<TimeLineInfo> result = liveTimeInfo.timeline;
        if (result != null && result.size() > 0) {
            return result.get(0).start;
        }
        return 0;
    }

    public void setListener(SeekablePlayer.TimeListener listener) {
        this.listener = listener;
    }

    /**
     * Cancelling first guarantees at most one pending tick, so repeated scheduling never speeds up
     * the clock.
     */
    private void scheduleTick(int seconds) {
        cancelTick();
        handler.sendEmptyMessageDelayed(MSG_TICK, seconds * 1000);
    }

    private void cancelTick() {
        handler.removeMessages(MSG_TICK);
    }

    private void scheduleFetch(int seconds) {
        cancelFetch();
        handler.sendEmptyMessageDelayed(MSG_FETCH, seconds * 1000);
    }

    private void cancelFetch() {
        handler.removeMessages(MSG_FETCH);
    }

    /**
     * Clears any pending messages and then fetches at once; ticking begins only after the first
     * successful response with a listener set.
     */
    public void start() {
        stop();
        scheduleFetch(0);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        cancelFetch();
        cancelTick();
    }

    public long getPosition() {
        return position;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
