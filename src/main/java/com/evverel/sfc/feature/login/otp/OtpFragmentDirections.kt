/*
 * Builds the NavDirections for the trip from the OTP screen back to password login. The factory's
 * parameters go into a private data class whose arguments getter copies them into a new Bundle
 * under matching keys.
 */
package com.evverel.sfc.feature.login.otp

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.evverel.sfc.NavActionIds

/**
 * Navigation actions that leave the OTP screen.
 */
class OtpFragmentDirections {
    private data class ActionOtpFragmentToPassLoginFragment(
        val password: String?,
        val biometric: Boolean,
        val fromFinancing: Boolean,
        val uSfc: String?,
    ) : NavDirections {
        override val actionId: Int = NavActionIds.otpToPassLogin

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("password", this.password)
                result.putBoolean("biometric", this.biometric)
                result.putBoolean("fromFinancing", this.fromFinancing)
                result.putString("uSfc", this.uSfc)
                return result
            }
    }

    companion object {
        /**
         * Every parameter has a default, so toPassLoginFragment() sends password "", uSfc "" and
         * both flags false. An explicit null for password or uSfc is stored as null instead of "".
         */
        @CheckResult
        fun toPassLoginFragment(
            password: String? = "",
            biometric: Boolean = false,
            fromFinancing: Boolean = false,
            uSfc: String? = ""
        ): NavDirections = ActionOtpFragmentToPassLoginFragment(password, biometric, fromFinancing, uSfc)
    }
}
