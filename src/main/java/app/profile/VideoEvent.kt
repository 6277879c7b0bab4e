/*
 * Outcomes sent back: an error message, or navigation to a video.
 */
package app.profile

sealed class VideoEvent {


    data class Error(val message: String) : VideoEvent()
    data class NavigateToVideo(val urlVideo: String, val title: String) : VideoEvent()
}
