/*
 * Robolectric tests for LessonListActivity, which is opened with the same four course extras that
 * CourseFreeListActivity sends. Each test starts a StubServer and clears AppUtils.lastLoginTime.
 * The open helper stores a login and builds the activity. The first test clicks a lesson, checks
 * the SectionListActivity request, and feeds back a result that should unlock the next lesson. The
 * second checks the error dialog, which offers only the button that closes the activity, and
 * checks that an expired login starts LoginActivity.
 */
package com.alnerio.tvbox.lesson;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.TestSupport;
import com.alnerio.tvbox.login.LoginActivity;
import com.alnerio.tvbox.section.SectionListActivity;
import com.alnerio.tvbox.util.AppUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static com.alnerio.tvbox.free.CourseFreeListActivityTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LessonListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // This static field keeps its value between tests, so it is set to 0 to give each test the
        // same starting point.
        ReflectionHelpers.setStaticField(AppUtils.class, "lastLoginTime", 0L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The login is stored before the activity is built, because the activity loads its lessons in
     * onCreate as part of setup().
     */
    private LessonListActivity open(String mobile, int courseId, int productId, String type) throws Exception {
        TestSupport.storeLogin(server, mobile);
        Intent intent = new Intent().putExtra("extra_course_name", "课程").putExtra("extra_course_id", courseId)
                .putExtra("extra_course_product_id", productId).putExtra("extra_course_product_type", type);
        return Robolectric.buildActivity(LessonListActivity.class, intent).setup().get();
    }

    /**
     * Expects the row at this position to be bound already; callers wait for it first, or the
     * holder lookup returns null.
     */
    private static View row(LessonListActivity activity, int position, int id) {
        TvRecyclerView list = activity.findViewById(R.id.recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void lessonOpensSectionListAndItsResultUnlocksTheNext() throws Exception {
        // Course 301 with product 3011 and type "4", loaded for the account the server treats as
        // having bought it.
        LessonListActivity activity = open("13800000001", 301, 3011, "4");
        // The wait for position 2 ensures that at least three rows are bound before rows 0 and 1
        // are inspected.
        assertTrue(TestSupport.waitFor(() -> ((TvRecyclerView) activity.findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(2) != null));
        // At first only lesson one is open: its lock is hidden while the second lesson's lock
        // shows.
        assertEquals(View.GONE, row(activity, 0, R.id.iv_study_lock).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1, R.id.iv_study_lock).getVisibility());
        ((TvRecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The section list is started for a result, and that result is what updates the lesson
        // rows.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SectionListActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(301, next.intent.getIntExtra("extra_course_id", 0));
        assertEquals(3011, next.intent.getIntExtra("extra_course_product_id", 0));
        // Lesson id 401 and the lesson name come from the first lesson the server returns for
        // course 301.
        assertEquals(401, next.intent.getIntExtra("extra_lesson_id", 0));
        assertEquals("4", next.intent.getStringExtra("extra_course_product_type"));
        assertEquals("第1单元 认识节拍", next.intent.getStringExtra("extra_lesson_name"));

        // A result with process 100 and finishProcess true reports the first lesson as completed.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK,
                new Intent().putExtra("process", 100).putExtra("finishProcess", true));
        // The list refreshes asynchronously after the result, so the test polls until the second
        // lesson's lock is gone.
        assertTrue(TestSupport.waitFor(() -> row(activity, 1, R.id.iv_study_lock).getVisibility() == View.GONE));
        // Row 0 now shows both the finished mark and the latest-study mark, while the newly opened
        // row 1 shows zero progress.
        assertEquals(View.VISIBLE, row(activity, 0, R.id.tv_study_finish).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0, R.id.tv_latest_study).getVisibility());
        assertEquals("已学习0%", ((android.widget.TextView) row(activity, 1, R.id.tv_study_process)).getText().toString());
    }

    @Test
    public void failureOffersBackOnlyAndExpiryLeadsToLogin() throws Exception {
        // The second number has not bought course 301, so loading fails and the error dialog
        // appears.
        LessonListActivity notBought = open("13800000002", 301, 3011, "4");
        assertTrue(TestSupport.waitFor(() -> dialog(notBought) != null));
        // Unlike the free course list, no retry is offered: cancel is gone and confirm finishes
        // the activity.
        assertEquals(View.GONE, dialog(notBought).getView().findViewById(R.id.btn_cancel).getVisibility());
        dialog(notBought).getView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(notBought.isFinishing());

        // The login is stored against the old server, which is then replaced, so the stored login
        // belongs to a server that is no longer running.
        TestSupport.storeLogin(server, "13800000001");
        server.stop();
        server = TestSupport.startServer();
        // Built without extras; the failed load must lead to LoginActivity being started for a
        // result.
        LessonListActivity expired = Robolectric.buildActivity(LessonListActivity.class).setup().get();
        // peek leaves the intent in place while polling; get then takes it for the class check.
        assertTrue(TestSupport.waitFor(() -> shadowOf(expired).peekNextStartedActivityForResult() != null));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(expired).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
