/*
 * Gives the whole app one logger, reachable as static calls: the companion object of AppLog is
 * itself a TagLogger, and each method hands its message and throwable to the matching TagLogger
 * method. The @JvmStatic marks let Java write AppLog.debug(...) directly. verbose, infoException
 * and errorException lack the mark, so from Java they go through AppLog.Companion. onLog and
 * isEnabled are mutable values held on the companion and shared by every caller; tagged builds a
 * separate TagLogger for a given tag.
 */
package app.keyboard.utils

sealed class AppLog {
  // Re-declares the logger calls so that they are also reachable as static methods
  companion object : TagLogger() {
    var onLog: ((Throwable) -> Unit)? = null

    var isEnabled: Boolean = false

    @JvmStatic
    override fun debug(message: String) {
      super.debug(message)
    }

    @JvmStatic
    fun debugWithMessage(throwable: Throwable, message: String) {
      super.debugWithThrowable(throwable, message)
    }

    @JvmStatic
    override fun info(message: String) {
      super.info(message)
    }

    fun infoException(throwable: Throwable) {
      // Logs the throwable at INFO level with a null message.
      log(android.util.Log.INFO, null, throwable)
    }

    @JvmStatic
    fun infoWithMessage(throwable: Throwable, message: String) {
      super.infoWithThrowable(throwable, message)
    }

    @JvmStatic
    override fun warn(message: String) {
      super.warn(message)
    }

    @JvmStatic
    fun warnWithMessage(throwable: Throwable, message: String) {
      super.warnWithThrowable(throwable, message)
    }

    override fun verbose(message: String) {
      super.verbose(message)
    }

    @JvmStatic
    override fun error(message: String) {
      super.error(message)
    }

    fun errorException(throwable: Throwable) {
      super.errorThrowable(throwable)
    }

    @JvmStatic
    fun errorWithMessage(throwable: Throwable, message: String) {
      super.errorWithThrowable(throwable, message)
    }

    @JvmStatic
    fun log(message: String) {
      // A plain log call is recorded at debug level.
      super.debug(message)
    }

    @JvmStatic
    fun tagged(tag: String): TagLogger = TagLogger(tag)
  }
}
