/*
 * Holds three process-wide counters in a singleton; each grows only through its increment method
 * until reset sets all three back to zero, and isEmpty is true only when their sum is zero.
 */
package analytics3

object ScreenCounters {
    private var pendingCount = 0
    private var chatCount = 0
    private var errorCount = 0

    fun getPendingCount() = pendingCount

    fun getErrorCount() = errorCount

    fun getChatCount() = chatCount

    fun getTotalCount() = pendingCount + chatCount + errorCount

    fun incrementPendingCount() {
        pendingCount++
    }

    fun incrementErrorCount() {
        errorCount++
    }

    fun incrementChatCount() {
        chatCount++
    }

    fun isEmpty() = getTotalCount() == 0

    fun reset() {
        pendingCount = 0
        chatCount = 0
        errorCount = 0
    }
}
