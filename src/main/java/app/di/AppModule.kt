package app.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.activation.ActivationExtensions
import app.keyboard.utils.Schedulers
import app.network.NetworkObserver

/**
 * App-wide provisions read by the app/di factories through [Companion].
 */
class AppModule {

    companion object {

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
    }
}
