/*
 * Plays one audio track passed in through the fragment arguments, showing a cover image that spins
 * while playing, a seek bar with elapsed and total time, and a play icon that acts as an on-screen
 * controller. Playback state is kept in the inherited selectedIndex as integer codes: -1 reset, 1
 * preparing, 3 prepared, 4 playing, 5 paused, 6 completed, 7 error. onCreate reads the arguments,
 * then onActivityCreated runs lazyLoad, which loads the image and builds the MediaPlayer; the
 * prepared callback starts playback. While playing, UIHandler refreshes the seek bar every second
 * and hides the controller after 3 s. Left and right keys build up a pending position that seekTo
 * then applies.
 */
package com.alnerio.tvbox.clazz

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.zenlenix.dialog.ResultCallback
import com.zenlenix.db.model.UserDbModel
import com.zenlenix.rx.SchedulerUtil
import com.zenlenix.util.DateUtils
import com.zenlenix.util.ToastUtils
import com.bumptech.glide.Glide
import com.alnerio.tvbox.R
import com.alnerio.tvbox.databinding.FragmentClassMusicBinding
import com.alnerio.tvbox.util.AppUtils
import com.alnerio.tvbox.views.dialog.MessageDialog
import com.miroto.xlog.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_class_music.*
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 音乐播放基本步骤
 * 1 加载图片 标题
 * 2 播放音频
 */
class ClassMusicFragment : ClassBaseFragment() {
    private var mProgressDialog: Dialog? = null
    private var mDialogProgressBar: ProgressBar? = null
    private var mDialogSeekTime: TextView? = null
    private var mDialogTotalTime: TextView? = null
    private var mDialogIcon: ImageView? = null


    /**
     * Pending seek target in ms built up by the left and right keys; -1 means no seek is pending.
     */
    private var mSeekPosition: Int = -1

    /**
     * Position in ms where resumeMusic restarts playback; it is saved on pause and on seekTo.
     */
    private var mCurrentProgress: Int = 0

    private var mMediaPlayer: MediaPlayer? = null

    private var mAudioUrl: String? = null
    private var mImageUrl: String? = null
    private var mTitle: String? = null
    private var mSubTitle: String? = null

    private val mTimeFormat = "%02d:%02d"

    /**
     * Subscription that drives the cover rotation; disposing it stops the spin.
     */
    private var mTimeDisposable: Disposable? = null
    private var mUIHandler: UIHandler? = null
    private var mIsPrepare: Boolean = false

    private lateinit var dataBinding: FragmentClassMusicBinding

    /**
     * Reads the keys written by newInstance and creates the handler here, so it exists before any
     * playback method posts messages to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.e(fragmentTag)
        arguments?.let {
            lastPosition = it.getInt("position")
            fragmentTag = "AUDIO[$lastPosition]"
            mAudioUrl = it.getString("audioUrl")
            mImageUrl = it.getString("imageUrl")
            mTitle = it.getString("title")
            mSubTitle = it.getString("subTitle")
            Logger.e("audioUrl:$mAudioUrl,imageUrl:$mImageUrl,title:$mTitle,subTitle:$mSubTitle")

        } ?: Logger.i("arguments is null")
        mUIHandler = UIHandler(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_class_music, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.e(fragmentTag)
        dataBinding = FragmentClassMusicBinding.bind(view)
        dataBinding.item = Presenter()
        class_music_cover_play_icon?.visibility = View.GONE

        // Every progress change, whether from a drag or from setSeekProgress, is copied into the
        // two time labels.
        sb_class_music.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                sb_class_music.apply {
                    setSeekProgress(progress, max)
                    setTime(progress, max)

                }

            }

            // When the user lets go of the thumb: if paused (5), startMusic restarts at the
            // dragged position and returns to state 4 with rotation and progress updates.
            // Otherwise the player seeks and starts, and selectedIndex stays as it was.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (selectedIndex == 5) {
                    startMusic(sb_class_music.progress)
                } else {
                    mMediaPlayer?.seekTo(sb_class_music.progress)
                    mMediaPlayer?.start()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.e(fragmentTag)
        lazyLoad()
    }

    /**
     * Resolves the audio URL before initPlay. The !! throws if mAudioUrl is still null at that
     * point.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        loadImage()
        mAudioUrl = AppUtils.resolveUrlLenient(mAudioUrl)
        tv_title?.text = mTitle

        initPlay(mAudioUrl!!)

        initLoadDataOver(true)
    }

    /**
     * Does nothing when there is no image URL. Otherwise it clears any running view animation on
     * the cover, then has Glide load the resolved URL with a gray placeholder.
     */
    private fun loadImage() {
        if (TextUtils.isEmpty(mImageUrl)) {
            return
        }
        iv_class_music_fm.clearAnimation()
        mImageUrl = AppUtils.resolveImageUrl(mImageUrl, 300)
        Logger.e("image:$mImageUrl")
        Glide.with(this)
                .load(mImageUrl)
                .placeholder(R.drawable.baselib_default_gray_place_holder)
                .into(iv_class_music_fm)
    }

    private fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying ?: false
    }

    /**
     * Called once a second by the UIHandler loop. It copies the player's position and duration,
     * both in ms, into the seek bar.
     */
    private fun setProgress() {
        if (mMediaPlayer == null) {
            return
        }
        val position = mMediaPlayer?.currentPosition ?: 0
        val duration = mMediaPlayer?.duration ?: 0

        setSeekProgress(position, duration)
    }

    /**
     * The bar's max is set to the duration in ms, so progress and max share units. For example,
     * 30000 of 180000 puts the thumb one sixth of the way along.
     */
    private fun setSeekProgress(position: Int, duration: Int) {
        sb_class_music.max = duration
        sb_class_music.progress = position
        setTime(position, duration)
    }

    private fun setTime(position: Int, duration: Int) {
        tv_class_music_progress.text = DateUtils.formatDate(position.toLong(), "mm:ss")
        tv_class_music_duration.text = DateUtils.formatDate(duration.toLong(), "mm:ss")
    }

    /**
     * Resumes only if the state is paused (5), so extra visibility calls do nothing.
     */
    override fun onVisible() {
        super.onVisible()
        resumeMusic()
    }

    /**
     * Pauses only if the state is playing (4).
     */
    override fun onInvisible() {
        super.onInvisible()
        pauseMusic()
    }

    /**
     * Releases any earlier player and resets the state to -1 before building a new one. Listeners
     * are registered on the new player, and prepareAsync returns at once. MediaPlayer delivers its
     * callbacks later through the looper of the creating thread, so the prepared listener
     * registered after prepareAsync still receives the event.
     */
    private fun initPlay(url: String) {
        Logger.e()
        releasePlayer()
        selectedIndex = -1

        mMediaPlayer = MediaPlayer()
        mMediaPlayer!!.reset()
        try {
            showLoading()
            mMediaPlayer!!.setDataSource(url)
            // Completion sets state 6. finishPlayback then asks the activity for the next item and
            // releases this player.
            mMediaPlayer!!.setOnCompletionListener {
                Logger.e()
                // 播放完成
                selectedIndex = 6
                finishPlayback()
                class_music_cover_play_icon?.isSelected = true

            }
            // 准备中
            selectedIndex = 1
            mMediaPlayer!!.prepareAsync()

            // Once prepared, the state becomes 3, then startMusic(0) moves it to 4 and begins
            // playing from the start.
            mMediaPlayer!!.setOnPreparedListener {
                Logger.e()
                // 准备完成
                selectedIndex = 3
                mIsPrepare = true
                stopPlayback()
                startMusic(0)
            }

            // Moves the state from 3 to 4 only on a rendering-start info event. Returning true
            // marks the info as handled.
            mMediaPlayer!!.setOnInfoListener { mp, what, extra ->
                Logger.e("what:$what,state:$selectedIndex")
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && selectedIndex == 3) {
                    selectedIndex = 4
                }
                true

            }

            // State 7 is set first, so releasePlayer, which calls stop() only for states 3 to 6,
            // goes straight to reset and release. Returning true tells MediaPlayer the error was
            // handled, so the completion listener is not called afterwards.
            mMediaPlayer!!.setOnErrorListener { mp, what, extra ->
                // 播放出错
                selectedIndex = 7
                stopPlayback()
                releasePlayer()
                Logger.i("what:$what,extra:$extra")
                try {
                    // The error text, including what, extra, URL and user id, is logged and passed
                    // to the reporting call.
                    val err = "music player error.what:$what,extra:$extra,url:$mAudioUrl,userId:${UserDbModel.getUserId()}"
                    Logger.i(err)
                    com.umeng.a.d.b(context, err)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                MessageDialog.builder(context)
                        .withMessage("音乐播放失败,请退出或检查网络后重试")
                        .withCancelable(false)
                        .build()
                        .setCancelText("")
                        .setResultListener(object : ResultCallback<Int> {
                            override fun onResult(any: Int?) {
                                handleResult(any)
                            }

                            fun handleResult(integer: Int?) {
                                // Result 1 from the error dialog closes the hosting detail
                                // activity; any other result leaves it open.
                                when (integer) {
                                    1 -> {
                                        detailActivity?.finish()
                                    }

                                }

                            }
                        })
                        .showInFragment(this)

                true
            }
        } catch (e: IOException) {
            e.printStackTrace()
            stopPlayback()
            ToastUtils.showToast("音频出错")
        }

        // Looping is turned off so the completion listener fires at the end of the track.
        mMediaPlayer?.isLooping = false
    }

    private fun toggleController() {
        Logger.e()
        if (isControllerShow()) {
            setControllerState(false)
        } else {
            setControllerState(true)
        }
    }

    /**
     * 控制并显示或隐藏播放图标和状态栏
     */
    private fun setControllerState(state: Boolean) {
        Logger.e("state:$state")
        if (state) {
            //显示控制界面
            detailActivity?.hideControlBar()
            sendDelayHiddenMessage()
            class_music_cover_play_icon?.visibility = View.VISIBLE
        } else {
            //隐藏控制界面
            detailActivity?.showControlBar()
            removeDelayHiddenMessage()
            class_music_cover_play_icon?.visibility = View.GONE
        }
    }

    private fun isControllerShow(): Boolean {
        val view = class_music_cover_play_icon
        return view != null && view.visibility == View.VISIBLE
    }

    /**
     * 3s后隐藏控制栏状态
     */
    private fun sendDelayHiddenMessage() {
        Logger.e()
        removeDelayHiddenMessage()
        mUIHandler?.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 3000)
    }

    /**
     * 移除延迟隐藏消息
     */
    private fun removeDelayHiddenMessage() {
        mUIHandler?.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)

    }

    override fun onResume() {
        super.onResume()
        resumeMusic()
    }

    override fun onPause() {
        super.onPause()
        pauseMusic()
    }

    /**
     * Toggles only between playing (4) and paused (5). In every other state the key press does
     * nothing.
     */
    override fun playPause() {
        Logger.e("mState:" + selectedIndex)
        // 4 播放中, 5 已暂停
        if (selectedIndex == 4) {
            pauseMusic()
        } else if (selectedIndex == 5) {
            resumeMusic()
        }
    }

    /**
     * The first press starts from the player's current position, and later presses add 5000 ms
     * each until seekTo applies the total. For example, a position of 12000 gives 17000, then
     * 22000, which is clamped to a 20000 duration. Only the bar and labels move; the player does
     * not.
     */
    override fun onRightDown() {
        if (!(4 == selectedIndex || 5 == selectedIndex)) {
            return
        }
        val duration = mMediaPlayer?.duration ?: 0
        if (mSeekPosition == -1) {
            var currentPosition = mMediaPlayer?.currentPosition ?: 0
            Logger.e("currentPosition:$currentPosition")
            currentPosition += FASTFORWARD_TIME
            mSeekPosition = currentPosition
        } else {
            mSeekPosition += FASTFORWARD_TIME
        }
        if (mSeekPosition > duration) {
            mSeekPosition = duration
        }
        Logger.e("seekPosition:$mSeekPosition")

        setSeekProgress(mSeekPosition, sb_class_music.max)
        setTime(mSeekPosition, sb_class_music.max)
    }

    /**
     * Mirrors onRightDown and clamps at 0. For example, 3000 becomes -2000, which is then clamped
     * to 0.
     */
    override fun onLeftDown() {
        if (!(4 == selectedIndex || 5 == selectedIndex)) {
            return
        }
        val duration = mMediaPlayer?.duration ?: 0
        if (mSeekPosition == -1) {
            var currentPosition = mMediaPlayer?.currentPosition ?: 0
            currentPosition -= FASTFORWARD_TIME
            mSeekPosition = currentPosition
        } else {
            mSeekPosition -= FASTFORWARD_TIME
        }
        if (mSeekPosition < 0) {
            mSeekPosition = 0
        }
        setSeekProgress(mSeekPosition, sb_class_music.max)
        setTime(mSeekPosition, sb_class_music.max)
    }

    /**
     * Applies the pending key seek only while playing or paused. It also saves the target into
     * mCurrentProgress, so a later resume from pause starts there, and then clears the pending
     * value to -1.
     */
    override fun seekTo() {
        if (!(4 == selectedIndex || 5 == selectedIndex)) {
            return
        }
        if (mSeekPosition == -1) {
            return
        }

        Logger.e("seekTo:$mSeekPosition")
        mMediaPlayer?.seekTo(mSeekPosition)
        mCurrentProgress = mSeekPosition
        mSeekPosition = -1
    }

    /**
     * 暂停音乐播放
     */
    private fun pauseMusic() {
        // Acts only from state 4. It saves the position for resumeMusic and stops the progress
        // loop. setControllerState(true) then posts a fresh 3 s hide, so the controller still
        // hides on its own while paused.
        if (!(4 == selectedIndex)) {
            return
        }
        selectedIndex = 5
        mCurrentProgress = mMediaPlayer?.currentPosition ?: 0
        mMediaPlayer?.pause()

        mUIHandler?.removeMessages(MSG_UPDATE_PROGRESS)
        mUIHandler?.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)
        class_music_cover_play_icon?.isSelected = true
        setControllerState(true)
        //暂停音乐旋转
        stopMusicRotation()
    }

    /**
     * 恢复音乐播放
     */
    private fun resumeMusic() {
        // Acts only from state 5. It restarts from the position saved by pauseMusic or seekTo.
        if (!(5 == selectedIndex)) {
            return
        }
        startMusic(mCurrentProgress)
    }

    private fun finishPlayback() {
        // The activity is asked for the next item only while a player still exists.
        if (detailActivity != null && mMediaPlayer != null) {
            detailActivity?.playNext()
        }
        stopMusicRotation()
        releasePlayer()
    }

    private fun startMusic(startPosition: Int) {
        // State 4 is set before start, so playPause and the key handlers treat the track as
        // playing at once. The controller is hidden, then the rotation and the once-a-second
        // progress loop start, and a 3 s hide message is posted as well.
        selectedIndex = 4
        mMediaPlayer?.seekTo(startPosition)
        mMediaPlayer?.start()
        class_music_cover_play_icon?.isSelected = false
        setControllerState(false)
        //开启播放旋转动画
        startMusicRotation()

        mUIHandler?.sendEmptyMessage(MSG_UPDATE_PROGRESS)
        mUIHandler?.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 3000)

    }

    /**
     * 释放MediaPlayer
     */
    private fun releasePlayer() {
        //释放音乐旋转动画
        stopMusicRotation()
        // stop() is called only for states 3 to 6, that is prepared through completed. Preparing
        // (1), reset (-1) and error (7) go straight to reset and release. Setting the field to
        // null makes later ?. calls on the player do nothing.
        mMediaPlayer?.let {
            if (selectedIndex in 3..6) {
                it.stop()
            }
            it.reset()
            it.release()
        }
        mMediaPlayer = null
    }

    /**
     * 开启音乐旋转动画
     */
    private fun startMusicRotation() {
        Logger.e()
        //每40ms顺时针旋转2度
        mTimeDisposable = Observable.interval(40L, TimeUnit.MILLISECONDS)
                .compose(SchedulerUtil.ioToMain())
                .subscribe {
                    var rotation = (iv_class_music_fm?.rotation
                            ?: 0f) + 2.0f
                    if (rotation > 360) {
                        rotation = 0f
                    }
                    iv_class_music_fm?.rotation = rotation

                }
    }

    /**
     * 停止音乐旋转动画
     */
    private fun stopMusicRotation() {
        Logger.e()
        mTimeDisposable?.dispose()
    }

    /**
     * Builds the dialog view once and reuses it afterwards. The bar shows a percentage: 45000 of
     * 180000 ms gives 25, and a total of 0 or less gives 0. A positive f shows the forward icon;
     * zero or negative shows the backward icon.
     */
    private fun showProgressDialog2(f: Float, curTime: String, curTimeOrigin: Long, totalTime: String, totalTimeOrigin: Long) {
        if (mProgressDialog == null) {
            val localView = LayoutInflater.from(context).inflate(R.layout.jz_dialog_progress, null)
            mDialogProgressBar = localView.findViewById(R.id.duration_progressbar)
            mDialogSeekTime = localView.findViewById(R.id.tv_current)
            mDialogTotalTime = localView.findViewById(R.id.tv_duration)
            mDialogIcon = localView.findViewById(R.id.duration_image_tip)
            mProgressDialog = createDialogWithView(localView)
        }

        if (mProgressDialog == null || !mProgressDialog!!.isShowing) {
            mProgressDialog?.show()
        }
        mDialogSeekTime?.text = curTime
        mDialogTotalTime?.text = " / $totalTime"
        mDialogProgressBar?.progress = if (totalTimeOrigin <= 0) 0 else (curTimeOrigin * 100 / totalTimeOrigin).toInt()
        if (f > 0) {
            mDialogIcon?.setBackgroundResource(R.drawable.jz_forward_icon)
        } else {
            mDialogIcon?.setBackgroundResource(R.drawable.jz_backward_icon)
        }
    }

    private fun dismissProgressDialog2() {
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
    }

    /**
     * The not-focusable, not-touch-modal and not-touchable flags keep this centered overlay from
     * taking key or touch input, so input still reaches the screen underneath.
     */
    private fun createDialogWithView(localView: View): Dialog {
        val dialog = Dialog(context, R.style.jz_style_dialog_progress)
        dialog.setContentView(localView)
        val window = dialog.window!!
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        //设置对话框大小
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        return dialog
    }


    /**
     * Releases the player, stops the rotation, clears both queued message types and drops the
     * handler. Any message already taken from the queue still finds the fragment through the weak
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.e(fragmentTag)

        releasePlayer()

        mTimeDisposable?.takeIf { !it.isDisposed }?.dispose()
        mTimeDisposable = null

        mUIHandler?.apply {
            if (hasMessages(MSG_UPDATE_PROGRESS)) {
                removeMessages(MSG_UPDATE_PROGRESS)
            }
            if (hasMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)) {
                removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)
            }
        }
        mUIHandler = null

    }

    inner class Presenter {

        fun onClick(view: View) {
        }

    }

    /**
     * A weak reference means delayed messages do not keep a destroyed fragment alive; when it has
     * been collected, messages are ignored. Handler() binds to the looper of the creating thread,
     * and it is created in onCreate.
     */
    private class UIHandler(fragment: ClassMusicFragment) : Handler() {
        private val mOuter = WeakReference<ClassMusicFragment>(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            mOuter.get()?.apply {
                when (msg.what) {
                    MSG_CODE_DELAY_HIDDEN_CONTROLLER -> {
                        Logger.e("msg_delay_hidden..." + isFragmentReady())
                        if (isFragmentReady()) {
                            setControllerState(false)
                        }
                    }
                    // Refreshes the bar, then schedules itself again after 1000 ms only while the
                    // player reports playing, so the loop ends by itself on pause, completion or
                    // release.
                    MSG_UPDATE_PROGRESS -> {
                        setProgress()
                        if (isPlaying()) {
                            this@UIHandler.apply {
                                sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), 1000)
                            }
                        }
                    }
                }
            }
        }
    }


    companion object {
        private const val MSG_CODE_DELAY_HIDDEN_CONTROLLER = 1001

        private const val MSG_UPDATE_PROGRESS = 1002

        /**
         * Jump size in ms for each left or right key press.
         */
        private const val FASTFORWARD_TIME = 5000

        /**
         * The argument keys must match those read in onCreate. audioUrl is non-null here, which
         * lazyLoad depends on.
         */
        fun newInstance(position: Int, audioUrl: String, imageUrl: String?, title: String?, subTitle: String?) = ClassMusicFragment().apply {
            arguments = Bundle().apply {
                putInt("position", position)
                putString("audioUrl", audioUrl)
                putString("imageUrl", imageUrl)
                putString("title", title)
                putString("subTitle", subTitle)
            }
        }
    }


}
