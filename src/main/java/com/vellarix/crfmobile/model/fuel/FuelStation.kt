package com.vellarix.crfmobile.model.fuel

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable

/**
 * Serializable so it can be passed between screens; every field defaults, keeping a no-argument
 * constructor for field-based decoding.
 */
class FuelStation: Serializable {

    @field:c("totalPumps")
    var totalPumps:Int = 0

    @field:c("fuelstationId")
    var fuelstationId:String = ""

    @field:c("name")
    var name:String = ""

    @field:c("endpoint")
    var endpoint:String = ""

}
