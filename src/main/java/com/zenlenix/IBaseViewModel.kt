package com.zenlenix

/**
 * A screen that owns a view model: it obtains it and subscribes to its events.
 */
interface IBaseViewModel<T> {

    fun getViewModel(): T

    fun subscribeToNavigationChanges(viewModel: T)
}
