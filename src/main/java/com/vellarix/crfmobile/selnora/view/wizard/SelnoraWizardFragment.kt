/*
 * Shows the Selnora onboarding wizard once, then forwards to the send screen. onCreateView reads
 * the stored flag. When the flag is set, it inflates a plain binding and navigates straight on.
 * Otherwise it returns a ComposeView hosting WizardScreen, whose finish and error callbacks both
 * store the flag before navigating.
 */
package com.vellarix.crfmobile.selnora.view.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.binding2.SelnoraWizardBinding
import app.enums.OnboardingScreen
import app.onboarding2.WizardScreen
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.R

class SelnoraWizardFragment : BaseFragment() {

    /**
     * Set only on the already-shown path; the Compose path returns a ComposeView and never assigns
     * it.
     */
    private lateinit var binding: SelnoraWizardBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // onCreateView must return a non-null View, so the binding root is still returned even
        // though navigation leaves this screen at once.
        return if (PreferenceStore.isSelnoraWizardShown()) {
            binding = SelnoraWizardBinding.inflate(layoutInflater)
            findNavController().navigate(SelnoraWizardNavigation.toSendSelnora())
            binding.root
        } else {
            // On the first visit the Compose wizard is shown. Both continue and close set the
            // flag, so the wizard appears only once; both go on to the send screen.
            ComposeView(requireContext()).apply {
                setContent {
                    WizardScreen(
                        wizardType = OnboardingScreen.SELNORA,
                        onFinish = {
                            PreferenceStore.setSelnoraWizardShown(true)
                            navigateToSendSelnora()
                        },
                        onError = {
                            PreferenceStore.setSelnoraWizardShown(true)
                            navigateToSendSelnora()
                        }
                    )
                }
            }
        }

    }

    /**
     * Called from the Compose callbacks; NavHostFragment.findNavController(this) finds the same
     * controller as the findNavController() extension used above.
     */
    private fun navigateToSendSelnora() {
        NavHostFragment.findNavController(this).navigate(SelnoraWizardNavigation.toSendSelnora())
    }

}
