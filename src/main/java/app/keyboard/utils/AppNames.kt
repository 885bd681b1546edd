package app.keyboard.utils

object AppNames {
  /**
   * Prefixes [name] with the application namespace, separated by an underscore.
   */
  @JvmStatic
  fun withAppPrefix(name: String) = "com.qualeren.keyboard" + "_" + name
}
