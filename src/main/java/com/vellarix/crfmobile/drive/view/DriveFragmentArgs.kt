/*
 * Reads this screen's single "type" argument from a navigation Bundle into a NavArgs value. A
 * missing key falls back to "", while a key that is present but holds null is rejected, so the
 * resulting type is never null.
 */
package com.vellarix.crfmobile.drive.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class DriveFragmentArgs(
    val type: String = ""
) : NavArgs {
    @Suppress("unchecked_cast", "deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DriveFragmentArgs {
            // Sets the class loader first, so that values held in the bundle can be restored with
            // this app's classes.
            bundle.classLoader = DriveFragmentArgs::class.java.classLoader
            val __type : String = when {
                bundle.containsKey("type") -> {
                    // Example: a bundle holding "type" mapped to null throws here, but an empty
                    // bundle yields DriveFragmentArgs("").
                    bundle.getString("type") ?:
                            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
                else -> ""
            }
            return DriveFragmentArgs(__type)
        }
    }
}
