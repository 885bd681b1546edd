package app.keyboard.utils

sealed class AppLog {
  // Re-declares the logger calls so that they are also reachable as static methods
  companion object : TagLogger() {
    var onLog: ((String) -> Unit)? = null

    var isEnabled: Boolean = false

    @JvmStatic
    override fun debug(message: String) {
      super.debug(message)
    }

    @JvmStatic
    override fun debugWithMessage(throwable: Throwable, message: String) {
      super.debugWithMessage(throwable, message)
    }

    @JvmStatic
    override fun info(message: String) {
      super.info(message)
    }

    override fun infoException(throwable: Throwable) {
      super.infoException(throwable)
    }

    @JvmStatic
    override fun infoWithMessage(throwable: Throwable, message: String) {
      super.infoWithMessage(throwable, message)
    }

    @JvmStatic
    override fun warn(message: String) {
      super.warn(message)
    }

    @JvmStatic
    override fun warnWithMessage(throwable: Throwable, message: String) {
      super.warnWithMessage(throwable, message)
    }

    override fun verbose(message: String) {
      super.verbose(message)
    }

    @JvmStatic
    override fun error(message: String) {
      super.error(message)
    }

    override fun errorException(throwable: Throwable) {
      super.errorException(throwable)
    }

    @JvmStatic
    override fun errorWithMessage(throwable: Throwable, message: String) {
      super.errorWithMessage(throwable, message)
    }

    @JvmStatic
    fun tagged(tag: String): TagLogger = TagLogger(tag)
  }
}
