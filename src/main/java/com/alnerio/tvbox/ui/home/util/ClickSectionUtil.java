/*
 * Decides what happens when a section is chosen, using a HomeObj that setHomeObj supplies before
 * clickSection runs. A section with no content gets a no-content dialog. Otherwise its begin time
 * is compared with the server's now time, which leads to a waiting dialog, an error toast, or
 * going ahead. Going ahead reports the click and tells the listener the chosen position. It also
 * saves the sections from that position onward to shared preferences and requests the props list,
 * whose response the owning activity handles.
 */
package com.alnerio.tvbox.ui.home.util;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnerio.tvbox.JTApplication;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.bill.ProtocolBill;
import com.alnerio.tvbox.data.response.UserObj;
import com.alnerio.tvbox.ui.attendclass.util.NetUtils;
import com.alnerio.tvbox.ui.home.model.HomeObj;
import com.alnerio.tvbox.ui.home.model.PodcastObj;
import com.alnerio.tvbox.util.DateUtils;
import com.brivabex.pbengineertool.model.sp.SPUtil;
import com.brivabex.pbengineertool.utils.DialogUtil;
import com.brivabex.pbengineertool.utils.ToastUtil;

import java.util.ArrayList;

public class ClickSectionUtil {

    private ArrayList<HomeObj> homeObjs;
    private BaseNetActivity act;
    /**
     * A value of -1 means no position was set, and clickSection then skips both the listener call
     * and the save.
     */
    private int postion = -1;
    private HomeObj homeObj;
    private ChlickListner chlickListner;
    private Dialog dia_no_study_time;

    public ClickSectionUtil(ArrayList<HomeObj> homeObjs, BaseNetActivity act, ChlickListner chlickListner) {
        this.homeObjs = homeObjs;
        this.act = act;
        this.chlickListner = chlickListner;
    }

    public void setHomeObj(HomeObj homeObj) {
        this.homeObj = homeObj;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    /**
     * Precondition: setHomeObj has been called, because homeObj is read at once. Every early
     * branch hides the HUD, while the branch that goes ahead leaves it shown for the props-list
     * request.
     */
    public void clickSection() {
        if (null == homeObj.getContentResList() || homeObj.getContentResList().size() == 0) {
            act.hideHud();
            NetUtils netUtils = new NetUtils();
            netUtils.showDiaNoContent(act);
            return;
        }
        String nowTime = homeObj.getNowtime();
        // A result of 0 leads to the waiting dialog and -1 leads to the error toast; any other
        // value goes ahead.
        int compareStartTime = DateUtils.compareTwoTimeMiddle(homeObj.getBegintime(), nowTime);
        if (compareStartTime == 0) {
            act.hideHud();
            showDiaNoTime("还未到上课时间", DateUtils.getMMDDTime(homeObj.getBegintime()), "  再和宝宝一起来上课哦！", "确认", false);
        } else if (compareStartTime == -1) {
            act.hideHud();
            ToastUtil.showShort(act, R.string.tip_home_class_error);
        } else {
            UserObj userObj = UserInfoManager.getInstance().getNowUser();
            ProtocolBill.getInstance().clickSection(act, userObj.getBabyid(), homeObj.getClassesid(),
                    homeObj.getCourseid(), homeObj.getLessonid(), homeObj.getId());
            if (chlickListner != null && postion != -1) {
                chlickListner.onListner(postion);
                saveSection(homeObjs, postion);
            }
            ProtocolBill.getInstance().getPropsList(act, homeObj.getId());
        }
    }

    /**
     * Copies the sections from postion to the end into PodcastObj entries and stores them under
     * key_course. For a list of 5 and postion 2, the entries come from indices 2, 3 and 4. A
     * postion at or past the end saves an empty list.
     */
    public void saveSection(ArrayList<HomeObj> list, int postion) {
        ArrayList<PodcastObj> podcastObjs = new ArrayList<>();
        for (int i = postion; i < list.size(); i++) {
            PodcastObj podcastObj = new PodcastObj();
            podcastObj.setClassesid(list.get(i).getClassesid());
            podcastObj.setCourseid(list.get(i).getCourseid());
            podcastObj.setLessonid(list.get(i).getLessonid());
            podcastObj.setSectionid(list.get(i).getId());
            podcastObjs.add(podcastObj);
        }
        SPUtil.saveObjectToShare(JTApplication.getInstance(), "key_course", podcastObjs);
    }

    //默认提示框
    private void showDiaNoTime(String title, String studyTime, String tips, String sureName, final boolean needFinish) {
        dia_no_study_time = null;
        View view = LayoutInflater.from(act).inflate(R.layout.dia_no_take_time, null);
        TextView tv_study_time = (TextView) view.findViewById(R.id.tv_study_time);
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, and by then getDialogCer has assigned it.
                dia_no_study_time.dismiss();
                if (needFinish) {
                    act.finish();
                }
            }
        });
        tv_study_time.setText(studyTime);
        // An empty time string hides the time line instead of leaving a blank row.
        if (TextUtils.isEmpty(studyTime)) {
            tv_study_time.setVisibility(View.GONE);
        } else {
            tv_study_time.setVisibility(View.VISIBLE);
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        tv_tips.setText(tips);
        tv_back.setText(sureName);

        dia_no_study_time = DialogUtil.getDialogCer(act, view, act.getResources()
                .getDimensionPixelOffset(R.dimen.dim741), act.getResources().getDimensionPixelOffset(R.dimen.dim645));
    }

    public interface ChlickListner {
        void onListner(int postion);
    }
}
