/*
 * Builds the navigation action from the detail screen to the send-review screen, carrying one
 * non-null product string. toSendReview returns NavDirections whose arguments Bundle holds that
 * string under "product". EcommerceSendReviewFragmentArgs.fromBundle requires that key and throws
 * when it is absent.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

class FragmentDetailDirections {
    companion object {
        @CheckResult
        fun toSendReview(product: String): NavDirections {
            return ActionFragmentDetailToSendReview(product)
        }
    }
    private class ActionFragmentDetailToSendReview(private val product: String) : NavDirections {
        override val actionId: Int = R.id.action_fragment_detail_to_fragment_send_review

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must stay "product" to match what
                // EcommerceSendReviewFragmentArgs.fromBundle reads.
                result.putString("product", this@ActionFragmentDetailToSendReview.product)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionFragmentDetailToSendReview) return false
            if (product != other.product) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0
            // With one field this reduces to 31 * 0 + product.hashCode(), which is simply the
            // product's hash.
            result = 31 * result + product.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionFragmentDetailToFragmentSendReview(product=$product)"
        }
    }
}
