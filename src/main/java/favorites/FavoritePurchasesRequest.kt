package favorites

import com.google.gson.annotations.SerializedName

/** Body that marks or unmarks one purchase as a favourite of the client on this device. */
data class FavoritePurchasesRequest(
    @SerializedName("action") val action: String,
    @SerializedName("clientId") val clientId: String,
    @SerializedName("deviceUdid") val deviceUdid: String,
    @SerializedName("detail") val detail: FavoritePurchaseDetail
)

/** The purchase a favourites request is about, with the keys the favourites answer uses. */
data class FavoritePurchaseDetail(
    @SerializedName("idTck") val ticketId: String,
    @SerializedName("origin") val ticketOrigin: String,
    @SerializedName("purchaseDate") val purchaseDate: String,
    @SerializedName("mallName") val mallName: String,
    @SerializedName("amount") val amount: Float,
    @SerializedName("purchaseDetailUrl") val purchaseDetailUrl: String,
    @SerializedName("purchaseTypeDetailCode") val purchaseTypeDetailCode: String
)
