/*
 * Builds and drives the TV player's pop-up dialogs and keeps the small amount of playback state
 * behind them, plus some time-string and toast helpers. The exit dialog and two end-of-lesson
 * dialogs close the activity or request the next section. The next section is found in a course
 * list read from shared preferences, either on a button press or when a countdown reaches zero.
 * The in-player menu dialog has three tabs (episode list, resolution, play mode); focus on a tab
 * header opens that tab's panel. Clicks record the pending choice here and report it through
 * PlayListner, and the host activity later confirms or rolls back a resolution change with
 * setQXDSuc or setQXDFail.
 */
package com.alnerio.tvbox.ui.attendclass.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnerio.tvbox.JTApplication;
import com.alnerio.tvbox.R;
import com.alnerio.tvbox.base.BaseNetActivity;
import com.alnerio.tvbox.data.UserInfoManager;
import com.alnerio.tvbox.data.response.UserObj;
import com.alnerio.tvbox.ui.attendclass.BasePlayVideoAct;
import com.alnerio.tvbox.ui.attendclass.adapter.SelContentAdapter;
import com.alnerio.tvbox.ui.home.model.ContentObj;
import com.alnerio.tvbox.ui.home.model.KeyPointObj;
import com.alnerio.tvbox.ui.home.model.PodcastObj;
import com.alnerio.tvbox.view.FocusRelativeLayoutView;
import com.alnerio.tvbox.view.recyclerview.FocusRecyclerView;
import com.alnerio.tvbox.view.recyclerview.widget.BaseQuickAdapter;
import com.brivabex.pbengineertool.model.sp.SPUtil;
import com.brivabex.pbengineertool.utils.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PlayUtils {
    /**
     * Host activity, set only when showDiaPlay builds the menu; the colour helpers read resources
     * through it, so they must not run before that.
     */
    private BasePlayVideoAct act;
    /**
     * Countdown used by the two end-of-lesson dialogs; each call to showWork or showNoWork
     * replaces it with a new instance.
     */
    public ChronometerUtil chronometerUtil;
    private PlayListner listner;
    /**
     * Each dialog field is nulled and rebuilt every time its show method runs; click listeners
     * read the field when clicked, not when created.
     */
    public Dialog dia_exit = null;
    public Dialog dia_work = null;
    public Dialog dia_no_work = null;
    /**
     * Created by showDiaPlay over this object's list, so it is null until the menu has been built
     * once.
     */
    private SelContentAdapter adapter;//选集内容适配器
    /**
     * Private copy of the episode list; the adapter is given this copy rather than the caller's
     * list.
     */
    private ArrayList<ContentObj> list = new ArrayList<>();

    /**
     * Copies the element references, so later adds or removes on the caller's list do not change
     * what the menu shows.
     */
    public PlayUtils(ArrayList<ContentObj> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Teardown: stops and releases the countdown and the adapter. The list field becomes null, so
     * getListSize and showDiaPlay cannot be used on this object afterwards.
     */
    public void setEmpty() {
        list.clear();
        list = null;
        if (chronometerUtil != null) {
            chronometerUtil.stopTimer();
            chronometerUtil.setNull();
        }
        if (adapter != null) {
            adapter.setNull();
        }
    }

    public void showDiaExit(final BaseNetActivity activity) {
        dia_exit = null;
        View view = LayoutInflater.from(activity).inflate(R.layout.dia_leave, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        // The dialog is created after the views are looked up, but the listeners below only touch
        // dia_exit when clicked, by which point it is assigned.
        dia_exit = DialogUtil.getDialogCer(activity, view, activity.getResources().getDimensionPixelOffset(R.dimen.dim741), activity.getResources().getDimensionPixelOffset(R.dimen.dim625));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_exit.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_exit.dismiss();
                activity.finish();
            }
        });
    }

    /**
     * End-of-lesson dialog for a section with work. Back closes the activity. Next, or the
     * auto-continue countdown reaching zero, looks up the section after id in the stored course
     * list and asks requestUtil to load it for the current user.
     */
    public void showWork(final BaseNetActivity activity, final String id, final RequestUtil requestUtil) {
        dia_work = null;
        View view = LayoutInflater.from(activity).inflate(R.layout.dia_work, null);
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_work.dismiss();
                activity.finish();
            }
        });
        // Course list saved under "key_course"; searchNextSection uses it to find the entry after
        // the section that just played.
        final ArrayList<PodcastObj> p = (ArrayList<PodcastObj>) SPUtil.getObjectFromShare(JTApplication.getInstance(), "key_course");
        final LinearLayout ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
        final ImageView iv_lianbo = (ImageView) view.findViewById(R.id.iv_lianbo);
        final TextView tv_lianbo_timing = (TextView) view.findViewById(R.id.tv_lianbo_timing);
        // Auto-continue preference: "1" means on; the toggle below writes "1" or "0" back so the
        // choice carries to the next dialog.
        String isLianBo = SPUtil.getString(JTApplication.getInstance(), "key_podcast");
        final String timing = activity.getResources().getString(R.string.next_timing);
        // On each tick the label shows the remaining count; at zero the dialog is closed and the
        // next section is requested, the same path as pressing Next.
        chronometerUtil = new ChronometerUtil(95, new ChronometerUtil.TimerListener() {
            @Override
            public void timing(int s) {
                tv_lianbo_timing.setText(String.format(timing, s + ""));
                if (s == 0) {
                    dia_work.dismiss();
                    // With -1 (current section is last, or not in the list) nothing is requested,
                    // so the dialog is simply closed.
                    int k = searchNextSection(activity, p, id);
                    if (k != -1) {
                        PodcastObj obj = (PodcastObj) p.get(k);
                        UserObj userObj = UserInfoManager.getInstance().getNowUser();
                        requestUtil.getSectionInfo(activity, userObj.getBabyid(), obj.getSectionid(), obj.getClassesid(), obj.getCourseid(), obj.getLessonid());
                    }
                }
            }
        });
        // The selected state of the toggle icon mirrors the stored preference and decides whether
        // the countdown starts at once.
        if (isLianBo.equals("1")) {
            iv_lianbo.setSelected(true);
            chronometerUtil.startTimer(0, 1000);
        } else {
            iv_lianbo.setSelected(false);
            tv_lianbo_timing.setText("自动播放下一课");
            chronometerUtil.stopTimer();
        }
        // Toggling saves the new preference immediately and starts or stops the countdown to
        // match.
        iv_lianbo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_lianbo.isSelected()) {
                    iv_lianbo.setSelected(false);
                    SPUtil.saveString(JTApplication.getInstance(), "key_podcast", "0");
                    tv_lianbo_timing.setText("自动播放下一课");
                    chronometerUtil.stopTimer();
                } else {
                    iv_lianbo.setSelected(true);
                    SPUtil.saveString(JTApplication.getInstance(), "key_podcast", "1");
                    chronometerUtil.startTimer(0, 1000);
                }
            }
        });
        iv_lianbo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tv_lianbo_timing.setSelected(hasFocus);
            }
        });
        TextView tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_work.dismiss();
                chronometerUtil.stopTimer();
                int k = searchNextSection(activity, p, id);
                if (k != -1) {
                    PodcastObj obj = (PodcastObj) p.get(k);
                    UserObj userObj = UserInfoManager.getInstance().getNowUser();
                    requestUtil.getSectionInfo(activity, userObj.getBabyid(), obj.getSectionid(), obj.getClassesid(), obj.getCourseid(), obj.getLessonid());
                }
            }
        });
        // When there is no next section, the Next row and toggle are hidden and the countdown is
        // stopped, even if auto-continue was on, so the zero-tick path is never reached.
        if (searchNextSection(activity, p, id) == -1) {
            ll_next.setVisibility(View.GONE);
            iv_lianbo.setVisibility(View.GONE);
            tv_lianbo_timing.setText("暂无下一课，休息一下吧~");
            chronometerUtil.stopTimer();
        }
        // Created last and made non-cancelable, so the dialog can only be left through Back, Next
        // or the countdown.
        dia_work = DialogUtil.getDialogCer(activity, view, activity.getResources().getDimensionPixelOffset(R.dimen.dim1245), activity.getResources().getDimensionPixelOffset(R.dimen.dim685));
        dia_work.setCancelable(false);
    }

    /**
     * Returns the index of the entry right after the one whose section id equals sectionId, or -1
     * when sectionId is the last entry or is not found. Example: ids [a, b, c] with "b" gives 2,
     * with "c" gives -1, with "x" gives -1.
     */
    private int searchNextSection(BaseNetActivity activity, ArrayList<PodcastObj> p, String sectionId) {
        int k = -1;
        for (int i = 0; i < p.size(); i++) {
            // sectionId.equals is used, so a null sectionId throws here; entries with a null
            // section id just do not match.
            if (sectionId.equals(p.get(i).getSectionid())) {
                if (i == p.size() - 1) {
                    return -1;
                }
                k = i + 1;
                break;
            }
        }
        return k;
    }

    /**
     * Same flow as showWork (Back, Next, auto-continue countdown, hidden Next row on the last
     * section), using dia_no_work and a different layout, plus a list of the lesson's key points.
     */
    public void showNoWork(final BaseNetActivity activity, final ArrayList<KeyPointObj> list, final String id, final RequestUtil requestUtil) {
        dia_no_work = null;
        View view = LayoutInflater.from(activity).inflate(R.layout.dia_no_work, null);
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
        TextView tv_key_no_point = (TextView) view.findViewById(R.id.tv_key_no_point);
        TextView tv_key_point = (TextView) view.findViewById(R.id.tv_key_point);
        LinearLayout ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
        final ArrayList<PodcastObj> p = (ArrayList<PodcastObj>) SPUtil.getObjectFromShare(JTApplication.getInstance(), "key_course");
        final LinearLayout ll_next = (LinearLayout) view.findViewById(R.id.ll_next);
        final ImageView iv_lianbo = (ImageView) view.findViewById(R.id.iv_lianbo);
        final TextView tv_lianbo_timing = (TextView) view.findViewById(R.id.tv_lianbo_timing);
        String isLianBo = SPUtil.getString(JTApplication.getInstance(), "key_podcast");
        final String timing = activity.getResources().getString(R.string.next_timing);
        chronometerUtil = new ChronometerUtil(95, new ChronometerUtil.TimerListener() {
            @Override
            public void timing(int s) {
                tv_lianbo_timing.setText(String.format(timing, s + ""));
                if (s == 0) {
                    dia_no_work.dismiss();
                    int k = searchNextSection(activity, p, id);
                    if (k != -1) {
                        PodcastObj obj = (PodcastObj) p.get(k);
                        UserObj userObj = UserInfoManager.getInstance().getNowUser();
                        requestUtil.getSectionInfo(activity, userObj.getBabyid(), obj.getSectionid(), obj.getClassesid(), obj.getCourseid(), obj.getLessonid());
                    }
                }
            }
        });
        if (isLianBo.equals("1")) {
            iv_lianbo.setSelected(true);
            chronometerUtil.startTimer(0, 1000);
        } else {
            iv_lianbo.setSelected(false);
            tv_lianbo_timing.setText("自动播放下一课");
            chronometerUtil.stopTimer();
        }
        iv_lianbo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_lianbo.isSelected()) {
                    iv_lianbo.setSelected(false);
                    SPUtil.saveString(JTApplication.getInstance(), "key_podcast", "0");
                    tv_lianbo_timing.setText("自动播放下一课");
                    chronometerUtil.stopTimer();
                } else {
                    iv_lianbo.setSelected(true);
                    SPUtil.saveString(JTApplication.getInstance(), "key_podcast", "1");
                    chronometerUtil.startTimer(0, 1000);
                }
            }
        });
        iv_lianbo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tv_lianbo_timing.setSelected(hasFocus);
            }
        });
        TextView tv_next = (TextView) view.findViewById(R.id.tv_next);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_no_work.dismiss();
                chronometerUtil.stopTimer();
                int k = searchNextSection(activity, p, id);
                if (k != -1) {
                    PodcastObj obj = (PodcastObj) p.get(k);
                    UserObj userObj = UserInfoManager.getInstance().getNowUser();
                    requestUtil.getSectionInfo(activity, userObj.getBabyid(), obj.getSectionid(), obj.getClassesid(), obj.getCourseid(), obj.getLessonid());
                }
            }
        });
        // Runs after the preference check above, so on the last section the countdown is stopped
        // even if it was just started.
        if (searchNextSection(activity, p, id) == -1) {
            ll_next.setVisibility(View.GONE);
            iv_lianbo.setVisibility(View.GONE);
            tv_lianbo_timing.setText("暂无下一课，休息一下吧~");
            chronometerUtil.stopTimer();
        }
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_no_work.dismiss();
                activity.finish();
            }
        });
        // Cleared first so the key-point rows are never duplicated inside the freshly inflated
        // layout.
        ll_point.removeAllViews();
        // An empty key-point list shows the "no key points" text and hides the title and
        // container; otherwise one inflated row per KeyPointObj, in list order, shows its name.
        if (list.size() == 0) {
            tv_key_no_point.setVisibility(View.VISIBLE);
            tv_key_point.setVisibility(View.GONE);
            ll_point.setVisibility(View.GONE);
        } else {
            tv_key_no_point.setVisibility(View.GONE);
            tv_key_point.setVisibility(View.VISIBLE);
            ll_point.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                View subView = LayoutInflater.from(activity).inflate(R.layout.item_ll_point, null);
                TextView tv_point = (TextView) subView.findViewById(R.id.tv_point);
                tv_point.setText(list.get(i).getName());
                ll_point.addView(subView);
            }
        }
        dia_no_work = DialogUtil.getDialogCer(activity, view, activity.getResources().getDimensionPixelOffset(R.dimen.dim1014), activity.getResources().getDimensionPixelOffset(R.dimen.dim755));
        dia_no_work.setCancelable(false);
    }

    /**
     * Builds the in-player menu. current_course is refreshed from the activity on every call, but
     * the dialog itself is only rebuilt when needShow is false; with true, only the stored course
     * index changes.
     */
    public void showDiaPlay(BasePlayVideoAct acts, boolean needShow) {
        current_course = acts.getCurrent_course();
        if (!needShow) {
            act = acts;
            dialog = null;
            View view = LayoutInflater.from(act).inflate(R.layout.dia_play_video, null);
            ll_sel_content = (LinearLayout) view.findViewById(R.id.ll_sel_content);
            rl_content = (FocusRelativeLayoutView) view.findViewById(R.id.rl_content);
            iv_content_line = (ImageView) view.findViewById(R.id.iv_content_line);
            tv_sel_content = (TextView) view.findViewById(R.id.tv_sel_content);
            rv_common = (FocusRecyclerView) view.findViewById(R.id.rv_common);
            adapter = new SelContentAdapter(list);
            adapter.setAct(act);
            // The listener is told about the chosen position first. Picking the course already
            // playing just closes the menu. Picking another resets play mode to order and both
            // resolution fields to 480p, then closes the menu after one second if it is still
            // open.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listner != null) {
                        listner.toChangeVideo(position);
                    }
                    // current_course is the index captured when showDiaPlay last ran, so it is
                    // compared with the adapter position directly.
                    if (position == current_course) {
                        dialog.dismiss();
                    } else {
                        // A new episode starts from default settings; the same reset is available
                        // to callers through setInit.
                        setType = SET_ORDER;
                        resolutionType = RESOLUTION_480P;
                        readyToChnageResolution = RESOLUTION_480P;
                        // Posting on a view of the dialog delays the dismiss by 1000 ms; the
                        // isShowing check stops a second dismiss if the dialog was closed in the
                        // meantime.
                        tv_sel_content.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }, 1000);
                    }
                }
            });
            rv_common.setLayoutManager(new LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false));
            rv_common.setAdapter(adapter);
            // The list only has item views after its first layout pass, so focusing the current
            // item waits for a global layout with a non-zero size.
            rv_common.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = rv_common.getWidth();
                    int height = rv_common.getHeight();
                    // The listener removes itself on the first pass with a real size, so the
                    // initial focus jump happens once; API 16 renamed the removal method, hence
                    // the version branch.
                    if (width > 0 && height > 0) {
                        if (Build.VERSION.SDK_INT >= 16) {
                            rv_common.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            rv_common.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_common.getLayoutManager();
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        // The item view is looked up at current_course minus the first visible
                        // position; when no view is found, focus and the down-target are left
                        // unchanged.
                        View view = layoutManager.findViewByPosition(current_course - firstPosition);
                        if (view != null) {
                            view.requestFocus();
                            rl_content.setNextDownFocusView(view);
                        }
                    }
                }
            });
            // Focusing the episode tab opens its panel and enlarges the current course's item, and
            // makes that item the target of the down key.
            rl_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        selectDia(SEL_CONTENT);
                        View view = showContentView();
                        if (view != null) {
                            rl_content.setNextDownFocusView(view);
                        }
                    }
                }
            });

            rl_resolution = (RelativeLayout) view.findViewById(R.id.rl_resolution);
            iv_resolution_line = (ImageView) view.findViewById(R.id.iv_resolution_line);
            tv_sel_resolution = (TextView) view.findViewById(R.id.tv_sel_resolution);
            ll_resolution_subs = (LinearLayout) view.findViewById(R.id.ll_resolution_subs);
            tv_360p = (TextView) view.findViewById(R.id.tv_360p);
            tv_480p = (TextView) view.findViewById(R.id.tv_480p);
            tv_720p = (TextView) view.findViewById(R.id.tv_720p);
            // The resolution and settings tabs do the same for their panels: selectDia shows the
            // panel and the nextFocus method marks the active option and routes the down key to
            // it.
            rl_resolution.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        selectDia(SEL_RESOLUTION);
                        nextFocusResoluTion();
                    }
                }
            });
            // When focus moves down onto an option, the tab header turns from filled to coloured
            // text with its underline, so the active tab stays visible.
            tv_360p.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setSelectText(tv_sel_resolution, hasFocus);
                        iv_resolution_line.setVisibility(View.VISIBLE);
                    }
                }
            });
            tv_480p.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setSelectText(tv_sel_resolution, hasFocus);
                        iv_resolution_line.setVisibility(View.VISIBLE);
                    }
                }
            });
            tv_720p.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setSelectText(tv_sel_resolution, hasFocus);
                        iv_resolution_line.setVisibility(View.VISIBLE);
                    }
                }
            });
            // All five option views share one click handler that switches on the view id.
            tv_360p.setOnClickListener(onclick);
            tv_720p.setOnClickListener(onclick);
            tv_480p.setOnClickListener(onclick);
            rl_set = (RelativeLayout) view.findViewById(R.id.rl_set);
            iv_set_line = (ImageView) view.findViewById(R.id.iv_set_line);
            tv_set = (TextView) view.findViewById(R.id.tv_set);
            rl_set.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        selectDia(SEL_SET);
                        nextFocusSet();
                    }
                }
            });
            ll_set_subs = (LinearLayout) view.findViewById(R.id.ll_set_subs);
            tv_order = (TextView) view.findViewById(R.id.tv_order);
            tv_order.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setSelectText(tv_set, hasFocus);
                        iv_set_line.setVisibility(View.VISIBLE);
                    }
                }
            });
            tv_loop = (TextView) view.findViewById(R.id.tv_loop);
            tv_loop.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setSelectText(tv_set, hasFocus);
                        iv_set_line.setVisibility(View.VISIBLE);
                    }
                }
            });
            tv_loop.setOnClickListener(onclick);
            tv_order.setOnClickListener(onclick);
            dialog = DialogUtil.getDialog(act, view, act.getResources().getDimensionPixelOffset(R.dimen.dim392));
        }
    }

    /**
     * Resolution options act only when they differ from the resolution now in use: the menu
     * closes, the choice is stored as pending and the listener gets a status message. Picking the
     * current resolution does nothing.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_360p:
                    // resolutionType is not changed here; it moves to the pending value only when
                    // the host calls setQXDSuc after the switch succeeds.
                    if (resolutionType != RESOLUTION_360P) {//当清晰度不是当前的清晰度
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        readyToChnageResolution = RESOLUTION_360P;
                        if (listner != null) {
                            listner.toChangeResolution("正在将清晰度切换为流畅，请稍等.....");
                        }
                    }
                    break;
                case R.id.tv_480p:
                    if (resolutionType != RESOLUTION_480P) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        readyToChnageResolution = RESOLUTION_480P;
                        if (listner != null) {
                            listner.toChangeResolution("正在将清晰度切换为清晰，请稍等.....");
                        }
                    }
                    break;
                case R.id.tv_720p:
                    if (resolutionType != RESOLUTION_720P) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        readyToChnageResolution = RESOLUTION_720P;
                        if (listner != null) {
                            listner.toChangeResolution("正在将清晰度切换为高清，请稍等.....");
                        }
                    }
                    break;
                // Both play-mode options close the menu, store the mode and call the same setLoop
                // callback; the host reads the new mode with getSetType.
                case R.id.tv_loop:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    setType = SET_LOOP;
                    if (listner != null) {
                        listner.setLoop();
                    }
                    break;
                case R.id.tv_order:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    setType = SET_ORDER;
                    if (listner != null) {
                        listner.setLoop();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    private LinearLayout ll_sel_content;
    private TextView tv_sel_content;
    private FocusRecyclerView rv_common;
    private FocusRelativeLayoutView rl_content;
    private ImageView iv_content_line;

    //放大当前课程对应的条目
    private View showContentView() {
        // Enlarges the item at current_course and marks its frame and title selected, using the
        // adapter's large sizes. Returns the item view, or null when that position has no laid-out
        // view, in which case nothing changes.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_common.getLayoutManager();
        View view = layoutManager.findViewByPosition(current_course);
        if (view != null) {
            RelativeLayout rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
            ImageView iv_props = (ImageView) view.findViewById(R.id.iv_props);
            RelativeLayout rl_props = (RelativeLayout) view.findViewById(R.id.rl_props);
            TextView tv_props_name = (TextView) view.findViewById(R.id.tv_props_name);
            rl_props.setSelected(true);
            tv_props_name.setSelected(true);
            adapter.expandView(rl_root, adapter.parentBigWidth, adapter.parentBigWidth);
            adapter.expandView(rl_props, adapter.parentBigHeight, adapter.parentBigHeight, adapter.parentBigWidth, adapter.parentBigWidth);
            adapter.expandView(iv_props, adapter.imgBigHeight, adapter.imgBigHeight, adapter.imgBigWidth, adapter.imgBigWidth);
            adapter.expandView(tv_props_name, adapter.tvBigHeight, adapter.tvBigHeight, adapter.tvBigWidth, adapter.tvBigWidth);
        } else {
            view = null;
        }
        return view;
    }

    private RelativeLayout rl_resolution;
    private ImageView iv_resolution_line;
    private TextView tv_sel_resolution;
    private LinearLayout ll_resolution_subs;

    /**
     * Marks the option that matches resolutionType as selected and makes it the down-key target of
     * the resolution tab; any other value leaves both unchanged.
     */
    private void nextFocusResoluTion() {
        switch (resolutionType) {
            case RESOLUTION_360P:
                rl_resolution.setNextFocusDownId(R.id.tv_360p);
                tv_360p.setSelected(true);
                break;
            case RESOLUTION_480P:
                rl_resolution.setNextFocusDownId(R.id.tv_480p);
                tv_480p.setSelected(true);
                break;
            case RESOLUTION_720P:
                rl_resolution.setNextFocusDownId(R.id.tv_720p);
                tv_720p.setSelected(true);
                break;
            default:
                break;
        }
    }

    private TextView tv_360p, tv_480p, tv_720p;

    private RelativeLayout rl_set;
    private ImageView iv_set_line;
    private TextView tv_set;
    private LinearLayout ll_set_subs;
    private TextView tv_order, tv_loop;

    /**
     * Same for play mode: the option matching setType is marked and becomes the down-key target of
     * the settings tab.
     */
    private void nextFocusSet() {
        switch (setType) {
            case SET_ORDER:
                tv_order.setSelected(true);
                rl_set.setNextFocusDownId(R.id.tv_order);
                break;
            case SET_LOOP:
                tv_loop.setSelected(true);
                rl_set.setNextFocusDownId(R.id.tv_loop);
                break;
            default:
                break;
        }
    }

    /**
     * Tab identifiers used only by selectDia.
     */
    private final int SEL_CONTENT = 1;
    private final int SEL_RESOLUTION = 2;
    private final int SEL_SET = 3;

    /**
     * Resets all three tabs first (underlines, panels, header highlights) and then opens only the
     * requested one, so exactly one panel is visible; an unknown type leaves every panel hidden.
     */
    private void selectDia(int diaType) {
        iv_content_line.setVisibility(View.GONE);
        iv_resolution_line.setVisibility(View.GONE);
        iv_set_line.setVisibility(View.GONE);
        ll_resolution_subs.setVisibility(View.GONE);
        ll_set_subs.setVisibility(View.GONE);
        ll_sel_content.setVisibility(View.GONE);
        setFocusText(tv_sel_content, false);
        setFocusText(tv_sel_resolution, false);
        setFocusText(tv_set, false);
        switch (diaType) {
            case SEL_CONTENT:
                setFocusText(tv_sel_content, true);
                ll_sel_content.setVisibility(View.VISIBLE);
                break;
            case SEL_RESOLUTION:
                setFocusText(tv_sel_resolution, true);
                ll_resolution_subs.setVisibility(View.VISIBLE);
                break;
            case SEL_SET:
                setFocusText(tv_set, true);
                ll_set_subs.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Focused header look: white text on the accent background; unfocused headers get a
     * transparent background.
     */
    private void setFocusText(TextView tv, boolean isFocus) {
        tv.setTextColor(act.getResources().getColor(R.color.white));
        if (isFocus) {
            tv.setBackgroundColor(act.getResources().getColor(R.color.c00a2e6));
        } else {
            tv.setBackgroundColor(act.getResources().getColor(R.color.transfrom));
        }
    }

    /**
     * Selected header look: transparent background with accent-coloured text; this is the state a
     * tab keeps while focus is on one of its options.
     */
    private void setSelectText(TextView tv, boolean isSelect) {
        tv.setBackgroundColor(act.getResources().getColor(R.color.transfrom));
        if (isSelect) {
            tv.setTextColor(act.getResources().getColor(R.color.c00a2e6));
        } else {
            tv.setTextColor(act.getResources().getColor(R.color.white));
        }
    }

    /**
     * Gives the episode tab header its selected look and underline, for callers that need to mark
     * it without opening the panel.
     */
    public void selectContent() {
        setSelectText(tv_sel_content, true);
        iv_content_line.setVisibility(View.VISIBLE);
    }

    /**
     * The in-player menu; null until showDiaPlay has run with needShow false.
     */
    private Dialog dialog;
    private final int RESOLUTION_360P = 360;
    private final int RESOLUTION_480P = 480;
    private final int RESOLUTION_720P = 720;
    /**
     * Resolution in use; starts at 480p and is changed only by setQXDSuc or setInit.
     */
    private int resolutionType = RESOLUTION_480P;
    /**
     * Resolution requested but not yet confirmed; equal to resolutionType when no change is
     * pending.
     */
    private int readyToChnageResolution = RESOLUTION_480P;
    private final String SET_ORDER = "order";
    private final String SET_LOOP = "loop";
    /**
     * Play mode, either "order" or "loop"; starts as "order".
     */
    private String setType = SET_ORDER;
    /**
     * Index of the course being played, as given by the activity when showDiaPlay last ran.
     */
    private int current_course = 0;

    /**
     * Closes the menu if it is open and reports whether it was, so one call both checks and
     * dismisses; false means nothing was showing.
     */
    public boolean isDialogShow() {
        boolean isDismiss = false;
        if (dialog != null && dialog.isShowing()) {
            isDismiss = true;
            dialog.dismiss();
        }
        return isDismiss;
    }

    public String getSetType() {
        return setType;
    }

    public int getListSize() {
        return list.size();
    }

    /**
     * Restores the defaults used after choosing a different episode: 480p current and pending,
     * play mode order.
     */
    public void setInit() {
        resolutionType = RESOLUTION_480P;
        readyToChnageResolution = RESOLUTION_480P;
        setType = SET_ORDER;
    }

    public int getResolutionType() {
        return resolutionType;
    }

    public int getReadyToChnageResolution() {
        return readyToChnageResolution;
    }

    /**
     * Confirms a pending resolution change by making the pending value current.
     */
    public void setQXDSuc() {
        resolutionType = readyToChnageResolution;
    }

    /**
     * Abandons a pending change by making the pending value equal to the current one again, so
     * isQXDEqual returns false.
     */
    public void setQXDFail() {
        readyToChnageResolution = resolutionType;
    }

    /**
     * 判断是否进行清晰度切换
     */
    public boolean isQXDEqual() {
        // Returns true when a change is pending, that is when the two resolution fields differ;
        // for example 480 current and 720 pending gives true.
        return resolutionType != readyToChnageResolution ? true : false;
    }

    public void setListner(PlayListner l) {
        listner = l;
    }

    /**
     * Callbacks from the menu to the host player; all three are optional, since every call site
     * checks listner for null.
     */
    public interface PlayListner {
        //切换清晰度
        void toChangeResolution(String toast);

        //播放指定课程
        void toChangeVideo(int postion);

        //播放模式已改变
        void setLoop();
    }

    /**
     * 比较两个时间（"yyyy-MM-dd HH:mm:ss"，精确到分钟）
     * s2 >= s1   1
     * s2 < s1    0
     * 任一为空    -1
     */
    public int compareTwoTimeMiddle(String s1, String s2) {
        // Only the first 16 characters (up to minutes) are compared, so seconds are ignored and
        // strings shorter than 16 characters throw StringIndexOutOfBoundsException.
        int flag = 0;
        if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s1)) {
            s1 = s1.substring(0, 16);
            s2 = s2.substring(0, 16);
            // Removing '-', ' ' and ':' turns "yyyy-MM-dd HH:mm" into a 12-digit yyyyMMddHHmm
            // number; with fixed-width fields, numeric order is time order, so the difference sign
            // gives the result.
            long time1 = Long.valueOf(s1.replaceAll("-", "").replace(" ", "").replace(":", ""));
            long time2 = Long.valueOf(s2.replaceAll("-", "").replace(" ", "").replace(":", ""));
            long result = time2 - time1;
            if (result >= 0) {
                flag = 1;
            }
        } else {
            flag = -1;
        }
        return flag;
    }

    /**
     * 比较两个时间("yyyy-MM-dd HH:mm:ss")，s2 加上时长 xz（秒）后再比较
     */
    public int compareTwoTimeMiddle2(String s1, String s2, String xz) {
        int flag = 0;
        if (!TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s1)) {
            s1 = s1.substring(0, 16);
            s2 = s2.substring(0, 16);
            long time1 = Long.valueOf(s1.replaceAll("-", "").replace(" ", "").replace(":", ""));
            // Multiplying by 1 and casting to long truncates the float; for example "90.7" becomes
            // 90 seconds.
            long xzTime = (long) (1 * Float.valueOf(xz));
            // addSeconds adds the seconds to s2 and returns the result in the same yyyyMMddHHmm
            // digit layout as time1, carrying minutes into hours and beyond. xz must parse as a
            // float, and fractions of a second are dropped.
            long time2 = addSeconds(s2, xzTime);
            long result = time2 - time1;
            if (result >= 0) {
                flag = 1;
            }
        } else {
            flag = -1;
        }
        return flag;
    }

    /**
     * Takes a "yyyy-MM-dd HH:mm" prefix, adds the seconds with calendar carrying, and returns the
     * result as a yyyyMMddHHmm number. Example: 10:59 plus 90 seconds is 11:00:30, which formats
     * as 1100 in the last four digits.
     */
    private long addSeconds(String s, long seconds) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the start time is exactly on the minute.
        c.clear();
        // Fields are read at fixed offsets; the month is reduced by one because Calendar months
        // count from zero.
        c.set(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(5, 7)) - 1, Integer.parseInt(s.substring(8, 10)), Integer.parseInt(s.substring(11, 13)), Integer.parseInt(s.substring(14, 16)));
        c.add(Calendar.SECOND, (int) seconds);
        // The output pattern has no seconds, so any leftover seconds are dropped rather than
        // rounded.
        return Long.valueOf(new SimpleDateFormat("yyyyMMddHHmm").format(c.getTime()));
    }

    /**
     * Turns a count of seconds into a number shaped like H*100 plus minutes when at least an hour,
     * or plain minutes otherwise. Examples: 45 gives 0, 300 gives 5, 3725 gives 62 minutes and 1
     * hour, so 100 + 2 = 102.
     */
    public long getTimeCompare(long times) {
        long HOUR = (long) (60);
        long temp = times / HOUR;
        long DAY = temp / 60;
        if (times / HOUR < 1) {
            temp = new Long(0);
        } else if (DAY >= 1) {
            // times / HOUR is the total minutes; subtracting DAY * 60 leaves the minutes past the
            // whole hours.
            temp = 100 * DAY + (times / HOUR - DAY * HOUR);
        }
        return temp;
    }

    /**
     * Formats seconds as "00:ss" under a minute, "mm:ss" under an hour, and "h:mm:ss" from an hour
     * up; for example 45 gives "00:45", 125 gives "02:05", 3725 gives "1:02:05". The hour part is
     * not zero-padded.
     */
    public String getTime(long times) {
        String str;
        long HOUR = (long) (60);
        long temp = times / HOUR;
        long DAY = (long) (temp / 60);
        if (times / HOUR < 1) {
            str = "00:" + getTwo(times);
        } else if (times / HOUR >= 1 & DAY < 1) {
            str = getTwo(temp) + ":" + getTwo(times % HOUR);
        } else {
            str = "" + DAY + ":" + getTwo(times / HOUR - DAY * HOUR)
                    + ":" + getTwo(times % HOUR);
        }
        return str;
    }

    /**
     * Pads to two digits: 0 gives "00", 7 gives "07", and 10 or more is returned as is.
     */
    private String getTwo(long f) {
        if (f == 0) {
            return "00";
        }
        return (f < 10) ? "0" + f : ("" + f);
    }

    /**
     * 返回当前时间的“时：分”
     */
    public String getCurruentTime() {
        long systime = System.currentTimeMillis();
        Date date = new Date(systime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = sdf.format(date);
        // Formats the current time with seconds and reuses getHHMMTime to keep only "HH:mm".
        return getHHMMTime(d);
    }

    /**
     * 截取日期字符串中的“时：分”
     */
    public String getHHMMTime(String d) {
        // Strings under 16 characters cannot hold the "HH:mm" part at offsets 11 to 15, so "00:00"
        // is returned instead of throwing.
        if (d.length() < 16) {
            return "00:00";
        }
        d = d.substring(11, 16);
        return d;
    }

    /**
     * 短时间显示Toast
     */
    public void showShort(Context context, CharSequence message) {
        // The int overload below treats its argument as a string resource id, not as a number to
        // show.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showShort(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


}
