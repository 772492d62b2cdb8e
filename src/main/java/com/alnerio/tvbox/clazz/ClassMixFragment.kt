/*
 * Plays the audio entries of a mixed resource list one after another, showing one picture, inside
 * a detail screen reached through detailActivity. newInstance packs the position, name and list
 * into arguments, which onCreate reads back. onActivityCreated chooses the image, then lazyLoad
 * loads it and initPlay prepares a MediaPlayer on the first type "1" entry with audio. Each
 * completion calls musicComplete, which prepares the next such entry on the same player, or
 * releases the player and asks detailActivity to play next when none is left. Lifecycle and
 * visibility callbacks pause and resume at the saved position, and a handler hides the controller
 * after a delay.
 */
package com.alnerio.tvbox.clazz

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.net.bean.MixedBean
import com.zenlenix.util.ToastUtils
import com.bumptech.glide.Glide
import com.alnerio.tvbox.R
import com.alnerio.tvbox.databinding.FragmentClassMixBinding
import com.alnerio.tvbox.util.AppUtils
import com.miroto.xlog.Logger
import kotlinx.android.synthetic.main.fragment_class_mix.*
import java.io.IOException
import java.lang.ref.WeakReference

class ClassMixFragment : ClassBaseFragment() {
    private lateinit var dataBinding: FragmentClassMixBinding
    /**
     * Playback position in milliseconds, saved by pauseMusic and sought back to by resumeMusic;
     * set to 0 when an item completes.
     */
    private var mCurrentProgress = 0
    private var mMediaPlayer: MediaPlayer? = null
    private var mMixResList: List<MixedBean>? = null
    private var mControllerBarShow: Boolean = false
    private var mAnimationDrawable: AnimationDrawable? = null
    private var mUIHandler: UIHandler? = null
    /**
     * Set once no further audio entry remains; after that pauseMusic does nothing, because the
     * player has been released.
     */
    private var mPlayComplete = false
    private var mPlayIndex = 0      //当前播放到第几个资源
    private var mIsPrepare: Boolean = false    //记录当前的音频是否已经加载好
    private var mName = ""
    private var mImageUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.e(fragmentTag)
        val args = arguments
        if (args != null) {
            mPosition = args.getInt("position")
            fragmentTag = "MIX[" + mPosition + "]"
            // newInstance stores an ArrayList under this key, which is what this cast expects.
            mMixResList = args.getSerializable("list") as List<MixedBean>
            mName = args.getString("name")
            Logger.e("name:" + mName)
        } else {
            Logger.i("arguments is null")
        }
        // The handler is created here, so it exists before any delayed hide message can be sent.
        mUIHandler = UIHandler(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_class_mix, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding = FragmentClassMixBinding.bind(view)
        dataBinding.item = Presenter()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.e(fragmentTag)
        val isEmpty = mMixResList?.isEmpty()
        if (mMixResList != null) {
            // Walking from the end means the last assignment wins, so the picture of the
            // lowest-index entry with a non-empty picture is used; with pictures only at indexes 1
            // and 2, index 1's picture is kept.
            var i = mMixResList!!.size
            while (--i >= 0) {
                val info = mMixResList!![i]
                if (!TextUtils.isEmpty(info.picture)) {
                    mImageUrl = info.picture
                }
            }
        }
        // Runs after mImageUrl is chosen, because loadImage reads it.
        lazyLoad()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        Logger.e(fragmentTag)
        loadImage()
        initPlay()
        initLoadDataOver(true)
    }

    private fun initPlay() {
        var firstRes: MixedBean? = null
        // Picks the first type "1" entry with non-empty audio and records its index in mPlayIndex,
        // so musicComplete continues searching after it.
        for ((index, info) in mMixResList!!.withIndex()) {
            if (info.type == "1" && !TextUtils.isEmpty(info.audio)) {
                firstRes = info
                mPlayIndex = index
                break
            }
        }

        // With no playable entry, control goes straight back to the activity.
        if (firstRes == null) {
            Logger.i("no found audio file")
            detailActivity?.playNext()
            return
        }

        // Releases any earlier player and stops the wave view before a new player is built.
        stopMusic()
        resetProgress()
        mMediaPlayer = MediaPlayer()
        mMediaPlayer!!.reset()
        var musicUrl = AppUtils.resolveUrlLenient(firstRes.audio)
        Logger.e("url:$musicUrl")
        try {
            mMediaPlayer!!.setDataSource(musicUrl)
            // On completion, musicComplete gets the finished item's duration and may prepare the
            // next item on this same player.
            mMediaPlayer!!.setOnCompletionListener { mediaPlayer ->
                Logger.e()
                musicComplete(mediaPlayer.duration)
                mCurrentProgress = 0
                showPauseUI()
            }
            mMediaPlayer!!.prepareAsync()
            // Marks the player prepared so resumeMusic may seek and start; playback starts here
            // without waiting for a resume.
            mMediaPlayer!!.setOnPreparedListener { mediaPlayer ->
                Logger.e("duration:" + mediaPlayer.duration)
                startPlayback()
                mIsPrepare = true
                mMediaPlayer?.start()
                showPlayingUI()
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener for it.
            mMediaPlayer!!.setOnErrorListener { _, _, _ -> true }
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtils.showToast("音频出错")
        }

        // Looping stays off so that completion fires and playback moves on to the next entry.
        mMediaPlayer?.isLooping = false
    }

    private fun loadImage() {
        if (TextUtils.isEmpty(mImageUrl)) {
            Logger.i("image url is null")
            return
        }
        mImageUrl = AppUtils.resolveUrl(mImageUrl)
        Logger.e("image:" + mImageUrl)
        val builder = Glide.with(this).load(mImageUrl)
                .placeholder(R.drawable.baselib_default_white_place_holder)
        builder.into(dataBinding.ivClassMixImage)
    }

    inner class Presenter {
        fun onClick(v: View) {
        }
    }

    /**
     * Holds the fragment only weakly, so a pending delayed message does not keep a destroyed
     * fragment reachable; it acts only on the hide-controller message.
     */
    private class UIHandler internal constructor(fragment: ClassMixFragment) : Handler() {
        private val mOuter: WeakReference<ClassMixFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mOuter.get()
            if (fragment != null) {
                if (msg.what == MSG_CODE_DELAY_HIDDEN_CONTROLLER) {
                    Logger.e("msg_delay_hidden...")
                    fragment.setControllerState(false)
                }
            }
        }
    }

    private fun toggleController() {
        if (isControllerShow) {
            setControllerState(false)
        } else {
            setControllerState(true)
        }
    }

    /**
     * Records the requested state in mControllerBarShow, which toggleController reads back through
     * isControllerShow.
     */
    private fun setControllerState(show: Boolean) {
        if (show) {
            detailActivity?.hideControlBar()
            mControllerBarShow = true
        } else {
            detailActivity?.showControlBar()
            mControllerBarShow = false
        }
    }

    private val isControllerShow: Boolean
        get() = mControllerBarShow

    /**
     * Removing any pending message first keeps only one hide queued, so the 3000 ms delay restarts
     * from this call.
     */
    private fun sendDelayHiddenMessage() {
        removeDelayHiddenMessage()
        mUIHandler?.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 3000)
    }

    private fun removeDelayHiddenMessage() {
        mUIHandler?.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)
    }

    private val isPlaying: Boolean
        get() = if (mMediaPlayer != null) {
            mMediaPlayer?.isPlaying!!
        } else {
            false
        }

    /**
     * Both visibility and lifecycle callbacks resume; resumeMusic acts only once the current item
     * is prepared.
     */
    override fun onVisible() {
        super.onVisible()
        resumeMusic()
    }

    override fun onInvisible() {
        super.onInvisible()
        pauseMusic()
    }

    override fun onResume() {
        super.onResume()
        resumeMusic()
    }

    override fun onPause() {
        super.onPause()
        pauseMusic()
    }

    private fun pauseMusic() {
        if (mPlayComplete)
            return
        Logger.e()
        // Saves the position before pausing; with no player it saves 0.
        mCurrentProgress = mMediaPlayer?.currentPosition ?: 0
        mMediaPlayer?.pause()
        showPauseUI()
    }

    //开始播放音乐
    private fun resumeMusic() {
        Logger.e()
        // Before onPrepared has run, seek and start are skipped; onPrepared starts playback
        // itself.
        if (mIsPrepare) {
            mMediaPlayer?.seekTo(mCurrentProgress)
            mMediaPlayer?.start()
            showPlayingUI()
        }
    }

    private fun showPlayingUI() {
        waveView?.startTicking()
    }

    private fun showPauseUI() {
        waveView?.stop()
    }

    private fun musicComplete(duration: Int) {
        Logger.e("mPlayIndex:" + mPlayIndex)
        // Adds the finished item's duration to lastPosition, so lastPosition grows by each
        // completed item's length.
        lastPosition += duration
        // With three entries and mPlayIndex 2, the last index has just finished, so playback hands
        // off to the next lesson.
        if (mPlayIndex >= mMixResList!!.size - 1) {  //代表是最后一个音频了，需要播放下一课
            mPlayComplete = true
            stopMusic()
            detailActivity?.playNext()
            return
        }
        var res: MixedBean? = null
        // Scans only entries after mPlayIndex; with mPlayIndex 0 and types ["1", "2", "1"], index
        // 2 is chosen.
        for ((index, info) in mMixResList!!.withIndex()) {
            if (index <= mPlayIndex) {
                continue
            }
            if (info.type == "1" && !TextUtils.isEmpty(info.audio)) {
                res = info
                mPlayIndex = index
                break
            }
        }
        // No later audio entry exists, so this ends the list the same way as finishing the last
        // index.
        if (res == null) {
            mPlayComplete = true
            stopMusic()
            detailActivity?.playNext()
            return
        }
        // stopMusic may have set the player to null, so a fresh one is created here.
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        }
        val url = AppUtils.resolveUrlLenient(res.audio)
        Logger.e("MP3.url:" + url)
        if (TextUtils.isEmpty(url)) {
            Logger.i("url is null")
            // mPlayIndex already points at the skipped entry, so this recursive call searches past
            // it with a zero duration.
            musicComplete(0)
            return
        }
        val playUrl = url

        try {
            // reset returns the player to the idle state, so setDataSource can be called on it
            // again.
            mMediaPlayer!!.reset()
            mMediaPlayer!!.setDataSource(playUrl)
            // The listeners set in initPlay stay after reset, so onPrepared starts this item and
            // sets mIsPrepare again.
            mIsPrepare = false
            mMediaPlayer!!.prepareAsync()

        } catch (e: IOException) {
            e.printStackTrace()
            com.umeng.a.d.b(context, "classMixFragment.musicComplete:" + e.message)
            ToastUtils.showToast("音频播放出错222:" + url)
            // Skips the item that failed, as an empty url is skipped above.
            musicComplete(0)
        }

    }

    /**
     * stop can throw IllegalStateException when the player was never started or prepared; catching
     * it lets reset and release still run.
     */
    private fun stopMusic() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer?.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            mMediaPlayer?.reset()
            mMediaPlayer?.release()
        }
        // Nulling the player makes later safe calls do nothing; musicComplete and initPlay build a
        // new one when needed.
        mMediaPlayer = null
        waveView?.stop()
        waveView?.release()
        if (mAnimationDrawable != null) {
            mAnimationDrawable?.stop()
        }
        mAnimationDrawable = null
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.e(fragmentTag)
        // Releases the player and drops any queued hide message, so the handler does not act on a
        // destroyed fragment.
        stopMusic()
        if (mUIHandler != null) {
            if (mUIHandler!!.hasMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)) {
                mUIHandler?.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)
            }
        }
    }


    companion object {
        private const val MSG_CODE_DELAY_HIDDEN_CONTROLLER = 1001

        /**
         * The list is passed as an ArrayList because Bundle.putSerializable needs a Serializable,
         * which onCreate reads back from arguments.
         */
        fun newInstance(position: Int, name: String, list: ArrayList<MixedBean>): ClassMixFragment {
            val fragment = ClassMixFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putString("name", name)
            args.putSerializable("list", list)
            fragment.arguments = args
            return fragment
        }
    }

}
