/*
 * Models session events: logging out, or opening a given URL.
 */
package globalposition

sealed interface SessionEvent {
    data object LogOut: SessionEvent
    class OpenUrl(val url: String): SessionEvent
}
