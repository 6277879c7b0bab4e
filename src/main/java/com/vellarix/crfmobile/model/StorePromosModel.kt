/*
 * Gson model for store promotions, one list per home variant keyed by its JSON name; Kotlin builds
 * a no-arg constructor from the defaults, so absent keys stay empty lists while an explicit JSON
 * null gives null.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

data class StorePromosModel(
    @SerializedName("home")
    val home: List<StorePromoModel>? = emptyList(),
    @SerializedName("home_market")
      val homeMarket: List<StorePromoModel>? = emptyList(),
    @SerializedName("home_express")
      val homeExpress: List<StorePromoModel>? = emptyList(),
    @SerializedName("home_hyper")
      val homeHyper: List<StorePromoModel>? = emptyList(),
    @SerializedName("home_canarias")
      val homeCanarias: List<StorePromoModel>? = emptyList(),
    @SerializedName("home_cepsa")
      val homeCepsa: List<StorePromoModel>? = emptyList(),
    @SerializedName("home_bio")
      val homeBio: List<StorePromoModel>? = emptyList()
)
