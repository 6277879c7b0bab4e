package app.shopping2

import com.google.gson.annotations.SerializedName as Alias
import com.evverel.core.data.datasource.remote.network.response.shoplist.ShopListProductDto

/**
 * All fields are nullable with null defaults, so any key may be absent.
 */
data class ShopListDto(
    @Alias("idGoldenRecord")
    val idGoldenRecord: String? = null,
    @Alias("idShoppingList")
    val idShoppingList: String? = null,
    @Alias("idList")
    val idList: String? = null,
    @Alias("shoppingListName")
    val shoppingListName: String? = null,
    @Alias("storeId")
    val storeId: String? = null,
    @Alias("endDate")
    val endDate: String? = null,
    @Alias("products")
    val shopListProductsResponse: List<ShopListProductDto>? = null,
    @Alias("createdAt")
    val createdAt: String? = null,
    @Alias("lastModifiedAt")
    val lastModifiedAt: String? = null,
    @Alias("default_list")
    val isDefaultList: Boolean? = null,
    @Alias("last_selected")
    val isLastSelected: Boolean? = null,
    @Alias("site")
    val site: String? = null,
    @Alias("storeName")
    val storeName: String? = null,
    @Alias("type")
    val typeList: String? = null,
)
