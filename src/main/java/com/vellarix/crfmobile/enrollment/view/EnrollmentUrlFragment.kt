/*
 * A web-view step of enrollment that loads a URL given by an EnrollmentCardPresenter, sending an
 * analytics screen event each time it resumes. On view creation it attaches itself and the
 * orchestrator to the presenter and sets whether the title shows; if bindListener was not called
 * first, it shows a generic failure instead. The presenter then calls back to turn on scripts and
 * DOM storage, install the web client, load the URL and report failures, which also retry the
 * step.
 */
package com.vellarix.crfmobile.enrollment.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import base.BaseFragment as BackPressHandler
import app.binding2.EnrollmentStepCardFormBinding
import app.coupon2.setVisibleIf
import app.enrollment.EnrollmentCardPresenter
import app.enrollment.EnrollmentStepPresenter
import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import app.failure.FailureHandler
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.webview.GenericWebViewClient

class EnrollmentUrlFragment : ListFragmentBase(), EnrollmentCardPresenter.EnrollmentCardView, BackPressHandler.BackPressListener {
    lateinit var presenter: EnrollmentCardPresenter

    lateinit var listener: EnrollmentStepPresenter.EnrollmentOrchestrator

    lateinit var binding: EnrollmentStepCardFormBinding

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EnrollmentStepCardFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from another screen, not just on first
        // display.
        AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.WALLET_ADD_DATA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::listener.isInitialized) {
            presenter.attachView(this)
            presenter.attach(listener)
            // The title stays visible unless an EnrollmentActivity reports it hidden; any other
            // host gives null from the safe cast, and the title still shows.
            binding.title.setVisibleIf((activity as? EnrollmentActivity)?.isTitleHidden() != true)
        } else {
            showFailure(FailureType.OTHER_ERROR)
        }
    }

    fun bindListener(listener: EnrollmentStepPresenter.EnrollmentOrchestrator) {
        this.listener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun hideProgress() {
        // Both JavaScript and DOM storage are enabled only through this callback, so pages need
        // the presenter to call it.
        binding.stepCardWebview.settings.javaScriptEnabled = true
        binding.stepCardWebview.settings.domStorageEnabled = true
    }

    override fun setWebViewListener(listener: GenericWebViewClient.WebViewListener?) {
        // Each call replaces the client with a new wrapper around the given listener.
        binding.stepCardWebview.webViewClient = GenericWebViewClient(listener)
    }

    /**
     * The brand icon is ignored in this step.
     */
    override fun setCardBrandImage(icon: Int) {
    }

    /**
     * These forwards cast the host to BaseActivity and throw if it is another type.
     */
    override fun showFailure(failureType: FailureType, listener: FailureHandler.FailureListener, message: String) {
        (activity as BaseActivity).showFailure(failureType, listener, message)
    }

    override fun showMessageWithText(message: String, showAdditionalText: Boolean) {
        (activity as BaseActivity).showMessageWithText(message, showAdditionalText)
    }

    override fun onBackPressed() {
        (activity as EnrollmentActivity).showExitDialog(object : EnrollmentActivity.ExitConfirmListener {
            override fun onConfirm() {}

            override fun onCancel() {
                presenter.onRetry()
            }

        })
    }

    override fun setHeaderTitle(stringRes: Int) {
        // Outside EnrollmentActivity the title request is ignored.
        if (activity is EnrollmentActivity) {
            (activity as EnrollmentActivity).setToolbarTitle(stringRes)
        }
    }

    override fun loadUrl(url: String) {
        // The loading indicator is cleared before the page starts loading, not when it finishes.
        hideLoading()
        binding.stepCardWebview.loadUrl(url)
    }

    override fun displayFailure(failureType: FailureType) {
        // The failure is shown and the step is retried at once, without waiting for the user to
        // respond.
        showFailure(failureType)
        presenter.onRetry()
    }
}
