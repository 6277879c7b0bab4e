/*
 * Holds the login screen's navigation arguments and rebuilds them from a Bundle. Any key that is
 * missing gets the constructor's default.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class PassLoginFragmentArgs(
    val password: String? = "",
    val biometric: Boolean = false,
    val fromFinancing: Boolean = false,
    val uSfc: String? = ""
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PassLoginFragmentArgs {
            // Set before any read, so the Bundle unparcels its values with this app's class
            // loader.
            bundle.classLoader = PassLoginFragmentArgs::class.java.classLoader
            // Only a missing key falls back. For example, no password key gives "", but a password
            // key stored as null gives null.
            return PassLoginFragmentArgs(
                if (bundle.containsKey("password")) bundle.getString("password") else "",
                if (bundle.containsKey("biometric")) bundle.getBoolean("biometric") else false,
                if (bundle.containsKey("fromFinancing")) bundle.getBoolean("fromFinancing") else false,
                if (bundle.containsKey("uSfc")) bundle.getString("uSfc") else ""
            )
        }
    }
}
