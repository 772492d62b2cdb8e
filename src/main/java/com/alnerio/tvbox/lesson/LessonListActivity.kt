/*
 * Shows one course's lessons in a TV list and opens a section screen for the chosen lesson.
 * onCreate reads the course ids, the product type and the name from the launch intent, registers
 * observers on LessonViewModel, then calls getData to load. The lessons observer fills the adapter
 * and selects the item flagged as latest studied. A click launches SectionListActivity for a
 * result, and the return moves the latest marker and updates progress. Failures open a dialog that
 * either reloads or goes back, and logoutEvent forces a new login.
 */
package com.alnerio.tvbox.lesson

import android.app.Activity
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.zenlenix.IBaseViewModel
import com.zenlenix.dialog.ResultCallback
import com.zenlenix.net.bean.LessonBean
import com.zenlenix.util.DensityUtil
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.c
import com.alnerio.tvbox.R
import com.alnerio.tvbox.databinding.ActivityLessonListBinding
import com.alnerio.tvbox.section.SectionListActivity
import com.alnerio.tvbox.util.AppUtils
import com.alnerio.tvbox.util.obtainActivityViewModel
import com.alnerio.tvbox.views.BaseFocusActivity
import com.alnerio.tvbox.views.dialog.MessageDialog
import com.miroto.activity.lib.ActivityUtil
import com.miroto.activity.lib.result.ResultFilter
import com.miroto.xlog.Logger
import io.reactivex.functions.Consumer

class LessonListActivity : BaseFocusActivity(), IBaseViewModel<LessonViewModel> {

    private lateinit var dataBinding: ActivityLessonListBinding
    private var mCourseId = 0
    private var mCourseProductId = 0
    private var mAdapter: LessonListAdapter? = null
    private var mCourseProductType = ""
    /**
     * Index of the item flagged latestStudyLesson, kept so the old flag can be cleared when a
     * section screen returns.
     */
    private var mLatestPosition = 0

    override fun getViewModel(): LessonViewModel {
        return obtainActivityViewModel(LessonViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_lesson_list, null, false)
        setContentView(dataBinding.root)
        val viewModel = getViewModel()
        dataBinding.viewModel = viewModel
        // Observers are registered here, before getData at the end of onCreate starts loading.
        subscribeToNavigationChanges(viewModel)

        setNoTitle()
        setListener()

        // Missing extras fall back to 0 and an empty string, and getData passes them on unchanged.
        mCourseId = intent.getIntExtra("extra_course_id", 0)
        mCourseProductId =  intent.getIntExtra("extra_course_product_id", 0)
        mCourseProductType = intent?.getStringExtra("extra_course_product_type") ?: ""
        val name = intent.getStringExtra("extra_course_name")
        Logger.e("courseId:$mCourseId,courseProductId:$mCourseProductId,name:$name")
        dataBinding.tvTitle.text = name
        val spacing = DensityUtil.dpToPx(this@LessonListActivity, 16f)
        dataBinding.recyclerView.c(spacing, spacing)
        mAdapter = LessonListAdapter(this@LessonListActivity, mCourseProductType)
        dataBinding.recyclerView.adapter = mAdapter
        dataBinding.recyclerView.setSelectedItemAtCentered(true)
        mAdapter!!.itemClickListener = BaseRecyclerAdapter.OnItemClickListener<LessonBean> { item, position ->
            if (position == -1) {
                dataBinding.recyclerView.setSelection(0)
                return@OnItemClickListener
            }
            Logger.e("name:${item.name}")
            ActivityUtil.with(this@LessonListActivity)
                    .toActivity(SectionListActivity::class.java)
                    .withInt("extra_course_id", item.courseId)
                    .withInt("extra_course_product_id", mCourseProductId)
                    .withInt("extra_lesson_id", item.id)
                    .withString("extra_course_product_type", mCourseProductType)
                    .withString("extra_lesson_name", item.name)
                    .startResult()
                    .filter(ResultFilter())
                    .subscribe(Consumer {
                        // Once a result passes ResultFilter, the result set here replaces the
                        // RESULT_CANCELED set in onCreate.
                        setResult(Activity.RESULT_OK)
                        // Without a result intent or extras, process is 0 and finishProcess is
                        // false.
                        val process = it.intent?.getIntExtra("process", 0) ?: 0
                        val finishProcess = it.intent?.getBooleanExtra("finishProcess", false) ?: false
                        Logger.e("process:$process,finishProcess:$finishProcess")
                        // The old marker is cleared before the new one is set, so clicking the
                        // same item leaves its flag true. Example: with mLatestPosition 2 and a
                        // return from item 5, item 2 is cleared, item 5 gets the flag and the
                        // process value, and mLatestPosition becomes 5.
                        val latestBean =
                                mAdapter?.getItem(mLatestPosition) as LessonBean?
                        latestBean?.latestStudyLesson = false
                        mAdapter?.notifyItemChanged(mLatestPosition)
                        val currentBean =
                                mAdapter?.getItem(position) as LessonBean?
                        currentBean?.latestStudyLesson = true
                        currentBean?.lessonProcess = process
                        mAdapter?.notifyItemChanged(position)
                        mLatestPosition = position
                        dataBinding.recyclerView.setSelection(position)
                        // The next item is unlocked only when the returned finishProcess is true
                        // and the product type string is exactly "4". The unlock field takes the
                        // string "true".
                        if (finishProcess && "4" == mCourseProductType) {
                            // Unlock the next lesson once this one is finished
                            val nextPosition = position + 1
                            mAdapter?.getItem(nextPosition)?.apply {
                                unlock = "true"
                                mAdapter?.notifyItemChanged(nextPosition)
                            }
                        }
                    })
        }

        getData()
        // Stays the result unless a section screen returns through the click subscription.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun getData() {
        Logger.e()
        // The progress dialog is dismissed by the lessons observer or the failEvent observer,
        // whichever fires.
        showProgressDialog()
        dataBinding.viewModel?.loadLessons(mCourseId, mCourseProductId)
    }

    private fun setListener() {
        dataBinding.recyclerView.setOnItemListener(object : c() {
            override fun b(parent: TvRecyclerView, itemView: View, position: Int) {
                val scaleMargin = DensityUtil.dpToPx(
                        applicationContext, 10f).toFloat()
                // The focused item is scaled by 1.1 with a 10dp margin.
                applyFocusScale(itemView, 1.1f, scaleMargin)
            }

        })
        // The focus border is shown only while the list itself has focus.
        dataBinding.recyclerView.setOnFocusChangeListener { _, hasFocus -> mFocusBorder.setVisible(hasFocus) }
    }

    override fun subscribeToNavigationChanges(viewModel: LessonViewModel) {
        viewModel.apply {
            lessons.observe(this@LessonListActivity, Observer {
                dismissProgressDialog()
                it?.let { list ->
                    var pos = 0

                    // Every flagged lesson gets isFocused, but mLatestPosition keeps the index of
                    // the last flagged one. A null list skips this loop, yet it is still passed to
                    // setItems and the previous mLatestPosition is selected.
                    for (lesson in list) {
                        if (lesson.latestStudyLesson) {
                            mLatestPosition = pos
                            lesson.isFocused = true
                        }
                        pos++
                    }
                }
                mAdapter?.setItems(it)
                Logger.e("latestPosition:$mLatestPosition")
                mAdapter?.notifyDataSetChanged()
                dataBinding.recyclerView.setSelection(mLatestPosition)
            })

            failEvent.observe(this@LessonListActivity, Observer {
                dismissProgressDialog()
                // A null event or errMsg falls back to the default message.
                val errText = it?.errMsg ?: "加载失败"
                Logger.i(errText)
                // isCodeValid false gives the reload dialog: result 1 goes back, and any other
                // value, null included, calls getData again, which reopens the progress dialog.
                if (it?.isCodeValid == false) {
                    MessageDialog.builder(this@LessonListActivity)
                            .withMessage(errText)
                            .withCancelable(false)
                            .build()
                            .setCancelText("重试")
                            .setResultListener(object: ResultCallback<Int> {
                                override fun onResult(result: Int?) {
                                    val res = result
                                    if(res == null || res != 1) {
                                        getData()
                                    } else {
                                        onBackPressed()
                                    }
                                }
                            })
                            .showInActivity(this@LessonListActivity)
                } else {
                    // With an empty cancel text, only result 1 does anything here, and it goes
                    // back.
                    MessageDialog.builder(this@LessonListActivity)
                            .withMessage(errText)
                            .withCancelable(false)
                            .build()
                            .setCancelText("")
                            .setResultListener(object : ResultCallback<Int> {
                                override fun onResult(result: Int?) {
                                    val res = result
                                    if(res != null && res == 1) {
                                        onBackPressed()
                                    }
                                }
                            })
                            .showInActivity(this@LessonListActivity)
                }
            })

            logoutEvent.observe(this@LessonListActivity, Observer{
                // Any logout emission forces a login, whatever its value.
                AppUtils.forceLogin(this@LessonListActivity)
            })
        }
    }
}
