/*
 * Models two requests: recording a viewed video by id, URL and title, or loading data for a
 * target.
 */
package app.profile

import android.content.Context

sealed class VideoAction {
    data class ViewedVideo(
        val context: Context,
        val idContent: Int,
        val urlVideo: String,
        val title: String,
    ) : VideoAction()

    data class GetData(val context: Context, val target: String) : VideoAction()
}
