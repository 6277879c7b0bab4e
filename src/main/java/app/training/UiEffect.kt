/*
 * Sealed set of effects: one error and two navigation targets, each carrying its strings.
 */
package app.training

sealed class UiEffect {
    data class Error(val resourceMessage: String) : UiEffect()

    data class NavigateToPlaylist(val target: String) : UiEffect()

    data class NavigateToVideo(val urlVideo: String, val title: String) : UiEffect()
}
