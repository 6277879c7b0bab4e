/*
 * Non-null link model built by the sibling and child mappers; only the two Boolean fields can
 * change.
 */
package com.vellarix.crfmobile.ecommerce.model

class EcommCategoryLink(
    var currentCategory: Boolean,
    val displayName: String,
    val id: String,
    val imageUrl: String,
    val categoryUrl: String,
    val url: String,
    val behavior: String,
    val behaviorUrl: String,
    var childDescendantEnabled:Boolean = false
) {
}
