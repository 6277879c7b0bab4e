/*
 * Function object that, when invoked, calls the fragment's clear-all preferences bio filter
 * handler.
 */
package com.vellarix.crfmobile.ecommerce.view

class ClearPreferencesBioFilterFunction(private val fragment: EcommerceResultFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.onClickClearAllPreferencesBioFilter()
    }
}
