/*
 * Rebuilds the screen's navigation arguments from a Bundle, checking each key in turn. Password
 * must be present and non-null. Validation, id, jSessionSCA and transactionId must be present but
 * may hold null. Biometric falls back to false when absent. Any failed check throws
 * IllegalArgumentException before the object is built.
 */
package app.login2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ValidateAccountFragmentArgs(
    val password: String,
    val validation: String?,
    val id: String?,
    val jSessionSCA: String?,
    val transactionId: String?,
    val biometric: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("ComplexMethod", "NestedBlockDepth")
        fun fromBundle(bundle: Bundle): ValidateAccountFragmentArgs {

            // Set before any value is read, so unparcelling uses this class's loader.
            bundle.classLoader = ValidateAccountFragmentArgs::class.java.classLoader
            val password: String
            // A password key that is present but holds null also throws, unlike the nullable keys
            // below.
            if (bundle.containsKey("password")) {
                password = bundle.getString("password")
                    ?: throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }

            // getBoolean is only reached when the key exists; an absent key means false rather
            // than an error.
            val biometric: Boolean = if (bundle.containsKey("biometric")) {
                bundle.getBoolean("biometric")
            } else {
                false
            }

            // Presence is required, but the value may be null: a key stored with null gives
            // validation = null without throwing.
            val validation: String?
            if (bundle.containsKey("validation")) {
                validation = bundle.getString("validation")
            } else {
                throw IllegalArgumentException("Required argument \"validation\" is missing and does not have an android:defaultValue")
            }

            val id: String?
            if (bundle.containsKey("id")) {
                id = bundle.getString("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val jSessionSCA: String?
            if (bundle.containsKey("jSessionSCA")) {
                jSessionSCA = bundle.getString("jSessionSCA")
            } else {
                throw IllegalArgumentException("Required argument \"jSessionSCA\" is missing and does not have an android:defaultValue")
            }
            val transactionId: String?
            if (bundle.containsKey("transactionId")) {
                transactionId = bundle.getString("transactionId")
            } else {
                throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
            }
            // Constructor order differs from read order: biometric is read second but passed last.
            return ValidateAccountFragmentArgs(password, validation, id, jSessionSCA, transactionId, biometric)
        }
    }
}
