/*
 * View contract for showing and hiding a loading state and reporting service failures or errors.
 */
package com.zenlenix.mvp

interface IBaseView {
    /**
     * 显示正在加载
     */
    fun showLoading()

    /**
     * 隐藏正在加载
     */
    fun dismissLoading()

    /**
     * 显示服务返回失败信息
     */
    fun showFailure(msg: String)

    /**
     * 显示错误信息
     */
    fun showError(msg: String?)
}
