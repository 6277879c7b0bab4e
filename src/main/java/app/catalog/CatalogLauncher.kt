package app.catalog

import androidx.activity.ComponentActivity

/** Public contract for catalog and SKU list flows. */
interface CatalogLauncher {
    /** Launches the SKU list flow for the given catalog parameters. */
    fun launchSkuList(
        componentActivity: ComponentActivity,
        inputParams: CatalogInputParamsC4,
        skuListData: (String, String) -> Unit
    )

    /** Fetches the catalog models of a retailer's store. */
    fun fetchCatalogModels(
        componentActivity: ComponentActivity,
        retailerId: String,
        storeId: String,
        callback: (List<CatalogModel>) -> Unit
    )
}
