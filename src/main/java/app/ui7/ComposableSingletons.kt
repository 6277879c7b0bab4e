/*
 * Exposes one composable lambda, stored once in an object, that lays out three TextButtonWithIcons
 * in a column. The column is padded and spaced by theme spacing values and aligned to the start
 * edge. Each button's click action is a reference to a private function in the same object, so the
 * lambda needs no outside state.
 */
package app.ui7

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.resources.R
import app.theme.AppTheme

/**
 * Action buttons content: a button with a trailing arrow, a button with a leading icon and a plain link.
 */
internal object ComposableSingletons {
    val actionButtonsContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(
                all = AppTheme.spacing.large
            ),
            verticalArrangement = Arrangement.spacedBy(
                space = AppTheme.spacing.medium
            ),
            horizontalAlignment = Alignment.Start
        ) {
            TextButtonWithIcons(
                text = "Continuar sin aceptar",
                onClick = ::onContinueWithoutAccepting,
                trailingIcon = Icons.AutoMirrored.Filled.KeyboardArrowRight
            )

            // ImageVector.vectorResource is itself composable, so the icon has to be loaded here,
            // inside the composition, and not outside the lambda.
            val leadingIcon = ImageVector.vectorResource(
                id = R.drawable.ic_email
            )
            // This is the only button that passes an explicit color, the theme's extended primary
            // color; the other two use whatever TextButtonWithIcons defaults to.
            TextButtonWithIcons(
                text = "Copiar correo",
                onClick = ::onCopyEmail,
                leadingIcon = leadingIcon,
                color = AppTheme.extendedColors.primary
            )

            // Neither icon argument is passed, so both icon slots fall back to the defaults of
            // TextButtonWithIcons.
            TextButtonWithIcons(
                text = "Enlace simple",
                onClick = ::onSimpleLink
            )
        }//Column
    }

    private fun onContinueWithoutAccepting() {
    }

    private fun onCopyEmail() {
    }

    private fun onSimpleLink() {
    }
}
