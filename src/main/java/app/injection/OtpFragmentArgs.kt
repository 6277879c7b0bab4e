/*
 * Reads navigation arguments out of a Bundle into an immutable value object. fromBundle requires a
 * non-null password and fills every other field from the bundle when its key exists, otherwise
 * from a default.
 */
package app.injection

import android.os.Bundle
import androidx.navigation.NavArgs

data class OtpFragmentArgs(
    val password: String,
    private val biometric: Boolean,
    val validation: String?,
    val id: String?,
    val jSessionSCA: String?,
    val transactionId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs {
            // The class loader is set before any key is read so that the bundle unparcels its
            // values with this class's loader.
            bundle.setClassLoader(OtpFragmentArgs::class.java.classLoader)

            // A missing key and a null value fail separately, so the key must be present and its
            // value non-null.
            if (!bundle.containsKey("password")) {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }

            val password = bundle.getString("password") ?: throw
                    IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")

            // If the key is absent, biometric is false.
            val biometric = if (bundle.containsKey("biometric")) {
                bundle.getBoolean("biometric")
            } else {
                false
            }

            // A missing key gives "", but a key that is present with a null value gives null, so
            // these nullable fields can hold either. For example, a bundle of {"password":"x"}
            // gives validation = "", while {"password":"x","validation":null} gives validation =
            // null.
            val validation = if (bundle.containsKey("validation")) {
                bundle.getString("validation")
            } else {
                ""
            }

            val id = if (bundle.containsKey("id")) {
                bundle.getString("id")
            } else {
                ""
            }

            val jSessionSCA = if (bundle.containsKey("jSessionSCA")) {
                bundle.getString("jSessionSCA")
            } else {
                ""
            }

            val transactionId = if (bundle.containsKey("transactionId")) {
                bundle.getString("transactionId")
            } else {
                ""
            }

            return OtpFragmentArgs(
                password = password,
                biometric = biometric,
                validation = validation,
                id = id,
                jSessionSCA = jSessionSCA,
                transactionId = transactionId
            )
        }
    }
}
