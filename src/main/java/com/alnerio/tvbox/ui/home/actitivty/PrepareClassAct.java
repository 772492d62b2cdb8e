/*
 * Shows a pre-class screen with the user's baby avatar and name, a horizontal list of props to
 * prepare and a clock refreshed each minute, then opens the lesson player from the ready button.
 * The extras carry a map whose "videoData" entry is the lesson and whose "propsData" entry is the
 * prop list. getIntentData must store that map before initViews reads it. A Timer thread posts to
 * a Handler, so the clock text is changed on the thread that built the activity.
 */
package com.alnerio.tvbox.ui.home.actitivty;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.bill.ProtocolBill;
import com.alnerio.tvbox.data.response.ResultResponse;
import com.alnerio.tvbox.ui.attendclass.BasePlayVideoAct;
import com.alnerio.tvbox.ui.home.adapter.PrepareClassAdapter;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.ui.home.model.KeyPointObj;
import com.alnerio.tvbox.ui.home.model.VideoPlayAuthObj;
import com.alnerio.tvbox.util.DateUtils;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.CircleImageView;
import com.alnerio.tvbox.view.recyclerview.FocusRecyclerView;
import com.brivabex.pbengineertool.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PrepareClassAct extends BaseNetActivity {

    @BindView(R.id.iv_head) CircleImageView iv_head;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_ready) TextView tv_ready;
    @BindView(R.id.rv_common) FocusRecyclerView rv_common;
    @BindView(R.id.tv_tips) TextView tv_tips;
    @BindView(R.id.tv_time) TextView tv_time;
    /**
     * Backing list given to the adapter once; initViews clears and refills this same instance, so
     * the adapter sees the props without receiving a new list.
     */
    private ArrayList<KeyPointObj> list = new ArrayList<>();
    private PrepareClassAdapter adapter;

    private HashMap<String, Object> map;
    private HomeObj homeObj;
    public PrepareClassAct() {
        super(R.layout.act_prepare_class);
    }

    @Override
    public void getIntentData() {
        // The whole screen depends on this map, so every later read of map assumes this call ran
        // first.
        map = (HashMap<String, Object>) getIntent().getExtras().getSerializable("data");
    }

    @Override
    public void initViews() {
        homeObj = (HomeObj) map.get("videoData");
        ImageLoaderUtil.loadWebImageFull(this,iv_head, UserInfoManager.getInstance().getNowUser().getBabyheadimg());
        tv_name.setText(UserInfoManager.getInstance().getNowUser().getBabyname());
        String ss = getResources().getString(R.string.ready_to_play);
        list.clear();
        list.addAll((ArrayList<KeyPointObj>) map.get("propsData"));
        // The resource is a format pattern filled with the prop count as text, e.g. three props
        // give "3".
        tv_tips.setText(String.format(ss,list.size() + ""));
        adapter = new PrepareClassAdapter(list);
        adapter.setEnableLoadMore(false);
        rv_common.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_common.setAdapter(adapter);
        // Focus starts on the ready button, so a remote OK press triggers it without navigating
        // first.
        tv_ready.requestFocus();
    }

    @OnClick({R.id.tv_ready})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ready:
                // Only the first content resource decides the path: type "1" needs a play
                // authorization before playback, and the player is then opened from onSuc instead
                // of here.
                if(homeObj.getContentResList().get(0).getType().equals("1")) {
                    ProtocolBill.getInstance().videoPlayAuth(this, null,homeObj.getContentResList().get(0).getVideoid(), false);
                }else{
                    startActivity(BasePlayVideoAct.class, homeObj);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSuc(String requestCode, ResultResponse response) {
        switch (requestCode) {
            case "key_video_playauth":
                VideoPlayAuthObj playAuth = (VideoPlayAuthObj) response.getResult();
                // The authorization is stored on that same first resource before homeObj is handed
                // to the player, so the player receives it inside homeObj.
                homeObj.getContentResList().get(0).setPlayAuth(playAuth.getPlayAuth());
                startActivity(BasePlayVideoAct.class,homeObj);
                finish();
                break;
        }
    }

    @Override
    public void onFail(String request, String message) {
        // Failures of any other request are ignored here; a failed authorization only shows the
        // message and the screen stays open.
        if("key_video_playauth".equals(request)) {
            ToastUtil.showShort(this,message);
        }
    }

    private Timer timer;
    private TimerTask timerTask;
    private void startTimer() {
        // Cancelling the old timer first means repeated onResume calls still leave a single
        // schedule running.
        if (timer != null) {
            stopTimer();
        }
        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, so it does not touch views itself and only hands
                // a message to the handler.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // Zero delay fills the clock at once, then it refreshes every 60 000 ms.
        timer.schedule(timerTask, 0, 60*1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
    }

    /**
     * Created while the activity is constructed, so handleMessage runs on that thread and may
     * update tv_time.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_time.setText(DateUtils.getCurruentTime());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopTimer cancels and nulls both timer and task, so the next onResume starts a fresh
        // schedule.
        stopTimer();
    }
}
