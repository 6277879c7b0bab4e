/*
 * Stores a user's Gson-mapped preferences: favourite fuel station and mall, last refuel and
 * transaction, segmentations, card type, locale and security settings. The favourite fuel station
 * is kept private behind get/set methods and an emptiness check. The security getter returns a
 * fallback configuration when none was received.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

import com.vellarix.crfmobile.model.malls.Mall

import java.io.Serializable
import java.util.HashMap

class Preferences : Serializable {
    @SerializedName("favouriteFuelStation")
    private var favouriteGasStation: String = ""
    @SerializedName("favouriteFuelStationInfo")
    var favouriteGasStationInfo: Mall? = null
    @SerializedName("favouriteMall")
    var favouriteMall: Mall? = null
    @SerializedName("selectedFoodRalriVio")
    var selectedFoodRalriVio: String = ""
    @SerializedName("lastRefuelInfo")
    var lastRefuelInfo: LastRefuel? = null
    @SerializedName("lastTransactionInfo")
    var lastTransactionInfo: LastTransaction? = null
    @SerializedName("segmentations")
    var segmentations: HashMap<String, String>? = null
    @SerializedName("paperZero")
    var paperZero = false
    @SerializedName("creditDebitFlag")
    var creditDebitFlag: Card.CardType? = null
    @SerializedName("locale")
    var locale = ""
    @SerializedName("securityInfoEntity")
    var securityInfoEntity: SecurityConfiguration? = null

    /**
     * An empty id means no favourite, so setting "" clears it.
     */
    fun hasFavouriteGasStation(): Boolean {
        return favouriteGasStation.isNotEmpty()
    }

    /**
     * Checks only for presence; the Mall's own fields are not inspected.
     */
    fun hasFavouriteMall(): Boolean {
        return favouriteMall != null
    }

    fun getFavouriteGasStation(): String {
        return favouriteGasStation
    }

    fun setFavouriteGasStation(favouriteGasStation: String) {
        this.favouriteGasStation = favouriteGasStation
    }

    // Falls back to a disabled configuration when none was received
    fun securityInfoEntity(): SecurityConfiguration? {
        return securityInfoEntity ?: SecurityConfiguration().disabled
    }

}
