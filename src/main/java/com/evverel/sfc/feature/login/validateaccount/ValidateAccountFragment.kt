/*
 * Hosts a Compose validation screen inside a view-binding fragment and passes it the navigation
 * arguments. It also wires the screen's two exits back to the password login destination.
 * onInitView fills the inflated compose view. Going back carries the received password forward,
 * while cancelling navigates with default arguments only.
 */
package com.evverel.sfc.feature.login.validateaccount

import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.ValidateAccountBinding
import app.login2.BaseViewBindingFragment
import app.login2.ValidateAccountFragmentArgs as ValidateAccountArgs
import app.login2.showValidationRoute
import app.theme2.AppTheme

class ValidateAccountFragment : BaseViewBindingFragment<ValidateAccountBinding>() {
    /**
     * Read lazily from the fragment's arguments, and only first used inside setContent when the
     * screen composes.
     */
    private val args: ValidateAccountArgs by navArgs()
    override fun inflateBinding(inflater: LayoutInflater): ValidateAccountBinding {
        return ValidateAccountBinding.inflate(inflater)
    }

    override fun onInitView() {
        with(binding.composeView) {
            // Ties disposal of the composition to the fragment's view lifecycle instead of to
            // window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme.ThemedContent {
                    // orEmpty turns each null argument into "", so the route always receives
                    // non-null strings.
                    showValidationRoute(
                        args.validation.orEmpty(),
                        args.id.orEmpty(),
                        args.jSessionSCA.orEmpty(),
                        args.transactionId.orEmpty(),
                        onNavigateBack = {
                            findNavController().navigate(
                                ValidateAccountFragmentDirections.actionToPassLogin(
                                    password = args.password
                                )
                            )
                        },
                        onCancel = {
                            findNavController().navigate(
                                ValidateAccountFragmentDirections.actionToPassLogin()
                            )
                        }
                    )
                }
            }
        }
    }
}
