package com.sylano.core.data.model

/** A retailer's store (found by the retailer's own store id) with its catalogues. */
data class StoreCatalogs(
    val catalogs: List<Catalog>?
)
