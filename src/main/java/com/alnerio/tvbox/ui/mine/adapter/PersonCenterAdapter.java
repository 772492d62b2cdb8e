/*
 * Binds CouseObj items to item_baby_class rows showing a course's image, name, begin date, class,
 * teacher, classmate count, rank, homework count and two progress bars. Teacher, classmate and
 * rank texts are format string resources filled with the item's values. The first bar is finished
 * work as a whole-number percentage of total work, and the second parses the process text, such as
 * "45%", as a number. Focusing the whole row marks the rl_props container selected.
 */
package com.alnerio.tvbox.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.ui.mine.model.CouseObj;
import com.alnerio.tvbox.util.ImageLoaderUtil;
import com.alnerio.tvbox.view.OvalImageView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.alnerio.tvbox.view.recyclerview.widget.BaseViewHolder;

import java.util.List;

/**
 * function:课程
 */
public class PersonCenterAdapter extends BaseQuickAdapter<CouseObj, BaseViewHolder> {
    public PersonCenterAdapter(@Nullable List<CouseObj> data) {
        super(R.layout.item_baby_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouseObj item, int  position) {
        final RelativeLayout rl_props = helper.getView(R.id.rl_props);
        // The listener sits on the row's itemView, so the inner container's selected state mirrors
        // the focus of the whole row.
        helper.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                rl_props.setSelected(b);
            }
        });

        ImageView iv_state = helper.getView(R.id.iv_state);
        // Made visible on every bind. Status "0" and "1" share one image and "2" uses the complete
        // image; any other status leaves whatever image the view already had.
        iv_state.setVisibility(View.VISIBLE);
        switch (item.getStatus()) {
            case "1":
            case "0":
                iv_state.setImageResource(R.drawable.bg_for_class);
                break;
            case "2":
                iv_state.setImageResource(R.drawable.bg_for_class_complete);
                break;
        }

        OvalImageView iv_props= helper.getView(R.id.iv_props);
        ImageLoaderUtil.loadWebImageFull(mContext,iv_props,item.getImage());

        TextView tv_props_name= helper.getView(R.id.tv_props_name);
        tv_props_name.setText(item.getName());

        TextView tv_date= helper.getView(R.id.tv_date);
        tv_date.setText(item.getBegindate());

        TextView tv_class_name= helper.getView(R.id.tv_class_name);
        tv_class_name.setText(item.getClassname());

        TextView tv_class_teacher= helper.getView(R.id.tv_class_teacher);
        String defaultTeacher = mContext.getString(R.string.teacher_name);
        tv_class_teacher.setText(String.format(defaultTeacher,item.getTeachername()));

        TextView tv_class_menber= helper.getView(R.id.tv_class_menber);
        String defaultClassMate = mContext.getString(R.string.classmate_num);
        tv_class_menber.setText(String.format(defaultClassMate,item.getNumber()));

        TextView tv_class_rank= helper.getView(R.id.tv_class_rank);
        String defaultClass = mContext.getString(R.string.class_rank);
        String rank;
        // An empty rank or "0" is shown as "无" inside the rank format string.
        if (!TextUtils.isEmpty(item.getRanking())&&!item.getRanking().equals("0"))
            rank = item.getRanking();
        else
            rank = "无";
        tv_class_rank.setText(String.format(defaultClass,rank));

        TextView tv_baby_work= helper.getView(R.id.tv_baby_work);
        // Shows finished/total only when the total is non-empty and not "0", with a missing
        // finished count shown as 0; for example, finished "3" and total "10" give "3/10".
        // Otherwise the text is just "0".
        if(!TextUtils.isEmpty(item.getTotalNumber())&&!item.getTotalNumber().equals("0")){
            String s;
            if (!TextUtils.isEmpty(item.getFinishedNumber()))
                s = item.getFinishedNumber();
            else
                s = "0";
            tv_baby_work.setText(s+"/"+item.getTotalNumber());
        }
        else
            tv_baby_work.setText("0");


        ProgressBar progesss1= helper.getView(R.id.progesss1);
        progesss1.setProgress(getProgress(item.getFinishedNumber(),item.getTotalNumber()));

        TextView tv_study_schedule= helper.getView(R.id.tv_study_schedule);
        tv_study_schedule.setText(item.getProcess());

        ProgressBar progesss2= helper.getView(R.id.progesss2);
        // The cast truncates, so "45.6%" parses to 45.6 and sets the bar to 45.
        progesss2.setProgress((int)getProgress(item.getProcess()));
    }

    /**
     * Multiplies before dividing so the integer division keeps the percentage: 3 of 10 gives
     * 300/10 = 30, whereas 3/10*100 would give 0. Empty inputs, a zero total or a zero finished
     * count return 0 without dividing.
     */
    private int getProgress(String complete,String total){
        return (!TextUtils.isEmpty(complete)&&!TextUtils.isEmpty(total)&&Integer.valueOf(total)!=0&&Integer.valueOf(complete)!=0)?Integer.valueOf(complete)*100/Integer.valueOf(total):0;
    }

    /**
     * Removes every % sign and parses the rest as a double, so "45.5%" gives 45.5; null or empty
     * gives 0.
     */
    private double getProgress(String complete){
        return TextUtils.isEmpty(complete)?0:Double.valueOf(complete.replace("%",""));
    }
}
