/*
 * Mutable Gson model; its integer user id and untyped steps list default to null.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class LogStepModel(

    @SerializedName("idUser")
    var idUser: Int? = null,
    @SerializedName("steps")
    var steps: List<Any>? = null
)
