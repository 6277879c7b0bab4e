/*
 * Renders the welcome screen from the view model's state and opens the sign-in or sign-up screen
 * from its two buttons. It overrides BaseFragment's hooks for the view binding, state collection,
 * the first event and click listeners, and sends WelcomeEvent.Initial to the view model.
 */
package com.evverel.authentication.feature.signin.welcome

import navigation.AppRouter
import app.resources.AppStrings
import databinding.WelcomeBinding
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Welcome screen with a sign-in button and a sign-up button, each of which starts the matching
 * screen.
 */
class WelcomeFragment : BaseFragment<WelcomeBinding>() {

    private val viewModel: WelcomeViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater): WelcomeBinding =
        WelcomeBinding.inflate(inflater)

    override fun launchStateCollection(): Job = lifecycleScope.launch {
        // flowWithLifecycle pauses collection while the lifecycle is below STARTED, so views are
        // not written while the screen is in the background.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .collect { receiveStates(it) }
    }

    override fun dispatchInitialEvent() = viewModel.onEvent(WelcomeEvent.Initial)

    override fun setupClickListeners() {
        binding.signInButton.setOnClickListener {
            startActivity(AppRouter.signInIntent())
        }

        binding.signUpButton.setOnClickListener {
            startActivity(AppRouter.signUpIntent())
        }
    }

    private fun receiveStates(state: UiState) {
        // Content is the only state handled here.
        when (state) {
            is UiState.Content -> showContent(state)
        }
    }

    private fun showContent(state: UiState.Content) {
        binding.signInButton.text = getString(AppStrings.signInLabel)
        binding.titleText.text = state.title
        binding.subtitleText.text = state.subtitle
        // The content view is revealed only after its labels are filled, so stale or empty text is
        // not shown.
        binding.contentView.visibility = View.VISIBLE
    }
}
