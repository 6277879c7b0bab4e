/*
 * Shows a white Material Scaffold whose body comes from the shared
 * ComposableSingletons.contentLambda, so callers can only change the outer modifier.
 */
package app.consent.state

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun PermissionScaffold(
    modifier: Modifier = Modifier,
) {
    // fillMaxSize is chained after the caller's modifier, so it applies on top of it.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        backgroundColor = Color.White,
        content = ComposableSingletons.contentLambda
    )
}
