/*
 * Turns the initial load request and the two button taps into UiEvent values sent to
 * AdvancedSignInViewModel, and passes each UiState it emits to a per-type handler. Data flows one
 * way: view to onEvent, then uiState back through receiveStates to a handler.
 */
package com.evverel.authentication.feature.signin

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import databinding.FragmentAdvancedSignInBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdvancedSignInFragment : BaseBindingFragment<FragmentAdvancedSignInBinding>() {

  /**
   * Scoped to this fragment by viewModels(), so it survives configuration changes but not the
   * fragment itself.
   */
  private val viewModel: AdvancedSignInViewModel by viewModels()

  override fun inflateBinding(inflater: LayoutInflater): FragmentAdvancedSignInBinding {
    return FragmentAdvancedSignInBinding.inflate(inflater)
  }

  override fun loadData() {
    viewModel.onEvent(UiEvent.Load)
  }

  override fun setupClickListeners() {
    with(binding) {
      primaryButton.setOnClickListener { onPrimaryClick(it) }

      secondaryButton.setOnClickListener { onSecondaryClick(it) }
    }
  }

  private fun onPrimaryClick(view: View) {
    viewModel.onEvent(UiEvent.PrimaryClick)
  }

  private fun onSecondaryClick(view: View) {
    viewModel.onEvent(UiEvent.SecondaryClick)
  }

  /**
   * Collection runs only while the lifecycle is at least CREATED and restarts when it returns
   * there; the returned Job lets the caller cancel it.
   */
  override fun startObserving(): Job = lifecycleScope.launch {
    viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect { state ->
      receiveStates(state)
    }
  }

  /**
   * Each check is a separate if, so a state matching several subtypes would reach every matching
   * handler, in this order.
   */
  private fun receiveStates(state: UiState) {
    if (state is UiState.Loading) handleLoadingState(state)

    if (state is UiState.Idle) handleIdleState(state)

    if (state is UiState.Success) handleSuccessState(state)

    if (state is UiState.Error) handleErrorState(state)

    if (state is UiState.Navigation) handleNavigationState(state)
  }

  private fun handleLoadingState(loadingState: UiState.Loading) {
  }

  private fun handleIdleState(stableState: UiState.Idle) {
  }

  private fun handleSuccessState(successState: UiState.Success) {
  }

  private fun handleErrorState(errorState: UiState.Error) {
  }

  private fun handleNavigationState(navigationState: UiState.Navigation) {
  }
}
