/*
 * Function object that forwards each ECommPermanent it receives to the fragment's
 * onClickItemPreferencesBio handler.
 */
package com.vellarix.crfmobile.ecommerce.view

import com.vellarix.crfmobile.ecommerce.model.ECommPermanent

class PreferencesBioClickFunction(private val fragment: EcommerceResultFragment) :
    (ECommPermanent) -> Unit {
    override fun invoke(data: ECommPermanent) {
        fragment.onClickItemPreferencesBio(data)
    }
}
