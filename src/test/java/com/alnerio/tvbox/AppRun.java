/*
 * Asserts nothing: it follows the activities the launcher starts, then prints the last screen's
 * visible texts and renders its decor view into a PNG. The server replacement is stopped in
 * finally, even when a step throws.
 */
package com.alnerio.tvbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program in its host: the server replacement, then the launcher activity under
 * Robolectric, following the screens it opens for a few seconds. Prints the screen it ends on with
 * its texts and saves a screenshot to target/screenshots/start.png. Run it with the README's start
 * command; the test run leaves it out (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AppRun {

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The loop keeps going while the wall clock is under three seconds past this point.
            // Each started screen it picks up replaces activity, so the last one is what gets
            // printed and drawn.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                // A condition that never holds makes waitFor idle the main looper through all of
                // its rounds, about five seconds, before it returns.
                TestSupport.waitFor(() -> false);
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // built only once. An intent with no component is skipped.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    // The class named in the intent is loaded by name and cast to an Activity
                    // type. Robolectric then builds it with that same intent, so its extras arrive
                    // too.
                    Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    activity = Robolectric.buildActivity(screen, next).setup().get();
                }
            }
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + activity.getClass().getName());
            System.out.println("Texts: " + texts);

            View root = activity.getWindow().getDecorView();
            // ARGB_8888 keeps alpha. The size is the decor view's size after setup laid it out.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/start.png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first, parent before children, so texts come out in view-tree order. A
     * view that is not VISIBLE is skipped together with its subtree, and empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
