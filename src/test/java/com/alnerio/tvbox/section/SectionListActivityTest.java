package com.alnerio.tvbox.section;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.TestSupport;
import com.alnerio.tvbox.clazz.ClassDetailActivity;
import com.alnerio.tvbox.login.LoginActivity;
import com.alnerio.tvbox.section.dialog.AwardReadyDialog;
import com.alnerio.tvbox.section.dialog.SectionUnstartDialog;
import com.alnerio.tvbox.util.AppUtils;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.zenlenix.dialog.ProgressDialog;
import com.zenlenix.db.model.LessonDbModel;
import com.zenlenix.db.model.SectionDbModel;
import com.zenlenix.net.bean.ToolBean;
import com.zenlenix.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static com.alnerio.tvbox.free.CourseFreeListActivityTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SectionListActivityTest {

    private StubServer server;
    private String token;
    /** The idle countdown's clock: it runs only when a test moves it. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ReflectionHelpers.setStaticField(AppUtils.class, "lastLoginTime", 0L);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private SectionListActivity open(String mobile, int course, int product, int lesson, String type) throws Exception {
        token = TestSupport.storeLogin(server, mobile).customerRes.token;
        Intent intent = new Intent().putExtra("extra_course_id", course).putExtra("extra_course_product_id", product)
                .putExtra("extra_lesson_id", lesson).putExtra("extra_course_product_type", type)
                .putExtra("extra_lesson_name", "单元");
        SectionListActivity activity = Robolectric.buildActivity(SectionListActivity.class, intent).setup().get();
        assertTrue(TestSupport.waitFor(() -> list(activity).getAdapter().getItemCount() > 0));
        return activity;
    }

    private static TvRecyclerView list(SectionListActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static List<Integer> viewTypes(SectionListActivity activity) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list(activity).getAdapter().getItemCount(); i++) types.add(list(activity).getAdapter().getItemViewType(i));
        return types;
    }

    private static void select(SectionListActivity activity, int position) throws Exception {
        list(activity).setSelection(position);
        assertTrue(TestSupport.waitFor(() -> list(activity).getFocusedChild() != null
                && list(activity).getChildAdapterPosition(list(activity).getFocusedChild()) == position));
    }

    public static void click(SectionListActivity activity, int position) throws Exception {
        select(activity, position);
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T> T shown(Activity activity, Class<T> type) {
        for (Fragment f : ((SectionListActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Marks the content of a section studied, as the class screen reports it. */
    private void study(int lesson, int section, int content) throws Exception {
        String json = "{\"courseId\":301,\"courseProductId\":3011,\"lessonId\":" + lesson + ",\"sectionId\":" + section
                + ",\"contentId\":" + content + ",\"process\":100}";
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/wx/api/course/process").header("token", token)
                .put(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    @Test
    public void lessonShowsItsRowsAndStoresTheSections() throws Exception {
        SectionListActivity activity = open("13800000001", 301, 3011, 401, "4");
        assertEquals(java.util.Arrays.asList(0, 0, 1, 0, 0, 3, 10), viewTypes(activity));
        View first = list(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已学习0%", ((TextView) first.findViewById(R.id.tv_study_process)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_study_lock).getVisibility());
        assertTrue(TestSupport.waitFor(() -> SectionDbModel.getAll().size() == 4));
        assertEquals(3, LessonDbModel.loadAll(301).size());
    }

    @Test
    public void previewFollowsTheSelectedRowWithQrCodes() throws Exception {
        token = TestSupport.storeLogin(server, "13800000001").customerRes.token;
        study(401, 502, 6021);
        SectionListActivity activity = open("13800000001", 301, 3011, 401, "4");
        select(activity, 2);
        assertEquals("查看作业", text(activity, R.id.tv_preview_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_preview_other).getVisibility());
        assertTrue(TestSupport.waitFor(() -> ((ImageView) activity.findViewById(R.id.iv_preview_qrcode)).getDrawable() != null));
        select(activity, 5);
        assertEquals("成就海报", text(activity, R.id.tv_preview_title));
        select(activity, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_preview_video).getVisibility());
        SectionListActivity quiz = open("13800000001", 303, 3031, 421, "2");
        assertEquals(2, (int) viewTypes(quiz).get(0));
        select(quiz, 0);
        assertEquals("AI测评", text(quiz, R.id.tv_preview_title));
        assertEquals(View.GONE, list(quiz).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_study_process).getVisibility());
        assertTrue(TestSupport.waitFor(() -> ((ImageView) quiz.findViewById(R.id.iv_preview_qrcode)).getDrawable() != null));
    }

    @Test
    public void settingsAreStoredAndShownAgain() throws Exception {
        SectionListActivity activity = open("13800000001", 302, 3021, 411, "1");
        activity.findViewById(R.id.fl_definition_720).performClick();
        activity.findViewById(R.id.fl_loop_single).performClick();
        assertEquals(2, SharedPreferencesUtil.get(activity, "key_definition", 1));
        assertEquals(1, SharedPreferencesUtil.get(activity, "key_loop", 0));
        SectionListActivity again = open("13800000001", 302, 3021, 411, "1");
        assertTrue(again.findViewById(R.id.fl_definition_720).isSelected());
        assertFalse(again.findViewById(R.id.fl_definition_480).isSelected());
        assertTrue(again.findViewById(R.id.fl_loop_single).isSelected());
        assertFalse(again.findViewById(R.id.fl_loop_play_single).isSelected());
    }

    @Test
    public void openedSectionStartsTheClassAndItsReturnGoesBackToTheLessons() throws Exception {
        SectionListActivity activity = open("13800000001", 301, 3011, 401, "4");
        click(activity, 0);
        assertTrue(TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ClassDetailActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(301, next.intent.getIntExtra("extra_course_id", 0));
        assertEquals(3011, next.intent.getIntExtra("extra_course_product_id", 0));
        assertEquals(401, next.intent.getIntExtra("extra_lesson_id", 0));
        assertEquals(501, next.intent.getIntExtra("extra_section_id", 0));
        assertEquals(2, ((ArrayList<ToolBean>) next.intent.getSerializableExtra("tools")).size());
        study(401, 501, 6011);
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(TestSupport.waitFor(() -> list(activity).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_study_finish).getVisibility() == View.VISIBLE));
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(25, shadowOf(activity).getResultIntent().getIntExtra("process", 0));
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("finishProcess", true));
    }

    @Test
    public void openingASectionSaysSoInTheProgressDialog() throws Exception {
        SectionListActivity activity = open("13800000001", 301, 3011, 401, "4");
        click(activity, 0);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("精彩课程马上开始...", ((TextView) shown(activity, ProgressDialog.class).getView()
                .findViewById(R.id.tv_pd_message)).getText().toString());
    }

    @Test
    public void lockedAndNotStartedSectionsExplainThemselves() throws Exception {
        SectionListActivity activity = open("13800000001", 301, 3011, 401, "4");
        click(activity, 4);
        assertTrue(TestSupport.waitFor(() -> dialog(activity) != null));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        SectionListActivity later = open("13800000001", 302, 3021, 411, "1");
        click(later, 1);
        assertTrue(TestSupport.waitFor(() -> shown(later, SectionUnstartDialog.class) != null));
        assertTrue(((TextView) shown(later, SectionUnstartDialog.class).getView()
                .findViewById(R.id.tv_start_time)).getText().toString().startsWith("09/01/2099 "));
    }

    @Test
    public void idleCountdownOpensSilently() throws Exception {
        SectionListActivity activity = open("13800000001", 301, 3011, 401, "4");
        select(activity, 4);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> false);
        assertNull(dialog(activity));
        select(activity, 0);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertTrue(TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
    }

    @Test
    public void endRowLoadsTheNextLessonInPlace() throws Exception {
        SectionListActivity activity = open("13800000001", 301, 3011, 401, "4");
        click(activity, 6);
        assertTrue(TestSupport.waitFor(() -> viewTypes(activity).size() == 4));
        assertEquals("第2单元 高和低", text(activity, R.id.tv_title));
    }

    @Test
    public void awardDialogShowsOncePerUnlockedLesson() throws Exception {
        SectionListActivity activity = open("13800000001", 301, 3011, 401, "4");
        assertTrue(TestSupport.waitFor(() -> shown(activity, AwardReadyDialog.class) != null));
        assertEquals("5", ((TextView) shown(activity, AwardReadyDialog.class).getView()
                .findViewById(R.id.tv_award_money)).getText().toString());
        SectionListActivity again = open("13800000001", 301, 3011, 401, "4");
        SectionListActivity locked = open("13800000001", 301, 3011, 402, "4");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(again, AwardReadyDialog.class));
        assertNull(shown(locked, AwardReadyDialog.class));
    }

    @Test
    public void failuresToastAndExpiryLeadsToLogin() throws Exception {
        TestSupport.storeLogin(server, "13800000002");
        Intent intent = new Intent().putExtra("extra_course_id", 301).putExtra("extra_course_product_id", 3011)
                .putExtra("extra_lesson_id", 401).putExtra("extra_course_product_type", "4");
        Robolectric.buildActivity(SectionListActivity.class, intent).setup();
        assertTrue(TestSupport.waitFor(() -> "未购买该课程".equals(ShadowToast.getTextOfLatestToast())));

        server.stop();
        server = TestSupport.startServer();
        SectionListActivity expired = Robolectric.buildActivity(SectionListActivity.class, intent).setup().get();
        assertTrue(TestSupport.waitFor(() -> shadowOf(expired).peekNextStartedActivityForResult() != null));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(expired).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
