package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import app.binding2.SelnoraBinding
import com.vellarix.crfmobile.R

/**
 * Giving part of the club cheque to another customer's phone (opened from the club): the wizard
 * first (its pages, until shown once), the send form, then its legal basis or the backend's refusal. Its screens set its title and end
 * its loading.
 */
class SelnoraActivity : SelnoraActivityBase() {

    private lateinit var binding: SelnoraBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelnoraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = selnoraNavController(binding.toolbar)
        // The Selnora wizard comes first; it hands on to the send form (at once once shown).
        navController.graph = navController.createGraph(startDestination = R.id.selnoraWizardFragment) {
            fragment<com.vellarix.crfmobile.selnora.view.wizard.SelnoraWizardFragment>(R.id.selnoraWizardFragment) {
                action(R.id.action_selnoraWizardFragment_to_sendSelnoraFragment) {
                    destinationId = R.id.sendSelnoraFragment
                    navOptions { popUpTo(R.id.selnoraWizardFragment) { inclusive = true } }
                }
            }
            fragment<SelnoraSendFragment>(R.id.sendSelnoraFragment) {
                action(R.id.action_sendSelnoraFragment_to_selnoraLegalBasisFragment) { destinationId = R.id.selnoraLegalBasisFragment }
                action(R.id.action_sendSelnoraFragment_to_selnoraSendResultErrorFragment) { destinationId = R.id.selnoraSendResultErrorFragment }
            }
            fragment<SelnoraLegalBasisFragment>(R.id.selnoraLegalBasisFragment)
            fragment<SelnoraSendResultKOFragment>(R.id.selnoraSendResultErrorFragment)
            fragment<com.vellarix.crfmobile.otp.view.OtpCodeValidationFragment>(R.id.otpCodeValidationFragment)
        }
    }

    override fun setToolbarTitle(title: String?) {
        super.setToolbarTitle(title)
        binding.toolbarTitle.text = title
    }

    fun setToolbarTitle(@StringRes title: Int) = setToolbarTitle(getString(title))
}
