/*
 * Splash screen that shows R.layout.act_loading and, one second after its views are set up, opens
 * LoginActivity and finishes itself.
 */
package com.alnerio.tvbox.ui;

import android.widget.ImageView;

import butterknife.BindView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseActivity;

public class LoadingActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;

    private final Runnable goLogin = new Runnable() {
        @Override
        public void run() {
            startActivity(LoginActivity.class);
            finish();
        }
    };

    public LoadingActivity(){
        super(R.layout.act_loading);
    }

    @Override
    public void initViews() {
        iv.postDelayed(goLogin,1000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending jump so LoginActivity is not started after this screen is gone.
        if (iv != null) {
            iv.removeCallbacks(goLogin);
        }
        super.onDestroy();
    }
}
