/*
 * Shows a screen with two buttons whose taps go to a view model as intents; the outcome comes back
 * only through that view model's state flow. observeState collects the flow while the fragment is
 * at least started and hands each state to receiveState. An AcceptedState shows a loading
 * indicator, an ActivatingState hides it and navigates along the configured action, and every
 * other state just hides it. defaultDirections gives the base fragment the action named default.
 */
package com.evverel.authentication.feature.onboarding.paperzero

import databinding.FragmentPaperZeroBinding

import app.errordialog.BaseBindingFragment as BaseFragment
import com.evverel.authentication.feature.onboarding.paperzero.CardSettingsIntent as UiEvent
import com.evverel.authentication.feature.onboarding.paperzero.CardSettingsState as UiState
import com.evverel.authentication.feature.onboarding.paperzero.PaperZeroConfigurationViewModel as PaperZeroViewModel

import android.view.LayoutInflater

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaperZeroConfigurationFragment : BaseFragment<FragmentPaperZeroBinding>() {

    private val viewModel: PaperZeroViewModel by viewModels()

    private fun onLoading(state: UiState.AcceptedState) {
        showLoading()
    }

    private fun onSuccess(state: UiState.ActivatingState) {
        hideLoading()
        findNavController().navigate(PaperZeroConfigurationFragmentDirections.actionConfigured())
    }

    /**
     * The when branches on the runtime subtype, so each state maps to one UI reaction.
     */
    private fun receiveState(state: UiState) {
        when (state) {
            is UiState.ActivatingState -> {
                onSuccess(state)
            }
            is UiState.AcceptedState -> {
                onLoading(state)
            }
            else -> {
                hideLoading()
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): FragmentPaperZeroBinding {
        return FragmentPaperZeroBinding.inflate(layoutInflater)
    }

    override fun observeState(): Job {
        // The returned Job lets the caller cancel collection; launching in lifecycleScope also
        // ends it when the fragment's lifecycle is destroyed.
        return lifecycleScope.launch {
            // Collection pauses below STARTED and restarts when the fragment is started again,
            // so a state emitted while stopped is only handled once it is visible again.
            viewModel.state.flowWithLifecycle(
                lifecycle, Lifecycle.State.STARTED
            ).collect(::receiveState)
        }
    }

    override fun onSetupComplete() {
        // Taps only send intents and do not touch the UI directly; loading and navigation follow
        // from the states the view model then emits.
        binding.primaryButton.setOnClickListener {
            viewModel.processIntent(UiEvent.AcceptConditionsIntent)
        }
        binding.secondaryButton.setOnClickListener {
            viewModel.processIntent(UiEvent.DeclineIntent)
        }
    }

    override fun defaultDirections(): NavDirections = PaperZeroConfigurationFragmentDirections.actionDefault()
}
