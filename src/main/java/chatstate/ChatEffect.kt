/*
 * Defines the one-off events the chat can emit; ShowCsat is currently the only one.
 */
package chatstate

sealed interface ChatEffect {
    data object ShowCsat : ChatEffect
}
