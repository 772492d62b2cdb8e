package com.alnerio.tvbox;

import android.content.Intent;
import android.os.Looper;

import com.alnerio.tvbox.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherWithoutLoginOpensLogin() throws Exception {
        StubServer server = StubServer.start(18080);
        try {
            assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
