package com.sylano.core.data.model

/** A retailer's store (by the retailer's own store id) with the catalogues it has. */
data class StoreCatalogs(
    val id: String?,
    val catalogs: List<Catalog>?
)
