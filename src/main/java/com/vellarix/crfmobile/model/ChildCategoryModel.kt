/*
 * Pairs a category name with a mutable selected flag that is off by default.
 */
package com.vellarix.crfmobile.model

data class ChildCategoryModel(val name: String, var selected: Boolean = false)
