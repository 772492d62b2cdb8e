/*
 * Robolectric tests for CourseFreeListActivity, each run against a fresh StubServer that has a
 * stored login and is stopped afterwards. Each test builds the activity, waits through
 * TestSupport.waitFor for the list to fill asynchronously, and then drives it. One test clicks a
 * course and checks the started intent, one clicks the footer's top button and checks that focus
 * returns to the first row, and one stops the server to get the error dialog and retry. The static
 * dialog helper is also imported by LessonListActivityTest.
 */
package com.alnerio.tvbox.free;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.TestSupport;
import com.alnerio.tvbox.lesson.LessonListActivity;
import com.alnerio.tvbox.views.dialog.MessageDialog;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.zenlenix.net.bean.CourseFreeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseFreeListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts before storeLogin because the login is stored against this server
        // instance.
        server = TestSupport.startServer();
        TestSupport.storeLogin(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks the view up again on each call, so lambdas passed to waitFor always see the activity's
     * current list.
     */
    private static TvRecyclerView list(CourseFreeListActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void freeCoursesShowAndOpenTheLessonList() throws Exception {
        CourseFreeListActivity activity = Robolectric.buildActivity(CourseFreeListActivity.class).setup().get();
        CourseFreeListAdapter adapter = (CourseFreeListAdapter) list(activity).getAdapter();
        // Loading is asynchronous, so the test polls until the single course the server returns is
        // in the adapter.
        assertTrue(TestSupport.waitFor(() -> adapter.getItemCount() == 1));
        CourseFreeBean first = adapter.getItem(0);
        // After loading, the first item is expected to carry both the selected and the focused
        // flags.
        assertTrue(first.isSelected && first.isFocused);
        // The holder for position 0 exists because setup() has already laid out the list and the
        // wait above saw the item.
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.courseName, next.getStringExtra("extra_course_name"));
        // 303 and 3031 are the ids of the one course the server returns; the default 0 makes a
        // missing extra fail.
        assertEquals(303, next.getIntExtra("extra_course_id", 0));
        assertEquals(3031, next.getIntExtra("extra_course_product_id", 0));
        assertEquals(first.courseProductType, next.getStringExtra("extra_course_product_type"));
    }

    @Test
    public void footerGoesBackToTheTop() throws Exception {
        CourseFreeListActivity activity = Robolectric.buildActivity(CourseFreeListActivity.class).setup().get();
        CourseFreeListAdapter adapter = (CourseFreeListAdapter) list(activity).getAdapter();
        assertTrue(TestSupport.waitFor(() -> adapter.getItemCount() == 1));
        // Nine copies of the first item replace the data; with the footer row appended after them
        // the count becomes 9 + 1 = 10, which is checked below.
        List<CourseFreeBean> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) nine.add(adapter.getItem(0));
        adapter.setItems(nine);
        adapter.notifyDataSetChanged();
        // Position 9 is the footer; it must be scrolled into view and bound before its button can
        // be clicked.
        list(activity).scrollToPosition(9);
        assertTrue(TestSupport.waitFor(() -> list(activity).findViewHolderForAdapterPosition(9) != null));
        assertEquals(10, adapter.getItemCount());
        list(activity).findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.btn_top).performClick();
        // Focus moves back to the top asynchronously, so the test polls until the focused child is
        // the row at adapter position 0.
        assertTrue(TestSupport.waitFor(() -> {
            View focused = list(activity).getFocusedChild();
            return focused != null && list(activity).getChildAdapterPosition(focused) == 0;
        }));
    }

    @Test
    public void networkFailureOffersRetryThatReloads() throws Exception {
        // The server is stopped before the activity is built, so its first load fails.
        server.stop();
        CourseFreeListActivity activity = Robolectric.buildActivity(CourseFreeListActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> dialog(activity) != null));
        View cancel = dialog(activity).getView().findViewById(R.id.btn_cancel);
        // Here the cancel button stays visible and serves as the retry; LessonListActivityTest
        // expects it hidden.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // A new server needs its own stored login, and both must be in place before the click so
        // that the reload succeeds.
        server = TestSupport.startServer();
        TestSupport.storeLogin(server, "13800000001");
        cancel.performClick();
        assertTrue(TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() == 1));
    }

    /**
     * Returns the first MessageDialog whose view already exists, or null if none does; dialogs
     * without a view are skipped so callers can use getView() safely.
     */
    public static MessageDialog dialog(android.support.v4.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialog && f.getView() != null) return (MessageDialog) f;
        }
        return null;
    }
}
