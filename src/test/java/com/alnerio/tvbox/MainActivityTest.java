/*
 * Tests the home screen against the server replacement: the baby list, the course grid, the
 * version check and the expired-session jump. Each test gets a new server in setUp, may store a
 * login through open, builds MainActivity, and then polls with TestSupport.waitFor, because
 * answers arrive on the main looper after network calls. The grid is compared as a string built by
 * grid. Some tests stop or restart the server to force failures, and tearDown stops whichever
 * server is current, if any.
 */
package com.alnerio.tvbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnerio.tvbox.clazz.ClassDetailActivity;
import com.alnerio.tvbox.free.CourseFreeListActivity;
import com.alnerio.tvbox.home.HomeBabyListAdapter;
import com.alnerio.tvbox.home.HomeCourseListAdapter;
import com.alnerio.tvbox.lesson.LessonListActivity;
import com.alnerio.tvbox.login.LoginActivity;
import com.alnerio.tvbox.util.AppUtils;
import com.alnerio.tvbox.views.dialog.ContactUsDialog;
import com.alnerio.tvbox.views.dialog.ContinueStudyDialog;
import com.alnerio.tvbox.views.dialog.UploadProgressDialog;
import com.alnerio.tvbox.views.dialog.VersionUpdateDialog;
import com.zenlenix.BaseApplication;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.dialog.ProgressDialog;
import com.zenlenix.net.bean.CoursePurchaseBean;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;
    /**
     * Set only when a login is stored through open or directly in a test. study sends it as the
     * token header.
     */
    private String token;
    private MainActivity activity;
    private RecyclerView babies;
    private RecyclerView courses;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * A null mobile keeps whatever login the test stored earlier, or none at all. The login is
     * saved before the activity is built, so it is already stored when the screen is created.
     */
    private void open(String mobile) throws Exception {
        if (mobile != null) token = TestSupport.storeLogin(server, mobile).customerRes.token;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        babies = activity.findViewById(R.id.recyclerViewBaby);
        courses = activity.findViewById(R.id.recyclerViewCourse);
    }

    private HomeBabyListAdapter babyAdapter() {
        return (HomeBabyListAdapter) babies.getAdapter();
    }

    private HomeCourseListAdapter courseAdapter() {
        return (HomeCourseListAdapter) courses.getAdapter();
    }

    /** The course grid as view types, with course ids for the cards (e.g. "301,-1,t1,t2"). */
    private String grid() {
        StringBuilder out = new StringBuilder();
        // Before the first answer the adapter has no list. The result is then an empty string,
        // which matches no expected grid.
        if (courseAdapter().getItems() == null) return "";
        for (CoursePurchaseBean b : courseAdapter().getItems()) {
            // View type 0 gives the course id, and any other tile gives t plus its type. For
            // example, courses 301 and 302, a type-0 item with id -1, then types 1 and 2 give
            // 301,302,-1,t1,t2.
            out.append(out.length() == 0 ? "" : ",").append(b.viewType == 0 ? String.valueOf(b.courseId) : "t" + b.viewType);
        }
        return out.toString();
    }

    private boolean gridIs(String expected) {
        return expected.equals(grid());
    }

    private void clickItem(RecyclerView list, int position) throws Exception {
        // Scrolling first gets the row bound and laid out. Its holder stays null until then, hence
        // the wait before the click.
        list.scrollToPosition(position);
        assertTrue(TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        // Idling first runs pending fragment transactions and posted work, so a dialog that was
        // just shown is already in the fragment list.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Returns null when no fragment of that type is present, which callers that poll treat as
        // not yet.
        return null;
    }

    private void closeVersionDialog() throws Exception {
        // Waits for the version dialog that the default server data brings up and dismisses it.
        // After that, later dialog lookups and started activities come from the grid clicks.
        assertTrue(TestSupport.waitFor(() -> dialog(VersionUpdateDialog.class) != null));
        dialog(VersionUpdateDialog.class).dismiss();
    }

    private Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        // The result of waitFor is not checked. On a timeout this returns null, and the caller's
        // getComponent call throws instead.
        TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens a section on the server for the selected baby, which makes its course the latest studied. */
    private void study(int courseId, int productId, int lessonId, int sectionId) throws Exception {
        // Calls the server directly, outside the app, with the ids as query parameters and the
        // stored token header. A body without canView true fails the test, with the body as the
        // message.
        String url = server.baseUrl() + "/wx/api/sections/view-status?babyId=0&courseId=" + courseId
                + "&courseProductId=" + productId + "&lessonId=" + lessonId + "&sectionId=" + sectionId;
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).header("token", token).build())
                .execute().body().string();
        assertTrue(body, body.contains("\"canView\":true"));
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    public void babyListShowsSelectedBaby() throws Exception {
        open("13800000001");
        // The list size and the selection may settle in different looper turns, so both are polled
        // together.
        assertTrue(TestSupport.waitFor(() -> babyAdapter().getItemCount() == 2 && babyAdapter().getLastSelectPosition() == 0));
        assertEquals(2001, babyAdapter().getItem(0).babyId);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_baby_fail).getVisibility());
        // getDrawingRect gives the name's bounds in its own coordinates.
        // offsetDescendantRectToMyCoords moves them into the list's coordinates, so bottom can be
        // compared with the list height.
        View name = babies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        Rect inRow = new Rect();
        name.getDrawingRect(inRow);
        babies.offsetDescendantRectToMyCoords(name, inRow);
        assertTrue(name.isShown() && name.getHeight() > 0 && inRow.bottom <= babies.getHeight());    // the name under the picture, inside the row
    }

    @Test
    public void babyListFailureThenRetry() throws Exception {
        // With the server stopped before open, the first baby request fails, and the failure panel
        // must show a non-empty message.
        server.stop();
        open(null);
        assertTrue(TestSupport.waitFor(() -> activity.findViewById(R.id.ll_baby_fail).getVisibility() == View.VISIBLE));
        assertFalse(((TextView) activity.findViewById(R.id.tv_baby_fail_msg)).getText().toString().isEmpty());
        // A new server knows no earlier login, so the account logs in again before the retry
        // button is clicked.
        server = TestSupport.startServer();
        TestSupport.storeLogin(server, "13800000001");
        activity.findViewById(R.id.btn_baby_retry).performClick();
        assertTrue(TestSupport.waitFor(() -> babyAdapter().getItemCount() == 2));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_baby_fail).getVisibility());
    }

    @Test
    public void switchBabyMovesSelectionAndReloadsCourses() throws Exception {
        open("13800000001");
        // Before the switch the second card is course 302. After the second baby is selected, that
        // position holds id -1 and the grid still has five tiles.
        assertTrue(TestSupport.waitFor(() -> gridIs("301,302,-1,t1,t2")));
        clickItem(babies, 1);
        activity.getSupportFragmentManager().executePendingTransactions();     // before any answer is handled
        // getFragments is read directly here. The dialog helper would idle the main looper, which
        // could handle the answer first.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProgressDialog));
        assertTrue(TestSupport.waitFor(() -> babyAdapter().getLastSelectPosition() == 1 && gridIs("301,-1,-1,t1,t2")));
        // The selected baby id is stored application-wide and read back through BaseApplication.
        assertEquals(2002, BaseApplication.instance.getBabyId());
    }

    @Test
    public void switchBabyFailureKeepsSelection() throws Exception {
        open("13800000001");
        assertTrue(TestSupport.waitFor(() -> babyAdapter().getLastSelectPosition() == 0));
        // With server null, tearDown has nothing to stop. The switch request fails, a toast
        // appears, and the selection and stored baby id stay on the first baby.
        server.stop();
        server = null;
        clickItem(babies, 1);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(0, babyAdapter().getLastSelectPosition());
        assertEquals(2001, BaseApplication.instance.getBabyId());
    }

    @Test
    public void courseGridSelectsLatestCourse() throws Exception {
        // The section is recorded as studied before the screen opens, so the first course answer
        // already marks course 302 as latest.
        token = TestSupport.storeLogin(server, "13800000001").customerRes.token;
        study(302, 3021, 411, 531);
        open(null);
        assertTrue(TestSupport.waitFor(() -> gridIs("301,302,-1,t1,t2")));
        assertTrue(courseAdapter().getItem(1).isLatestStudy());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));     // selected after layout
        // Reads the focused child rather than the adapter, so the grid itself must have given
        // focus to the card at position 1.
        assertTrue(TestSupport.waitFor(() -> courses.getFocusedChild() != null
                && courses.getChildAdapterPosition(courses.getFocusedChild()) == 1));
    }

    @Test
    public void emptyCourseListShowsEmptyTile() throws Exception {
        open("13800000003");
        // An account without courses gets a type-3 tile followed by the types 1 and 2 that end
        // every grid in these tests.
        assertTrue(TestSupport.waitFor(() -> gridIs("t3,t1,t2")));
    }

    @Test
    public void courseErrorTileRetryLoadsAgain() throws Exception {
        TestSupport.storeLogin(server, "13800000001");
        BaseApplication.instance.setBabyId(2003);     // another account's baby: the server refuses it
        open(null);
        // The refused request yields one type-10 tile before the fixed tiles, and that tile
        // carries the server's message as its courseName.
        assertTrue(TestSupport.waitFor(() -> gridIs("t10,t1,t2")));
        assertEquals("该宝宝不属于当前账号", courseAdapter().getItem(0).courseName);
        // The valid baby id is restored before the retry, so the retry button's new request
        // succeeds and the grid returns to both courses.
        BaseApplication.instance.setBabyId(2001);
        assertTrue(TestSupport.waitFor(() -> courses.findViewHolderForAdapterPosition(0) != null));
        courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_course_retry).performClick();
        assertTrue(TestSupport.waitFor(() -> gridIs("301,302,-1,t1,t2")));
    }

    @Test
    public void contactAndFreeCourseTiles() throws Exception {
        open("13800000001");
        assertTrue(TestSupport.waitFor(() -> gridIs("301,302,-1,t1,t2")));
        closeVersionDialog();
        // In 301,302,-1,t1,t2, position 4 is t2, which opens the contact dialog, and position 3 is
        // t1, which starts the free-course list.
        clickItem(courses, 4);
        assertNotNull(dialog(ContactUsDialog.class));
        clickItem(courses, 3);
        assertEquals(CourseFreeListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void latestCourseAsksToContinue() throws Exception {
        token = TestSupport.storeLogin(server, "13800000001").customerRes.token;
        // Because course 302 is marked latest, its card asks whether to continue. Confirm starts
        // the class screen at the recorded ids, and cancel starts the lesson list.
        study(302, 3021, 411, 531);
        open(null);
        assertTrue(TestSupport.waitFor(() -> gridIs("301,302,-1,t1,t2")));
        closeVersionDialog();
        clickItem(courses, 1);
        // dialog idles the looper first, so the continue dialog from the click is already in the
        // fragment list.
        dialog(ContinueStudyDialog.class).getDialog().findViewById(R.id.btn_confirm).performClick();
        Intent toClass = nextStarted();
        assertEquals(ClassDetailActivity.class.getName(), toClass.getComponent().getClassName());
        // These extras must equal what study sent: course 302, product 3021, lesson 411, section
        // 531.
        assertEquals(302, toClass.getIntExtra("extra_course_id", 0));
        assertEquals(3021, toClass.getIntExtra("extra_course_product_id", 0));
        assertEquals(411, toClass.getIntExtra("extra_lesson_id", 0));
        assertEquals(531, toClass.getIntExtra("extra_section_id", 0));
        // nextStarted already took the class intent, so the intent from the second click is the
        // next one in the queue.
        clickItem(courses, 1);
        dialog(ContinueStudyDialog.class).getDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(LessonListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void courseOpensLessonListAndReloadsOnReturn() throws Exception {
        open("13800000001");
        assertTrue(TestSupport.waitFor(() -> gridIs("301,302,-1,t1,t2")));
        closeVersionDialog();
        clickItem(courses, 0);
        // The course card starts the lesson list for a result. Its extras carry the course name,
        // the ids, and the product type as a string.
        Intent toLessons = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LessonListActivity.class.getName(), toLessons.getComponent().getClassName());
        assertEquals("音乐启蒙 L1", toLessons.getStringExtra("extra_course_name"));
        assertEquals(301, toLessons.getIntExtra("extra_course_id", 0));
        assertEquals(3011, toLessons.getIntExtra("extra_course_product_id", 0));
        assertEquals("4", toLessons.getStringExtra("extra_course_product_type"));
        study(301, 3011, 401, 501);     // what the lesson screens report while open
        // Returning RESULT_OK to MainActivity must make it load the grid again, which now marks
        // course 301 as latest because of the study call just before.
        shadowOf(activity).receiveResult(toLessons, Activity.RESULT_OK, null);
        assertTrue(TestSupport.waitFor(() -> courseAdapter().getItem(0).isLatestStudy()));
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        Robolectric.buildContentProvider(OkDownloadProvider.class).create();     // as Android does at process start
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);    // free space
        open("13800000001");
        // The default server data brings the version dialog up by itself, and its cancel button is
        // expected to be GONE.
        assertTrue(TestSupport.waitFor(() -> dialog(VersionUpdateDialog.class) != null));
        View dialogView = dialog(VersionUpdateDialog.class).getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, dialogView.findViewById(R.id.btn_cancel).getVisibility());
        final List<Fragment> shown = new ArrayList<>();
        // The callback records fragments in the order they start, so the first fragment started
        // after confirm must be the upload progress dialog. The false argument leaves out child
        // fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                shown.add(f);
            }
        }, false);
        dialogView.findViewById(R.id.btn_confirm).performClick();
        // Polls for about five seconds for the install intent: a VIEW of the apk through the app's
        // file provider authority.
        Intent install = nextStarted();
        assertTrue(shown.get(0) instanceof UploadProgressDialog);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.alnerio.tvbox.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("mediabox_2.1.0.apk"));
    }

    @Test
    public void upToDateVersionShowsNothing() throws Exception {
        serveNewestVersion("2.0.5");
        open("13800000001");
        assertTrue(TestSupport.waitFor(() -> gridIs("301,302,-1,t1,t2")));
        // assertFalse waits the full five seconds after the grid has loaded, so a dialog that
        // shows up late still fails the test.
        assertFalse(TestSupport.waitFor(() -> dialog(VersionUpdateDialog.class) != null));
    }

    @Test
    public void versionWithAFourthPartIsOffered() throws Exception {
        serveNewestVersion("2.0.5.1");
        open("13800000001");
        assertTrue(TestSupport.waitFor(() -> dialog(VersionUpdateDialog.class) != null));
    }

    /** Restarts the server replacement with its app versions replaced by the given one. */
    private void serveNewestVersion(String version) throws Exception {
        server.stop();
        Path data = Files.createTempFile("server-data", ".json");
        String json = new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8);
        // The pattern matches version fields of the form 2.0.x or 2.1.x, with one digit per part
        // and one space after the colon. replaceAll gives every match the same version.
        Files.write(data, json.replaceAll("\"version\": \"2\\.[01]\\.\\d\"", "\"version\": \"" + version + "\"").getBytes(StandardCharsets.UTF_8));
        // Uses the same port as TestSupport.startServer, but reads the temporary data file
        // instead. The stubs path is relative to the working directory.
        server = StubServer.start(TestSupport.PORT, data);
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        // forceLogin skips a second jump within 5 s; other tests in this JVM may have just made one
        Field last = AppUtils.class.getDeclaredField("lastLoginTime");
        last.setAccessible(true);
        // lastLoginTime is static, so the instance argument is null.
        last.setLong(null, 0L);
        TestSupport.storeLogin(server, "13800000001");
        server.stop();
        server = TestSupport.startServer();     // a new server knows no earlier token: 30004
        open(null);
        // The first request is refused, so the screen must start login, clear the stored login and
        // finish itself.
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserDbModel.isLogin());
        assertTrue(activity.isFinishing());
    }
}
