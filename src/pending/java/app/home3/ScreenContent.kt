package app.home3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui3.LoadingScreen.LoadingIndicator
import app.ui5.content

/**
 * Object que contiene los contenidos composables de las pantallas
 *
 */
object ScreenContent {

    /**
     * Contenido principal de la pantalla
     *
     */
    val visibleContent: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        // Runs the shared content composable inside the AnimatedVisibilityScope, so it can use
        // that scope's enter and exit animations.
        content()
    }

    /**
     * Contenido con el indicador de carga centrado
     *
     */
    val hiddenContent: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
        // Fills the whole area with a transparent background, so the spinner stays centred without
        // hiding what is drawn behind it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only child of the column, so the indicator is centred on both axes.
            LoadingIndicator()
        }
    }

}
