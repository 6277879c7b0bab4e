/*
 * Pairs a category name with a selected flag that defaults to false; selected is part of equals
 * and hashCode.
 */
package com.vellarix.crfmobile.model.partners

data class CategoriesFilter(val name: String, var selected: Boolean = false)
