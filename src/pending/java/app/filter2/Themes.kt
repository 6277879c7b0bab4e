/*
 * Holds the search bar's Compose content as reusable lambdas. The first is a semi-bold,
 * caption-styled hint whose RowScope receiver means it can only be invoked inside a row. The
 * second is a plainer example placeholder hint, and the third is the content lambda that shows
 * SearchScreen.
 */
package app.filter2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme2.AppColors
import app.theme2.AppTypography

object Themes {

    val searchHintLambda: @Composable RowScope.() -> Unit =
        @Composable {
            Text(
                text = "Buscar movimientos",
                color = AppColors.color3,
                fontWeight = FontWeight.W600,
                style = AppTypography.captionStyle,
            )
        }

    val exampleHintLambda: @Composable () -> Unit =
        @Composable {
            Text(
                text = "Ej. Compras Carrefour",
                color = AppColors.color16,
            )
        }

    val contentLambda: @Composable () -> Unit =
        @Composable { SearchScreen() }
}
