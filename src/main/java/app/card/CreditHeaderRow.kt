/*
 * Draws the header row of the credit sheet: a close icon followed by the sheet title.
 * CreditSheetContent.rowContent calls Content, but Content builds its own Row rather than using
 * the caller's RowScope. The icon keeps its intrinsic size, and the title takes whatever width
 * remains.
 */
package app.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import resources.DrawableRes2

/**
 * Fila con el icono de cierre y el título de la hoja.
 */
object CreditHeaderRow {

    @Composable
    fun Content() {
        // Top alignment pins the icon to the top of the title, so when the title wraps onto more
        // lines the icon stays beside its first line rather than centering.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            content = {
                Image(
                    painter = painterResource(
                        DrawableRes2.iconClose
                    ),
                    contentDescription = "Cerrar",
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    ),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = "Programar compras a cr\u00e9dito",
                    modifier = Modifier
                        .weight(
                            weight = 1f
                        )
                        .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    color = AppColors.color7,
                    fontWeight = FontWeight.W600,
                    style = AppTypography.captionStyle
                )
            }
        )
    }
}
