/*
 * Hosts the OTP Compose screen inside a fragment layout and turns the screen's accept and decline
 * callbacks into navigation actions.
 */
package com.evverel.sfc.feature.publiclanding.otp

import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.evverel.sfc.base.BaseBindingFragment
import com.evverel.sfc.databinding.OtpBinding
import com.evverel.sfc.ui.theme.AppTheme

internal class OtpFragment : BaseBindingFragment<OtpBinding>() {

    override fun createBinding(inflater: LayoutInflater) = OtpBinding.inflate(inflater)

    override fun setupView() {
        val composeView = binding.composeView
        // Ties disposal of the composition to the view tree's lifecycle, so the composition is
        // released when the fragment's view is destroyed rather than when the fragment is.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {
            AppTheme {
                // Each callback only navigates, and no state passes to the next destination.
                OtpScreen(
                    onAccept = {
                        findNavController().navigate(
                            OtpFragmentDirections.actionAccept(),
                        )
                    },
                    onDecline = {
                        findNavController().navigate(
                            OtpFragmentDirections.actionDecline(),
                        )
                    },
                )
            }
        }
    }
}
