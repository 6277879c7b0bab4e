/*
 * Builds the product list's navigation directions. Each companion factory wraps its arguments in a
 * private data class that pairs a fixed action id with those arguments. The arguments Bundle is
 * rebuilt on every read, so one directions object can be navigated more than once. Data-class
 * equality makes two directions with the same arguments equal.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

/** The product list's two ways out: a web page (fashion, non-food, banners) and a food product's detail. */
class EcommerceResultFragmentDirections {
    companion object {
        @CheckResult
        fun actionToWebView(urlToLoad: String?, analyticsScreen: String?): NavDirections =
            ActionEcommerceResultFragmentToGenericWebViewFragment(urlToLoad, analyticsScreen)

        @CheckResult
        fun actionToProductDetail(productId: String, productType: String, site: String, sellerId: String): NavDirections =
            ActionEcommerceResultFragmentToFragmentDetail(productId, productType, site, sellerId)
    }

    private data class ActionEcommerceResultFragmentToGenericWebViewFragment(
        private val urlToLoad: String?,
        private val analyticsScreen: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_ecommerceResultFragment_to_genericWebViewFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("urlToLoad", urlToLoad)
                putString("analyticsScreen", analyticsScreen)
            }
    }

    private data class ActionEcommerceResultFragmentToFragmentDetail(
        private val productId: String,
        private val productType: String,
        private val site: String,
        private val sellerId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_ecommerceResultFragment_to_fragment_detail

        override val arguments: Bundle
            get() = Bundle().apply {
                // These keys match the ones EcommerceDetailProductActivity puts in the detail
                // fragment's arguments.
                putString("productId", productId)
                putString("productType", productType)
                putString("site", site)
                putString("sellerId", sellerId)
            }
    }
}
