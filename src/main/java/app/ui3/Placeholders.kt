/*
 * Holds two composable lambdas that can fill content slots. One draws nothing; the other draws a
 * padded, full-width column of five fixed text rows. Each row routes its tap to its own private
 * handler in this object. Every row uses the subtitle style with 9dp of vertical padding.
 */
package app.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

object Placeholders {
    /**
     * Draws nothing, so it can fill a required composable slot without any visible output.
     */
    val placeholderLambda: @Composable () -> Unit = {}

    /**
     * Stored as a value with no parameters, so callers invoke it inside composition and cannot
     * change its texts or handlers.
     */
    val menuLambda = @Composable {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This first row sets no color, so it takes the color from its style or the
            // surrounding content. The rows below all pass AppColors.color1.
            Text(
                text = "Mi área PASS",
                modifier = Modifier
                    .padding(vertical = 9.dp)
                    .clickable { onPassClick() },
                style = AppTypography.subtitleStyle
            )

            // Información Personal
            Text(
                text = "Información Personal",
                modifier = Modifier
                    .padding(vertical = 9.dp)
                    .clickable { onPersonalInfoClick() },
                color = AppColors.color1,
                style = AppTypography.subtitleStyle
            )

            // Documentación Legal
            Text(
                text = "Documentación Legal",
                modifier = Modifier
                    .padding(vertical = 9.dp)
                    .clickable { onLegalDocsClick() },

                color = AppColors.color1,
                style = AppTypography.subtitleStyle
            )

            // Operativas Urgentes
            Text(
                text = "Operativas Urgentes",
                modifier = Modifier
                    .padding(vertical = 9.dp)
                    .clickable { onUrgentOpsClick() },
                color = AppColors.color1,
                style = AppTypography.subtitleStyle
            )

            // Contacto
            Text(
                text = "Contacto Finanzas Ejemplo",
                modifier = Modifier
                    .padding(vertical = 9.dp)
                    .clickable { onFinancialContactClick() },
                color = AppColors.color1,
                style = AppTypography.subtitleStyle
            )
        }
    }

    /**
     * These handlers are private, so only the menu rows above can reach them.
     */
    private fun onPassClick() { }
    private fun onPersonalInfoClick() { }
    private fun onLegalDocsClick() { }
    private fun onUrgentOpsClick() { }
    private fun onFinancialContactClick() { }
}
