/*
 * Shows the OTP verification Compose UI inside a view-binding fragment. It feeds that UI the
 * arguments sent by the login screen and routes both outcomes back to password login.
 */
package com.evverel.sfc.feature.login.otp

import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.injection.OtpFragmentArgs
import app.injection.ViewBindingHiltFragment
import app.injection.showOtpVerification
import databinding.FragmentLoginBinding
import app.theme2.AppTheme.ThemedContent

class OtpFragment : ViewBindingHiltFragment<FragmentLoginBinding>() {
    private val navArgs: OtpFragmentArgs by navArgs()

    override fun inflateBinding(inflater: LayoutInflater) = FragmentLoginBinding.inflate(inflater)

    override fun onInitView() {
        // This strategy disposes the composition when the fragment's view is destroyed, not the
        // fragment, so the UI is rebuilt for each new view.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            ThemedContent {
                // Null arguments become "" here, matching the defaults of toOtp. Cancel passes the
                // original password back, while success uses only defaults, so password arrives as
                // "" and both flags as false.
                showOtpVerification(
                    validation = navArgs.validation ?: "",
                    id = navArgs.id ?: "",
                    jSessionSCA = navArgs.jSessionSCA ?: "",
                    transactionId = navArgs.transactionId ?: "",
                    onClickCancel = {
                        findNavController().navigate(OtpFragmentDirections.toPassLoginFragment(password = navArgs.password))
                    },
                    onOtpSuccess = {
                        findNavController().navigate(OtpFragmentDirections.toPassLoginFragment())
                    }
                )
            }
        }
    }
}
