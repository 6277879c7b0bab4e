/*
 * Order state code and description, both nullable, nested inside Purchase.
 */
package app.purchase

import com.google.gson.annotations.SerializedName

class OrderState {
    @SerializedName("code")  val code: String? = null
    @SerializedName("description")  val description: String? = null
}
