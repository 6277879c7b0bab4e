package app.schedule2

import com.google.gson.annotations.SerializedName as c

/**
 * One store's row for a month. Every day field is nullable, so days 29 to 31 can be absent in
 * shorter months. The day values stay raw strings with no parsing here. The field names differ
 * from the serialized keys only in diastiendas; elsewhere each property name matches its key
 * exactly.
 */
data class StoreScheduleDataResponse(

    @field:c("tipo")
    val tipo: String?,

    @field:c("sap")
    val sap: String?,

    @field:c("atica")
    val atica: String?,

    @field:c("nombre")
    val nombre: String?,

    // Values for each day of the month, d1 to d31
    @field:c("d1")
    val d1: String?,

    @field:c("d2")
    val d2: String?,

    @field:c("d3")
    val d3: String?,

    @field:c("d4")
    val d4: String?,

    @field:c("d5")
    val d5: String?,

    @field:c("d6")
    val d6: String?,

    @field:c("d7")
    val d7: String?,

    @field:c("d8")
    val d8: String?,

    @field:c("d9")
    val d9: String?,

    @field:c("d10")
    val d10: String?,

    @field:c("d11")
    val d11: String?,

    @field:c("d12")
    val d12: String?,

    @field:c("d13")
    val d13: String?,

    @field:c("d14")
    val d14: String?,

    @field:c("d15")
    val d15: String?,

    @field:c("d16")
    val d16: String?,

    @field:c("d17")
    val d17: String?,

    @field:c("d18")
    val d18: String?,

    @field:c("d19")
    val d19: String?,

    @field:c("d20")
    val d20: String?,

    @field:c("d21")
    val d21: String?,

    @field:c("d22")
    val d22: String?,

    @field:c("d23")
    val d23: String?,

    @field:c("d24")
    val d24: String?,

    @field:c("d25")
    val d25: String?,

    @field:c("d26")
    val d26: String?,

    @field:c("d27")
    val d27: String?,

    @field:c("d28")
    val d28: String?,

    @field:c("d29")
    val d29: String?,

    @field:c("d30")
    val d30: String?,

    @field:c("d31")
    val d31: String?,
)
