package com.evverel.sfc.feature.login.otp

import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.injection.OtpFragmentArgs
import app.injection.ViewBindingHiltFragment
import common.showOtpVerification
import databinding.FragmentLoginBinding
import theme.ThemedContent

class OtpFragment : ViewBindingHiltFragment<FragmentLoginBinding>() {
    private val navArgs: OtpFragmentArgs by navArgs()

    override fun inflateBinding(inflater: LayoutInflater) = FragmentLoginBinding.inflate(inflater)

    override fun onInitView() {
        // Keeps the composition alive until the view tree's lifecycle is destroyed, which lets the
        // fragment's view be recreated without leaking.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            ThemedContent {
                // Null navigation arguments become empty strings, so the OTP composable never
                // receives null.
                showOtpVerification(
                    validation = navArgs.validation ?: "",
                    id = navArgs.id ?: "",
                    sessionCart = navArgs.jSessionSCA ?: "",
                    transactionId = navArgs.transactionId ?: "",
                    onBackPressed = {
                        findNavController().navigate(OtpFragmentDirections.toPassLoginFragment(password = navArgs.password))
                    },
                    onSuccess = {
                        findNavController().navigate(OtpFragmentDirections.toPassLoginFragment())
                    }
                )
            }
        }
    }
}
