/*
 * Defers a fragment's first data load until its view is created and it is visible.
 * setUserVisibleHint feeds onVisible and onInvisible, subclasses mark the view ready through
 * attempLazyLoad(true) and report the outcome with initLoadDataOver. After a successful load no
 * further load runs until the status is reset or the view is destroyed.
 */
package com.zenlenix.widgets.fragment

import com.miroto.xlog.f

/**
 * fragment懒加载机制
 */
abstract class LazyLoadFragment :BaseFragment(){
    protected var mIsVisible = false
    protected var mIsLoading = false    //防止懒加载未完成的时候多次调用
    protected var mHasInitLoadDataSuccess = false  //初次数据加载成功
    private var mIsViewCreated:Boolean = false   //是否初始化完毕
    private var mTag:String? = null

    /**
     * FragmentPagerAdapter类中通过setUserVisibleHint(isVisibleToUser)做预加载下一个fragment
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint){
            onVisible()
        }else{
            onInvisible()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these flags lets a recreated view trigger the first load again.
        mIsLoading = false
        mHasInitLoadDataSuccess = false
        mIsViewCreated = false
    }

    protected open fun onVisible(){
        mTag?.let { f.e(it) }
        mIsVisible = true
        attempLazyLoad()
    }



    protected open fun onInvisible(){
        mTag?.let { f.e(it) }
        mIsVisible = false
    }

    /**
     * 尝试懒加载数据
     */
    protected fun attempLazyLoad(){
        if (canLazyLoad()){
            lazyLoad()
        }
    }

    /**
     * 标记视图是否已初始化完毕，并尝试懒加载数据
     */
    protected fun attempLazyLoad(isViewCreated: Boolean){
        mIsViewCreated = isViewCreated
        if (canLazyLoad()){
            lazyLoad()
        }
    }


    /**
     * 判断是否可以执行懒加载
     */
    protected fun canLazyLoad():Boolean{
        // All four must hold; for example, a visible, created view whose load already succeeded
        // returns false.
        return mIsViewCreated && mIsVisible && !mIsLoading && !mHasInitLoadDataSuccess
    }

    /**开始加载数据*/
    protected abstract fun lazyLoad()

    /**初始化加载数据完成标识*/
    protected fun initLoadDataOver(success: Boolean){
        // Once success is recorded, a later call, even with false, cannot clear it.
        if (mHasInitLoadDataSuccess){
            return
        }
        mIsLoading = false
        mHasInitLoadDataSuccess = success
    }

    protected fun setFragmentTag(tag: String){
        mTag = tag
    }

    protected fun getFragmentTag(): String{
        return mTag ?: ""
    }

    //-----------------对外提供方法

    /*重置初次加载数据标识*/
    fun resetInitLoadDataStatus(){
        mHasInitLoadDataSuccess = false
    }


}
