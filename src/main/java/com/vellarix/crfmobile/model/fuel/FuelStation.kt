/*
 * Serializable fuel station record with mutable, Gson-mapped fields.
 */
package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields start at 0 or empty strings, and those values remain whenever a JSON key is absent.
 */
class FuelStation: Serializable {

    @field:SerializedName("totalPumps")
    var totalPumps:Int = 0

    @field:SerializedName("fuelstationId")
    var fuelstationId:String = ""

    @field:SerializedName("name")
    var name:String = ""

    @field:SerializedName("endpoint")
    var endpoint:String = ""

}
