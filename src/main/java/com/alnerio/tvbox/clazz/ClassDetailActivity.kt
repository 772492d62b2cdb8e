package com.alnerio.tvbox.clazz

import android.app.Activity
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import com.zenlenix.dialog.ResultCallback
import com.zenlenix.net.bean.SectionBean
import com.zenlenix.net.bean.SectionContentItem
import com.zenlenix.net.bean.ToolBean
import com.zenlenix.util.ToastUtils
import com.alnerio.tvbox.R
import com.alnerio.tvbox.clazz.contentlist.ContentChooseDialog
import com.alnerio.tvbox.clazz.contentlist.ExitDialog
import com.alnerio.tvbox.clazz.contentlist.OverDialog
import com.alnerio.tvbox.databinding.ClassDetailBinding
import com.alnerio.tvbox.section.SectionListActivity
import com.alnerio.tvbox.util.AppUtils
import com.alnerio.tvbox.util.obtainActivityViewModel
import com.miroto.xlog.Logger

/**
 * The class screen: plays a section's contents one after another, one fragment per content in
 * frameContainer. With props to prepare, the prepare page comes first. After the last content,
 * "next" plays the section the section list would open next on this screen. Keys the views leave
 * unhandled go to the current fragment; BACK asks whether to leave.
 */
class ClassDetailActivity : AppCompatActivity() {

    private lateinit var dataBinding: ClassDetailBinding
    private lateinit var viewModel: ClassViewModel
    private var courseId = 0
    private var courseProductId = 0
    private var lessonId = 0
    private var sectionId = 0
    private var contents: List<SectionContentItem> = emptyList()
    // -1 while the prepare page (or nothing) is shown
    private var currentIndex = -1
    private var currentFragment: ClassBaseFragment? = null
    // Set when playFirst is asked for before the contents have arrived.
    private var playWhenLoaded = false
    // The section "next" goes on to; null offers no next.
    private var nextSection: SectionBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_class_detail)
        viewModel = obtainActivityViewModel(ClassViewModel::class.java)
        dataBinding.viewModel = viewModel

        courseId = intent.getIntExtra("extra_course_id", 0)
        courseProductId = intent.getIntExtra("extra_course_product_id", 0)
        lessonId = intent.getIntExtra("extra_lesson_id", 0)
        val sectionId = intent.getIntExtra("extra_section_id", 0)
        // Absent when opened from the home screen.
        @Suppress("UNCHECKED_CAST")
        val tools = intent.getSerializableExtra("tools") as ArrayList<ToolBean>?
        Logger.e("courseId:$courseId,courseProductId:$courseProductId,lessonId:$lessonId,sectionId:$sectionId")

        viewModel.contentList.observe(this, Observer {
            contents = it ?: emptyList()
            if (playWhenLoaded) {
                playWhenLoaded = false
                playFirst()
            }
        })
        viewModel.failEvent.observe(this, Observer {
            ToastUtils.showToast(it?.errMsg ?: "加载失败")
        })
        viewModel.logoutEvent.observe(this, Observer {
            AppUtils.forceLogin(this)
        })

        startSection(sectionId, tools)
        setResult(Activity.RESULT_CANCELED)
    }

    /** Loads a section's contents; its props, when it has any, are shown first. */
    private fun startSection(id: Int, tools: List<ToolBean>?) {
        sectionId = id
        contents = emptyList()
        currentIndex = -1
        nextSection = SectionListActivity.nextSection(id)
        if (tools != null && tools.isNotEmpty()) {
            showFragment(ClassPrepareFragment.newInstance(ArrayList(tools)))
            dataBinding.titleText.visibility = View.GONE
        } else {
            playWhenLoaded = true
        }
        viewModel.loadContents(courseId, courseProductId, lessonId, id)
    }

    fun playFirst() {
        if (contents.isEmpty()) {
            playWhenLoaded = true
            return
        }
        play(0)
    }

    /** Called by the video page on completion; same as playNext. */
    fun next() {
        playNext()
    }

    /**
     * The finished content's progress is stored, then the next content plays; after the last one
     * the over dialog asks how to go on.
     */
    fun playNext() {
        submitProgress(false)
        if (currentIndex + 1 < contents.size) {
            play(currentIndex + 1)
        } else {
            showOverDialog()
        }
    }

    fun hideControlBar() {
        dataBinding.titleText.visibility = View.GONE
    }

    fun showControlBar() {
        dataBinding.titleText.visibility = View.VISIBLE
    }

    /** The content chooser: choosing an item plays it. */
    fun showChooseVideo() {
        if (contents.isEmpty()) return
        ContentChooseDialog.builder(this).build()
                .setPositionAndItems(Math.max(currentIndex, 0), contents)
                .setResultListener(ResultCallback<Int> { index ->
                    if (index != null && index >= 0) play(index)
                })
                .showInActivity(this)
    }

    private fun play(index: Int) {
        val item = contents[index]
        Logger.e("index:$index,type:${item.type},name:${item.name}")
        dataBinding.titleText.text = item.name
        // Content types: 0 audio, 2 picture-text, 3 picture book, 4 video, 5 question.
        val fragment: ClassBaseFragment? = when (item.type) {
            "0" -> ClassMusicFragment.newInstance(index, item.audio ?: "", item.picture, item.title, item.subTitle)
            "2", "3" -> ClassMixFragment.newInstance(index, item.name ?: "", ArrayList(item.contentDetailResList ?: emptyList()))
            "4" -> ClassVideoFragment.newInstance(index, item.name ?: "", AppUtils.resolveUrl(item.video ?: item.url) ?: "")
            "5" -> ClassQuestionFragment.newInstance(index, item.picture ?: item.image, item.answer ?: "")
            else -> null
        }
        if (fragment == null) {
            if (index + 1 < contents.size) play(index + 1) else showOverDialog()
            return
        }
        currentIndex = index
        showFragment(fragment)
    }

    private fun showFragment(fragment: ClassBaseFragment) {
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
                .replace(R.id.frameContainer, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * Stores the current content's progress through its page. Leaving (exit) ends the screen
     * with RESULT_OK; when nothing is sent (no content yet, or under 2 s) it ends here.
     */
    private fun submitProgress(exit: Boolean) {
        val fragment = currentFragment
        val item = contents.getOrNull(currentIndex)
        if (fragment == null || item == null || fragment.getStudyTime() < 2) {
            if (exit) {
                setResult(Activity.RESULT_OK)
                finish()
            }
            return
        }
        fragment.submitStudyProgress(exit, courseId, courseProductId, lessonId, sectionId, item.id, item.sectionContentId)
    }

    private fun showOverDialog() {
        val next = nextSection
        OverDialog.builder(this).build()
                .setHasNext(next != null)
                .setResultListener(ResultCallback<Int> { action ->
                    when {
                        action == OverDialog.ACTION_REPLAY -> playFirst()
                        action == OverDialog.ACTION_NEXT && next != null -> startSection(next.id, next.toolList)
                        // Back: the section list reloads.
                        else -> {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                })
                .showInActivity(this)
    }

    override fun onBackPressed() {
        ExitDialog.builder(this).build()
                .setResultListener(ResultCallback<Int> { result ->
                    if (result == 0) submitProgress(true)
                })
                .showInActivity(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            currentFragment?.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            currentFragment?.onKeyUp(keyCode, event)
        }
        return super.onKeyUp(keyCode, event)
    }
}
