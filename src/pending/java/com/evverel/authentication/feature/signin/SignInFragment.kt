/*
 * Connects a sign-in screen to its view model. The email field, the password field and three
 * buttons each become a UiEvent sent through onEvent. The screen collects the view model's uiState
 * and routes each state to a handler by its subtype. The binding, listeners, start event and state
 * collector are supplied through BaseFragment overrides.
 */
package com.evverel.authentication.feature.signin

import databinding.FragmentSignInBinding
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.launch

class SignInFragment : BaseFragment<FragmentSignInBinding>() {

    /**
     * Resolves to this fragment itself, so the view model's store, factory and creation extras all
     * come from the fragment. NONE skips the lazy's locking.
     */
    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    // Fragment-scoped view model, owned by this fragment itself
    private val viewModel: AdvancedSignInViewModel by createViewModelLazy(
        AdvancedSignInViewModel::class,
        storeProducer = { owner.value.viewModelStore },
        factoryProducer = {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
        extrasProducer = {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    )

    override fun inflateBinding(inflater: LayoutInflater): FragmentSignInBinding =
        FragmentSignInBinding.inflate(inflater)

    /**
     * flowWithLifecycle uses its default minimum state of STARTED. It stops collecting when the
     * lifecycle drops below that and starts collecting again when it returns, so each return
     * re-subscribes to uiState.
     */
    override fun launchStateCollector() = lifecycleScope.launch {
        viewModel.uiState
            .flowWithLifecycle(lifecycle)
            .collect(::receiveStates)
    }

    override fun initialize() {
        // Sends Start once for each call of initialize.
        viewModel.onEvent(UiEvent.Start)
    }

    override fun setupListeners() {
        binding.etMail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the field's whole current text on every change, not only the edited range,
                // so the view model always holds the full email value.
                viewModel.onEvent(UiEvent.EmailChanged(str.toString()))
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends no text, so this event only reports that the password changed.
                viewModel.onEvent(UiEvent.PasswordChanged)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Each click sends exactly one event through the matching private handler.
        binding.btnSignIn.setOnClickListener {
            onSignInClick(it)
        }

        binding.btnSignUp.setOnClickListener {
            onSignUpClick(it)
        }

        binding.btnForgotPassword.setOnClickListener {
            onForgotPasswordClick(it)
        }
    }

    private fun onSignUpClick(view: View) {
        viewModel.onEvent(UiEvent.SignUpClick)
    }

    private fun onForgotPasswordClick(view: View) {
        viewModel.onEvent(UiEvent.ForgotPasswordClick)
    }

    private fun onSignInClick(view: View) {
        viewModel.onEvent(UiEvent.SignInClick)
    }

    /**
     * The checks are separate ifs rather than else-if, and each one matches on one subtype. A
     * state that is none of these six types reaches no handler.
     */
    private fun receiveStates(state: UiState) {
        if (state is UiState.Loading) showLoading(state)
        if (state is UiState.Error) showError(state)
        if (state is UiState.InputChange) showInputChange(state)
        if (state is UiState.EmailError) showEmailError(state)
        if (state is UiState.Success) showSuccess(state)
        if (state is UiState.Navigation) showNavigation(state)
    }

    private fun showLoading(state: UiState.Loading) = Unit

    private fun showError(state: UiState.Error) = Unit

    private fun showInputChange(state: UiState.InputChange) = Unit

    private fun showEmailError(state: UiState.EmailError) = Unit

    private fun showSuccess(state: UiState.Success) = Unit

    private fun showNavigation(state: UiState.Navigation) = Unit
}
