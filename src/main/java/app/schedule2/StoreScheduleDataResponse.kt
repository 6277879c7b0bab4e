/*
 * Holds one store's row within a month as Gson maps it: the tipo, sap, atica and nombre strings,
 * then one string per day from d1 to d31. Every property is a nullable string, so any key absent
 * from the JSON leaves its property null instead of stopping the parse.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

data class StoreScheduleDataResponse(

    @field:SerializedName("tipo")
    val tipo: String?,

    @field:SerializedName("sap")
    val sap: String?,

    @field:SerializedName("atica")
    val atica: String?,

    @field:SerializedName("nombre")
    val nombre: String?,

    // Values for each day of the month, d1 to d31
    @field:SerializedName("d1")
    val d1: String?,

    @field:SerializedName("d2")
    val d2: String?,

    @field:SerializedName("d3")
    val d3: String?,

    @field:SerializedName("d4")
    val d4: String?,

    @field:SerializedName("d5")
    val d5: String?,

    @field:SerializedName("d6")
    val d6: String?,

    @field:SerializedName("d7")
    val d7: String?,

    @field:SerializedName("d8")
    val d8: String?,

    @field:SerializedName("d9")
    val d9: String?,

    @field:SerializedName("d10")
    val d10: String?,

    @field:SerializedName("d11")
    val d11: String?,

    @field:SerializedName("d12")
    val d12: String?,

    @field:SerializedName("d13")
    val d13: String?,

    @field:SerializedName("d14")
    val d14: String?,

    @field:SerializedName("d15")
    val d15: String?,

    @field:SerializedName("d16")
    val d16: String?,

    @field:SerializedName("d17")
    val d17: String?,

    @field:SerializedName("d18")
    val d18: String?,

    @field:SerializedName("d19")
    val d19: String?,

    @field:SerializedName("d20")
    val d20: String?,

    @field:SerializedName("d21")
    val d21: String?,

    @field:SerializedName("d22")
    val d22: String?,

    @field:SerializedName("d23")
    val d23: String?,

    @field:SerializedName("d24")
    val d24: String?,

    @field:SerializedName("d25")
    val d25: String?,

    @field:SerializedName("d26")
    val d26: String?,

    @field:SerializedName("d27")
    val d27: String?,

    @field:SerializedName("d28")
    val d28: String?,

    @field:SerializedName("d29")
    val d29: String?,

    @field:SerializedName("d30")
    val d30: String?,

    @field:SerializedName("d31")
    val d31: String?,
)
