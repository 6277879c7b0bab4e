/*
 * Asks, during the pass catchment flow, whether personal data should be recovered, using a Yes/No
 * radio pair that starts on Yes. Each radio click updates yesSelected and toggles the Yes text
 * through setViewVisible. The accept button stores that choice in PreferenceStore and then asks
 * the host to complete the current step before showing the next. Those step calls, and the
 * step-view refresh and funnel property in onResume, run only when the host is a
 * PassCatchmentActivity.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import app.base.BaseFragment2
import app.binding2.PassRecoverDataBinding
import app.coupon2.setHtmlText
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.R

class PassRecoverDataFragment : BaseFragment2() {

    lateinit var binding: PassRecoverDataBinding
    /**
     * This starts true, so accepting without tapping either radio stores Yes.
     */
    private var yesSelected = true

    private fun setupConfirmClick() {
        this.binding.acceptButton.setOnClickListener {
            // The choice is saved before the step advances, so the next step already sees it.
            PreferenceStore.setRecoverPersonalData(this.yesSelected)
            this.finishPassFlow()
        }
    }

    private fun finishPassFlow() {
        val activity = this.activity
        if (activity is PassCatchmentActivity) {
            activity.completeCurrentStep()
            activity.showNextStep()
        }
    }

    private fun setupYesNoButtons() {
        val binding = this.binding

        val textYes = binding.textButtonYes
        textYes.setHtmlText(getString(R.string.pass_text_yes))
        // LinkMovementMethod makes the links inside the HTML text respond to taps.
        textYes.movementMethod = LinkMovementMethod.getInstance()

        this.binding.radioButtonYes.setOnClickListener {
            textYes.setViewVisible(true)
            this.yesSelected = true
        }
        this.binding.radioButtonNo.setOnClickListener {
            textYes.setViewVisible(false)
            this.yesSelected = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = PassRecoverDataBinding.inflate(LayoutInflater.from(context))

        this.setupYesNoButtons()
        this.setupConfirmClick()
        return this.binding.root
    }

    override fun onResume() {
        super.onResume()
        val activity = this.activity
        if (activity is PassCatchmentActivity) {
            // This refreshes the step views on every resume, including a return from another
            // screen, and not only when the fragment is first created.
            activity.updateStepViews()
            AnalyticsTracker.setUserProperty("funnel_progress", "3_recover_personal_data")
        }
    }
}
