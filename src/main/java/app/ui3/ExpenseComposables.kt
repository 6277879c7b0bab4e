/*
 * Holds composable lambdas for an expense category picker. The dropdown lambda passes the
 * placeholder lambda into SelectDropdown and keeps the chosen index in remembered state, so the
 * choice survives recomposition.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import resources.DrawableRes2

object ExpenseComposables {
    /**
     * These are stored as vals, not functions, so they can be handed straight to slots that take a
     * composable lambda. The icon is fixed at 12 by 12 dp.
     */
    val expandIconContent: @Composable () -> Unit = {
        Image(painter = painterResource(DrawableRes2.expandIcon),
            contentDescription = "Desplegar",
            modifier = Modifier.height(12.dp).width(12.dp)
        )
    }

    val categoryLabelContent: @Composable () -> Unit = {
        Text(
            text = "Ej. Compras Mercalia",
            color = AppColors.color16,
            style = AppTypography.overlineStyle)
    }

    /**
     * The category list is rebuilt on every recomposition but always holds the same three entries.
     * Position starts at -1, which is no index of that list.
     */
    val categoryDropdownContent: @Composable () -> Unit = {
        val categories = mutableListOf<String>()
        categories.add("Compras Mercalia")
        categories.add("Pagos y regulaciones")
        categories.add("Otros comercios")
        var position by remember { mutableStateOf(-1) }
        SelectDropdown(
            modifier = Modifier.background(Color.Transparent),
            properties = DropdownProperties(
                placeholderContent = categoryLabelContent,
            ),
            items = categories,
            selectedItemIndex = position,
        ) {
            // Writing the picked index into the remembered state recomposes the dropdown with that
            // index as selectedItemIndex.
            position=it
        }
    }
}
