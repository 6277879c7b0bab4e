/*
 * Groups a list of Value entries under one facet name.
 */
package com.vellarix.crfmobile.model.catalog

data class Facet(
    val facet: String,
    val values: List<Value>
)
