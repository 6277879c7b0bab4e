/*
 * Turns a navigation Bundle back into the store name and optional address for the result screen.
 * Each key is handled separately: a missing key gives a default, and a present key is taken as it
 * is.
 */
package com.vellarix.crfmobile.drive.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.vellarix.crfmobile.model.Addresses
import java.io.Serializable

data class DriveResultFragmentArgs(
    val storeName: String? = "",
    val address: Addresses? = null
) : NavArgs {
    @Suppress("unchecked_cast", "deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DriveResultFragmentArgs {
            // Must come before the address is read, so the bundle can rebuild the stored Addresses
            // object with the app's class loader.
            bundle.classLoader = DriveResultFragmentArgs::class.java.classLoader
            val __storeName : String? = when {
                bundle.containsKey("storeName") -> {
                    // Unlike DriveFragmentArgs, a key that holds null is accepted: a present null
                    // stays null, and only a missing key gives "".
                    bundle.getString("storeName")
                }
                else -> ""
            }
            val __address : Addresses? = when {
                bundle.containsKey("address") -> {
                    // Checks the Addresses class itself, not the stored value. Any class that
                    // passes is cast straight from the untyped bundle lookup.
                    if (Parcelable::class.java.isAssignableFrom(Addresses::class.java) ||
                        Serializable::class.java.isAssignableFrom(Addresses::class.java)) {
                        bundle.get("address") as Addresses?
                    } else {
                        // Reached only when the key exists but Addresses is neither Parcelable nor
                        // Serializable.
                        throw UnsupportedOperationException(Addresses::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> null
            }
            return DriveResultFragmentArgs(__storeName, __address)
        }
    }
}
