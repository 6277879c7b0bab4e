/*
 * Shows the onboarding slide that asks for fine location access and wires it to a
 * LocationPresenter. onCreateView inflates the layout, hooks up system-bar insets and the two
 * buttons, then hands the presenter to the host OnBoardingActivity and attaches this fragment as
 * its location view. The OK button goes through presenter.requestLocation(), and the skip button
 * and declined consent both move to the ACTIVATE_CARD step. When showPreferences runs, it asks the
 * host activity for the permission if it is missing, and otherwise moves on to ACTIVATE_CARD.
 */
package com.vellarix.crfmobile.onboarding.views

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import analytics2.AnalyticsTracker
import analytics3.Screen
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding2.FragmentOnboardingLocationBinding
import app.onboarding.LocationPresenter
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import navigation.OnboardingStep
import ui.contract.PreferencesView

class LocationPermissionFragment : OnBoardingSlideFragment(), PreferencesView {

    /**
     * Must be assigned before onCreateView runs, because that method reads it and an unassigned
     * lateinit throws.
     */
    lateinit var presenter: LocationPresenter

    lateinit var binding: FragmentOnboardingLocationBinding

    /**
     * Replaces rather than adds to the root's padding, so repeated inset dispatches do not
     * accumulate. For example, a 24px status bar and a 48px navigation bar give top 24 and bottom
     * 48, with left and right kept.
     */
    private fun applySystemBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            systemBars.bottom
        )
        // The bottom value read here is the one the previous call just set, so both edges survive
        // the two calls.
        binding.root.setPadding(
            binding.root.paddingLeft,
            systemBars.top,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        // Returns the insets unconsumed, so child views can still react to them.
        return insets
    }

    private fun bindButtons() {
        binding.okButton.setOnClickListener {
            onAllowLocationClicked(it)
        }

        binding.skipStep.setOnClickListener {
            onActivateClicked(it)
        }
    }

    private fun onAllowLocationClicked(view: View) {
        presenter.requestLocation()
    }

    private fun onActivateClicked(view: View) {
        presenter.navigateToStep(OnboardingStep.ACTIVATE_CARD)
    }

    /**
     * Accepting consent needs no action here, while declining skips straight to card activation.
     */
    override fun onConsentAccepted() = Unit
    override fun onConsentDeclined() {
        presenter.navigateToStep(OnboardingStep.ACTIVATE_CARD)
    }

    override fun showConsentDialog() = super.showConsentDialog()

    override fun showPreferences() {
        // While detached there is no activity, and requireContext would throw, so the check is
        // skipped entirely.
        if(activity != null) {
            // Requested while the permission is still missing
            val shouldRequestPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED

            if (shouldRequestPermission) {
                (activity as BaseActivity).requestLocationPermission()
            } else {
                presenter.navigateToStep(OnboardingStep.ACTIVATE_CARD)
            }
        }
    }

    override fun showPreferencesSaved(response: PreferencesResponse) = super.showPreferencesSaved(response)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent, and the framework attaches the returned root.
        binding = FragmentOnboardingLocationBinding.inflate(layoutInflater)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applySystemBarInsets(view, insets)
        }

        bindButtons()

        // Assumes the host is an OnBoardingActivity, and the presenter is shared with it before
        // this view is attached.
        if(activity != null) {
            (activity as OnBoardingActivity).setLocationPresenter(presenter)
            presenter.attachLocationView(this)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on the first display of the slide.
        activity?.let { AnalyticsTracker.sendScreenEvent(it, Screen.WELCOME_LOCATION, "", "") }
    }

    override fun navigateTo(fragment: BaseFragment2) {
        if(activity != null) {
            (activity as OnBoardingActivity).navigateTo(fragment)
        }
    }

    override fun setRegisterMode(isRegister: Boolean) = super.setRegisterMode(isRegister)
}
