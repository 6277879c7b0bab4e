package app.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Contenido de la hoja para programar compras a crédito.
 */
object CreditSheetContent {
    /**
     * Cabecera de la hoja.
     */
    val rowContent: @Composable RowScope.() -> Unit =
        {
            CreditHeaderRow.Content()
        }

    /**
     * Cuerpo de la hoja.
     */
    val columnContent: @Composable ColumnScope.() -> Unit =
        {
            CreditBodyColumn.Content()
        }
}
