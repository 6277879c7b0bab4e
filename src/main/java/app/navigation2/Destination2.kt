/*
 * Closed set of destinations that ActivityNavigator factories create navigators from.
 */
package app.navigation2

sealed class Destination2 {

    data object ShopList : Destination2()
    data object CatalogActivity : Destination2()
    data object DialogExitSfcBottomSheet : Destination2()

}
