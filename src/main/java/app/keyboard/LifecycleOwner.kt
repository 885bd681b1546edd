/*
 * Implementers supply only addObserver and removeObserver; attach and onAttach forward to
 * addObserver, detach and onDetach to removeObserver, so overriding either base method changes its
 * aliases.
 */
package app.keyboard

/**
 * Dispatches the keyboard lifecycle to its [BaseView] observers.
 */
interface LifecycleOwner {
    fun addObserver(observer: BaseView)

    fun removeObserver(observer: BaseView)

    fun attach(observer: BaseView) = addObserver(observer)

    fun detach(observer: BaseView) = removeObserver(observer)

    fun onAttach(observer: BaseView) = addObserver(observer)

    fun onDetach(observer: BaseView) = removeObserver(observer)
}
