/*
 * Turns the result screen's Bundle into a typed holder for its one argument, urlData, and uses
 * "default" when the key is missing.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
@Suppress("USELESS_CAST")
data class EcommerceResultFragmentArgs(
    val urlData: String = "default",
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EcommerceResultFragmentArgs {
            bundle.setClassLoader(EcommerceResultFragmentArgs::class.java.classLoader)
            val __urlData : String
            if (bundle.containsKey("urlData")) {
                // getString returns null both for an explicit null and for a non-string value
                // under this key. Either case throws here instead of falling back to the default.
                __urlData = bundle.getString("urlData") ?: throw IllegalArgumentException("""Argument "urlData" is marked as non-null but was passed a null value.""")
            } else {
                __urlData = "default"
            }
            return EcommerceResultFragmentArgs(__urlData)
        }
    }
}
