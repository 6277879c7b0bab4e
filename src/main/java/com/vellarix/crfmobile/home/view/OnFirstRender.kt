package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalView

/**
 * Executes the [onFirstRender] function only once, after the
 * entire layout has been drawn.
 * The [onFirstRender] call is posted to the view, so it runs
 * after the current draw pass instead of inside it.
 *
 * @param onFirstRender the action to execute.
 */
@Composable
fun Modifier.onFirstRender(onFirstRender: () -> Unit): Modifier {
    val view = LocalView.current
    // Keeps the latest lambda, so the posted call uses the callback from the most recent
    // recomposition.
    val currentCallback by rememberUpdatedState(onFirstRender)
    // Keyed on the view, so a new host view gets a fresh gate and can fire again.
    val gate = remember(view) { FirstRenderGate() }
    // On dispose the gate is marked rendered, so nothing fires after the modifier leaves
    // composition.
    DisposableEffect(gate) { OnFirstRenderDisposable(gate) }

    return drawWithContent {
        drawContent()
        // Runs after drawContent on every draw; the gate decides whether the action still needs
        // posting.
        gate.renderOnce(
            post = { action -> view.post { action() } },
            onFirstRender = { currentCallback() }
        )
    }
}
