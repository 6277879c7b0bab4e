package com.vellarix.crfmobile.onboarding.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment2
import app.binding2.FragmentOnboardingPaperBinding
import app.onboarding.PaperZeroPresenter
import contract.PaperZeroView
import navigation.OnboardingStep

/**
 * The onboarding's paper-zero step: the customer takes digital tickets only (saved through
 * [PaperZeroPresenter]) or goes on without; either way the location step follows.
 */
class PaperZeroFragment : OnBoardingSlideFragment(), PaperZeroView {

    lateinit var presenter: PaperZeroPresenter

    private lateinit var binding: FragmentOnboardingPaperBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingPaperBinding.inflate(inflater, container, false)
        presenter.attachPaperZeroView(this)
        binding.okButton.setOnClickListener { presenter.updatePaperZero(true) }
        binding.koButton.setOnClickListener { presenter.navigateToStep(OnboardingStep.LOCATION) }
        return binding.root
    }

    /** The choice is saved: on to the location step. */
    override fun showRetry() = presenter.navigateToStep(OnboardingStep.LOCATION)

    override fun navigateTo(fragment: BaseFragment2) {
        (activity as? OnBoardingActivity)?.navigateTo(fragment)
    }
}
