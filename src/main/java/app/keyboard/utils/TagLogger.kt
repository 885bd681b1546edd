/*
 * A logger whose level methods all feed log. log passes any throwable to AppLog.onLog, stops when
 * AppLog.isEnabled is false, builds the text and writes it with Log.println. Without a fixed tag,
 * the tag is derived from the first stack frame outside this class and AppLog.
 */
package app.keyboard.utils

import android.os.Build
import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

open class TagLogger(
    private val tag: String? = null,
) {

    private val ignoredClassNames: List<String> = listOf(
        TagLogger::class.java.name,
        AppLog::class.java.name,
        AppLog.Companion::class.java.name,
    )

    private companion object {
        private val SUFFIX_PATTERN = "(\\$\\d+)+$".toPattern()
    }

    private fun tagFromElement(element: StackTraceElement): String {
        var className = element.className
        // Strips trailing $digits, then drops the text up to the first dot, so
        // "app.keyboard.Foo$1" becomes "keyboard.Foo". A name without dots stays whole.
        val matcher = SUFFIX_PATTERN.matcher(className)
        if (matcher.find()) {
            className = matcher.replaceAll("")
        }

        var tag = className.substring(className.indexOf('.') + 1)
        // Before API 24, tags longer than 23 characters are cut to that length.
        if (tag.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag = tag.substring(0, 23)
        }
        return tag
    }

    private fun getStackTraceString(t: Throwable): String {
        // Renders the full printStackTrace output, causes included, into a string.
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    private fun resolveTag(): String {
        val tag = tag
        tag ?: run {
            // The Throwable built here only supplies the current stack for naming the caller.
            val stackTraceElements = Throwable().stackTrace
            return stackTraceElements.first { it.className !in ignoredClassNames }
                .let { tagFromElement(it) }
        }
        return tag
    }

    open fun debugWithThrowable(
        throwable: Throwable,
        message: String,
    ) {
        log(Log.DEBUG, message, throwable)
    }

    open fun debug(message: String) {
        log(Log.DEBUG, message, null)
    }

    open fun verbose(message: String) {
        log(Log.VERBOSE, message, null)
    }

    open fun info(message: String) {
        log(Log.INFO, message, null)
    }

    open fun infoWithThrowable(
        throwable: Throwable,
        message: String,
    ) {
        log(Log.INFO, message, throwable)
    }

    open fun warn(message: String) {
        log(Log.WARN, message, null)
    }

    open fun warnWithThrowable(
        throwable: Throwable,
        message: String,
    ) {
        log(Log.WARN, message, throwable)
    }

    open fun warnThrowable(throwable: Throwable) {
        log(Log.WARN, null, throwable)
    }

    open fun errorWithThrowable(
        throwable: Throwable,
        message: String,
    ) {
        log(Log.ERROR, message, throwable)
    }

    open fun error(message: String) {
        log(Log.ERROR, message, null)
    }

    open fun errorThrowable(throwable: Throwable) {
        log(Log.ERROR, null, throwable)
    }

    internal open fun log(
        priority: Int,
        message: String?,
        throwable: Throwable?,
    ) {
        // The throwable reaches AppLog.onLog before the enabled check, so it is seen even when
        // logging is off.
        if (throwable != null) {
            AppLog.onLog?.invoke(throwable)
        }
        if (!AppLog.isEnabled) {
            return
        }
        // Message and stack trace are joined with a newline. A blank message counts as absent, and
        // with neither present nothing is written.
        val output =
            when {
                message != null && message.isNotBlank() && throwable != null -> {
                    "$message\n" + getStackTraceString(throwable)
                }
                message != null && message.isNotBlank() -> {
                    message
                }
                throwable != null -> getStackTraceString(throwable)
                else -> null
            }.orEmpty()
        if (output.isEmpty()) {
            return
        }
        if (priority == Log.ASSERT) {
            // Assertions only resolve the tag; nothing is written to the log.
            resolveTag()
        } else {
            Log.println(priority, resolveTag(), output)
        }
    }
}
