/*
 * Binds LessonObj items to item_lesson rows: each row shows the lesson name, a begin-to-end date
 * range with dashes turned into slashes, and a tag image only when the item is flagged as this
 * week. When the row container gains focus, the right-hand image appears, the name and date are
 * marked selected, and the registered OnFocusLister, if any, gets the row's position. Losing focus
 * hides that image and clears the selection.
 */
package com.alnerio.tvbox.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.tvbox.R;
import com.alnerio.tvbox.ui.mine.model.LessonObj;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.alnerio.tvbox.view.recyclerview.widget.BaseViewHolder;
import com.brivabex.pbengineertool.utils.LogUtil;

import java.util.List;

/**
 * function:课程
 */
public class LessonAdapter extends BaseQuickAdapter<LessonObj, BaseViewHolder> {
    /**
     * Read inside each focus callback, not at bind time, so a listener set after rows are bound
     * still gets events; null means nobody is notified.
     */
    private OnFocusLister lister;

    public LessonAdapter(@Nullable List<LessonObj> data) {
        super(R.layout.item_lesson, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonObj item, final int position) {
        helper.setVisible(R.id.iv_lesson_tag, isThisWeek(item.getIsthisweek()));
        final TextView tv_lesson_name = helper.getView(R.id.tv_lesson_name);
        tv_lesson_name.setText(item.getName());
        final TextView tv_date = helper.getView(R.id.tv_date);
        // Dashes inside each date become slashes, so the one dash left separates begin from end;
        // for example, begin "1-2" and end "3-4" show as "1/2-3/4".
        tv_date.setText(item.getBegindate().replaceAll("-", "/")+ "-" + item.getEnddate().replaceAll("-", "/"));
        final ImageView iv_right = helper.getView(R.id.iv_right);
        final RelativeLayout rl_lesson = helper.getView(R.id.rl_lesson);
        rl_lesson.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.e("adapter_lesson3",hasFocus+"");
                if (hasFocus) {
                    // The container drops its own selected state on focus, so the selected look
                    // sits on the name and date only.
                    rl_lesson.setSelected(false);
                    iv_right.setVisibility(View.VISIBLE);
                    tv_lesson_name.setSelected(true);
                    tv_date.setSelected(true);
                    if(lister != null) {
                        // Reports the position that convert received when this row was bound.
                        lister.onFocus(v,position);
                    }
                }else {
                    iv_right.setVisibility(View.GONE);
                    tv_lesson_name.setSelected(false);
                    tv_date.setSelected(false);
                }

            }
        });
    }

    public void setLister(OnFocusLister lister) {
        this.lister = lister;
    }

    /**
     * Only the exact string "1" shows the tag; null and empty are caught by TextUtils.isEmpty
     * before equals runs, and "0" or any other text hides it.
     */
    private boolean isThisWeek(String isweek) {
        return !TextUtils.isEmpty(isweek) && isweek.equals("1") ? true : false;
    }
}
