/*
 * Gson model of one shopping list from a remote response. Every field is nullable with a null
 * default, so a missing JSON key leaves its value null, and dates arrive as raw strings.
 */
package app.shopping2

import com.google.gson.annotations.SerializedName
import com.evverel.core.data.datasource.remote.network.response.shoplist.ShopListProductDto

/**
 * Some JSON keys differ from the property names: products fills shopListProductsResponse,
 * default_list and last_selected fill isDefaultList and isLastSelected, and type fills typeList.
 * As a data class, its equality compares every field.
 */
data class ShopListDto(
    @SerializedName("idGoldenRecord")
    val idGoldenRecord: String? = null,
    @SerializedName("idShoppingList")
    val idShoppingList: String? = null,
    @SerializedName("idList")
    val idList: String? = null,
    @SerializedName("shoppingListName")
    val shoppingListName: String? = null,
    @SerializedName("storeId")
    val storeId: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("products")
    val shopListProductsResponse: List<ShopListProductDto>? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("lastModifiedAt")
    val lastModifiedAt: String? = null,
    @SerializedName("default_list")
    val isDefaultList: Boolean? = null,
    @SerializedName("last_selected")
    val isLastSelected: Boolean? = null,
    @SerializedName("site")
    val site: String? = null,
    @SerializedName("storeName")
    val storeName: String? = null,
    @SerializedName("type")
    val typeList: String? = null,
)
