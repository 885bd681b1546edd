package emoji

import javax.inject.Scope

/** One instance per keyboard graph ([KeyboardComponents]). */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class KeyboardScope
