/*
 * Hosts the password login screen in a Compose view and turns each outcome that LoginScreen
 * reports into a navigation call. The password and biometric flag come from the navigation
 * arguments. The financing flag, uSfc and purchase details are read from the hosting activity's
 * intent extras when the content is set up, and the callbacks capture them. OTP and
 * account-validation outcomes forward the password, biometric flag, validation type, id, session
 * and transaction ids. While the fragment is resumed, back closes the whole activity.
 */
package com.evverel.sfc.feature.login

import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import login.AddAddressView
import login.LoginScreen
import login.PassLoginFragmentArgs
import eh.PassLoginBinding

class PassLoginFragment : AddAddressView<PassLoginBinding>() {
    /**
     * This is read lazily from the fragment's arguments and supplies the password and biometric
     * values used in setupContent.
     */
    private val args: PassLoginFragmentArgs by navArgs()
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun inflater(inflater: LayoutInflater): PassLoginBinding = PassLoginBinding.inflate(inflater)

    override fun setupContent() {
        // Each elvis default applies only when the activity, intent or extras are null; a missing
        // key in present extras already yields false for the boolean, null for a string (then "")
        // and 0f for the float.
        val fromFinancing = activity?.intent?.extras?.getBoolean("fromFinancing") ?: false
        val uSfc = activity?.intent?.extras?.getString("uSfc") ?: ""
        val purchaseId = activity?.intent?.extras?.getString("purchaseId") ?: ""
        val purchaseDate = activity?.intent?.extras?.getString("purchaseDate") ?: ""
        val purchaseAmount = activity?.intent?.extras?.getFloat("purchaseAmount") ?: 0f
        binding.composeView.apply {

            // Disposal of the composition is tied to the view tree's lifecycle, so it is released
            // when the fragment's view is destroyed, which can happen while the fragment itself
            // stays on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // A null password argument becomes an empty string, and the biometric flag is
                // passed to the screen as its isEnabled value.
                val password = args.password ?: ""
                val biometric = args.biometric

                LoginScreen(
                    password = password,
                    isEnabled = biometric,
                    onLoginNative = { urlGlobalPosition ->
                        if (fromFinancing) {
                            // For example, with fromFinancing true and a null url, the financing
                            // web view opens with an empty url plus the uSfc and purchase values
                            // read from the intent.
                            findNavController().navigate(
                                LoginFragmentDirections
                                    .actions
                                    .toFinancingWebView(
                                        url = urlGlobalPosition ?: "",
                                        uSfc = uSfc,
                                        purchaseId = purchaseId,
                                        purchaseDate = purchaseDate,
                                        purchaseAmount = purchaseAmount
                                    )
                            )
                        } else {
                            findNavController().navigate(
                                LoginFragmentDirections.actions.actionOnly()
                            )
                        }
                    },
                    onLoginWebView = { url ->
                        findNavController().navigate(
                            LoginFragmentDirections
                                .actions
                                .toSfcWebView(
                                    url = url
                                )
                        )
                    },
                    onLoginOtpExpired = { pass, biometric, validationType, id, jSessionSCA, transactionId ->
                        findNavController().navigate(
                            LoginFragmentDirections
                                .actions
                                .toOtp(
                                    password = pass,
                                    biometric = biometric,
                                    validation = validationType,
                                    id = id,
                                    jSessionSCA = jSessionSCA,
                                    transactionId = transactionId
                                )
                        )
                    },
                    onLoginValidateAccount = { pass, biometric, challengeId, validationType, jSessionSCA, transactionId ->
                        findNavController().navigate(
                            LoginFragmentDirections
                                .actions
                                .toValidateAccount(
                                    password = pass,
                                    validation = validationType,
                                    id = challengeId,
                                    jSessionSCA = jSessionSCA,
                                    transactionId = transactionId,
                                    biometric = biometric
                                )
                        )
                    },
                    onRejectBiometric = { urlGlobalPosition ->
                        if (fromFinancing) {
                            // This uses the same branching as onLoginNative, except that the url
                            // is forwarded as given, with no null default.
                            findNavController().navigate(
                                LoginFragmentDirections
                                    .actions
                                    .toFinancingWebView(
                                        url = urlGlobalPosition,
                                        uSfc = uSfc,
                                        purchaseId = purchaseId,
                                        purchaseDate = purchaseDate,
                                        purchaseAmount = purchaseAmount
                                    )
                            )
                        } else {
                            // With fromFinancing false, a rejected biometric prompt still
                            // continues through actionOnly, just like a native login.
                            findNavController().navigate(
                                LoginFragmentDirections.actions.actionOnly()
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The callback is registered with this fragment as lifecycle owner, so it is removed when the
     * fragment is destroyed; the callback added on the previous resume is removed before a new one
     * is added.
     */
    override fun onResume() {
        super.onResume()

        backPressedCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The hosting activity is finished instead of the navigation back stack being
                    // popped, so back leaves the whole activity rather than returning to an
                    // earlier destination.
                    activity?.finish()
                }
            }.also { backPressedCallback = it }
        )
    }

    companion object
}
