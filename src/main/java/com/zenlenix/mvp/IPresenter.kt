package com.zenlenix.mvp

/**
 * 提供给对应的View 调用presenter层持有view层的引用  进而与View层交互
 */
interface IPresenter<in T:IBaseView>: IBaseView {
    /**
     * 关联presenter与View
     */
    fun attachView(rootView: T)

    /**
     * 移除view 避免presenter导致的内存泄漏
     */
    fun detachView()
}
