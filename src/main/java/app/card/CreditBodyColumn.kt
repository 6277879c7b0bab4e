/*
 * Draws one explanatory line of text for the credit sheet, laid out in a row so the text can be
 * sized against the row's width.
 */
package app.card

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

/**
 * Texto explicativo de la hoja.
 */
object CreditBodyColumn {
    @Composable
    fun Content() {
        Row {
            // Weight 1f gives the text all the row width left over, so long copy wraps instead of
            // overflowing; the 48dp start inset and 16dp end inset narrow it further.
            Text(
                text = "Tus compras a partir del importe que introduzcas pasar\u00e1n a cr\u00e9dito",
                modifier = Modifier
                    .weight(
                        weight = 1f
                    )
                    .padding(start = 48.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                color = AppColors.color20
            )
        }
    }
}
