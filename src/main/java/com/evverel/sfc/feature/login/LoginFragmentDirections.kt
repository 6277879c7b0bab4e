/*
 * Builds the NavDirections that the password login screen hands to the navigation controller. Each
 * factory in the companion wraps its parameters in a private data class, which takes its actionId
 * from NavActionIds. That class's arguments getter writes every field into a new Bundle under the
 * field's own name. Callers only ever see NavDirections, so each receiving screen must read
 * exactly these keys and types: strings, one float and booleans. actionOnly is the one action that
 * carries no arguments.
 */
package com.evverel.sfc.feature.login

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evverel.sfc.NavActionIds

/**
 * Navigation actions that leave the password login screen.
 */
class LoginFragmentDirections {
    /**
     * The financing action has only non-null parameters, so every key in its Bundle holds a real
     * value.
     */
    private data class ActionPassLoginFragmentToFinancingWebViewFragment(
        val url: String,
        val uSfc: String,
        val purchaseId: String,
        val purchaseDate: String,
        val purchaseAmount: Float,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.passLoginToFinancingWebView

        /**
         * A new Bundle is built on every read, so editing the returned Bundle never changes this
         * action. purchaseAmount is stored with putFloat, so the destination has to read it as a
         * float, not as a string.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("uSfc", this.uSfc)
                result.putString("purchaseId", this.purchaseId)
                result.putString("purchaseDate", this.purchaseDate)
                result.putFloat("purchaseAmount", this.purchaseAmount)
                return result
            }
    }

    /**
     * The nullable strings are stored as they are, so a null argument reaches the OTP screen as a
     * null string rather than as a missing key.
     */
    private data class ActionPassLoginFragmentToOtpFragment(
        val password: String,
        val biometric: Boolean,
        val validation: String?,
        val id: String?,
        val jSessionSCA: String?,
        val transactionId: String?,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.passLoginToOtp

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("password", this.password)
                result.putBoolean("biometric", this.biometric)
                result.putString("validation", this.validation)
                result.putString("id", this.id)
                result.putString("jSessionSCA", this.jSessionSCA)
                result.putString("transactionId", this.transactionId)
                return result
            }
    }

    private data class ActionPassLoginFragmentToSfcWebViewFragment(
        val url: String?,
        val uSfc: String?,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.passLoginToSfcWebView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                result.putString("uSfc", this.uSfc)
                return result
            }
    }

    /**
     * This carries the same keys and types as the OTP action, but biometric comes last in the
     * constructor. Positional calls to toValidateAccount must follow this order, not the order of
     * toOtp.
     */
    private data class ActionPassLoginFragmentToValidateAccountFragment(
        val password: String,
        val validation: String?,
        val id: String?,
        val jSessionSCA: String?,
        val transactionId: String?,
        val biometric: Boolean,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.passLoginToValidateAccount

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("password", this.password)
                result.putBoolean("biometric", this.biometric)
                result.putString("validation", this.validation)
                result.putString("id", this.id)
                result.putString("jSessionSCA", this.jSessionSCA)
                result.putString("transactionId", this.transactionId)
                return result
            }
    }

    companion object actions {
        @CheckResult
        fun toFinancingWebView(
            url: String,
            uSfc: String,
            purchaseId: String,
            purchaseDate: String,
            purchaseAmount: Float,
        ): NavDirections = ActionPassLoginFragmentToFinancingWebViewFragment(url, uSfc, purchaseId, purchaseDate, purchaseAmount)

        /**
         * ActionOnlyNavDirections gives the destination an empty argument Bundle.
         */
        @CheckResult
        fun actionOnly(): NavDirections = ActionOnlyNavDirections(NavActionIds.passLoginActionOnly)

        /**
         * The defaults are empty strings, not null. A call such as toOtp("pw") still sends "" for
         * validation, id, jSessionSCA and transactionId, with biometric set to false.
         */
        @CheckResult
        fun toOtp(
            password: String,
            biometric: Boolean = false,
            validation: String? = "",
            id: String? = "",
            jSessionSCA: String? = "",
            transactionId: String? = "",
        ): NavDirections = ActionPassLoginFragmentToOtpFragment(password, biometric, validation, id, jSessionSCA, transactionId)

        /**
         * uSfc defaults to the string "false", not to a boolean. url has no default and may be
         * null.
         */
        @CheckResult
        fun toSfcWebView(url: String?, uSfc: String? = "false"): NavDirections =
            ActionPassLoginFragmentToSfcWebViewFragment(url, uSfc)

        /**
         * This factory has no defaults, so every caller must supply all six values.
         */
        @CheckResult
        fun toValidateAccount(
            password: String,
            validation: String?,
            id: String?,
            jSessionSCA: String?,
            transactionId: String?,
            biometric: Boolean,
        ): NavDirections = ActionPassLoginFragmentToValidateAccountFragment(password, validation, id, jSessionSCA, transactionId, biometric)
    }
}
