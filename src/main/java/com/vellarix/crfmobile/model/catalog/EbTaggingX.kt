/*
 * Data holder carrying one query string and nothing else.
 */
package com.vellarix.crfmobile.model.catalog

data class EbTaggingX(
    val query: String
)
