/*
 * Runs a subclass's lazyLoad only once the view has been created and the fragment is visible, and
 * keeps retrying until a load is reported successful. Visibility hints and attempLazyLoad(true)
 * set the flags and then check canLazyLoad. Subclasses report results through initLoadDataOver,
 * and onDestroyView clears the flags so a recreated view loads again.
 */
package com.zenlenix.widgets.fragments

import com.miroto.xlog.XLog

abstract class LazyLoadFragment : BaseFragment() {

    protected var mIsVisible: Boolean = false
    protected var mHasInitLoadDataSuccess: Boolean = false
    protected var mIsLoading: Boolean = false
    private var mIsViewCreated: Boolean = false
    private var mTag: String? = null

    protected var fragmentTag: String
        get() = mTag ?: ""
        set(tag) {
            this.mTag = tag
        }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    /**
     * 可见状态
     */
    protected open fun onVisible() {
        if (mTag != null)
            XLog.d(mTag!!)
        mIsVisible = true
        attempLazyLoad()
    }

    /**
     * 不可见状态
     */
    protected open fun onInvisible() {
        if (mTag != null)
            XLog.d(mTag!!)
        mIsVisible = false
    }

    /**
     * 尝试加载
     */
    protected fun attempLazyLoad() {
        if (canLazyLoad()) {
            lazyLoad()
        }
    }

    protected fun attempLazyLoad(isViewCreated: Boolean) {
        // Only this sets mIsViewCreated true, so without this call no load ever starts.
        mIsViewCreated = isViewCreated
        if (canLazyLoad()) {
            lazyLoad()
        }
    }

    /**
     * 加载条件
     * @return true 表示可以加载数据
     */
    protected fun canLazyLoad(): Boolean {
        // All four must hold; for example, visible and created but with mIsLoading true gives
        // false, so a repeated hint starts no second load.
        return (mIsViewCreated
                && mIsVisible
                && !mIsLoading
                && !mHasInitLoadDataSuccess
                )
    }

    protected abstract fun lazyLoad()

    /**
     * 加载结束
     * @param isOK true表示加载数据成功，不会再执行加载
     */
    protected fun initLoadDataOver(isOK: Boolean) {
        // After a success, later calls change nothing, including mIsLoading.
        if (mHasInitLoadDataSuccess) return//OK,不再加载
        mIsLoading = false
        mHasInitLoadDataSuccess = isOK
    }

    /**
     * 重置lazyLoad的标识
     */
    fun resetInitLoadDataStatus() {
        mHasInitLoadDataSuccess = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mHasInitLoadDataSuccess = false
        mIsLoading = false
        mIsViewCreated = false
    }
}
