/*
 * Sends every logging call to android.util.Log.println through one parser, write, so the many
 * aliases differ only in their default priority. Arguments are read by position: an optional
 * leading enum picks the level, a trailing Throwable adds its stack trace, and with two or more
 * parts left the first becomes the tag. debugEnabled is a shared mutable switch read on every
 * call.
 */
package logging

import android.util.Log

/**
 * The app's log front: every call goes to android.util.Log. Callers pass (message), (tag, message),
 * (tag, message, throwable) or (level, tag, message); a trailing Throwable is logged with its stack.
 */
object Logger2 {

    enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

    enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

    private const val DEFAULT_TAG = "App"

    @JvmField
    var debugEnabled: Boolean = true

    /**
     * These fields and getInstance all return the object itself, so Java callers reach the same
     * methods under any of these names.
     */
    @JvmField
    val instance: Logger2 = this

    @JvmField
    val DebugLogger: Logger2 = this

    @JvmField
    val debugLogger: Logger2 = this

    @JvmField
    val logger: Logger2 = this

    @JvmStatic fun getInstance(): Logger2 = this

    @JvmStatic fun log(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun debug(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun d(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun logDebug(vararg args: Any?) = write(Log.DEBUG, args)
    @JvmStatic fun verbose(vararg args: Any?) = write(Log.VERBOSE, args)
    @JvmStatic fun timing(vararg args: Any?) = write(Log.VERBOSE, args)
    @JvmStatic fun info(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun i(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun logEvent(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun logInfo(vararg args: Any?) = write(Log.INFO, args)
    @JvmStatic fun logWarning(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun logException(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun warn(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun warning(vararg args: Any?) = write(Log.WARN, args)
    @JvmStatic fun error(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun e(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun logError(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun exception(vararg args: Any?) = write(Log.ERROR, args)
    @JvmStatic fun f(vararg args: Any?) = write(Log.ASSERT, args)
    /**
     * write parses the enum like any leading level, so e(LogLevel.WARN, tag, msg) logs at WARN,
     * not ERROR.
     */
    @JvmStatic fun e(level: Enum<*>, tag: String?, message: String?) = write(Log.ERROR, arrayOf(level, tag, message))

    private fun write(defaultPriority: Int, args: Array<out Any?>) {
        var priority = defaultPriority
        val parts = args.toMutableList()
        val level = parts.firstOrNull()
        // Only the enum's name is matched; an enum with another name keeps the default priority
        // but is still removed.
        if (level is Enum<*>) {
            priority = when (level.name) {
                "VERBOSE" -> Log.VERBOSE
                "DEBUG" -> Log.DEBUG
                "INFO" -> Log.INFO
                "WARN" -> Log.WARN
                "ERROR" -> Log.ERROR
                else -> defaultPriority
            }
            parts.removeAt(0)
        }
        val throwable = parts.lastOrNull() as? Throwable
        if (throwable != null) parts.removeAt(parts.size - 1)
        // d("Cart", "items", 3) logs "items 3" under tag Cart; d("hello") has one part and logs
        // under App; a null tag also falls back to App.
        val tag = if (parts.size >= 2) parts.removeAt(0)?.toString() ?: DEFAULT_TAG else DEFAULT_TAG
        // With debugEnabled off, VERBOSE and DEBUG are dropped while INFO, WARN, ERROR and ASSERT
        // still go out.
        if (priority < Log.INFO && !debugEnabled) return
        val text = buildString {
            append(parts.joinToString(" ") { it.toString() })
            if (throwable != null) append('\n').append(Log.getStackTraceString(throwable))
        }
        Log.println(priority, tag, text)
    }
}
