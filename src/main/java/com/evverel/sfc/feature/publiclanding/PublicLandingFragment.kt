/*
 * Hosts a public landing web page. On setup it lifts screenshot protection, shows a loader and
 * asks the view model to verify the session, then reacts to each state the model emits. Most
 * states hide the loader and either navigate elsewhere or start an external activity. A
 * LoadedState instead loads the landing URL into the WebView with custom headers and a JavaScript
 * bridge whose callbacks send intents back to the model. IntegrationState only records a value
 * that later page loads send as a header, so it must arrive before LoadedState to take effect.
 */
package com.evverel.sfc.feature.publiclanding

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import catchment.CatchmentIntents
import com.evverel.sfc.ResourceIds
import app.errordialog.BaseBindingFragment
import databinding.PublicLandingBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import com.evverel.sfc.feature.publiclanding.PublicLandingState as UiState

@SuppressLint("SetJavaScriptEnabled")
class PublicLandingFragment : BaseBindingFragment<PublicLandingBinding>() {

    /**
     * Resolves to the fragment itself, so the view model lives in this fragment's own store rather
     * than the activity's or a navigation graph's.
     */
    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }

    private val viewModel: PublicLandingViewModel by createViewModelLazy(
        viewModelClass = PublicLandingViewModel::class,
        storeProducer = { storeOwner.viewModelStore },
        extrasProducer = {
            when (val owner = storeOwner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        },
        factoryProducer = {
            when (val owner = storeOwner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
                else -> defaultViewModelProviderFactory
            }
        }
    )

    override fun inflate(inflater: LayoutInflater): PublicLandingBinding {
        return PublicLandingBinding.inflate(inflater)
    }

    /**
     * Collection pauses when the lifecycle drops below CREATED and restarts when it returns. Each
     * state is routed through receiveState on the main thread that lifecycleScope uses.
     */
    override fun observeState(): Job {
        return lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect {
                receiveState(it)
            }
        }
    }

    /**
     * Order matters here: the loader is shown before the verify intent is sent, so whichever state
     * answers can hide it, either on navigation or when the page finishes loading.
     */
    override fun onSetupComplete() {
        clearSecureFlag()
        showLoading()
        viewModel.onIntent(PublicLandingIntent.VerifySessionIntent)
    }

    /**
     * Restores FLAG_SECURE on the host activity's window once this screen is destroyed. If the
     * fragment is already detached, activity is null and nothing is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        applySecureFlag()
    }

    override fun defaultDirections(): NavDirections {
        return PublicLandingDirections.fromDefaultButton()
    }

    // Screenshot protection is lifted only while the public landing is shown
    private fun applySecureFlag() {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun clearSecureFlag() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Holds the last IntegrationState value as text. It is read only when loadWebPage builds its
     * headers.
     */
    private var integrated = ""
    private fun updateIntegrated(state: UiState.IntegrationState) {
        integrated = state.integrated.toString()
    }

    private fun handleDismissState(state: UiState.LoadingState) {
        showLoading()
    }

    /**
     * Each check is separate rather than an else chain, so a state runs every handler whose type
     * it matches.
     */
    private fun receiveState(state: UiState) {
        if (state is UiState.IdleState) {
            navigateToHome(state)
        }
        if (state is UiState.LoginState) {
            navigateToFinancialForm(state)
        }
        if (state is UiState.NameState) {
            launchRouterIntent(state)
        }
        if (state is UiState.LoadingState) {
            handleDismissState(state)
        }
        if (state is UiState.InitialState) {
            navigateToMessage(state)
        }
        if (state is UiState.GlobalPositionState) {
            navigateToTerms(state)
        }
        if (state is UiState.LoadedState) {
            loadWebPage(state)
        }
        if (state is UiState.IntegrationState) {
            updateIntegrated(state)
        }
        if (state is UiState.ErrorState) {
            navigateToDetail(state)
        }
    }

    /**
     * Passes the error message as the navigation argument to the web view destination.
     */
    private fun navigateToDetail(state: UiState.ErrorState) {
        hideLoading()
        findNavController().navigate(
            PublicLandingDirections.sfcWebViewDirections(state.errorMessage)
        )
    }

    private fun navigateToMessage(state: UiState.InitialState) {
        hideLoading()
        findNavController().navigate(
            PublicLandingDirections.fromButtonName(getString(ResourceIds.buttonName))
        )
    }

    private fun navigateToHome(state: UiState.IdleState) {
        hideLoading()
        findNavController().navigate(
            PublicLandingDirections.openRequestPass()
        )
    }

    private fun navigateToTerms(state: UiState.GlobalPositionState) {
        hideLoading()
        findNavController().navigate(
            PublicLandingDirections.openDefault()
        )
    }

    private fun navigateToFinancialForm(state: UiState.LoginState) {
        hideLoading()
        findNavController().navigate(
            PublicLandingDirections.passLoginDirections()
        )
    }

    private fun loadWebPage(state: UiState.LoadedState) {
        // Clearing the cache, disk files included, before each load means the landing page is
        // fetched fresh.
        binding.webView.clearCache(true)

        // Extra HTTP headers sent with the landing page request
        val header: MutableMap<String, String> = mutableMapOf()
        header["u_country"] = "es"
        header["system_http_status"] = "200"
        header["p_channel"] = "MIC4"
        header["p_site_business_unit"] = "financial_services"
        header["u_id"] = state.userId
        header["p_login_status"] = "unlogged"
        header["p_integrated"] = integrated

        binding.webView.setWebChromeClient(WebChromeClient())
        // Setting a new client on every load replaces the previous one. Its onPageFinished hides
        // the loader shown in onSetupComplete.
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }
        })
        binding.webView.settings.userAgentString =
            "Android," + Build.VERSION.RELEASE + ", 5.15.0, MIC4"
        binding.webView.settings.javaScriptEnabled = true
        // The page reaches this bridge through the global name Android. Its ENTER_TO_FINANCIAL and
        // ENTER_TO_REQUEST_PASS actions become LoginIntent and PassRequestIntent, and the
        // resulting states come back through receiveState.
        binding.webView.addJavascriptInterface(
            WebViewBridge({ action ->
                when (action) {
                    WebViewBridge.WebViewAction.ENTER_TO_FINANCIAL -> viewModel.onIntent(
                        PublicLandingIntent.LoginIntent
                    )

                    WebViewBridge.WebViewAction.ENTER_TO_REQUEST_PASS -> viewModel.onIntent(
                        PublicLandingIntent.PassRequestIntent
                    )
                }
            }),
            "Android"
        )
        binding.webView.loadUrl(state.publicLandingUrl, header)
    }

    /**
     * The loader is hidden first so it does not stay up whether or not the activity starts. Any
     * exception thrown while building or launching the intent, such as no app handling it, is
     * logged and the user stays on this screen.
     */
    private fun launchRouterIntent(state: UiState.NameState) {
        hideLoading()
        try {
            startActivity(CatchmentIntents.newCatchmentIntent(state.name))
        } catch (ignored: Exception) {
            Log.e("RouterIntent", "Cannot found PassCatchment Action")
        }
    }
}
