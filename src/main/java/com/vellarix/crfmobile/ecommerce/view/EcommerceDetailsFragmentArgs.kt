/*
 * Holds the six string arguments of the product detail destination and rebuilds them from a
 * navigation Bundle. fromBundle reads each key in turn with the same rule. A missing key falls
 * back to the empty string that the constructor also uses as its default. A key that is present
 * but mapped to null throws IllegalArgumentException instead of defaulting.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class EcommerceDetailsFragmentArgs(
    val productId: String = "",
    val productType: String = "",
    val site: String = "",
    val sellerId: String = "",
    val from: String = "",
    val index: String = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EcommerceDetailsFragmentArgs {
            // Sets the class loader before any value is read, because Bundle uses it when it
            // unparcels its contents.
            bundle.classLoader = EcommerceDetailsFragmentArgs::class.java.classLoader
            var productId: String
            // For example, a bundle without "productId" gives "", and a bundle holding "productId"
            // mapped to null throws. The other five keys below follow the same pattern.
            productId = if (bundle.containsKey("productId")) {
                bundle.getString("productId") ?: throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            var productType: String
            productType = if (bundle.containsKey("productType")) {
                bundle.getString("productType") ?: throw IllegalArgumentException("Argument \"productType\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            var site: String
            site = if (bundle.containsKey("site")) {
                bundle.getString("site") ?: throw IllegalArgumentException("Argument \"site\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            var sellerId: String
            sellerId = if (bundle.containsKey("sellerId")) {
                bundle.getString("sellerId") ?: throw IllegalArgumentException("Argument \"sellerId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            var from: String
            from = if (bundle.containsKey("from")) {
                bundle.getString("from") ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            var index: String
            index = if (bundle.containsKey("index")) {
                bundle.getString("index") ?: throw IllegalArgumentException("Argument \"index\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // The arguments are positional and must follow the declared order, or the string
            // fields would silently swap values.
            val result = EcommerceDetailsFragmentArgs(productId, productType,site, sellerId,from, index)
            return result
        }
    }
}
