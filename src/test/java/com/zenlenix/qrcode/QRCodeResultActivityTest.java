/*
 * Launches QRCodeResultActivity under Robolectric with a scanned string in the "result" extra. It
 * checks that the string appears unchanged in the result view and that the title view shows its
 * fixed text.
 */
package com.zenlenix.qrcode;

import android.content.Intent;
import android.widget.TextView;

import com.zenlenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QRCodeResultActivityTest {

    @Test
    public void showsTheScannedTextUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeResultActivity.class)
                .putExtra("result", "https://example.org/code/42");
        // setup() drives the activity through create, start and resume, so both views are filled
        // before they are read.
        QRCodeResultActivity activity = Robolectric.buildActivity(QRCodeResultActivity.class, intent).setup().get();
        assertEquals("https://example.org/code/42",
                ((TextView) activity.findViewById(R.id.tv_qrcode_result)).getText().toString());
        assertEquals("扫码结果", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
