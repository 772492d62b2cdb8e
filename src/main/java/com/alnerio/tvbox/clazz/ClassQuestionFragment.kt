/*
 * Shows one multiple-choice question slide: an image loaded from the fragment arguments, four
 * toggleable choices A to D and a confirm button. Clicks reach the fragment through the data-bound
 * Presenter. Choices flip their selected state and confirm builds an answer string to compare with
 * the expected one. Either result opens a QuestionResultDialog whose callback asks the host
 * activity to play the next item. A flag plus a delayed Handler message schedule a controller
 * state change three seconds after lazyLoad.
 */
package com.alnerio.tvbox.clazz

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.view.ViewCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenlenix.dialog.ResultCallback
import com.zenlenix.util.ToastUtils
import com.bumptech.glide.Glide
import com.alnerio.tvbox.R
import com.alnerio.tvbox.clazz.contentlist.QuestionResultDialog
import com.alnerio.tvbox.databinding.FragmentClassQuestionBinding
import com.alnerio.tvbox.util.AppUtils
import com.miroto.xlog.Logger
import kotlinx.android.synthetic.main.fragment_class_question.*
import java.lang.ref.WeakReference

class ClassQuestionFragment : ClassBaseFragment() {

    private var imageUrl: String? = null
    private var answer: String? = null

    private var controllerShown = false

    private var enterPageTime: Long = 0L

    private lateinit var dataBinding: FragmentClassQuestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the arguments are read, so this logs the tag the base class had, not the
        // "QUESTION[n]" tag set below.
        Logger.e(fragmentTag)
        enterPageTime = System.currentTimeMillis()

        val args = arguments
        if (args != null) {
            // Keys must match those written by newInstance; a missing "position" reads as 0.
            lastPosition = args.getInt("position")
            fragmentTag = "QUESTION[$lastPosition]"
            imageUrl = args.getString("imageUrl")
            answer = args.getString("answer")
            Logger.e("imageUrl:$imageUrl,answer:$answer")
        } else Logger.i("arguments is null")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.e(fragmentTag)
        return inflater.inflate(R.layout.fragment_class_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.e(fragmentTag)
        dataBinding = FragmentClassQuestionBinding.bind(view)

        // The layout's click handlers route through this Presenter, so it must be set before any
        // choice or confirm click can work.
        dataBinding.setItem(Presenter())

        cb_choice_a.setOnFocusChangeListener { v, hasFocus ->
            animateChoice(hasFocus, v)
        }
        cb_choice_b.setOnFocusChangeListener { v, hasFocus ->
            animateChoice(hasFocus, v)
        }
        cb_choice_c.setOnFocusChangeListener { v, hasFocus ->
            animateChoice(hasFocus, v)
        }
        cb_choice_d.setOnFocusChangeListener { v, hasFocus ->
            animateChoice(hasFocus, v)
        }
    }

    // Enlarges the focused choice, restores it when focus leaves
    private fun animateChoice(hasFocus: Boolean, view: View) {
        if (hasFocus) {
            ViewCompat.animate(view).scaleX(1.2f).scaleY(1.2f).translationZ(1f).start()
        } else {
            ViewCompat.animate(view).scaleX(1.0f).scaleY(1.0f).translationZ(0f).start()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.e(fragmentTag)
        lazyLoad()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        Logger.e(fragmentTag)
        // Forced here and again in onVisible, so landscape is restored whenever the page becomes
        // visible, not only on first load.
        detailActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        loadImage()
        // Passing true sets the flag and schedules the delayed message that later reverts it.
        setControllerState(true)
    }

    private fun loadImage() {
        // A null or empty URL skips loading and leaves the image view as the layout defines it.
        if (TextUtils.isEmpty(imageUrl))
            return

        // Overwrites the field with the resolved value, so a later lazyLoad passes the
        // already-resolved URL through resolveUrl again.
        imageUrl = AppUtils.resolveUrl(imageUrl)
        Logger.e("image:$imageUrl")

        Glide.with(this)
            .load(imageUrl)
            .into(iv_class_q_image)
    }

    private fun attemptConfirm() {
        Logger.e()
        // Selection lives in each view's isSelected flag, toggled by Presenter.onClick, so any
        // number of choices may be selected at once.
        val isChoiceA = cb_choice_a.isSelected
        val isChoiceB = cb_choice_b.isSelected
        val isChoiceC = cb_choice_c.isSelected
        val isChoiceD = cb_choice_d.isSelected

        if (!isChoiceA && !isChoiceB && !isChoiceC && !isChoiceD) {
            ToastUtils.showToast("\u8bf7\u5148\u9009\u62e9\u4e00\u4e2a\u7b54\u6848")
            return
        }

        // Selected choices joined with commas, e.g. "A,C"
        var answerText = ""
        if (isChoiceA) {
            answerText += "A"
        }
        if (isChoiceB) {
            if (answerText != "") {
                answerText += ","
            }
            answerText += "B"
        }
        if (isChoiceC) {
            if (answerText != "") {
                answerText += ","
            }
            answerText += "C"
        }
        if (isChoiceD) {
            if (answerText != "") {
                answerText += ","
            }
            answerText += "D"
        }

        // The match is an exact string comparison. The built text always lists letters in A-to-D
        // order with bare commas, so an expected answer of "C,A" or "A, C" never matches a
        // selection of A and C. A null answer always counts as wrong.
        val isRight = answerText == answer
        Logger.e("isRight:$isRight")
        if (isRight) {
            val builder = QuestionResultDialog.builder(context)
            // Correct answers pass null as the result text. The wrong branch below passes the
            // expected answer, so the dialog can show it.
            builder.setResultText(null)
                .build()
                .setResultListener(object : ResultCallback<Int> {
                    override fun onResult(result: Int?) {
                        Logger.e()
                        // Both branches advance to the next item once the dialog reports a result,
                        // whatever the result value is.
                        detailActivity?.playNext()
                    }
                })
                .showInFragment(this@ClassQuestionFragment)
        } else {
            val builder = QuestionResultDialog.builder(context)
            builder.setResultText(answer)
                .build()
                .setResultListener(object : ResultCallback<Int> {
                    override fun onResult(result: Int?) {
                        Logger.e()
                        detailActivity?.playNext()
                    }
                })
                .showInFragment(this@ClassQuestionFragment)
        }
    }

    override fun onVisible() {
        super.onVisible()
        Logger.e()
        detailActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private var uiHandler: UIHandler? = UIHandler(this)

    private fun toggleController() {
        Logger.e()
        if (isControllerShow()) {
            setControllerState(false)
        } else {
            setControllerState(true)
        }
    }

    /**
     * The flag records only the value passed in. True also restarts the three-second timer, and
     * false cancels any pending timer.
     */
    private fun setControllerState(state: Boolean) {
        Logger.e("state:$state")
        if (state) {
            detailActivity?.hideControlBar()
            sendDelayHiddenMessage()
            controllerShown = true
        } else {
            detailActivity?.showControlBar()
            removeDelayHiddenMessage()
            controllerShown = false
        }
    }

    private fun isControllerShow(): Boolean = controllerShown

    private fun sendDelayHiddenMessage() {
        Logger.e()
        // Clearing first keeps at most one pending message, so repeated calls restart the 3000 ms
        // countdown instead of stacking messages.
        removeDelayHiddenMessage()

        uiHandler?.sendEmptyMessageDelayed(MSG_CODE_DELAY_HIDDEN_CONTROLLER, 3000L)
    }

    private fun removeDelayHiddenMessage() {
        uiHandler?.removeMessages(MSG_CODE_DELAY_HIDDEN_CONTROLLER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.e(fragmentTag)
    }

    override fun onDetach() {
        super.onDetach()
        Logger.e(fragmentTag)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.e(fragmentTag)
    }

    companion object {
        private const val MSG_CODE_DELAY_HIDDEN_CONTROLLER = 10001

        /**
         * Every value goes into the arguments Bundle, where onCreate reads it back under the same
         * keys.
         */
        fun newInstance(
            position: Int,
            imageUrl: String?,
            answer: String
        ): ClassQuestionFragment {
            val fragment = ClassQuestionFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putString("imageUrl", imageUrl)
            args.putString("answer", answer)
            fragment.arguments = args
            return fragment
        }
    }

    inner class Presenter {

        /**
         * Dispatches on the clicked view's id. Ids not listed are ignored.
         */
        fun onClick(view: View) {
            when (view.id) {
                R.id.btn_question_confirm -> {
                    Logger.e()
                    attemptConfirm()
                }
                R.id.cb_choice_a -> {
                    Logger.e()
                    // Toggles instead of setting, so a second click on the same choice deselects
                    // it.
                    cb_choice_a.isSelected = !cb_choice_a.isSelected
                }
                R.id.cb_choice_b -> {
                    Logger.e()
                    cb_choice_b.isSelected = !cb_choice_b.isSelected
                }
                R.id.cb_choice_c -> {
                    Logger.e()
                    cb_choice_c.isSelected = !cb_choice_c.isSelected
                }
                R.id.cb_choice_d -> {
                    Logger.e()
                    cb_choice_d.isSelected = !cb_choice_d.isSelected
                }
            }
        }
    }

    // Hides the controller after a delay; holds the fragment weakly
    private class UIHandler(fragment: ClassQuestionFragment) :
        Handler() {
        /**
         * A weak reference lets the fragment be collected while a delayed message is still queued;
         * handleMessage then finds null and does nothing.
         */
        private val outerRef: WeakReference<ClassQuestionFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = outerRef.get()
            if (fragment != null) {
                when (msg.what) {
                    MSG_CODE_DELAY_HIDDEN_CONTROLLER -> {
                        Logger.e("msg_delay_hidden..." + fragment.isControllerShow())
                        // A message that arrives after the flag is already false changes nothing.
                        // When the flag is true, it is cleared, which also removes any further
                        // pending hide messages.
                        if (fragment.isControllerShow()) {
                            fragment.setControllerState(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true for every down key, with no check of the key or state.
     */
    override fun handleDownKey(): Boolean = true
}
