/*
 * Carries SEO keywords of unspecified type alongside a snippet string.
 */
package com.vellarix.crfmobile.model.catalog

data class Seo(
    val keywords: Any,
    val snippet: String
)
