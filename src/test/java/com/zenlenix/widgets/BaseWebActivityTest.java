/*
 * Drives BaseWebActivity under Robolectric through its static start helper. One test checks that
 * an http address is loaded into the web view under the given title, with the not-found view
 * hidden. The other checks that a file: address gets no web view and instead shows a CommonDialog
 * with only its right button, whose click finishes the activity.
 */
package com.zenlenix.widgets;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    /**
     * Lets BaseWebActivity.start build the Intent from a plain host activity, takes that Intent
     * back from the host's shadow, and launches the activity with it. The test therefore sees the
     * same extras the app would pass.
     */
    private ActivityController<BaseWebActivity> start(String url, String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebActivity.start(host, url, title);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BaseWebActivity.class, intent).setup();
    }

    @Test
    public void opensAWebAddressUnderItsTitle() {
        BaseWebActivity activity = start("http://127.0.0.1:18080/page.html", "课程介绍").get();
        assertEquals("课程介绍", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // getView gives the WebView itself; its shadow records the URL passed to loadUrl, since
        // Robolectric loads no page.
        WebView page = (WebView) activity.webView.getView();
        assertEquals("http://127.0.0.1:18080/page.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_page_not_found).getVisibility());
    }

    @Test
    public void anAddressThatIsNoWebAddressIsRefusedAndItsButtonLeaves() {
        BaseWebActivity activity = start("file:///sdcard/page.html", "").get();
        // For a refused address the webView field stays null.
        assertNull(activity.webView);
        // The dialog is looked up by the tag it was shown with.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("tag_x_dialog");
        assertTrue(dialog instanceof CommonDialog);
        View view = dialog.getView();
        assertNotNull(view);
        assertEquals("不支持打开该网页",
                ((TextView) view.findViewById(R.id.tv_custom_dialog_message)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.btn_left).getVisibility());     // only the button asked for
        assertEquals(View.GONE, view.findViewById(R.id.btn_middle).getVisibility());
        Button leave = view.findViewById(R.id.btn_right);
        assertEquals("退出", leave.getText().toString());
        // Clicking the only visible button must call finish(), which isFinishing then reports.
        leave.performClick();
        assertTrue(activity.isFinishing());
    }
}
