package app.customer

import com.google.gson.annotations.SerializedName

// Productos asociados a la tarjeta
class CardProduct(
    @SerializedName("creditCardAlias") private var creditCardAlias: String? = null,
    @SerializedName("creditDebitFlag") private var creditDebitFlag: String? = null,
    @SerializedName("product") private var product: String? = null,
    @SerializedName("cuantity") private var quantity: Int? = null,
)
