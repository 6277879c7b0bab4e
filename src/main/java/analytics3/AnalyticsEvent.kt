package analytics3

/**
 * One screen-scoped action event built by the analytics3 event enums: the screen it happened on,
 * then its category, action and label.
 */
data class AnalyticsEvent(
    val screenName: String,
    val category: String,
    val action: String,
    val label: String
)
