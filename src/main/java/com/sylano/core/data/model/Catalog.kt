package com.sylano.core.data.model

/**
 * A catalogue as the catalogue service sends it; its fields are those of the domain
 * [com.sylano.core.domain.model.Catalog] it is read into.
 */
data class Catalog(
    val id: String?,
    val numPages: Int?,
    val storeId: String?,
    val retailerId: String?,
    val retailerName: String?,
    val expirationDate: String?,
    val category: String?,
    val title: String?,
    val withAds: Boolean?,
    val openingPageNumber: Int?,
    val urlVisor: String?,
    val activation: String?,
    val description: String?,
    val isDynamic: Boolean?,
    val modelName: String?,
    val imageTemplate: String?,
    val showDetails: Boolean?,
    val isOnCampaign: Boolean?,
    val shopfullyId: Int?,
    val affinity: Int?,
    val isClientRetailer: Boolean?,
    val shopfullyRetailerId: String?
)
