/*
 * Builds the navigation actions that leave the offer screen. Each companion factory wraps its
 * arguments in a private action object. Navigation code then reads that object's actionId to
 * choose the route, and reads its arguments getter to get a fresh Bundle keyed by parameter name.
 * The factories are marked CheckResult because the returned NavDirections has no effect until it
 * is passed to navigation.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

@StabilityInferred(parameters = 1)
class EcommerceOfferFragmentDirections {
    companion object {
        @CheckResult
        fun toFragmentData(urlData: String): NavDirections = ActionEcommerceOfferFragmentToFragmentData(urlData)

        @CheckResult
        fun toGenericWebView(urlToLoad: String?, analyticsScreen: String?): NavDirections = ActionEcommerceOfferFragmentToGenericWebViewFragment(urlToLoad, analyticsScreen)
        /**
         * Every parameter defaults to an empty string, so callers can pass only what they have.
         * For example, toFragmentDetail(productId = "42") still writes all six keys.
         */
        @CheckResult
        fun toFragmentDetail(
            productId: String = "",
            productType: String = "",
            site: String = "",
            sellerId: String = "",
            from: String = "",
            index: String = "",
        ): NavDirections = ActionEcommerceOfferFragmentToFragmentDetail(productId, productType, site, sellerId, from, index)
    }

    private data class ActionEcommerceOfferFragmentToFragmentData(
        private val urlData: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_ecommerceOfferFragment_to_fragment_data

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // A new Bundle is built on every read, so changes made to a returned Bundle do not
                // carry over into later reads.
                val result = Bundle()
                result.putString("urlData", this.urlData)
                return result
            }
    }

    private data class ActionEcommerceOfferFragmentToGenericWebViewFragment(
        private val urlToLoad: String?,
        private val analyticsScreen: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_ecommerceOfferFragment_to_genericWebViewFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("urlToLoad", this.urlToLoad)
                result.putString("analyticsScreen", this.analyticsScreen)
                return result
            }
    }
    private data class ActionEcommerceOfferFragmentToFragmentDetail(
        private val productId: String,
        private val productType: String,
        private val site: String,
        private val sellerId: String,
        private val from: String,
        private val index: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_ecommerceOfferFragment_to_fragment_detail

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("productId", this.productId)
                result.putString("productType", this.productType)
                result.putString("site", this.site)
                result.putString("sellerId", this.sellerId)
                result.putString("from", this.from)
                result.putString("index", this.index)
                return result
            }
    }
}
