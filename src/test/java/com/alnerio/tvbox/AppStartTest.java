/*
 * Checks a cold start with no stored login. The application object is MyApplication, and once the
 * launcher activity is set up it starts the login screen. A server replacement runs for each test,
 * from setUp to tearDown.
 */
package com.alnerio.tvbox;

import android.content.Intent;

import com.alnerio.tvbox.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherWithoutLoginOpensLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes what it returns, so the first non-null intent must be kept for the assertion.
        final Intent[] next = new Intent[1];
        assertTrue(TestSupport.waitFor(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
