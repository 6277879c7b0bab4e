/*
 * Exposes the same fragment promotion click handling as another one-argument function for callers
 * that expect a lambda.
 */
package com.vellarix.crfmobile.home.view

import com.vellarix.crfmobile.model.Promotion

internal class PromotionClickHandlerJ(private val fragment: HomeFragment) : (Promotion) -> Unit {
    override fun invoke(promotion: Promotion) {
        fragment.onClickPromotionComponentNew(promotion)
    }
}
