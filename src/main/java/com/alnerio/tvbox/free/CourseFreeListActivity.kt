/*
 * Lists free trial courses on a focus-driven screen and opens the lesson list for the chosen
 * course. onCreate builds the binding, attaches the view model, registers observers and only then
 * calls getData, which shows a progress dialog and asks the view model to load. Every observer
 * dismisses that dialog. Loaded courses go into the adapter with the first marked selected and
 * focused, failures open a message dialog that can retry or go back, and a logout event forces a
 * new login.
 */
package com.alnerio.tvbox.free

import android.app.Activity
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.zenlenix.IBaseViewModel
import com.zenlenix.net.bean.CourseFreeBean
import com.zenlenix.util.DensityUtil
import com.zenlenix.widgets.BaseListAdapter
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.c
import com.alnerio.tvbox.R
import com.alnerio.tvbox.databinding.ActivityCourseFreeListBinding
import com.alnerio.tvbox.lesson.LessonListActivity
import com.alnerio.tvbox.util.AppUtils
import com.alnerio.tvbox.util.obtainActivityViewModel
import com.alnerio.tvbox.views.BaseFocusActivity
import com.alnerio.tvbox.views.dialog.MessageDialog
import com.miroto.activity.lib.ActivityUtil
import com.miroto.xlog.Logger

class CourseFreeListActivity : BaseFocusActivity(), IBaseViewModel<CourseFreeViewModel> {
    private var mAdapter: CourseFreeListAdapter? = null
    private lateinit var dataBinding: ActivityCourseFreeListBinding

    /**
     * obtainActivityViewModel runs on every call; getData later reaches the view model through the
     * binding's copy instead.
     */
    override fun getViewModel(): CourseFreeViewModel {
        return obtainActivityViewModel(CourseFreeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_course_free_list, null, false)
        setContentView(dataBinding.root)
        val viewModel = getViewModel()
        dataBinding.viewModel = viewModel
        subscribeToNavigationChanges(viewModel)
        setNoTitle()
        dataBinding.tvTitle.text = "试听课程列表"
        val spacing = DensityUtil.dp2px(this, 16f)
        dataBinding.recyclerView.c(spacing, spacing)
        mAdapter = CourseFreeListAdapter(this)
        dataBinding.recyclerView.adapter = mAdapter
        dataBinding.recyclerView.setSelectedItemAtCentered(true)
        // The listener override scales the item view it receives by 1.1 with a 10dp focus border
        // padding.
        dataBinding.recyclerView.setOnItemListener(object : c() {
            override fun b(tvRecyclerView: TvRecyclerView, itemView: View, position: Int) {
                val scaleValue = 1.1f
                val focusBorderPadding = DensityUtil.dp2px(applicationContext, 10f).toFloat()
                applyFocusScale(itemView, scaleValue, focusBorderPadding)
            }
        })
        // The focus border is visible only while the list itself holds focus.
        dataBinding.recyclerView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> mFocusBorder.setVisible(hasFocus) }
        mAdapter?.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener<CourseFreeBean> {
            override fun onItemClick(item: CourseFreeBean?, position: Int) {
                val courseFreeBean = item
                // A position of -1 opens nothing and moves the list selection back to the first
                // row.
                if (position == -1) {
                    dataBinding.recyclerView.setSelection(0)
                } else {// 跳转课节列表界面
                    val courseProductType = courseFreeBean!!.courseProductType
                    val courseName = courseFreeBean.courseName
                    val courseId = courseFreeBean.courseId
                    val courseProductId = courseFreeBean.courseProductId
                    ActivityUtil.with(this@CourseFreeListActivity)
                            .toActivity(LessonListActivity::class.java)
                            .withString("extra_course_name", courseName)
                            .withInt("extra_course_id", courseId)
                            .withInt("extra_course_product_id", courseProductId)
                            .withString("extra_course_product_type", courseProductType)
                            .start()
                }
            }
        })
        getData()
        // A caller waiting for a result sees RESULT_CANCELED unless a later setResult replaces it
        // before the activity finishes.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun getData() {
        // The progress dialog shown here is dismissed by whichever of the three observers fires
        // next.
        showProgressDialog()
        dataBinding.viewModel?.loadCourses()
    }

    override fun subscribeToNavigationChanges(viewModel: CourseFreeViewModel) {
        viewModel.courses.observe(this, Observer { courses ->
            dismissProgressDialog()
            // Null or empty results skip the flagging but still reach the adapter; otherwise only
            // index 0 is marked, so with three courses, courses[1] and courses[2] keep their
            // flags.
            if (courses != null && courses.isNotEmpty()) {
                courses[0].isSelected = true
                courses[0].isFocused = true
            }

            mAdapter?.setItems(courses)
            mAdapter?.notifyDataSetChanged()
        })
        viewModel.failEvent.observe(this, Observer{
            dismissProgressDialog()
            val message = it?.errMsg ?: "加载失败"
            Logger.i(message)
            // Only an event whose code is invalid gets the retry dialog; a null event or a valid
            // code falls to the second dialog.
            if (it != null && !it.isCodeValid) {
                val dialogMessage = it.errMsg ?: "加载失败"
                MessageDialog.builder(this)
                        .withMessage(dialogMessage)
                        .withCancelable(false)
                        .build()
                        .setCancelText("重试")
                        .setResultListener { result ->
                            val which = result as? Int
                            // Result 1 leaves through onBackPressed; any other value, including a
                            // non-Int result cast to null, reloads through getData and its
                            // progress dialog.
                            if (which == 1) {
                                onBackPressed()
                            } else {
                                getData()
                            }
                        }
                        .showInActivity(this)
            } else {
                val dialogMessage = it?.errMsg ?: "加载失败"
                MessageDialog.builder(this)
                        .withMessage(dialogMessage)
                        .withCancelable(false)
                        .build()
                        .setCancelText("")
                        .setResultListener { result ->
                            val which = result as? Int
                            // Here only result 1 does anything, going back; other results trigger
                            // no reload.
                            if (which == 1) {
                                onBackPressed()
                            }
                        }
                        .showInActivity(this)
            }
        })
        viewModel.logoutEvent.observe(this, Observer<Void> { aVoid ->
            dismissProgressDialog()
            // Logout shows no dialog: once progress is dismissed the activity goes straight to
            // forceLogin.
            AppUtils.forceLogin(this)
        })
    }
}
