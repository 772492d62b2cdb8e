package com.alnerio.tvbox.ui;

import android.widget.ImageView;

import butterknife.BindView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseActivity;

public class LoadingActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;

    public LoadingActivity(){
        super(R.layout.act_loading);
    }

    @Override
    public void initViews() {
        iv.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(LoginActivity.class);
                finish();
            }
        },1000);
    }
}
