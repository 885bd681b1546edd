package app.keyboard.utils

import io.reactivex.Scheduler

/**
 * The Rx schedulers the keyboard's presenters subscribe and observe on.
 */
open class Schedulers {
    open fun io(): Scheduler = io.reactivex.schedulers.Schedulers.io()

    open fun main(): Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()

    fun ioScheduler(): Scheduler = io()

    fun ui(): Scheduler = main()

    fun mainThread(): Scheduler = main()

    fun mainScheduler(): Scheduler = main()
}
