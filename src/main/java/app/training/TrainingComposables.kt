package app.training

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui5.content as FilterScreen

/**
 * Holds composable lambdas shared by the training UI.
 */
object TrainingComposables {
    // Content shown inside an AnimatedVisibility block.
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        FilterScreen()
    }
}
