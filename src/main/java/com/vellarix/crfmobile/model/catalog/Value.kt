/*
 * Pairs a filter name and value with its count.
 */
package com.vellarix.crfmobile.model.catalog

data class Value (
    val count: Int,
    val `filter`: String,
    val value: String
)
