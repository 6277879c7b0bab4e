/*
 * Shows an onboarding screen that asks for fine location access. Button taps go to the view model
 * as intents, and the fragment acts only when the view model's state flow emits. A granted state
 * leads to the permission check, and a denied state leads straight to the next onboarding route.
 * The permission result callback and the already-granted path also navigate to that same route, so
 * every branch ends on the same destination. The launcher is registered as a property initializer,
 * so it exists before the fragment reaches the started state, which the Activity Result API
 * requires.
 */
package com.evverel.authentication.feature.onboarding.requestlocationpermission

import databinding.RequestLocationPermissionBinding
import app.binding.BindingFragment
import com.evverel.authentication.feature.onboarding.requestlocationpermission.RequestLocationIntent as Action
import com.evverel.authentication.feature.onboarding.requestlocationpermission.RequestLocationState as UiState
import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RequestLocationPermissionFragment :
    BindingFragment<RequestLocationPermissionBinding>() {

    /**
     * Created lazily on first access and scoped to this fragment, so it survives configuration
     * changes along with its state flow.
     */
    private val viewModel: RequestLocationPermissionViewModel by viewModels()

    // Onboarding continues whether or not the permission was granted.
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                findNavController().navigate(
                    OnboardingRouter.Next.route()
                )
        }

    override fun inflateBinding(
        inflater: LayoutInflater
    ): RequestLocationPermissionBinding {
        return RequestLocationPermissionBinding.inflate(layoutInflater)
    }

    /**
     * The listeners only forward intents and do not navigate or request anything themselves. Those
     * side effects happen in receiveState once the view model emits a matching state.
     */
    override fun onInitView() {
        binding.btnAllow.setOnClickListener {
            viewModel.processIntent(Action.GrantPermissionIntent)
        }

        binding.btnDeny.setOnClickListener {
            viewModel.processIntent(Action.DenyPermissionIntent)
        }
    }

    /**
     * The returned Job is the collector running in lifecycleScope. flowWithLifecycle with CREATED
     * keeps collecting through stop and start and cancels only when the lifecycle falls below
     * CREATED.
     */
    override fun launchCoroutine(): Job = lifecycleScope.launch {
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .collect { state ->
                receiveState(state)
            }
    }

    /**
     * The when has exactly two branches, GrantedState and DeniedState, and each one ends in
     * navigation, either directly or after the permission dialog.
     */
    private fun receiveState(state: UiState) {
        when (state) {
            is UiState.GrantedState -> {
                handlePermissionRequired(state)
            }
            is UiState.DeniedState -> {
                navigateToNext(state)
            }
        }
    }

    /**
     * The state's contents are not read here; reaching this state is enough to start the
     * permission check.
     */
    private fun handlePermissionRequired(state: UiState.GrantedState) {
        requestLocationPermission()
    }

    private fun navigateToNext(state: UiState.DeniedState) {
        findNavController().navigate(OnboardingRouter.Next.route())
    }

    /**
     * Checks the current grant first so the system dialog appears only when needed. For example,
     * if access was granted earlier, checkSelfPermission returns PERMISSION_GRANTED and the user
     * moves on without a prompt.
     */
    private fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The outcome arrives in the permissionLauncher callback, which navigates to the next
            // route whatever the answer.
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            findNavController().navigate(OnboardingRouter.Next.route())
        }
    }
}
