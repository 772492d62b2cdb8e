/*
 * Robolectric tests for LoginActivity, covering phone-number and SMS-code login, WeChat login
 * through a QR page in a WebView, the timed reload of that page, and switching modes as focus
 * moves. Each test starts a StubServer and builds the activity with launch set to true. The
 * helpers click a view and then drain the main looper, type text, wait for the next started
 * activity, and check a finished login. That check covers the MainActivity intent, the finishing
 * activity, the user and baby ids, a non-empty token, and the stored login JSON.
 */
package com.alnerio.tvbox.login;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alnerio.tvbox.MainActivity;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.TestSupport;
import com.zenlenix.BaseApplication;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String MOBILE = "13800000001";
    /**
     * Asset page the WebView loads to show the QR code; tests compare it with the WebView's last
     * loaded URL.
     */
    private static final String QR_PAGE = "file:///android_asset/NewFile.html";

    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("launch", true)).setup().get();
    }

    @After
    public void tearDown() {
        // The null check is needed because sendCodeErrorShowsMessage stops the server itself and
        // clears the field.
        if (server != null) server.stop();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's click debouncing. */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * A one-element array lets the lambda store the intent; waitFor's result is ignored, so this
     * returns null if nothing starts in time.
     */
    private Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * For MOBILE the server's account has customer 1001 and baby 2001; both login paths expect
     * these ids.
     */
    private Intent assertLoggedInAs(int customerId, int babyId) throws Exception {
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(customerId, UserDbModel.getUserId());
        assertEquals(babyId, BaseApplication.instance.getBabyId());
        assertFalse(BaseApplication.instance.getToken().isEmpty());
        // The saved login JSON is checked by substring, for example "customerId":1001.
        assertTrue(((String) SharedPreferencesUtil.get(activity, "key_login_json", "")).contains("\"customerId\":" + customerId));
        return next;
    }

    @Test
    public void validNumberSendsCodeAndCountsDown() throws Exception {
        type(R.id.et_mobile, MOBILE);
        click(R.id.tv_code);
        TextView code = view(R.id.tv_code);
        // The code request is asynchronous; once it succeeds the button shows a countdown ending
        // in the seconds suffix and is disabled.
        assertTrue(TestSupport.waitFor(() -> code.getText().toString().endsWith("秒")));
        assertFalse(code.isEnabled());
        assertTrue(server.lastSmsCode(MOBILE) != null);
    }

    @Test
    public void emptyOrInvalidNumberSendsNothing() throws Exception {
        // With no number entered, the empty-number toast appears at once, without any request.
        click(R.id.tv_code);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 fails the format check, so a different toast appears.
        type(R.id.et_mobile, "2380000000");
        click(R.id.tv_code);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        // This condition never holds, so waitFor runs to its timeout; that gives any stray request
        // time to reach the server before the check that none did.
        TestSupport.waitFor(() -> false);
        assertNull(server.lastSmsCode("2380000000"));
    }

    @Test
    public void sendCodeErrorShowsMessage() throws Exception {
        // With the server gone the request fails, and clearing the field stops tearDown from
        // stopping it again.
        server.stop();
        server = null;
        type(R.id.et_mobile, MOBILE);
        click(R.id.tv_code);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        // After the failure the button is enabled again, with its original label and no countdown.
        assertTrue(view(R.id.tv_code).isEnabled());
        assertEquals("获取验证码", ((TextView) view(R.id.tv_code)).getText().toString());
    }

    @Test
    public void phoneAndCodeLogIn() throws Exception {
        type(R.id.et_mobile, MOBILE);
        click(R.id.tv_code);
        assertTrue(TestSupport.waitFor(() -> server.lastSmsCode(MOBILE) != null));
        // The code is read from what the server recorded for the number.
        type(R.id.et_code, server.lastSmsCode(MOBILE));
        click(R.id.tv_login);
        Intent home = assertLoggedInAs(1001, 2001);
        // MainActivity is built from the intent the login started, and its baby list should fill
        // with the account's two babies.
        RecyclerView babies = Robolectric.buildActivity(MainActivity.class, home).setup().get().findViewById(R.id.recyclerViewBaby);
        assertTrue(TestSupport.waitFor(() -> babies.getAdapter().getItemCount() == 2));
    }

    @Test
    public void loginInputChecksAndWrongCode() throws Exception {
        click(R.id.tv_login);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.et_mobile, MOBILE);
        click(R.id.tv_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(R.id.tv_code);
        assertTrue(TestSupport.waitFor(() -> server.lastSmsCode(MOBILE) != null));
        // Picks a code that cannot match: "111111" if the real code is "000000", otherwise
        // "000000".
        type(R.id.et_code, server.lastSmsCode(MOBILE).equals("000000") ? "111111" : "000000");
        click(R.id.tv_login);
        assertTrue(TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UserDbModel.isLogin());
    }

    @Test
    public void wechatPageRedirectLogsIn() throws Exception {
        WebView web = view(R.id.wb_view);
        assertEquals(QR_PAGE, shadowOf(web).getLastLoadedUrl());
        // The \A delimiter makes Scanner return the whole asset as one token; the first href in it
        // is the login link.
        InputStream in = activity.getAssets().open("NewFile.html");
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        assertTrue(link.find());
        // Passing the link to the WebViewClient acts as if the page had navigated to it, which
        // starts the login.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        assertLoggedInAs(1001, 2001);
    }

    @Test
    public void wechatRedirectWithTheCodeLastLogsIn() throws Exception {
        WebView web = view(R.id.wb_view);
        // The login code is the last query parameter here, after state.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.login-site.example/login?state=tv&code=WXC1001A");
        assertLoggedInAs(1001, 2001);
    }

    @Test
    public void qrPageReloadsEvery120Seconds() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler timer now runs on the virtual clock; the finally block
        // resets the plugins so other tests use real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            // Rebuilt after the handler is installed so the activity's timer uses the virtual
            // clock.
            activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            WebView web = view(R.id.wb_view);
            assertTrue(TestSupport.waitFor(() -> {
                // triggerActions runs tasks that are due at the current virtual time, which lets
                // the first load happen without advancing the clock.
                clock.triggerActions();
                return QR_PAGE.equals(shadowOf(web).getLastLoadedUrl());
            }));
            // Loading a blank page makes the next QR_PAGE load visible as a reload.
            web.loadUrl("about:blank");
            // At 119 seconds no reload has happened; assertFalse here waits out the full timeout.
            clock.advanceTimeBy(119, TimeUnit.SECONDS);
            assertFalse(TestSupport.waitFor(() -> QR_PAGE.equals(shadowOf(web).getLastLoadedUrl())));
            // One more second reaches 120, and the page is loaded again.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertTrue(TestSupport.waitFor(() -> QR_PAGE.equals(shadowOf(web).getLastLoadedUrl())));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void focusSwitchesMode() throws Exception {
        // WeChat mode holds focus at start; the result is ignored and the visibility checks below
        // decide the test.
        TestSupport.waitFor(() -> view(R.id.ll_weixin).isFocused());
        assertEquals(View.VISIBLE, view(R.id.wb_view).getVisibility());
        assertEquals(View.GONE, view(R.id.et_mobile).getVisibility());
        // Mode switches right after the focus change, so the checks that follow need no wait.
        view(R.id.ll_mobile).requestFocus();
        assertEquals(View.GONE, view(R.id.wb_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.et_mobile).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_login).getVisibility());
        view(R.id.ll_weixin).requestFocus();
        assertEquals(View.VISIBLE, view(R.id.tv_weixin_code_tips).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_code).getVisibility());
    }
}
