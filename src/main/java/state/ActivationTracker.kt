package state

import android.content.Context

/**
 * The app-wide activation tracker that AppContainer.activationTracker() hands out, one per app,
 * built over the application context. No caller in the app reads members of it.
 */
class ActivationTracker(context: Context)
