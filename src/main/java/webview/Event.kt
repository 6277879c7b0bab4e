package webview

/**
 * Sealed, so a when over Event must cover both subtypes.
 */
sealed interface Event {

    /**
     * Not a data class, so two instances with equal labels are never equal.
     */
    class PlaceholderEvent(
        val label: String
    ) : Event

    /**
     * Event with a name and an optional payload.
     */
    data class DispatchEvent(
        val name: String,
        val payload: String?
    ) : Event
}
