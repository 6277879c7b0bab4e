/*
 * Wraps a single string, food, with data-class equality and copy.
 */
package com.vellarix.crfmobile.ecommerce.model

data class ParentCategory(
    val food: String
)
