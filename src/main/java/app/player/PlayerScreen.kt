/*
 * Plays a video from a URL in Compose, using an ExoPlayer shown inside a StyledPlayerView.
 * showFullscreenPlayer switches the hosting activity to sensor orientation for as long as it stays
 * composed, then delegates to showPlayer. showPlayer builds and prepares one player per
 * composition and starts playback. It reports completion to analytics for two sources and releases
 * the player when it leaves composition.
 */
package app.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.widget.FrameLayout
import analytics8.PelrevanAnalytics as AnalyticsTracker
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ui.StyledPlayerView

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun showFullscreenPlayer(cameFrom: String, url: String, title: String) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Black
    ) {
        val context = LocalContext.current
        val activity = context as? Activity

        // This is captured during composition, before the effect below runs, so it holds the
        // orientation that was set before this screen changed it.
        val originalOrientation = remember { activity?.requestedOrientation }

        // Keyed on Unit, so the orientation is switched once on entry and restored once on
        // disposal. If the context is not an Activity, neither step changes anything.
        DisposableEffect(Unit) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

            onDispose {
                activity?.requestedOrientation =
                    originalOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        showPlayer(cameFrom, url, title)
    }
}

@Composable
fun showPlayer(cameFrom: String, url: String, title: String) {
    val context = LocalContext.current
    val listener = object : Player.Listener {
        @Deprecated("ExoPlayer 2's old state callback")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Only STATE_ENDED is handled, and only when cameFrom equals one of the two strings
            // below. Any other source finishes playback without tracking.
            when (playbackState) {
                Player.STATE_ENDED -> {
                    when(cameFrom) {
                        "mindfulness" ->  AnalyticsTracker.trackMindfulnessCompleted(title)
                        "training" ->  AnalyticsTracker.trackTrainingCompleted(title)
                    }
                }
            }
        }
    }

    // The player is built and prepared once for this composition's lifetime, so later changes to
    // url or title do not reach the existing player.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            val mediaItem = MediaItem.Builder().apply {
                setUri(url)
                setMediaMetadata(MediaMetadata.Builder().build())
            }.build()

            setMediaItem(mediaItem)
            prepare()
        }
    }

    // This runs on every recomposition; the listener is registered once in the effect below.
    exoPlayer.setPlayWhenReady(true)

    AndroidView(factory = {
        createPlayerView(context, exoPlayer, it)
    })

    // This effect runs once, so the listener added and later removed is the one from the first
    // composition. Listeners created on recompositions are never registered. The player is
    // released here and must not be used afterwards.
    DisposableEffect(Unit) {
        exoPlayer.addListener(listener)
        onDispose {
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }
}

private fun createPlayerView(
    context: Context, exoPlayer: ExoPlayer, it: Context
): StyledPlayerView {
    return StyledPlayerView(context).apply {
        setPlayer(exoPlayer)
        setUseController(true)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
    }
}
