/*
 * Tests the class screen as it plays a section's contents on prepare, video, music, mixed and
 * question pages, and the dialogs around them. setUp starts the server, stores a login, clears the
 * player's saved surface and registers three audio URLs with ShadowMediaPlayer. tearDown stops the
 * server and resets those registrations. Helpers build the activity from intent extras or through
 * the section list, find the page in frameContainer and the shown dialogs, send keys, and advance
 * the looper clock that media timing follows. Progress is checked by opening the section again and
 * reading its contents from the view model.
 */
package com.alnerio.tvbox.clazz;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.TestSupport;
import com.alnerio.tvbox.clazz.contentlist.ContentChooseDialog;
import com.alnerio.tvbox.clazz.contentlist.ExitDialog;
import com.alnerio.tvbox.clazz.contentlist.OverDialog;
import com.alnerio.tvbox.clazz.contentlist.QuestionResultDialog;
import com.alnerio.tvbox.section.SectionListActivity;
import com.alnerio.tvbox.section.SectionListActivityTest;
import com.alnerio.tvbox.viewmodel.ViewModelFactory;
import com.alnerio.tvbox.views.dialog.MessageDialog;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.zenlenix.net.bean.SectionContentItem;
import com.zenlenix.net.bean.ToolBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZMediaInterface;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.storeLogin(server, "13800000001");
        // SAVED_SURFACE is static, so a surface left by an earlier test in this JVM would
        // otherwise still be set.
        JZMediaInterface.SAVED_SURFACE = null;
        // MediaPlayer under Robolectric plays the registered media: 8 s, prepared after 100 ms
        for (String audio : new String[]{"/files/audio/6021.mp3", "/files/audio/part-60312.mp3", "/files/audio/part-60314.mp3"}) {
            // Media info is registered per URL, so a single test can override one URL, as the
            // slow-load test does. The failure test registers an exception for a URL in the same
            // way.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + audio),
                    new ShadowMediaPlayer.MediaInfo(8000, 100));
        }
    }

    @After
    public void tearDown() {
        server.stop();
        // Registered media and exceptions are static, so they are cleared after every test.
        ShadowMediaPlayer.resetStaticState();
    }

    static ClassDetailActivity open(int courseId, int productId, int lessonId, int sectionId, ArrayList<ToolBean> tools) {
        Intent intent = new Intent().putExtra("extra_course_id", courseId).putExtra("extra_course_product_id", productId)
                .putExtra("extra_lesson_id", lessonId).putExtra("extra_section_id", sectionId);
        // Without tools the extra is left out. The tests that pass null land directly on a content
        // page.
        if (tools != null) intent.putExtra("tools", tools);
        return Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
    }

    static Fragment page(ClassDetailActivity activity) {
        // The page is whatever fragment sits in frameContainer now. Tests compare its type, or its
        // identity, to detect a page change.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T dialog(ClassDetailActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments that have a view count, so a dialog that has been removed, or has no
            // view yet, gives null.
            if (type.isInstance(f) && f.getView() != null) return (T) f;
        }
        return null;
    }

    static void key(ClassDetailActivity activity, int keyCode) {
        // Down and up go straight to the activity's dispatchKeyEvent and skip the window's focus
        // handling, which remote uses.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A remote's key as a device delivers it, through the window: arrows nothing takes move focus. */
    static void remote(ClassDetailActivity activity, int keyCode) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // The looper is idled after each action, so work posted by the down event runs before
            // the up event.
            activity.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(action, keyCode));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens a lesson's section list and, from it, the section in this row. */
    static ClassDetailActivity fromSectionList(int courseId, int productId, int lessonId, String type, int row) throws Exception {
        Intent intent = new Intent().putExtra("extra_course_id", courseId).putExtra("extra_course_product_id", productId)
                .putExtra("extra_lesson_id", lessonId).putExtra("extra_course_product_type", type);
        SectionListActivity list = Robolectric.buildActivity(SectionListActivity.class, intent).setup().get();
        TvRecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits until the wanted row exists, then clicks it through SectionListActivityTest's
        // helper.
        assertTrue(TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > row));
        SectionListActivityTest.click(list, row);
        assertTrue(TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null));
        // Builds the class screen from the intent the list started for a result, with the list's
        // extras. windowFocusChanged(true) marks the window focused, as it is on a device after
        // launch.
        return Robolectric.buildActivity(ClassDetailActivity.class, shadowOf(list).getNextStartedActivityForResult().intent)
                .setup().windowFocusChanged(true).get();
    }

    static void idleFor(long ms) {
        // Advances the main looper's clock and runs delayed messages that fall due.
        // ShadowMediaPlayer's prepare and completion events follow the same clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ToolBean tool(String name) {
        ToolBean bean = new ToolBean();
        bean.name = name;
        return bean;
    }

    @Test
    public void prepareListsToolsAndReadyStartsTheVideo() throws Exception {
        ArrayList<ToolBean> tools = new ArrayList<>();
        tools.add(tool("小鼓"));
        tools.add(tool("沙锤"));
        // Two tools in the intent give the prepare page, whose tip names the count, 2 here.
        // tv_ready then moves on to the section's video.
        ClassDetailActivity activity = open(301, 3011, 401, 501, tools);
        assertTrue(page(activity) instanceof ClassPrepareFragment);
        TextView tips = activity.findViewById(R.id.tv_tips);
        assertEquals("上课前请先准备好以下2个道具哦！", tips.getText().toString());
        activity.findViewById(R.id.tv_ready).performClick();
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassVideoFragment));
    }

    @Test
    public void videoPlaysThroughIjkSeeksWithKeysAndEndsInTheOverDialog() throws Exception {
        // The property is set only for this test and cleared in finally. The 30000 ms length is
        // what the later idleFor(30000) has to cover.
        System.setProperty("tvbox.stub.media.durationMs", "30000");
        try {
            ClassDetailActivity activity = open(301, 3011, 401, 501, null);
            assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassVideoFragment));
            ClassJzvdStd player = activity.findViewById(R.id.jz_video);
            assertTrue(player.mediaInterface instanceof IjkPlayerController);
            // the platform reports the video surface; the engine then prepares and plays
            SurfaceTexture texture = new SurfaceTexture(0);
            player.textureView.setSurfaceTexture(texture);
            player.mediaInterface.onSurfaceTextureAvailable(texture, 1280, 720);
            assertTrue(TestSupport.waitFor(() -> player.state == 4));
            key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            // The position is polled because the seek from the RIGHT key completes on the looper.
            assertTrue(TestSupport.waitFor(() -> player.getCurrentPositionWhenPlaying() >= 10000));
            // Two CENTER presses go from state 4 to 5 and back to 4.
            key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(TestSupport.waitFor(() -> player.state == 5));
            key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(TestSupport.waitFor(() -> player.state == 4));
            // Thirty seconds of looper time pass the 30000 ms length, so the over dialog must
            // follow.
            idleFor(30000);
            assertTrue(TestSupport.waitFor(() -> dialog(activity, OverDialog.class) != null));
        } finally {
            System.clearProperty("tvbox.stub.media.durationMs");
        }
    }

    @Test
    public void musicFromTheHomeScreenPlaysSeeksAndEndsInTheOverDialog() throws Exception {
        ClassDetailActivity activity = open(301, 3011, 401, 502, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMusicFragment));
        // 200 ms passes the 100 ms prepare delay registered in setUp, so the title, the duration
        // and the playing state are read after preparation.
        idleFor(200);
        assertEquals("拍手歌", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The registered 8000 ms length is shown as 00:08.
        assertEquals("00:08", ((TextView) activity.findViewById(R.id.tv_class_music_duration)).getText().toString());
        MediaPlayer player = ReflectionHelpers.getField(page(activity), "mMediaPlayer");
        assertTrue(player.isPlaying());
        // Play has run about 1.2 s (200 + 1000 ms). RIGHT must then reach at least 6000 and LEFT
        // must drop below 3000, so each press moves several seconds.
        idleFor(1000);
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(player.getCurrentPosition() >= 6000);
        key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(player.getCurrentPosition() < 3000);
        // Another 9 s passes the 8 s track, so the over dialog must be up without polling.
        idleFor(9000);
        assertNotNull(dialog(activity, OverDialog.class));
    }

    @Test
    public void musicSeekedWhilePausedResumesThere() throws Exception {
        ClassDetailActivity activity = open(301, 3011, 401, 502, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMusicFragment));
        // At 1200 ms, CENTER pauses, RIGHT seeks while paused, and CENTER resumes. After resuming,
        // the position must keep the seek, at least 6000 ms.
        idleFor(1200);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        MediaPlayer player = ReflectionHelpers.getField(page(activity), "mMediaPlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 6000);
    }

    @Test
    public void mixShowsThePictureAndPlaysEachAudioInOrder() throws Exception {
        ClassDetailActivity activity = open(301, 3011, 401, 503, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMixFragment));
        idleFor(200);
        // The page's private mMediaPlayer and mPlayIndex are read by reflection, so renaming them
        // breaks these tests.
        MediaPlayer first = ReflectionHelpers.getField(page(activity), "mMediaPlayer");
        assertTrue(first.isPlaying());
        assertEquals(1, (int) ReflectionHelpers.getField(page(activity), "mPlayIndex"));
        // Each 8100 ms step covers one 100 ms prepare plus one 8000 ms track. The index is 3 after
        // the first step, and the over dialog is up after the second.
        idleFor(8100);
        assertEquals(3, (int) ReflectionHelpers.getField(page(activity), "mPlayIndex"));
        idleFor(8100);
        assertNotNull(dialog(activity, OverDialog.class));
    }

    @Test
    public void mixLoadsTheNextAudioWhileTheScreenGoesOn() throws Exception {
        // the second audio takes 3 s to load
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/audio/part-60314.mp3"),
                new ShadowMediaPlayer.MediaInfo(8000, 3000));
        ClassDetailActivity activity = open(301, 3011, 401, 503, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMixFragment));
        // The first track ends at 8100 ms (100 + 8000). At 8500 the second is still inside its
        // 3000 ms prepare, yet the index has already moved on. Another 3000 ms brings the time to
        // 11500, past the 11100 ms point where that audio is prepared, so it plays.
        idleFor(8500);
        assertEquals(3, (int) ReflectionHelpers.getField(page(activity), "mPlayIndex"));
        MediaPlayer player = ReflectionHelpers.getField(page(activity), "mMediaPlayer");
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        idleFor(3000);
        assertTrue(player.isPlaying());
    }

    @Test
    public void mixSkipsAnAudioThatFailsToLoad() throws Exception {
        // Setting this URL as the data source throws, so after the first track, 8100 ms plus a
        // margin, the over dialog is already up.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.baseUrl() + "/files/audio/part-60314.mp3"),
                new IOException("unreachable"));
        ClassDetailActivity activity = open(301, 3011, 401, 503, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMixFragment));
        idleFor(8300);
        assertNotNull(dialog(activity, OverDialog.class));
    }

    @Test
    public void questionComparesTheChoicesAndGoesOnAfterTheResult() throws Exception {
        ClassDetailActivity activity = open(303, 3031, 421, 552, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassQuestionFragment));
        // C is clicked before A, and the answer still counts as right, so the click order does not
        // matter.
        activity.findViewById(R.id.cb_choice_c).performClick();
        activity.findViewById(R.id.cb_choice_a).performClick();
        activity.findViewById(R.id.btn_question_confirm).performClick();
        // idle lets the result dialog's transaction run before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        QuestionResultDialog result = dialog(activity, QuestionResultDialog.class);
        assertEquals("恭喜你！答对了哦！", ((TextView) result.getView().findViewById(R.id.tv_question_result_text)).getText().toString());
        // The result dialog goes away by itself and the over dialog follows. Both are polled.
        assertTrue(TestSupport.waitFor(() -> dialog(activity, OverDialog.class) != null));
        assertNull(dialog(activity, QuestionResultDialog.class));
    }

    @Test
    public void nextPlaysTheFollowingSectionAfterItsProps() throws Exception {
        // Opened through the list, so the screen has the lesson's sections to move on to. Row 1
        // starts on a music page.
        ClassDetailActivity activity = fromSectionList(301, 3011, 401, "4", 1);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMusicFragment));
        // 9000 ms passes the 100 ms prepare and the 8000 ms track.
        idleFor(9000);
        OverDialog over = dialog(activity, OverDialog.class);
        over.getView().findViewById(R.id.btn_next).performClick();
        // section 503: its one prop first, then its picture-text
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassPrepareFragment));
        assertEquals("上课前请先准备好以下1个道具哦！", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        activity.findViewById(R.id.tv_ready).performClick();
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMixFragment));
        // startTime is moved 3 s back, so the elapsed time exceeds the two seconds below which
        // exitWithinTwoSecondsLeavesWithoutStoringProgress expects nothing to be stored.
        ReflectionHelpers.setField(page(activity), "startTime", System.currentTimeMillis() - 3000);
        // 16500 ms covers both 8000 ms audios and their 100 ms prepares.
        idleFor(16500);
        // 503's progress went up under its own id
        assertTrue(TestSupport.waitFor(() -> dialog(activity, OverDialog.class) != null));
        // Each test has a new server, so a process of 100 on reopening section 503 comes from this
        // run's finish.
        assertEquals(100, contents(open(301, 3011, 401, 503, null)).get(0).process);
    }

    @Test
    public void questionIsAnsweredWithTheRemoteAndTheLastSectionOffersNoNext() throws Exception {
        // With product type "2", row 2 of lesson 421 opens a question section, which is the last
        // one, so the over dialog hides next.
        ClassDetailActivity activity = fromSectionList(303, 3031, 421, "2", 2);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassQuestionFragment));
        // Sent through the window, these keys select A and C, leave B unselected and end with
        // focus on D.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT}) {
            remote(activity, key);
        }
        assertTrue(activity.findViewById(R.id.cb_choice_a).isSelected());
        assertFalse(activity.findViewById(R.id.cb_choice_b).isSelected());
        assertTrue(activity.findViewById(R.id.cb_choice_c).isSelected());
        assertTrue(activity.findViewById(R.id.cb_choice_d).isFocused());
        // One more RIGHT and a CENTER must submit, because the result dialog follows.
        remote(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        remote(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        QuestionResultDialog result = dialog(activity, QuestionResultDialog.class);
        assertEquals("恭喜你！答对了哦！", ((TextView) result.getView().findViewById(R.id.tv_question_result_text)).getText().toString());
        assertTrue(TestSupport.waitFor(() -> dialog(activity, OverDialog.class) != null));
        assertEquals(View.GONE, dialog(activity, OverDialog.class).getView().findViewById(R.id.btn_next).getVisibility());
    }

    @Test
    public void downOpensTheChooserAndTheChosenContentPlays() throws Exception {
        ClassDetailActivity activity = open(301, 3011, 401, 502, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMusicFragment));
        Fragment first = page(activity);
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        ContentChooseDialog chooser = dialog(activity, ContentChooseDialog.class);
        android.support.v7.widget.RecyclerView list = chooser.getView().findViewById(R.id.rv_list);
        // The chooser list is measured and laid out by hand at 1920 by 300, so row 0 gets a view
        // holder that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1920, 300);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof ClassMusicFragment);
        // The same page type in a new fragment instance shows that the chosen content was loaded
        // again.
        assertFalse(page(activity) == first);
    }

    @Test
    public void exitStoresTheProgressAndReturnsOk() throws Exception {
        ClassDetailActivity activity = open(301, 3011, 401, 502, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMusicFragment));
        // Three seconds of apparent viewing make the exit store progress.
        ReflectionHelpers.setField(page(activity), "startTime", System.currentTimeMillis() - 3000);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(activity, ExitDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(TestSupport.waitFor(activity::isFinishing));
        // RESULT_OK is the result that MainActivityTest feeds back to make the home screen reload
        // its grid.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(100, contents(open(301, 3011, 401, 502, null)).get(0).process);
    }

    private static List<SectionContentItem> contents(ClassDetailActivity activity) throws Exception {
        // Uses the reopened activity's view model with the app's factory. contentList fills in
        // once the server answers, hence the wait.
        ClassViewModel model = ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(ClassViewModel.class);
        assertTrue(TestSupport.waitFor(() -> model.contentList.getValue() != null));
        return model.contentList.getValue();
    }

    @Test
    public void exitWithinTwoSecondsLeavesWithoutStoringProgress() throws Exception {
        ClassDetailActivity activity = open(301, 3011, 401, 502, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMusicFragment));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(activity, ExitDialog.class).getView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Under two seconds the exit still returns RESULT_OK but stores nothing, so section 502's
        // process stays 0 on this test's new server.
        assertEquals(0, contents(open(301, 3011, 401, 502, null)).get(0).process);
    }

    @Test
    public void keysGoToThePageUnlessItsViewsTakeThem() throws Exception {
        ClassDetailActivity activity = open(303, 3031, 421, 552, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassQuestionFragment));
        // the question page keeps DOWN for itself: no chooser
        key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertNull(dialog(activity, ContentChooseDialog.class));
        // BACK asks first; cancel stays in the class
        key(activity, KeyEvent.KEYCODE_BACK);
        // Cancel closes the exit dialog and the class keeps running.
        dialog(activity, ExitDialog.class).getView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongAnswerShowsTheRightLettersAndTheOverDialogReplays() throws Exception {
        ClassDetailActivity activity = open(303, 3031, 421, 552, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassQuestionFragment));
        Fragment first = page(activity);
        // With only B chosen, the result shows A and C as the right letters and hides B.
        activity.findViewById(R.id.cb_choice_b).performClick();
        activity.findViewById(R.id.btn_question_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View result = dialog(activity, QuestionResultDialog.class).getView();
        assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.iv_answer_a).getVisibility());
        assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.iv_answer_c).getVisibility());
        assertEquals(android.view.View.GONE, result.findViewById(R.id.iv_answer_b).getVisibility());
        assertTrue(TestSupport.waitFor(() -> dialog(activity, OverDialog.class) != null));
        // Replay builds a new question page for the same section.
        dialog(activity, OverDialog.class).getView().findViewById(R.id.btn_replay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof ClassQuestionFragment);
        assertFalse(page(activity) == first);
    }

    @Test
    public void musicErrorShowsAMessageWhoseConfirmClosesTheClass() throws Exception {
        ClassDetailActivity activity = open(301, 3011, 401, 502, null);
        assertTrue(TestSupport.waitFor(() -> page(activity) instanceof ClassMusicFragment));
        idleFor(200);
        MediaPlayer player = ReflectionHelpers.getField(page(activity), "mMediaPlayer");
        // Calls the error listener directly on the shadow player with a what and extra pair, then
        // idles so the message dialog can show.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        shadowOf(Looper.getMainLooper()).idle();
        MessageDialog message = dialog(activity, MessageDialog.class);
        assertEquals("音乐播放失败,请退出或检查网络后重试", ((TextView) message.getView().findViewById(R.id.tv_message)).getText().toString());
        // Confirm finishes the activity at once, with no polling needed.
        message.getView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
