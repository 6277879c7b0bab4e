/*
 * Runs the onboarding welcome screen. When the screen loads, it asks the view model for the
 * onboarding image. When the start button is pressed, it asks the view model to check the user's
 * profile. The view model never answers these requests directly; it sends states on a flow.
 * `receiveState` reads each state and either loads the image bytes into the image view or moves to
 * the setup or home destination.
 */
package com.evverel.authentication.feature.onboarding.welcome

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import base.BaseFragment
import common.OnBoardingWelcomeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnBoardingWelcomeFragment : BaseFragment<OnBoardingWelcomeBinding>() {

    private val viewModel: OnBoardingWelcomeViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater): OnBoardingWelcomeBinding =
        OnBoardingWelcomeBinding.inflate(layoutInflater)

    override fun startCollectingState(): Job = lifecycleScope.launch {
        // Collection pauses below STARTED and restarts when the fragment is started again, so a
        // state emitted while stopped is only handled once it is visible again.
        viewModel.state()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collect(::receiveState)
    }

    /**
     * Sends `AcceptConditionsIntent`. The fetched image bytes arrive later as an `ErrorState` on
     * the state flow, not as a return value.
     */
    override fun loadOnBoarding() {
        viewModel.handleIntent(CardSettingsIntent.AcceptConditionsIntent)
    }

    override fun setupListeners() {
        // Sends `HomeIntent`. The view model answers with `ActivatingState` or `AcceptedState`,
        // and `receiveState` turns that into navigation.
        binding.startButton.setOnClickListener {
            viewModel.handleIntent(CardSettingsIntent.HomeIntent)
        }
    }

    private fun receiveState(state: UiState?) {
        // A null state, or any state other than the three checked below, is dropped with no effect
        // on the screen.
        state?.let { noNullState ->
            if (noNullState is UiState.ErrorState) showImage(noNullState)
            if (noNullState is UiState.ActivatingState) navigateToSetup(noNullState)
            if (noNullState is UiState.AcceptedState) navigateToHome(noNullState)
        }
    }

    private fun showImage(errorState: UiState.ErrorState) {
        // `Glide.with(this)` ties the request to this fragment's lifecycle, so the load is cleared
        // if the fragment is destroyed first.
        Glide.with(this)
            .load(errorState.image)
            .c()
            .into(binding.image)
    }

    private fun navigateToSetup(activatingState: UiState.ActivatingState) {
        // `ActivatingState` carries no data here; the setup destination gets no arguments from it.
        findNavController().navigate(OnBoardingEvent.navigation.toSetup())
    }

    private fun navigateToHome(acceptedState: UiState.AcceptedState) {
        findNavController().navigate(OnBoardingEvent.navigation.toHome())
    }


}
