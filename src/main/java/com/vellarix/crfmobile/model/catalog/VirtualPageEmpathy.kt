/*
 * Holds search page details as text; even searchNumResults is a String, not a number.
 */
package com.vellarix.crfmobile.model.catalog

data class VirtualPageEmpathy (
    val addtoUrl: String,
    val event: String,
    val pageRefinementType: String,
    val pageRefinementTypeSort: String,
    val pageType: String,
    val searchNumResults: String,
    val searchParamsQuery: String
)
