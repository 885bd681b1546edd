/*
 * Wraps SDK reads in lambdas, so each call fetches the current value.
 */
package app.consent

import com.qualeren.sdk.MochaSdk

object ConfigProviders {
  fun advancedTrackingProvider(): () -> Boolean = {
    MochaSdk.Config().advancedTracking
  }

  fun userIdProvider(): () -> String = {
    MochaSdk.user.id
  }
}
