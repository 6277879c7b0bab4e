/*
 * Defines the actions that leave the data screen for fashion detail, non-food detail, a web view
 * and a general product detail. Each companion factory captures its arguments in a private data
 * class. Navigation code later reads actionId for the route and reads arguments for a newly built
 * Bundle whose keys match the parameter names. Because the holders are data classes, two actions
 * with equal arguments compare as equal.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

@StabilityInferred(parameters = 1)
class FragmentDataDirections {
    companion object {
        @CheckResult
        fun toEcommerceFashionDetail(productId: String?): NavDirections = ActionFragmentDataToEcommerceFashionDetailFragment(productId)

        /**
         * The fashion and non-food routes both send only productId under the same key, so the
         * action id alone decides which screen opens.
         */
        @CheckResult
        fun toEcommerceNonFoodDetail(productId: String?): NavDirections = ActionFragmentDataToEcommerceNonFoodDetailFragment(productId)

        /**
         * Null values are kept as null entries rather than dropped, so both keys are always
         * present in the Bundle.
         */
        @CheckResult
        fun toGenericWebView(urlToLoad: String?, analyticsScreen: String?): NavDirections = ActionFragmentDataToGenericWebViewFragment(urlToLoad, analyticsScreen)

        /**
         * The empty-string defaults mean all six keys are always written. A caller that passes
         * only site and index still sends productId, productType, sellerId and from.
         */
        @CheckResult
        fun toFragmentDetail(
            productId: String = "",
            productType: String = "",
            site: String = "",
            sellerId: String = "",
            from: String = "",
            index: String = "",
        ): NavDirections = ActionFragmentDataToFragmentDetail(productId, productType, site, sellerId,
                from, index)
    }

    private data class ActionFragmentDataToEcommerceFashionDetailFragment(
        private val productId: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_data_to_ecommerceFashionDetailFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A null productId is written as a null entry under this key.
                result.putString("productId", this.productId)
                return result
            }
    }

    private data class ActionFragmentDataToEcommerceNonFoodDetailFragment(
        private val productId: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_data_to_ecommerceNonFoodDetailFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("productId", this.productId)
                return result
            }
    }

    private data class ActionFragmentDataToGenericWebViewFragment(
        private val urlToLoad: String?,
        private val analyticsScreen: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_data_to_genericWebViewFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("urlToLoad", this.urlToLoad)
                result.putString("analyticsScreen", this.analyticsScreen)
                return result
            }
    }
    private data class ActionFragmentDataToFragmentDetail(
        private val productId: String,
        private val productType: String,
        private val site: String,
        private val sellerId: String,
        private val from: String,
        private val index: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_data_to_fragment_detail

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                // The Bundle is rebuilt from the stored values on every access.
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
