/*
 * Checks under Robolectric that an AudioRecorder given a maximum duration of 1 stops on its own
 * and reports 1 second to onRecordStop. The test grants the recording permission, builds the
 * recorder with a save folder under the app cache, then waits for the listener to write the stop
 * length into a shared array.
 */
package com.zenlenix.audio;

import android.Manifest;
import android.app.Application;

import com.alnerio.tvbox.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @Test
    public void recordingStopsAtTheMaximumDuration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted through the application's shadow before startRecording, so the app holds
        // RECORD_AUDIO while the recorder runs.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A one-element array lets the anonymous listener hand its result back. The value -1 means
        // onRecordStop has not been called yet.
        final int[] stoppedAfter = {-1};
        AudioRecorder.create().setSaveDir(app.getCacheDir() + "/record").setMaxDuration(1)
                .setRecordListener(new AudioRecorder.RecordListener() {
                    @Override
                    public void onRecordStart() {
                    }

                    @Override
                    public void onRecordProgress(int second) {
                    }

                    @Override
                    public void onRecordError(String error) {
                    }

                    @Override
                    public void onRecordStop(String dir, int seconds) {
                        stoppedAfter[0] = seconds;
                    }
                }).startRecording(app);
        // The stop is awaited rather than checked at once. A false result from waitFor fails the
        // test here.
        assertTrue(TestSupport.waitFor(() -> stoppedAfter[0] != -1));
        assertEquals(1, stoppedAfter[0]);
    }
}
