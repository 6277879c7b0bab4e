/*
 * Home carries no data, while Detail wraps a component and, as a data class, compares equal by it.
 */
package app.navigation3

import app.screens.MarcelCatalogComponent as CatalogComponent

sealed interface Destination2 {
    data object Home : Destination2

    data class Detail(val component: CatalogComponent) :
        Destination2
}
