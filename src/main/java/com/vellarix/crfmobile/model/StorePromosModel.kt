package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c

/**
 * Each field maps one JSON key to a promo list; a field is null only if the payload sends null,
 * and an absent key falls back to an empty list.
 */
data class StorePromosModel(
    @c("home")
    val home: List<StorePromoModel>? = emptyList(),
    @c("home_market")
      val homeMarket: List<StorePromoModel>? = emptyList(),
    @c("home_express")
      val homeExpress: List<StorePromoModel>? = emptyList(),
    @c("home_hyper")
      val homeHyper: List<StorePromoModel>? = emptyList(),
    @c("home_canarias")
      val homeCanarias: List<StorePromoModel>? = emptyList(),
    @c("home_cepsa")
      val homeCepsa: List<StorePromoModel>? = emptyList(),
    @c("home_bio")
      val homeBio: List<StorePromoModel>? = emptyList()
)
