package app.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.activation.ActivationExtensions
import app.keyboard.utils.Schedulers
import app.session.Session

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

        fun provideSession(context: Context, handler: Handler): Session = Session(context, handler)
    }
}
