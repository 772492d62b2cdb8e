/*
 * Screen that shows the launching intent's "result" extra under a scan-result title, and shows an
 * empty-result message when there is no intent.
 */
package com.zenlenix.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.widgets.BaseTitleActivity;

public class QRCodeResultActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base setContentView binds the title bar and hides it, and setTitleText then shows it
        // again, so the layout must be set first.
        setContentView(R.layout.baselib_activity_qrcode_result);
        setTitleText("扫码结果");
        TextView resultView = (TextView) findViewById(R.id.tv_qrcode_result);
        Intent intent = getIntent();
        if (null != intent) {
            resultView.setText(intent.getStringExtra("result"));
        } else {
            resultView.setText("扫码结果为空");
        }
    }
}
