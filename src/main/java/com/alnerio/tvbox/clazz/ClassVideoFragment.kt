/*
 * Plays one course video inside a fragment built from position, name and URL arguments, and turns
 * remote-key events into play/pause and seeking. After the view is bound, onActivityCreated
 * registers the play listener and calls lazyLoad, which sends the URL through the app proxy and
 * starts the player. Left and right presses only build up a pending target in mSeekPosition and
 * show the progress dialog. seekTo then commits that target and resets the marker to -1, while the
 * lifecycle callbacks pause, resume and finally release the player.
 */
package com.alnerio.tvbox.clazz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.alnerio.tvbox.MyApplication
import com.alnerio.tvbox.R
import com.alnerio.tvbox.databinding.FragmentClassVideoBinding
import com.miroto.xlog.XLog

/**
 * 网课视频Fragment
 */
class ClassVideoFragment : ClassBaseFragment() {

    /**
     * Assigned in onViewCreated, so onActivityCreated and every key handler depend on the view
     * having been created first; touching it earlier throws for an uninitialized lateinit.
     */
    private lateinit var dataBinding: FragmentClassVideoBinding
    private var mPlayComplete: Boolean = false //是否播放完成
    private var mUrl: String? = null
    private var mName: String = ""
    /**
     * Target in milliseconds, built up by repeated presses and kept until seekTo commits it.
     * Successive presses therefore step from this target rather than from the playing position.
     */
    private var mSeekPosition: Long = -1 //拖动后的进度位置，-1表示未拖动
    companion object {
        //快进｜快退时间
        const val FASTFORWARD_TIME = 10 * 1000

        /**
         * onCreate reads these keys back; missing values fall back to -1 for the position and
         * empty strings for the name and URL.
         */
        fun newInstance(position: Int, name: String, url: String): ClassVideoFragment {
            val fragment = ClassVideoFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("name", name)
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        XLog.d(fragmentTag)
        mPosition = arguments?.getInt("position") ?: -1
        // Built from the position so that log lines from several video fragments can be told
        // apart.
        fragmentTag = "VIDEO[$mPosition]"
        mUrl = arguments?.getString("url") ?: ""
        mName = arguments?.getString("name") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_class_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding = FragmentClassVideoBinding.bind(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        XLog.d(fragmentTag)
        // Setting this before setUp makes the player treat the mobile-network warning as already
        // shown, so it is not displayed.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true //避免播放时出现移动网络警告提示
        // On completion, the listener marks the video finished and asks the hosting detail
        // activity for the next item; onFinish closes the whole activity.
        dataBinding.videoView.setOnPlayListener(object : PlayListener {
            override fun onPlayComplete() {
                XLog.d("play complete")
                mPlayComplete = true
                detailActivity?.next()
            }

            override fun onFinish() {
                activity?.finish()
            }

            override fun onShowController(show: Boolean) {
            }
        })
        // Started here because the binding made in onViewCreated exists by this point.
        lazyLoad()
    }

    /**
     * 初始化数据
     */
    override fun lazyLoad() {
        XLog.d(fragmentTag)
        initPlay()
        initLoadDataOver(true)
    }

    /**
     * 视频初始化
     */
    private fun initPlay() {
        // 替换URL
        if (mUrl?.startsWith("https://") == true) {
            mUrl = mUrl?.replace("https://", "http://")
        }
        XLog.d("name:${mName}")
        // The player is given the proxy's URL, not the source URL.
        mUrl = MyApplication.getProxy().getProxyUrl(mUrl)
        XLog.d("videoUrl:${mUrl}")
        // Looping is off, so playback stops at the end instead of restarting.
        dataBinding.videoView.setUp(JZDataSource(mUrl, mName).apply {
            looping = false
        }, 1, IjkPlayerController::class.java) //屏幕模式
        dataBinding.videoView.startVideo()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so that playback follows the fragment's visibility.
        Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun playPause() {
        super.playPause()
        // Acts only on the playing and paused states; other states ignore the key.
        val state = dataBinding.videoView.state
        if (4 == state) { //播放中
            // Restarts the timer that hides the control view before pausing.
            dataBinding.videoView.startDismissControlViewTimer()
            Jzvd.goOnPlayOnPause()
        } else if (5 == state) { //已暂停
            Jzvd.goOnPlayOnResume()
        }
    }

    // arrow right for fast fore
    override fun onRightDown() {
        val state = dataBinding.videoView.state
        // Outside the playing and paused states the press is ignored and mSeekPosition keeps its
        // value.
        if (4 == state || 5 == state) {
            val duration = dataBinding.videoView.duration
            if (mSeekPosition == -1L) { //当前进度条未动
                val currentPosition = dataBinding.videoView.currentPositionWhenPlaying
                XLog.d("currentPosition:${currentPosition}")
                // Example: playing at 30000 ms in a 35000 ms video, the first press gives 40000,
                // which the next check clamps to 35000.
                mSeekPosition = currentPosition + FASTFORWARD_TIME //快进10秒
            } else {
                mSeekPosition += FASTFORWARD_TIME //快进10秒
            }
            if (mSeekPosition > duration) {
                mSeekPosition = duration
            }
            XLog.d("seekPosition:${mSeekPosition}")
            val seekTime = JZUtils.stringForTime(mSeekPosition)
            val totalTime = JZUtils.stringForTime(duration)
            // This passes 1f, while onLeftDown passes -1f for the backward direction.
            dataBinding.videoView.showProgressDialog(1f, seekTime, mSeekPosition, totalTime, duration)
        }
    }

    // arrow left for fast back
    override fun onLeftDown() {
        val state = dataBinding.videoView.state
        if (4 == state || 5 == state) {
            val duration = dataBinding.videoView.duration
            if (mSeekPosition == -1L) { //当前进度条未动
                val currentPosition = dataBinding.videoView.currentPositionWhenPlaying
                // Example: playing at 4000 ms gives -6000, which the check below raises to 0.
                mSeekPosition = currentPosition - FASTFORWARD_TIME //快退10秒
            } else {
                mSeekPosition -= FASTFORWARD_TIME //快退10秒
            }
            if (mSeekPosition < 0) {
                mSeekPosition = 0
            }
            val seekTime = JZUtils.stringForTime(mSeekPosition)
            val totalTime = JZUtils.stringForTime(duration)
            dataBinding.videoView.showProgressDialog(-1f, seekTime, mSeekPosition, totalTime, duration)
        }
    }

    // ok for seek to position
    override fun seekTo() {
        val state = dataBinding.videoView.state
        if (4 == state || 5 == state) {
            // Without a pending left or right press there is nothing to commit, so OK does
            // nothing.
            if (mSeekPosition == -1L) return //当前进度条未动
            XLog.d("seekTo:${mSeekPosition}")
            dataBinding.videoView.dismissProgressDialog()
            dataBinding.videoView.seekTo(mSeekPosition)
            // Resetting makes the next press start again from the real playing position.
            mSeekPosition = -1L
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        XLog.d(fragmentTag)
    }

    override fun onDetach() {
        super.onDetach()
        XLog.d(fragmentTag)
    }

    override fun onDestroy() {
        super.onDestroy()
        XLog.d(fragmentTag)
        // This releases every Jzvd player, not only this fragment's view.
        Jzvd.releaseAllVideos() //销毁时释放所有播放器
    }
}
