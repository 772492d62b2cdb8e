/*
 * Runs the home screen: a list of babies and a list of the chosen baby's purchased courses, both
 * fed by HomeViewModel through LiveData observers registered in subscribeToNavigationChanges.
 * onCreate sets up the adapters and click handlers before getData starts both loads. Each load
 * shows its own loading view, and the matching success or error observer hides it. Picking a baby
 * calls switchBaby behind a progress dialog and reloads courses on success. Opening a course
 * starts the lesson list or class detail and reloads courses when a result comes back.
 */
package com.alnerio.tvbox

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.zenlenix.IBaseViewModel
import com.zenlenix.dialog.ResultCallback
import com.zenlenix.net.bean.BabyInfoRes
import com.zenlenix.net.bean.CoursePurchaseBean
import com.zenlenix.util.DensityUtil
import com.zenlenix.util.ToastUtils
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.c
import com.alnerio.tvbox.clazz.ClassDetailActivity
import com.alnerio.tvbox.databinding.ActivityMainBinding
import com.alnerio.tvbox.free.CourseFreeListActivity
import com.alnerio.tvbox.home.HomeBabyListAdapter
import com.alnerio.tvbox.home.HomeCourseListAdapter
import com.alnerio.tvbox.home.HomeViewModel
import com.alnerio.tvbox.lesson.LessonListActivity
import com.alnerio.tvbox.util.AppUtils
import com.alnerio.tvbox.util.UpdateChecker
import com.alnerio.tvbox.util.obtainActivityViewModel
import com.alnerio.tvbox.views.BaseFocusActivity
import com.alnerio.tvbox.views.dialog.ContactUsDialog
import com.alnerio.tvbox.views.dialog.ContinueStudyDialog
import com.miroto.activity.lib.ActivityUtil
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.ResultFilter
import com.miroto.activity.lib.result.ResultObserver
import com.miroto.xlog.Logger

class MainActivity : BaseFocusActivity(), IBaseViewModel<HomeViewModel> {

    private var mBabyListAdapter: HomeBabyListAdapter? = null
    private var mCourseListAdapter: HomeCourseListAdapter? = null
    /**
     * Created in onCreate after the first loads start, then released and cleared in onDestroy.
     */
    private var mMainDialogUtil: UpdateChecker? = null

    /**
     * Index to select in the course list after a load: the last entry whose isLatestStudy is true,
     * or 0 when none is.
     */
    private var mLatestPosition = 0

    /**
     * Assigned first thing in onCreate; every handler and observer below reads it, so none may run
     * before inflation.
     */
    private lateinit var dataBinding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false)
        setContentView(dataBinding.root)

        setNoTitle()

        // Observers are attached here, before getData runs, so the first load's results reach the
        // adapters.
        val viewModel = getViewModel()
        dataBinding.viewModel = viewModel
        subscribeToNavigationChanges(viewModel)

        val spacing = DensityUtil.dp2px(applicationContext, 16f)
        dataBinding.recyclerViewBaby.c(14, 0)
        mBabyListAdapter = HomeBabyListAdapter(this)
        dataBinding.recyclerViewBaby.adapter = mBabyListAdapter
        mBabyListAdapter!!.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<BabyInfoRes> {
            override fun onItemClick(item: BabyInfoRes?, position: Int) {
                item!!
                Logger.e("item.click:${item.name},position:$position,babyId:${item.babyId},name:${item.name}")
                // The dialog stays up until either switchResult or switchError fires; both
                // observers dismiss it.
                showProgressDialog("切换宝宝中...")
                dataBinding.viewModel?.switchBaby(item)
            }

        })

        dataBinding.recyclerViewCourse.c(spacing, spacing)
        mCourseListAdapter = HomeCourseListAdapter(this)
        dataBinding.recyclerViewCourse.adapter = mCourseListAdapter
        dataBinding.recyclerViewCourse.setOnItemListener(object : c() {
            // Scales the given item view by 1.1, using a padding of 10 dp converted to pixels.
            override fun b(parent: TvRecyclerView, itemView: View, position: Int) {
                val padding = DensityUtil.dp2px(applicationContext, 10f).toFloat()
                applyFocusScale(itemView, 1.1f, padding)
            }
        })
        mCourseListAdapter?.setOnItemChildClickListener(object : BaseRecyclerAdapter.OnItemChildClickListener {
            override fun onItemChildClick(parent: View, position: Int) {

                // btn_top jumps the course list back to index 0, btn_course_retry reloads courses,
                // and any other child id is ignored.
                val id = parent.id
                when (id) {
                    R.id.btn_top -> {
                        dataBinding.recyclerViewCourse.setSelection(0)
                    }

                    R.id.btn_course_retry -> {
                        getCourseData()
                    }

                }

            }

        })
        mCourseListAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<CoursePurchaseBean?> {
            override fun onItemClick(item: CoursePurchaseBean?, position: Int) {
                // Entries are routed by viewType: 2 opens the contact dialog, 1 opens the free
                // course list, and every other entry goes on to course navigation.
                if (item == null) return
                if (2 == item.viewType) {
                    Logger.e("contacht")
                    ContactUsDialog.builder(this@MainActivity).build().showInActivity(this@MainActivity)
                    return
                } else if (1 == item.viewType) {
                    Logger.e("shiting")
                    ActivityUtil.with(this@MainActivity).toActivity(CourseFreeListActivity::class.java).start()
                    return
                }
                Logger.e("item:${item.courseName}")
                // A course flagged as latest study asks first. A result of exactly 0 opens class
                // detail at its saved lesson and section, while null or any other value opens the
                // lesson list.
                if (item.isLatestStudy()) {
                    ContinueStudyDialog.builder(this@MainActivity).build().setResultListener(object : ResultCallback<Int> {
                        override fun onResult(data: Int?) {
                            Logger.e("confirm")
                            if (data == null || data != 0) {
                                toLessonList(item, position)
                            } else {
                                toClass(item, position)
                            }
                        }
                    }).showInActivity(this@MainActivity)
                } else {
                    toLessonList(item, position)
                }
            }
        })

        dataBinding.retryBabyButton.setOnClickListener {
            // The failure panel is hidden before retrying; the baby error observer shows it again
            // if the retry fails too.
            dataBinding.llBabyFail.visibility = View.GONE
            getBabyData()
        }

        dataBinding.retryCourseButton.setOnClickListener {
            dataBinding.llCourseFail.visibility = View.GONE
            getCourseData()
        }

        getData()

        mMainDialogUtil = UpdateChecker(this)
        // The checker is kept in a field so onDestroy can release it.
        mMainDialogUtil?.check()

        //获取分辨率（长、宽、密度、DPI密度）
        val metric: DisplayMetrics = DisplayMetrics()
        // The metrics and build details gathered here are only written to the log.
        windowManager.defaultDisplay.getMetrics(metric)

        val width: Int = metric.widthPixels // 屏幕宽度（像素）
        val height: Int = metric.heightPixels // 屏幕高度（像素）
        val density: Float = metric.density // 屏幕密度
        val densityDPI: Int = metric.densityDpi // 屏幕密度（每寸像素）

        Logger.e("机顶盒型号: " + Build.MODEL + ",\n" +
                "SDK版本:" + Build.VERSION.SDK + ",\n" +
                "系统版本:" + Build.VERSION.RELEASE + "\n" +
                "屏幕宽度（像素）: " + width + "\n" +
                "屏幕高度（像素）: " + height + "\n" +
                "屏幕密度:  " + density + "\n" +
                "屏幕密度DPI: " + densityDPI)

    }

    /**
     * Both loads run independently, each with its own loading view and observers, so one list can
     * fail while the other succeeds.
     */
    override fun getData() {
        getBabyData()
        getCourseData()
    }

    private fun getBabyData() {
        dataBinding.babyLoadingView.show()
        dataBinding.viewModel?.loadBabies()
    }

    private fun getCourseData() {
        // Also called on retry, after a successful baby switch and whenever a started course
        // screen returns a result.
        Logger.e()
        dataBinding.courseLoadingView.show()
        dataBinding.viewModel?.loadCoursePurchases()
    }

    private fun toLessonList(item: CoursePurchaseBean, position: Int) {
        // Starts the lesson list for a result, passing the course identity as extras. Every result
        // that passes ResultFilter reloads the course list.
        ActivityUtil.with(this)
                .toActivity(LessonListActivity::class.java)
                .withString("extra_course_name", item.courseName)
                .withInt("extra_course_id", item.courseId)
                .withInt("extra_course_product_id", item.courseProductId)
                .withString("extra_course_product_type", item.courseProductType)
                .startResult()
                .filter(ResultFilter())
                .subscribe(object : ResultObserver() {
                    override fun onNext(t: ActivityResultInfo) {
                        getCourseData()
                    }
                })
    }

    private fun toClass(item: CoursePurchaseBean, position: Int) {
        // Unlike toLessonList, it adds lessonId and sectionId and sends no course name or product
        // type.
        ActivityUtil.with(this@MainActivity)
                .toActivity(ClassDetailActivity::class.java)
                .withInt("extra_course_id", item.courseId)
                .withInt("extra_course_product_id", item.courseProductId)
                .withInt("extra_lesson_id", item.lessonId)
                .withInt("extra_section_id", item.sectionId)
                .startResult()
                .filter(ResultFilter())
                .subscribe(object : ResultObserver() {
                    override fun onNext(t: ActivityResultInfo) {
                        getCourseData()
                    }
                })
    }

    override fun subscribeToNavigationChanges(viewModel: HomeViewModel) {
        viewModel.babies.observe(this, Observer { babies ->
            dataBinding.babyLoadingView.hide()

            dataBinding.recyclerViewBaby.visibility = View.VISIBLE
            dataBinding.llBabyFail.visibility = View.GONE
            // The adapter receives the list as delivered; no padding or extra entries are added
            // for babies.
            mBabyListAdapter?.setItems(babies)
            mBabyListAdapter?.notifyDataSetChanged()
        })

        viewModel.babyError.observe(this, Observer { message ->
            dataBinding.babyLoadingView.hide()
            // A null message falls back to a fixed text, which is shown in the failure panel and
            // logged.
            val msg = message ?: "加载宝宝列表失败"
            dataBinding.recyclerViewBaby.visibility = View.GONE
            dataBinding.llBabyFail.visibility = View.VISIBLE
            dataBinding.tvBabyFailMsg.text = msg
            Logger.i(msg)
        })

        viewModel.coursePurchases.observe(this, Observer { coursePurchases ->
            dataBinding.courseLoadingView.hide()
            dataBinding.recyclerViewCourse.visibility = View.VISIBLE
            dataBinding.llCourseFail.visibility = View.GONE

            // A null or empty result becomes three placeholder entries of viewType 3, 1 and 2 with
            // showEmpty(true). The latest-position search and the delayed selection are skipped.
            if (coursePurchases == null || coursePurchases.size == 0) {
                Logger.e("no course show empty")
                val purchases: MutableList<CoursePurchaseBean> = ArrayList()
                val bean = CoursePurchaseBean()
                bean.viewType = 3
                purchases.add(bean)

                val bean1 = CoursePurchaseBean()
                bean1.viewType = 1
                purchases.add(bean1)

                val bean2 = CoursePurchaseBean()
                bean2.viewType = 2
                purchases.add(bean2)

                mCourseListAdapter?.setItems(purchases)
                mCourseListAdapter?.showEmpty(true)
                dataBinding.recyclerViewCourse.adapter = mCourseListAdapter
                return@Observer
            }

            val purchases = coursePurchases
            Logger.e("course.size:${purchases.size}")
            mLatestPosition = 0
            // The loop does not stop at the first match, so the last flagged course wins.
            for (i in 0 until purchases.size) {
                if (purchases[i].isLatestStudy()) {
                    mLatestPosition = i
                }
            }
            // Filler entries with courseId -1 round the count up to a multiple of three. With 4
            // purchases, 4 % 3 = 1 adds two fillers for 6; with 5, one filler gives 6; with 3,
            // none is added.
            if (purchases.size % 3 == 1) {
                purchases.add(CoursePurchaseBean().apply {
                    courseId = -1
                })
                purchases.add(CoursePurchaseBean().apply {
                    courseId = -1
                })
            } else if (purchases.size % 3 == 2) {
                purchases.add(CoursePurchaseBean().apply {
                    courseId = -1
                })
            }

            // The viewType 1 and 2 entries always follow the courses, so the free list and contact
            // actions stay reachable from a non-empty list.
            val bean = CoursePurchaseBean()
            bean.viewType = 1
            purchases.add(bean)

            val bean1 = CoursePurchaseBean()
            bean1.viewType = 2
            purchases.add(bean1)

            // The count is checked after padding and the two action entries. With 4 purchases it
            // is 6 + 2 = 8, so a viewType 4 entry is added for 9. With 1 purchase it is 3 + 2 = 5,
            // and none is added.
            if (purchases.size > 6) {
                val bean2 = CoursePurchaseBean()
                bean2.viewType = 4
                purchases.add(bean2)
            }
            mCourseListAdapter?.setItems(purchases)
            mCourseListAdapter?.showEmpty(false)
            mCourseListAdapter?.notifyDataSetChanged()
            // select the latest studied course once the list has been laid out
            Logger.e("mLatestPosition:$mLatestPosition")
            // mLatestPosition is read only when the 200 ms delay ends, so a newer load finishing
            // in between decides the selection.
            dataBinding.recyclerViewCourse?.postDelayed({
                dataBinding.recyclerViewCourse.setSelection(mLatestPosition)
            }, 200)
        })

        // The observer's parameter holds the error message, despite its name.
        viewModel.coursePurchaseError.observe(this, Observer { courseName ->
            dataBinding.courseLoadingView.hide()
            val msg = courseName ?: "加载课程列表失败"
            Logger.i(msg)
            // The failure is shown as a list entry of viewType 10 whose courseName carries the
            // message, followed by the action entries of viewType 1 and 2. llCourseFail is not
            // made visible on this path.
            val list: MutableList<CoursePurchaseBean> = ArrayList()
            val bean = CoursePurchaseBean()
            bean.viewType = 10
            bean.courseName = msg
            list.add(bean)

            val bean1 = CoursePurchaseBean()
            bean1.viewType = 1
            list.add(bean1)

            val bean2 = CoursePurchaseBean()
            bean2.viewType = 2
            list.add(bean2)

            mCourseListAdapter?.setItems(list)
            // Reassigning the adapter makes the list rebind to the new items; notifyDataSetChanged
            // is not called here.
            dataBinding.recyclerViewCourse.adapter = mCourseListAdapter
        })

        viewModel.switchResult.observe(this, Observer<HomeViewModel.SwitchResult> { result ->
            dismissProgressDialog()
            // On success, the chosen baby is marked selected and that baby's courses are reloaded.
            // On failure, only a toast is shown and the selection stays as it was.
            if (result!!.success) {
                mBabyListAdapter?.babySelect(result.babyId)
                getCourseData()
            } else {
                ToastUtils.showToast("切换宝宝失败，请重试")
            }
        })

        viewModel.switchError.observe(this, Observer { message ->
            dismissProgressDialog()
            // A null message falls back to a fixed text, which is both logged and toasted.
            val msg = message ?: "切换宝宝失败"
            Logger.i(msg)
            ToastUtils.showToast(msg)
        })

        viewModel.logoutEvent.observe(this, Observer {
            // Any logout event sends the user to login through AppUtils.forceLogin.
            AppUtils.forceLogin(this@MainActivity)
        })
    }

    override fun getViewModel(): HomeViewModel {
        return obtainActivityViewModel(HomeViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the update checker and drops the reference, so nothing keeps it after the
        // activity is gone.
        mMainDialogUtil?.release()
        mMainDialogUtil = null
    }

}
