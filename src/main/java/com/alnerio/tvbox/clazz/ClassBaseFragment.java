/*
 * Base class for the course-detail fragments that run inside ClassDetailActivity. It keeps a
 * reference to that activity while attached and times how long the fragment has existed. It
 * reports that time to the course server as study progress. onKeyDown and onKeyUp are plain public
 * methods, not framework overrides; they route D-pad and Enter keys to protected hooks that do
 * nothing here and are meant to be overridden. submitStudyProgress reads the elapsed seconds,
 * sends nothing under two seconds, and otherwise posts a CourseProcessRequest; when exiting, it
 * closes the activity after the server answers, success or failure.
 */
package com.alnerio.tvbox.clazz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.zenlenix.BaseApplication;
import com.zenlenix.base.HttpResultCallback;
import com.zenlenix.net.model.CourseHttpModel;
import com.zenlenix.net.request.CourseProcessRequest;
import com.zenlenix.widgets.fragments.LazyLoadFragment;
import com.miroto.xlog.Logger;

import org.jetbrains.annotations.NotNull;

public abstract class ClassBaseFragment extends LazyLoadFragment {

    /**
     * Index constants running from -1 for none up to 7; here only POSITION_NONE and POSITION_FIRST
     * are used, as initial values.
     */
    public static final int POSITION_NONE = -1;
    public static final int POSITION_FIRST = 0;
    public static final int POSITION_SECOND = 1;
    public static final int POSITION_THIRD = 2;
    public static final int POSITION_FOURTH = 3;
    public static final int POSITION_FIFTH = 4;
    public static final int POSITION_SIXTH = 5;
    public static final int POSITION_SEVENTH = 6;
    public static final int POSITION_EIGHTH = 7;

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached;
     * onKeyDown checks for that before using it.
     */
    protected ClassDetailActivity detailActivity;
    /**
     * Only written to the log in submitStudyProgress; nothing in this class changes it.
     */
    protected int mPosition = 0;
    protected int selectedIndex = POSITION_NONE;
    private int pendingIndex = POSITION_FIRST;
    /**
     * Holds the last elapsed time in milliseconds as computed by getStudyTime, even though that
     * method returns seconds.
     */
    protected int studyTime = 0;
    /**
     * Set once in onCreate, so study time counts from the fragment's creation rather than from
     * when it became visible.
     */
    protected long startTime = 0;
    protected int lastPosition = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ClassDetailActivity; any other Context makes this cast throw
        // ClassCastException.
        detailActivity = (ClassDetailActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detailActivity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void lazyLoad() {
    }

    // True while the fragment is attached and has its view.
    protected boolean isFragmentReady() {
        return isAdded() && getView() != null;
    }

    // Playback has started: the loading state gives way to the content.
    protected void startPlayback() {
        dismissLoading();
    }

    // Playback stopped (prepared, failed): the loading state gives way to the content.
    protected void stopPlayback() {
        dismissLoading();
    }

    protected void resetProgress() {
        lastPosition = 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returning false lets Down fall through to the video chooser in onKeyDown; a subclass returns
     * true to keep the key for itself.
     */
    protected boolean handleDownKey() {
        return false;
    }

    // Elapsed time since creation, in seconds
    protected int getStudyTime() {
        // For example, startTime 10000 and now 12500 gives 2500 ms stored in studyTime and 2
        // returned, because integer division drops the remaining 500 ms.
        studyTime = (int) (System.currentTimeMillis() - startTime);
        return studyTime / 1000;
    }

    public void submitStudyProgress(final boolean exit, int courseId, int cpid, int lessonId,
                                    int sectionId, int contentId, int sectionContentId) {
        Logger.e("exit:" + exit);
        final int studyTime = getStudyTime();
        Logger.e("studyTime:" + studyTime + ",currentPosition:" + mPosition);
        // A run of 1999 ms gives getStudyTime() == 1, so the method returns here with no dialog
        // and no request.
        if (studyTime < 2) {
            Logger.e("当前播放时长少于2s就不提交学习进度了");
            return;
        }
        // The progress dialog appears only on the exit path, but both callbacks dismiss it either
        // way.
        if (exit) {
            showProgressDialog("提交学习进度...");
        }

        CourseProcessRequest request = new CourseProcessRequest();
        request.courseId = courseId;
        request.courseProductId = cpid;
        // Progress is sent as the fixed value 100; the elapsed seconds travel separately in
        // studyedTime.
        request.process = 100;
        request.lessonId = lessonId;
        request.contentId = contentId;
        request.sectionContentId = sectionContentId;
        request.studyedTime = studyTime;
        request.babyId = BaseApplication.instance.getBabyId();
        request.sectionId = sectionId;

        CourseHttpModel.getInstance().updateCourseProcess(request, new HttpResultCallback<String>() {

            @Override
            public void onFailure(int code, @NotNull String msg) {
                dismissProgressDialog();
                Logger.i("code:" + code + ",msg:" + msg);
                // Exit still goes ahead when the upload fails: the activity gets RESULT_OK and
                // finishes, provided the fragment is still attached to it.
                if (exit && getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public void onSuccess(String msg) {
                dismissProgressDialog();
                // Same exit path as onFailure, so the caller sees RESULT_OK whatever the server
                // replied.
                if (exit && getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Returns nothing, so the caller cannot tell whether a key was used; key codes other than the
     * D-pad and Enter are ignored.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down opens the video chooser unless a subclass claims the key through
                // handleDownKey(). If it does, nothing else happens here.
                if (!handleDownKey() && detailActivity != null) {
                    detailActivity.showChooseVideo();
                    return;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Logger.e("KEYCODE_DPAD_LEFT.DOWN");
                // The press goes to onLeftDown or onRightDown; the matching release in onKeyUp
                // then calls seekTo().
                onLeftDown();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Logger.e("KEYCODE_DPAD_RIGHT.DOWN");
                onRightDown();
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            // Center and Enter share one action, playPause().
            case KeyEvent.KEYCODE_ENTER:
                playPause();
                break;
        }
    }


    /**
     * Only left and right releases are reported, pairing with onLeftDown/onRightDown.
     */
    public void onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Logger.e("KEYCODE_DPAD_LEFT.UP");
                // Both directions end in the same argument-less seekTo() hook, so any direction
                // has to be remembered by the subclass from its down hooks.
                seekTo();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Logger.e("KEYCODE_DPAD_RIGHT.UP");
                seekTo();
                break;
        }
    }

    /**
     * Empty hooks: onRightDown, onLeftDown, seekTo and playPause are called only from the key
     * handlers above and do nothing unless overridden.
     */
    protected void onRightDown() {

    }

    protected void onLeftDown() {

    }

    protected void seekTo() {

    }

    protected void playPause() {

    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
    }
}
