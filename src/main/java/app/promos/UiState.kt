/*
 * Promos screen state; by default it is loading and in progress, with an empty name and product
 * list and quantityInProgress false.
 */
package app.promos

import com.evverel.core.domain.model.promos.MyPromosProduct

data class PromosUiState(
    val loading: Boolean = true,
    val name: String = "",
    val inProgress: Boolean = true,
    val products: List<MyPromosProduct> = listOf (),
    val quantityInProgress: Boolean = false)
