/*
 * Shows five fixed shops in a column and tracks which single one is selected. The selected id
 * lives in one remembered MutableState. Each row's click writes its shop id there through
 * selectShop. The recomposed rows then compare their own id with it to set isSelected.
 */
package app.consent5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

object ShopListContentLambda {

    /**
     * Display data for one row; id is the value that selection stores and compares.
     */
    data class ShopItem(
        val id: Int,
        val name: String,
        val address: String,
        val distance: String
    )

    private fun getSelectedShopId(selectedShopId: MutableState<Int?>): Int? = selectedShopId.value

    private fun MutableState<Int?>.setSelectedShopId(value: Int?) {
        this.value = value
    }

    /**
     * Replaces any previous selection, so at most one shop is selected; clicking the selected shop
     * again keeps it selected.
     */
    private fun ShopItem.selectShop(selectedShopId: MutableState<Int?>) {
        selectedShopId.setSelectedShopId(this.id)
    }

    /**
     * Composable que despliega una lista de tiendas con direcciones y distancia.
     *
     * Este composable muestra una serie de ítems (`ShopListItem`) que contienen
     * el nombre, la dirección y la distancia de cada tienda. Permite seleccionar una tienda
     * y refleja el estado de selección en la lista.
     *
     * @see ShopListItem
     */
    @Composable
    fun Content() {

        // Starts as null, so no row is selected until the first click.
        val selectedShopId = remember { mutableStateOf<Int?>(null) }

        // Rebuilt on each recomposition; because ShopItem is a data class, equal instances still
        // match the remember(shop) keys below.
        val shops = listOf(
            ShopItem(
                id = 1,
                name = "Hipermercado La Gavia",
                address = "Calle Ejemplo 1, 00001 Ciudad",
                distance = "1 km"
            ),
            ShopItem(
                id = 2,
                name = "Hiper Fuenlabrada",
                address = "Calle Ejemplo 2, 00002 Ciudad",
                distance = "1 km"
            ),
            ShopItem(
                id = 3,
                name = "Hiper Hortaleza",
                address = "Calle Ejemplo 3, 00003 Ciudad",
                distance = "5 km"
            ),
            ShopItem(
                id = 4,
                name = "Market Ejemplo Alcobend",
                address = "Calle Ejemplo 4, 00004 Ciudad",
                distance = "9 km"
            ),
            ShopItem(
                id = 5,
                name = "Ejemplo la Gavia",
                address = "Calle Ejemplo 5, 00005 Ciudad",
                distance = "9 km"
            )
        )

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            shops.forEach { shop ->
                val isSelected = shop.id == getSelectedShopId(selectedShopId)
                // The click lambda is remembered per shop value and always captures the same state
                // holder.
                ShopListItem(
                    shopName = shop.name,
                    shopAddress = shop.address,
                    shopDistance = shop.distance,
                    isSelected = isSelected,
                    onClick = remember(shop) { { shop.selectShop(selectedShopId) } }
                )
            }
        }
    }
}
