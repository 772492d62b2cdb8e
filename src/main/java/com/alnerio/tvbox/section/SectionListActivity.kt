/*
 * Shows the units of one lesson as a TV list and, beside it, a preview pane for whichever row is
 * selected. onCreate reads the course and lesson ids from the intent, subscribes to the
 * SectionViewModel LiveData and then asks it to load. The sectionList observer turns the response
 * into display rows and picks the row to select. Selecting a row fills the preview and, for an
 * open content row, starts a ten-second idle countdown that opens it on its own. Opening a row
 * asks the view model for its view status first; only a canView reply launches
 * ClassDetailActivity, whose result reloads the list. The raw response is also kept in the
 * companion object so nextSection can find the unit that follows.
 */
package com.alnerio.tvbox.section

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenlenix.BaseApplication
import com.zenlenix.IBaseViewModel
import com.zenlenix.db.Lesson
import com.zenlenix.db.model.BabyDbModel
import com.zenlenix.db.model.UserDbModel
import com.zenlenix.net.bean.SectionBean
import com.zenlenix.net.bean.ToolBean
import com.zenlenix.net.response.LessonPosterStatusResponse
import com.zenlenix.net.response.SectionListResponse
import com.zenlenix.net.response.SectionViewStatusResponse
import com.zenlenix.qrcode.QRCodeBase
import com.zenlenix.qrcode.QRCodeEvaluating
import com.zenlenix.qrcode.QRCodeHomeworkAdd
import com.zenlenix.qrcode.QRCodeHomeworkView
import com.zenlenix.qrcode.QRCodePoster
import com.zenlenix.rx.SchedulerUtil
import com.zenlenix.util.CountDownUtils
import com.zenlenix.util.DateUtils
import com.zenlenix.util.DensityUtil
import com.zenlenix.util.SharedPreferencesUtil
import com.zenlenix.util.ToastUtils
import com.zenlenix.widgets.BaseRecyclerAdapter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.shehuan.niv.NiceImageView
import com.alnerio.tvbox.R
import com.alnerio.tvbox.databinding.ActivitySectionListBinding
import com.alnerio.tvbox.clazz.ClassDetailActivity
import com.alnerio.tvbox.section.dialog.AwardReadyDialog
import com.alnerio.tvbox.section.dialog.SectionUnstartDialog
import com.alnerio.tvbox.util.AppUtils
import com.alnerio.tvbox.util.obtainActivityViewModel
import com.alnerio.tvbox.viewmodel.FailInfo
import com.alnerio.tvbox.views.BaseFocusActivity
import com.alnerio.tvbox.views.dialog.MessageDialog
import com.miroto.activity.lib.ActivityUtil
import com.miroto.activity.lib.result.ActivityResultInfo
import com.miroto.activity.lib.result.ResultFilter
import com.miroto.activity.lib.result.ResultObserver
import com.miroto.xlog.Logger

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.Hashtable

//课程列表页面
class SectionListActivity : BaseFocusActivity(), IBaseViewModel<SectionViewModel> {

    //课程id
    private var courseId: Int = 0
    //课程商品ID
    private var courseProductId: Int = 0
    //单元id
    private var lessonId: Int = 0
    //课程商品类型
    private var courseProductType = ""
    //商品id
    private var goodsId: Int = 0
    //是否免费
    private var isFree = false
    //课程学习进度是否完成
    private var isFinishProcess = false
    //是否完成所有作业
    private var isFinishHomework = false
    //是否解锁
    private var unlock = true
    //是否已领取奖学金
    private var isAward = false
    //奖学金金额
    private var money = 0

    /**
     * Inflated in onCreate before any observer or click handler runs, so every later callback can
     * use it.
     */
    private lateinit var dataBinding: ActivitySectionListBinding

    /**
     * Holds the display rows built by the sectionList observer and the last lesson poster status;
     * getItem(position) maps a TvRecyclerView selection back to its row.
     */
    private var adapter: SectionListAdapter? = null

    //标清
    private var definition: Int = 1
    //循环类型
    private var loop: Int = 2
    /**
     * The content row now shown in the preview, or null while a QR, poster or end row is selected.
     * The countdown, onKeyDown and the fl_preview click all act on this row, so a null here leaves
     * all three doing nothing.
     */
    private var sectionItem: SectionBean? = null

    /**
     * Percentage of finished counted units, derived in the sectionList observer and returned by
     * onBackPressed only when result is RESULT_OK.
     */
    private var lessonProcess = 0
    /**
     * Set to RESULT_OK once ClassDetailActivity reports back; onBackPressed checks it to decide
     * whether to attach progress extras.
     */
    private var result = 0

    /**
     * Only one countdown is live at a time because startTimer disposes the previous one before
     * storing the new subscription here.
     */
    private var timerDisposable: Disposable? = null
    /**
     * True while an automatic open started by the countdown waits for its status reply, so a
     * refusal closes quietly without a dialog.
     */
    private var autoStart = false

    /**
     * Resolved through obtainActivityViewModel, so onCreate and the data binding are handed the
     * same view model instance.
     */
    override fun getViewModel(): SectionViewModel = obtainActivityViewModel(SectionViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_section_list, null, false)
        setContentView(dataBinding.root)
        val viewModel = getViewModel()
        dataBinding.viewModel = viewModel
        dataBinding.presenter = Presenter()

        // Observers are attached before getData runs further down, so the first load result always
        // has a subscriber.
        subscribeToNavigationChanges(viewModel)
        setNoTitle()
        wrapView(dataBinding.recyclerView)

        // A missing extra reads as 0; the ids are passed unchanged to loadSectionData and on to
        // ClassDetailActivity.
        courseId = intent.getIntExtra("extra_course_id", 0)
        courseProductId = intent.getIntExtra("extra_course_product_id", 0)
        lessonId = intent.getIntExtra("extra_lesson_id", 0)
        courseProductType = intent.getStringExtra("extra_course_product_type") ?: ""
        val lessonName = intent.getStringExtra("extra_lesson_name")
        Logger.e("courseId:$courseId,courseProductId:$courseProductId,name:$lessonName,lessonId:$lessonId")
        dataBinding.tvTitle.text = lessonName

        dataBinding.recyclerView.c(0, DensityUtil.dp2px(this, 16f))
        adapter = SectionListAdapter(this)
        dataBinding.recyclerView.adapter = adapter
        dataBinding.recyclerView.setSelectedItemAtCentered(true)
        // A click opens the row with autoPlay false, so the purchase and start-time checks in
        // openSection can show their dialogs.
        adapter!!.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<SectionBean> {
            override fun onItemClick(item: SectionBean, position: Int) {
                openSection(item, false)
            }
        })

        dataBinding.recyclerView.setOnItemListener(object : TvRecyclerView.OnItemListener {
            override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {

            }

            override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {

            }

            // Selection, not click, drives the preview; moving focus across rows keeps the
            // right-hand pane and the countdown in step with the highlighted row.
            override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                val item = adapter?.getItem(position)
                Logger.e("position:$position")
                if (item != null) {
                    showSectionPreview(item)
                }
            }

        })

        // Stored value 0 selects 360, 2 selects 720 and anything else, including the default 1,
        // selects 480. Presenter writes the same key with the same three values.
        definition = SharedPreferencesUtil.get(this, "key_definition", 1) as Int
        Logger.e("definition:$definition")
        when (definition) {
            0 -> dataBinding.flDefinition360.isSelected = true
            2 -> dataBinding.flDefinition720.isSelected = true
            else -> {
                Logger.e("")
                dataBinding.flDefinition480.isSelected = true
            }
        }

        // Stored value 0 selects play single, 1 selects loop single and any other value selects
        // sorted play; Presenter writes the same key.
        loop = SharedPreferencesUtil.get(this, "key_loop", 0) as Int
        Logger.e("loop:$loop")
        when (loop) {
            0 -> dataBinding.flLoopPlaySingle.isSelected = true
            1 -> dataBinding.flLoopSingle.isSelected = true
            else -> dataBinding.flLoopPlaySort.isSelected = true
        }
        // 0 is Activity.RESULT_CANCELED, so backing out without opening any unit reports a
        // cancelled result.
        setResult(0)
        getData()
    }

    override fun getData() {
        Logger.e()
        showProgressDialog()
        dataBinding.viewModel?.loadSectionData(courseId, courseProductId, lessonId)
    }

    /**
     * 订阅返回的结果
     * @param viewModel VModel
     */
    override fun subscribeToNavigationChanges(viewModel: SectionViewModel) {
        //课程单元列表
        viewModel.sectionList.observe(this, Observer<SectionListResponse> {
            // Keeps the raw response for the static nextSection lookup; onBackPressed clears it
            // again.
            dismissProgressDialog()
            mSectionResult = it
            goodsId = it?.goodsId ?: 0
            isFree = it?.isFree() ?: false
            courseProductType = it?.courseProductType ?: ""
            // Types "0" to "3" and "5" are always unlocked and type "4" takes the server flag,
            // defaulting to unlocked when absent. Any other type leaves unlock as it was from the
            // previous load.
            when (courseProductType) {
                "0", "1", "2", "3", "5" -> unlock = true
                "4" -> unlock = it?.unlock ?: true
            }

            isAward = it?.isGetAward() ?: false
            money = it?.money ?: 0

            adapter?.setStatus(unlock, courseProductType)

            // The display list wraps the server rows. Each content row may be followed by a
            // homework row, and the list ends with an optional poster row and then an end row.
            var list = ArrayList<SectionBean>()
            var latestPosition = -1
            var sectionList = it?.list
            if (it != null && sectionList != null) {
                isFinishProcess = true
                isFinishHomework = true
                val count = sectionList.size
                var finishCount = 0
                var totalCount = 0
                var lastDay = -1
                // Rows arrive grouped by dayOfTheWeek; isFirst marks the first row of each group.
                // For days 1,1,2 the flags come out true, false, true.
                for (i in 0..(count - 1)) {
                    val bean = sectionList[i]
                    if (lastDay == -1) {
                        lastDay = bean.dayOfTheWeek
                        bean.isFirst = true
                    } else {
                        if (lastDay == bean.dayOfTheWeek) {
                            bean.isFirst = false
                        } else {
                            bean.isFirst = true
                            lastDay = bean.dayOfTheWeek
                        }
                    }
                    // Rows with dayOfTheWeek 0 and quiz data are retyped as AI test rows on the
                    // shared bean itself. Day-0 rows are never counted toward progress or homework
                    // completion.
                    if (bean.dayOfTheWeek == 0) {
                        if (bean.quizRes != null) {
                            bean.viewType = SectionBean.TYPE_AI_TEST
                        }
                    } else {
                        if (bean.process != 100) {
                            isFinishProcess = false
                        }
                        // Homework status "1" counts as not yet submitted, so any such row clears
                        // isFinishHomework.
                        if (bean.hasHomework() && "1" == bean.homeworkStatus) {
                            isFinishHomework = false
                        }
                        totalCount++
                        if (bean.process == 100) {
                            finishCount++
                        }
                    }
                    list.add(bean)
                    // The homework row copies the ids, name, status and progress it needs for its
                    // preview, so it never has to look back at its content row.
                    if (bean.hasHomework()) {//有作业
                        Logger.e("has homework")
                        val homeworkBean = SectionBean()
                        homeworkBean.id = bean.id
                        homeworkBean.name = bean.name
                        homeworkBean.homeworkId = bean.homeworkId
                        homeworkBean.homeworkStatus = bean.homeworkStatus
                        homeworkBean.process = bean.process
                        homeworkBean.viewType = SectionBean.TYPE_HOMEWORK
                        list.add(homeworkBean)
                    }
                    // When a homework row has just been appended after the latest unit, size - 2
                    // steps back past it. Example: latest content row at index 4 with homework
                    // gives size 6, so latestPosition = 4.
                    if (bean.latestSection) {
                        if (bean.hasHomework()) {
                            latestPosition = list.size - 2
                        } else {
                            latestPosition = list.size - 1
                        }
                        bean.isFocused = true
                        bean.isSelected = true
                    }
                }
                // Example: 3 of 4 counted units at 100 gives round(75.0) = 75. With no counted
                // units 0/0 is NaN, which Math.round turns into 0.
                lessonProcess = Math.round(finishCount.toDouble() / totalCount.toDouble() * 100).toInt()
                Logger.e("finishCount:$finishCount,totalCount:$totalCount,lessonProcess:$lessonProcess")

                // Only product type "4" gets a poster row; it carries the award amount and status
                // from the response for its preview.
                if ("4" == courseProductType) {//显示海报
                    val posterBean = SectionBean()
                    posterBean.money = it.money
                    posterBean.awardStatus = it.awardStatus
                    posterBean.viewType = SectionBean.TYPE_POSTER
                    list.add(posterBean)
                }
                // The end row is appended whenever a list came back, even an empty one; choosing
                // it asks for the next lesson.
                val endBean = SectionBean()
                endBean.viewType = SectionBean.TYPE_END
                list.add(endBean)
            }
            // With no latest unit flagged, the first row is selected and focused so the list never
            // opens without a selection.
            if (latestPosition == -1 && list.size > 0) {
                list[0].isSelected = true
                list[0].isFocused = true
            }
            adapter?.setItems(list)
            adapter?.notifyDataSetChanged()
            Logger.e("latestPosition:$latestPosition")
            // A latestPosition of 0 takes the else branch, which selects and previews index 0 all
            // the same.
            if (latestPosition > 0) {
                dataBinding.recyclerView.setSelection(latestPosition)
                val item = list[latestPosition]
                showSectionPreview(item)
            } else {
                dataBinding.recyclerView.setSelection(0)
                if (list.size > 0) {
                    val item = list[0]
                    showSectionPreview(item)
                }

            }
            // Restarts the idle countdown after every load when the previewed content row is open;
            // when it fires it opens sectionItem.
            sectionItem?.let { current -> if (!isLock(current, unlock, courseProductType)) startTimer() }

            // Runs after every load; the stored per-lesson flag keeps the award dialog from
            // showing more than once.
            showAwardDialog()
        })
        //课程单元列表错误
        viewModel.failEvent.observe(this, Observer<FailInfo> {
            dismissProgressDialog()
            val errStr: String = it?.errMsg ?: "加载失败"
            Logger.i(errStr)
            ToastUtils.showToast(errStr)
        })

        // The observed value is not read; any event sends the user to the login flow.
        viewModel.logoutEvent.observe(this, Observer<Void> {
            AppUtils.forceLogin(this)
        })

        //单元学习状态
        viewModel.sectionStatus.observe(this, Observer<SectionViewStatusResponse> {
            dismissProgressDialog()
            Logger.e()
            // A null status is ignored and leaves the progress dialog dismissed and no screen
            // opened.
            if (it != null) {
                // canView always opens the current sectionItem, whether the request came from a
                // click or from the countdown.
                if (it.canView) {
                    openClassDetail(sectionItem)
                } else {
                    stopTimer()
                    // A refused automatic open clears the flag and shows nothing, so an idle
                    // countdown never pops a lock dialog.
                    if (autoStart) {
                        autoStart = false
                        return@Observer
                    }
                    var tipsMsg = ""
                    // Type "1" is a unit lock whose message depends on unableViewReason: "0" and
                    // "1" need the previous unit finished, "2" needs its homework submitted. Type
                    // "2" is the daily study limit.
                    if ("1" == it.type) {
                        tipsMsg = if ("1" == it.unableViewReason || "0" == it.unableViewReason) {
                            "学完上一单元课程即可解锁哦～"
                        } else if ("2" == it.unableViewReason) {
                            "提交完上一单元作业即可解锁哦～"
                        } else {
                            "该课程暂未解锁，原因:${it.unableViewReason}"
                        }
                    } else if ("2" == it.type) {
                        tipsMsg = "亲爱的家长，今日英语启蒙课学习已达最高学习单元。学习需要循序渐进哦。和宝宝一起休息一下，明日再来学习吧！"
                    } else {
                        tipsMsg = "该课程暂未解锁，TYPE:${it.type}"
                    }
                    MessageDialog.builder(this).withMessage(tipsMsg).build()
                            .setIconRes(R.drawable.ic_section_lock)
                            .setCancelText("")
                            .setConfirmText("我知道了")
                            .showInActivity(this)
                }
            }

        })

        viewModel.sectionStatusError.observe(this, Observer<String?> {
            dismissProgressDialog()
            ToastUtils.showToast(it ?: "请求失败，请重试")
        })

        // The poster preview reads this stored value later; until it arrives the poster row
        // reports that the status could not be fetched.
        viewModel.lessonPosterStatus.observe(this, Observer<LessonPosterStatusResponse?> {
            adapter?.posterStatus = it
        })

        // A non-null lesson replaces lessonId and reloads, so this same screen moves on to the
        // next lesson in place; null means there is none.
        viewModel.nextLesson.observe(this, Observer<Lesson?> {
            dismissProgressDialog()
            if (it == null) {
                ToastUtils.showToast("没有下一单元了")
            } else {
                dataBinding.tvTitle.text = it.name
                lessonId = it.lessonId
                getData()
            }
        })
    }

    /**
     * Only product type "4" offers the award, and only while the lesson is unlocked and the award
     * is not yet claimed.
     */
    private fun showAwardDialog() {
        if (!"4".equals(courseProductType)) return
        Logger.e("unlock:$unlock,isAwward:$isAward")
        if (unlock && !isAward) {
            // The flag is keyed by lessonId and written before the dialog shows, so each lesson
            // shows it at most once per install.
            var key = "key_lesson_award_dialog_$lessonId"
            val show = SharedPreferencesUtil.get(applicationContext, key, false) as Boolean
            Logger.e("show:$show")
            if (!show) {
                SharedPreferencesUtil.put(applicationContext, key, true)
                AwardReadyDialog.builder(this).build().setAwardMoney(money).showInActivity(this)
            }
        }
    }

    /**
     * Callers pass sectionItem; a null row does nothing.
     */
    private fun openClassDetail(item: SectionBean?) {
        if (item == null) return
        var tools = ArrayList<ToolBean>()
        if (item.toolList != null) {
            tools = item.toolList as ArrayList<ToolBean>
        }
        // Launches the class screen with the course, lesson and section ids plus the tools list,
        // which is empty when the row has none.
        ActivityUtil.with(this).toActivity(ClassDetailActivity::class.java)
                .withInt("extra_course_id", courseId)
                .withInt("extra_course_product_id", courseProductId)
                .withInt("extra_lesson_id", lessonId)
                .withInt("extra_section_id", item.id)
                .withSerializable("tools", tools)
                .startResult()
                .filter(ResultFilter())
                .subscribe(object : ResultObserver() {
                    // Any result that gets through the filter marks this screen RESULT_OK and
                    // reloads, so progress and homework rows reflect the finished unit.
                    override fun onNext(t: ActivityResultInfo) {
                        val resultCode = t.resultCode
                        Logger.e("resultCode=$resultCode")
                        setResult(Activity.RESULT_OK)
                        this@SectionListActivity.result = Activity.RESULT_OK
                        getData()
                    }
                })

    }

    /**
     * Acts on the row type. AI test, poster and homework rows do nothing here, the end row
     * requests the next lesson, and content rows go through the access and start-time checks
     * before asking the server for view status.
     */
    private fun openSection(item: SectionBean?, autoPlay: Boolean) {
        if (item == null) {
            Logger.i("item is null")
            return
        }
        Logger.e("type:${item?.viewType}")
        when (item?.viewType) {
            SectionBean.TYPE_AI_TEST -> {

            }
            SectionBean.TYPE_POSTER -> {//领取奖学金

            }
            SectionBean.TYPE_HOMEWORK -> {//提交作业

            }
            SectionBean.TYPE_END -> {
                Logger.e("TYPE_END")
                showProgressDialog("获取下一单元数据...")
                dataBinding.viewModel?.requestNextLesson(lessonId)
            }
            else -> {//播放课程
                Logger.e("TYPE_CONTENT")
                // autoPlay skips both dialogs; the countdown that passes true is started only for
                // rows that isLock reports open.
                if (!item!!.canAccess() && !autoPlay) {
                    MessageDialog.builder(this).withMessage("购买课程后即可上课哦~").build()
                            .setIconRes(R.drawable.ic_section_lock)
                            .setCancelText("")
                            .setConfirmText("我知道了")
                            .showInActivity(this)
                    return
                }

                //检查是否到开课时间
                if ("0" == courseProductType || "1" == courseProductType) {//需检查课程是否到达开课时间
                    val currentTime = System.currentTimeMillis()
                    if (item.startDate.toLong() > currentTime && !autoPlay) {//还未到开课时间
                        SectionUnstartDialog.builder(this).build().setStartTime(item.startDate).showInActivity(this)
                        return
                    }
                }
                // Stored before the request so the sectionStatus observer can tell an automatic
                // open from a click.
                this.autoStart = autoPlay
                showProgressDialog("精彩课程马上开始...")
                //更新课程开始学习
                dataBinding.viewModel?.updateSectionStatus(item.id, courseId, courseProductId, lessonId, false)
            }
        }
    }

    /**
     * Fills the preview pane for the selected row. QR, poster, homework and end rows stop the
     * countdown and clear sectionItem, while a content row becomes sectionItem and shows its
     * thumbnail or lock text.
     */
    private fun showSectionPreview(item: SectionBean) {
        Logger.e("name:${item?.name}")
        val user = UserDbModel.getUser()
        when (item?.viewType) {
            SectionBean.TYPE_AI_TEST -> {
                stopTimer()
                sectionItem = null
                Logger.e("TYPE_AI_TEST")
                findViewById<ConstraintLayout>(R.id.cl_preview_video)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_preview_other)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_preview_qrcode)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_preview_title)?.text = "AI测评"
                findViewById<TextView>(R.id.tv_preview_text)?.text = "请打开「星河学堂App」扫一扫\n在手机上进行学习测评"
                // The QR payload is QRCodeBase with user identity plus type-specific data,
                // serialized to JSON in showQRCode for the phone to scan.
                var qrcodeInfo = QRCodeBase<Any>()
                qrcodeInfo.type = "evaluating"
                qrcodeInfo.customerId = user?.id ?: 0
                qrcodeInfo.nickname = user?.nickname
                qrcodeInfo.mobile = user?.mobile
                var evaluating = QRCodeEvaluating()
                evaluating.babyId = BaseApplication.currentBabyId
                evaluating.quizId = item?.quizId
                evaluating.courseId = courseId
                evaluating.courseProductId = courseProductId
                evaluating.lessonId = lessonId
                qrcodeInfo.data = evaluating

                showQRCode(qrcodeInfo)
            }
            SectionBean.TYPE_POSTER -> {
                stopTimer()
                sectionItem = null
                Logger.e("TYPE_POSTER")
                findViewById<ConstraintLayout>(R.id.cl_preview_video)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_preview_other)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_preview_qrcode)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_preview_title)?.text = "成就海报"
                // Free courses never show the poster QR. Otherwise the stored poster status
                // decides: canView, or finished progress and homework together, shows the QR;
                // anything else shows what is still missing.
                if (isFree) {
                    findViewById<TextView>(R.id.tv_preview_text)?.text = "购买课程后才可领取奖学金哦~"
                } else {
                    val status = adapter?.posterStatus
                    if (status == null) {
                        findViewById<TextView>(R.id.tv_preview_text)?.text = "获取奖学金领取状态失败，请退出重试"
                    } else {
                        if (status.canView || (status.finishProcess && status.finishAllHomework)) {
                            findViewById<ImageView>(R.id.iv_preview_qrcode)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_preview_text)?.text = "请打开「星河学堂App」扫一扫\n在手机上查看成就海报"
                            val qrcodeInfo = QRCodeBase<Any>()
                            qrcodeInfo.type = "poster"
                            qrcodeInfo.customerId = user?.id ?: 0
                            qrcodeInfo.nickname = user?.nickname
                            qrcodeInfo.mobile = user?.mobile
                            val posterInfo = QRCodePoster()
                            val baby = BabyDbModel.getBaby()
                            posterInfo.babyId = BaseApplication.currentBabyId
                            posterInfo.babyHead = baby?.headimg
                            posterInfo.courseId = courseId
                            posterInfo.courseProductId = courseProductId
                            posterInfo.lessonId = lessonId
                            posterInfo.goodsId = goodsId
                            posterInfo.awardStatus = item.awardStatus
                            posterInfo.money = item.money
                            qrcodeInfo.data = posterInfo
                            showQRCode(qrcodeInfo)
                        } else if (!status.finishProcess && !status.finishAllHomework) {
                            findViewById<TextView>(R.id.tv_preview_text)?.text = "宝宝本单元课程全部学习完成并且提交作业后才可以领取奖学金哦~"
                        } else if (!status.finishProcess) {
                            findViewById<TextView>(R.id.tv_preview_text)?.text = "宝宝本单元课程全部学习完成才可以领取奖学金哦~"
                        } else if (!status.finishAllHomework) {
                            findViewById<TextView>(R.id.tv_preview_text)?.text = "宝宝本单元作业全部提交完成才可以领取奖学金哦~"
                        }

                    }
                }

            }
            SectionBean.TYPE_HOMEWORK -> {
                stopTimer()
                sectionItem = null
                Logger.e("TYPE_HOMEWORK")
                findViewById<ConstraintLayout>(R.id.cl_preview_video)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_preview_other)?.visibility = View.VISIBLE
                // A homework row copies its unit's process, so below 100 the unit itself is not
                // finished and no QR is offered.
                if (item!!.process != 100) {
                    findViewById<TextView>(R.id.tv_preview_title)?.text = "提交作业"
                    findViewById<TextView>(R.id.tv_preview_text)?.text = "请先学完课程再提交作业"
                    findViewById<ImageView>(R.id.iv_preview_qrcode)?.visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_preview_qrcode)?.visibility = View.VISIBLE
                    // Status "1" gives the submit-homework QR with section id and name; any other
                    // status gives the view QR with the homework id.
                    if ("1" == item.homeworkStatus) {
                        val qrcodeInfo = QRCodeBase<Any>()
                        findViewById<TextView>(R.id.tv_preview_title).text = "提交作业"
                        findViewById<TextView>(R.id.tv_preview_text).text = "请打开「星河学堂App」扫一扫\n在手机上提交宝宝的作业"

                        qrcodeInfo.type = "homeworkAdd"
                        qrcodeInfo.customerId = user?.id ?: 0
                        qrcodeInfo.nickname = user?.nickname
                        qrcodeInfo.mobile = user?.mobile
                        val homeworkInfo = QRCodeHomeworkAdd()
                        homeworkInfo.sectionId = item.id
                        homeworkInfo.sectionName = item.name
                        homeworkInfo.babyId = BaseApplication.currentBabyId
                        homeworkInfo.courseProductId = courseProductId
                        qrcodeInfo.data = homeworkInfo

                        showQRCode(qrcodeInfo)
                    } else {
                        val qrcodeInfo = QRCodeBase<Any>()
                        findViewById<TextView>(R.id.tv_preview_title)?.text = "查看作业"
                        findViewById<TextView>(R.id.tv_preview_text)?.text = "请打开「星河学堂App」扫一扫\n在手机上查看宝宝的作业"

                        qrcodeInfo.type = "homeworkView"
                        qrcodeInfo.customerId = user?.id ?: 0
                        qrcodeInfo.nickname = user?.nickname
                        qrcodeInfo.mobile = user?.mobile
                        val homeworkInfo = QRCodeHomeworkView()
                        homeworkInfo.babyId = BaseApplication.currentBabyId
                        homeworkInfo.sectionId = item.id
                        homeworkInfo.homeworkId = item.homeworkId
                        qrcodeInfo.data = homeworkInfo

                        showQRCode(qrcodeInfo)
                    }

                }

            }
            SectionBean.TYPE_END -> {
                stopTimer()
                sectionItem = null
                Logger.e("TYPE_END")
                findViewById<ConstraintLayout>(R.id.cl_preview_video)?.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_preview_other)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_preview_title)?.text = "下一单元"
                findViewById<TextView>(R.id.tv_preview_text)?.text = "按确认键查看下一单元"
                findViewById<ImageView>(R.id.iv_preview_qrcode)?.visibility = View.GONE
            }
            else -> {
                // Set before the lock check so the countdown, when it fires, opens this row.
                sectionItem = item
                if (isLock(item!!, unlock, courseProductType)) {
                    stopTimer()
                } else {
                    startTimer()
                }
                Logger.e("TYPE_CONTENT")
                findViewById<ConstraintLayout>(R.id.cl_preview_video)?.visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_preview_other)?.visibility = View.GONE

                // The thumbnail is loaded through Glide with a 16:9 placeholder shown until it
                // arrives.
                val thumbnail = AppUtils.resolveImageUrl(item!!.image, 400)
                Logger.e(thumbnail)
                findViewById<NiceImageView>(R.id.iv_video_preview_image)?.let {
                    Glide.with(mContext).load(thumbnail).placeholder(R.drawable.ic_default_169).into(it)
                }

                // Unpaid access shows the purchase text and stops the timer; for types "0" and "1"
                // a future startDate shows the date as MM/dd HH:mm with a wait notice. Any other
                // case shows the play icon.
                if (!item!!.canAccess()) {
                    stopTimer()
                    findViewById<ImageView>(R.id.iv_video_preview_icon)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_video_preview_text1)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_video_preview_text2)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_video_preview_text2)?.text = "购买课程后即可上课哦~"
                } else if ("0" == courseProductType || "1" == courseProductType) {
                    if (item.startDate.toLong() > System.currentTimeMillis()) {//未到开课时间
                        Logger.e("未到开课时间")
                        stopTimer()
                        findViewById<ImageView>(R.id.iv_video_preview_icon)?.visibility = View.GONE
                        findViewById<TextView>(R.id.tv_video_preview_text1)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_video_preview_text2)?.visibility = View.VISIBLE
                        val datetime = DateUtils.formatDate(item.startDate, "MM/dd HH:mm")
                        findViewById<TextView>(R.id.tv_video_preview_text1)?.text = datetime
                        findViewById<TextView>(R.id.tv_video_preview_text2)?.text = "还未到开课时间，请耐心等待~"
                    } else {//已开课
                        findViewById<ImageView>(R.id.iv_video_preview_icon)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_video_preview_text1)?.visibility = View.GONE
                        findViewById<TextView>(R.id.tv_video_preview_text2)?.visibility = View.GONE
                    }
                } else {
                    findViewById<ImageView>(R.id.iv_video_preview_icon)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_video_preview_text1)?.visibility = View.GONE
                    findViewById<TextView>(R.id.tv_video_preview_text2)?.visibility = View.GONE
                }

            }
        }

    }

    /**
     * Serializes the payload with Gson and encodes it inside the map step. If createQRCode returns
     * null, RxJava 2 treats the null as an error, so it goes to the error consumer and the
     * previous image stays.
     */
    private fun showQRCode(qrcodeInfo: QRCodeBase<*>) {
        Observable.just(Gson().toJson(qrcodeInfo))
                .map(Function<String, Bitmap> {
                    createQRCode(it)
                })
                .compose<Bitmap>(SchedulerUtil.ioToMain<Bitmap>())
                .subscribe(Consumer<Bitmap> {
                    if (it != null) {
                        findViewById<ImageView>(R.id.iv_preview_qrcode)?.setImageBitmap(it)
                    }
                }, Consumer<Throwable> {
                    it.printStackTrace()
                })
    }

    /**
     * Encodes a 300 x 300 QR in UTF-8 with no quiet-zone margin and copies it into a new RGB_565
     * bitmap. A WriterException yields null.
     */
    private fun createQRCode(content: String): Bitmap? {
        Logger.e("content:$content")
        val barcodeEncoder = BarcodeEncoder()
        val hints = Hashtable<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hints[EncodeHintType.MARGIN] = 0//二维码边框大小
        var bitmap: Bitmap? = null
        try {
            bitmap = barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, 300, 300, hints)
            if (null != bitmap) {
                //生成图片
                val bm = Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565)
                val canvas = Canvas(bm)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                canvas.save()
                return bm
            }
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * The key is still passed on to the superclass, so list navigation and the restart happen
     * together.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Logger.e()
        // Any key press restarts the countdown for an open previewed content row, so it measures
        // ten seconds without input.
        sectionItem?.let { current -> if (!isLock(current, unlock, courseProductType)) startTimer() }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stopping here and in onPause means no countdown carries over from another screen; the next
     * load or key press starts a new one.
     */
    override fun onResume() {
        super.onResume()
        stopTimer()
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    /**
     * 开启计时，用户无操作10s后自动打开当前选中的课程
     */
    private fun startTimer() {
        // Disposing first keeps a single countdown alive, so a restart always means a full ten
        // seconds from now.
        stopTimer()
        timerDisposable = CountDownUtils.countDown(10).subscribe(Consumer {
            Logger.e("time:$it")
            // Only the emission 0 triggers the open, and it reads sectionItem at that moment
            // rather than the row that started the countdown.
            if (it != null && it == 0) {//自动打开当前课程
                openSection(sectionItem, true)
            }
        })
    }

    /**
     * Disposes without clearing the field; a later dispose call on the same subscription is
     * skipped by the isDisposed check.
     */
    private fun stopTimer() {
        timerDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }


    /**
     * Progress extras are attached only after a class screen has returned; otherwise the earlier
     * RESULT_CANCELED stands. Clearing mSectionResult makes nextSection return null once this
     * screen is left.
     */
    override fun onBackPressed() {
        Logger.e("result:${result},process:${lessonProcess}")
        var intent = Intent()
        if (result == Activity.RESULT_OK) {
            intent.putExtra("process", lessonProcess)
            intent.putExtra("finishProcess", isFinishProcess)
            setResult(Activity.RESULT_OK, intent)
        }
        mSectionResult = null
        super.onBackPressed()
    }

    companion object {
        /**
         * Shared through the companion so other screens can query it; it holds the last loaded
         * response until onBackPressed clears it.
         */
        var mSectionResult: SectionListResponse? = null

        /**
         * The section the class screen goes on to after sectionId: the next content row of
         * mSectionResult, or null when there is none or when this screen would not open it.
         */
        fun nextSection(sectionId: Int): SectionBean? {
            // Searches the raw server list, so homework, poster and end rows are never candidates,
            // and AI test rows are skipped because the observer retyped those same beans. Example:
            // ids 10, 11, 12 with sectionId 11 return 12 unless isLock reports it locked.
            val result = mSectionResult ?: return null
            val list = result.list ?: return null
            val index = list.indexOfFirst { it.id == sectionId && it.viewType == SectionBean.TYPE_CONTENT }
            if (index < 0) return null
            val next = list.drop(index + 1).firstOrNull { it.viewType == SectionBean.TYPE_CONTENT } ?: return null
            // The lesson unlock as the list observer sets it: only type "4" takes the server flag.
            val unlock = "4" != result.courseProductType || result.unlock
            return if (isLock(next, unlock, result.courseProductType)) null else next
        }

        /**
         * 检查是否需要锁

         * @return isLock
         */
        private fun isLock(item: SectionBean, unlock: Boolean, courseProductType: String?): Boolean {
            // Checks run in order: missing access, then lesson lock, then for types "0" and "1" a
            // startDate still in the future. Any of them makes the row locked.
            if (!item.canAccess()) {
                return true
            }
            if (!unlock) {
                return true
            }
            return if ("1" == courseProductType || "0" == courseProductType) {//需检查课程是否到达开课时间
                val currentTime = System.currentTimeMillis()
                item.startDate.toLong() > currentTime//未到开课时间
            } else {
                false
            }
        }
    }

    /**
     * Bound to the layout as presenter; each option group behaves as a three-way choice whose pick
     * is saved to preferences immediately.
     */
    inner class Presenter {
        fun onClick(view: View) {
            when (view.id) {
                R.id.fl_definition_360 -> {
                    // Clicking the option already chosen returns early, so preferences are written
                    // only on a real change.
                    if (definition == 0) return
                    dataBinding.flDefinition360.isSelected = true
                    dataBinding.flDefinition480.isSelected = false
                    dataBinding.flDefinition720.isSelected = false
                    definition = 0
                    SharedPreferencesUtil.put(this@SectionListActivity, "key_definition", definition)
                }
                R.id.fl_definition_480 -> {
                    if (1 == definition) return
                    dataBinding.flDefinition360.isSelected = false
                    dataBinding.flDefinition480.isSelected = true
                    dataBinding.flDefinition720.isSelected = false
                    definition = 1
                    SharedPreferencesUtil.put(this@SectionListActivity, "key_definition", definition)
                }
                R.id.fl_definition_720 -> {
                    if (2 == definition) return
                    dataBinding.flDefinition360.isSelected = false
                    dataBinding.flDefinition480.isSelected = false
                    dataBinding.flDefinition720.isSelected = true
                    definition = 2
                    SharedPreferencesUtil.put(this@SectionListActivity, "key_definition", definition)
                }
                R.id.fl_loop_play_single -> {
                    if (loop == 0) return
                    dataBinding.flLoopPlaySingle.isSelected = true
                    dataBinding.flLoopSingle.isSelected = false
                    dataBinding.flLoopPlaySort.isSelected = false
                    loop = 0
                    SharedPreferencesUtil.put(this@SectionListActivity, "key_loop", loop)
                }
                R.id.fl_loop_play_sort -> {
                    if (2 == loop) return
                    dataBinding.flLoopPlaySingle.isSelected = false
                    dataBinding.flLoopSingle.isSelected = false
                    dataBinding.flLoopPlaySort.isSelected = true
                    loop = 2
                    SharedPreferencesUtil.put(this@SectionListActivity, "key_loop", loop)
                }
                R.id.fl_loop_single -> {
                    if (1 == loop) return
                    dataBinding.flLoopPlaySingle.isSelected = false
                    dataBinding.flLoopSingle.isSelected = true
                    dataBinding.flLoopPlaySort.isSelected = false
                    loop = 1
                    SharedPreferencesUtil.put(this@SectionListActivity, "key_loop", loop)
                }
                // Opens the previewed content row as a manual click; with sectionItem null,
                // openSection only logs and returns.
                R.id.fl_preview -> {//进入详情页面
                    openSection(sectionItem, false)
                }

            }
        }
    }


}
