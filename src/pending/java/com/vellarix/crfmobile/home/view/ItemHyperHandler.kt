/*
 * Wraps the fragment's item navigation as a two-argument function that passes the details and the
 * optional text unchanged.
 */
package com.vellarix.crfmobile.home.view

import customization.HyperCustomizationProductDetail

internal class ItemHyperHandler(private val fragment: HomeFragment) :
    (List<HyperCustomizationProductDetail>, String?) -> Unit {
    override fun invoke(details: List<HyperCustomizationProductDetail>, text: String?) {
        fragment.navigateToItemHyper(details, text)
    }
}
