package app.purchase

import com.google.gson.annotations.SerializedName as c

/**
 * Both fields are read-only and null unless filled in from "code" or "description".
 */
class OrderState {
    @c("code")  val code: String? = null
    @c("description")  val description: String? = null
}
