package com.sylano.core.data.model

/** A retailer as the service lists it; the fields are those of the app's RetailerViewEntity. */
data class RetailerDto(
    val id: String?,
    val name: String?,
    val seoName: String?,
    val logoUrl: String?
)
