/*
 * Immutable data class pairing an impressions string with a VirtualPageEmpathy value; equality
 * compares both fields.
 */
package com.vellarix.crfmobile.model.catalog

data class Analytics(
    val impressions: String,
    val virtualPageEmpathy: VirtualPageEmpathy
)
