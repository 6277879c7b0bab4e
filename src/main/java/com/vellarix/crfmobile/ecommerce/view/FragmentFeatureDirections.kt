/*
 * Supplies the single action from the feature screen to the result screen, carrying urlData. Its
 * key is the same name that EcommerceResultFragmentArgs reads, and that class falls back to
 * "default" when the key is missing.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

@StabilityInferred(parameters = 1)
class FragmentFeatureDirections {
    companion object {
        @CheckResult
        fun toFragmentResult(urlData: String): NavDirections = ActionFragmentFeatureToFragmentResult(urlData)
    }

    private data class ActionFragmentFeatureToFragmentResult(
        private val urlData: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_feature_to_fragment_result

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // urlData is non-null, so this Bundle never carries a null under the key.
                result.putString("urlData", this.urlData)
                return result
            }
    }
}
