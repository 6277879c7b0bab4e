/*
 * A web-view step of enrollment that shows HTML handed over by an Enrollment3dsPresenter. On view
 * creation it attaches itself and the orchestrator to the presenter, or shows a generic failure if
 * bindListener was not called first. The presenter then drives the page through the view
 * callbacks: hideProgress turns on JavaScript, setWebViewListener installs the client, and
 * loadHtml loads base64 content. Back press asks the activity to confirm leaving and retries the
 * step on cancel.
 */
package com.vellarix.crfmobile.enrollment.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment as BackPressHandler
import app.binding2.EnrollmentStep3dsFormBinding
import app.enrollment.Enrollment3dsPresenter
import app.enrollment.EnrollmentStepPresenter
import app.base.BaseActivity
import app.failure.FailureHandler
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.webview.GenericWebViewClient

class EnrollmentHtmlFragment : MainFragmentBase(), Enrollment3dsPresenter.Enrollment3dsView, BackPressHandler.BackPressListener {
    lateinit var presenter: Enrollment3dsPresenter

    lateinit var listener: EnrollmentStepPresenter.EnrollmentOrchestrator

    lateinit var binding: EnrollmentStep3dsFormBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EnrollmentStep3dsFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an orchestrator, the presenter is never attached and only a failure is shown.
        if (::listener.isInitialized) {
            presenter.attachView(this)
            presenter.attach(listener)
        } else {
            showFailure(FailureType.OTHER_ERROR)
        }
    }

    fun bindListener(listener: EnrollmentStepPresenter.EnrollmentOrchestrator) {
        this.listener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun hideProgress() {
        // JavaScript is turned on only through this callback, so the presenter's call order
        // decides whether scripts run in loaded pages.
        binding.webview.settings.javaScriptEnabled = true
    }

    override fun setWebViewListener(listener: GenericWebViewClient.WebViewListener?) {
        // Each call wraps the listener in a fresh client, replacing any earlier one; a null
        // listener is passed through as is.
        binding.webview.webViewClient = GenericWebViewClient(listener)
    }

    override fun setWebViewVisible(visible: Boolean) {
        setViewVisible(binding.webview, visible)
    }

    override fun showFailure(failureType: FailureType?, listener: FailureHandler.FailureListener?, message: String?) {
        activity?.let {
            (it as BaseActivity).apply {
                // A failure is forwarded only when both type and listener are present; otherwise
                // nothing is shown, while a null message is allowed.
                if (failureType != null && listener != null) {
                    showFailure(failureType, listener, message)
                }
            }
        }
    }

    override fun loadHtml(htmlData: String?) {
        // Loading is hidden before the null check, so a null payload still clears the indicator
        // but loads nothing.
        hideLoading()
        // The payload must already be base64 encoded, since loadData is told to decode it as
        // base64 HTML.
        htmlData?.let { data ->
            binding.webview.loadData(data, "text/html", "base64")
        }
    }

    override fun onBackPressed() {
        (activity as EnrollmentActivity).showExitDialog(object : EnrollmentActivity.ExitConfirmListener {
            // Confirming does nothing in this fragment; only cancelling the dialog retries the
            // step.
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
}
