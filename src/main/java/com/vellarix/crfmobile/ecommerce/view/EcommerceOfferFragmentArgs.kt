/*
 * Reads the offer screen's single navigation argument, urlData, out of a Bundle into a typed
 * value, and falls back to "default" when the key is absent.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
@Suppress("USELESS_CAST")
data class EcommerceOfferFragmentArgs(
    val urlData: String = "default",
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EcommerceOfferFragmentArgs {
            // Sets this class's loader on the bundle before anything is read from it, so that
            // parcelled contents can be unmarshalled.
            bundle.setClassLoader(EcommerceOfferFragmentArgs::class.java.classLoader)
            val __urlData : String
            if (bundle.containsKey("urlData")) {
                // A key that is present with a null value is rejected here, not replaced by the
                // default; only a missing key yields "default".
                __urlData = bundle.getString("urlData") ?: throw IllegalArgumentException("""Argument "urlData" is marked as non-null but was passed a null value.""")
            } else {
                __urlData = "default"
            }
            return EcommerceOfferFragmentArgs(__urlData)
        }
    }
}
