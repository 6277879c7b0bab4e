/*
 * Reads the single required "product" string from a navigation Bundle. A missing key and a key
 * mapped to null both throw IllegalArgumentException.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class EcommerceSendReviewFragmentArgs(
    val product: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EcommerceSendReviewFragmentArgs {
            bundle.classLoader = EcommerceSendReviewFragmentArgs::class.java.classLoader
            // The key is checked separately so a missing argument gets its own message, distinct
            // from a null one.
            if (!bundle.containsKey("product")) {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            val product = bundle.getString("product") ?: throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
            return EcommerceSendReviewFragmentArgs(product)
        }
    }
}
