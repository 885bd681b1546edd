package app.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import analytics.SearchView
import app.activation.ActivationExtensions
import app.keyboard.ActionButton
import app.keyboard.utils.AppLog
import app.keyboard.utils.Schedulers
import app.network.NetworkObserver

/**
 * App-wide provisions read by the app/di factories through [Companion].
 */
class AppModule {

    companion object {

        /** The module the emoji and sticker graphs are built with. */
        fun instance(): AppModule = AppModule()

        /**
         * A handler on the main thread.
         */
        fun provideHandler(): Handler = Handler(Looper.getMainLooper())

        fun provideSchedulers(): Schedulers = Schedulers()

        fun provideActivationExtensions(): ActivationExtensions = ActivationExtensions()

        /**
         * The session's network observer, which the ad banner follows.
         */
        fun provideSession(context: Context, handler: Handler): NetworkObserver = NetworkObserver(context, handler)

        /**
         * The app-wide search view: it writes what it is shown to the log.
         */
        fun provideSearchView(): SearchView = object : SearchView {
            override fun setResultCount(count: Int) = AppLog.log("Search results: $count")
            override fun showMessage(message: String) = AppLog.log("Search message: $message")
            override fun showItem(button: ActionButton) = AppLog.log("Search item: $button")
            override fun setColumnCount(count: Int) = AppLog.log("Search columns: $count")
            override fun setSpacing(spacing: Int) = AppLog.log("Search spacing: $spacing")
            override fun setTitle(title: String) = AppLog.log("Search title: $title")
        }
    }
}
