/*
 * Shows the card-type choice step of enrollment and passes its events to an
 * EnrollmentCardTypePresenter. The host hands over an EnrollmentOrchestrator through
 * attachListener before the view is created. onViewCreated then binds this fragment and that
 * orchestrator to the presenter, which calls back into showCardTypeSelection and showInfoDialog.
 * Dismissing the dialog and pressing back both hand control back to the presenter.
 */
package com.vellarix.crfmobile.enrollment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment.BackPressListener
import app.binding2.FragmentEnrollmentStepChooseCardBinding
import dialogs.ConfirmationDialog
import dialogs.ConfirmationDialog.ConfirmationListener
import app.enrollment.EnrollmentCardTypePresenter
import app.enrollment.EnrollmentCardTypePresenter.EnrollmentCardTypeView
import app.enrollment.EnrollmentStepPresenter.EnrollmentOrchestrator

class EnrollmentInfoFragment : DetailFragmentBase(), EnrollmentCardTypeView, ConfirmationListener, BackPressListener {

    lateinit var mPresenter: EnrollmentCardTypePresenter
    lateinit var mListener: EnrollmentOrchestrator
    lateinit var infoDialog: ConfirmationDialog
    lateinit var binding: FragmentEnrollmentStepChooseCardBinding

    /**
     * Must run before onViewCreated; otherwise the presenter is never attached to this view or to
     * the orchestrator.
     */
    fun attachListener(listener: EnrollmentOrchestrator) {
        this.mListener = listener
    }

    fun dismissInfo() = infoDialog.dismiss()

    /**
     * All three card buttons report to the same presenter, which handles their clicks as their
     * listener.
     */
    override fun showCardTypeSelection() {
        binding.passButton.setListener(mPresenter)
        binding.mastercardButton.setListener(mPresenter)
        binding.visaButton.setListener(mPresenter)
    }

    /**
     * This fragment is passed as the dialog's ConfirmationListener, so closing the dialog leads to
     * onDialogDismissed and then to the presenter.
     */
    override fun showInfoDialog(title: String, body: Int, subBody: String, buttonTitle: String) {
        context?.let {
            infoDialog = ConfirmationDialog(it, this, title, body, subBody, buttonTitle, true)
        }
        infoDialog.show()
    }

    override fun onBackPressed() {
        mPresenter.onRetry()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEnrollmentStepChooseCardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking happens only when the host is an EnrollmentActivity; any other host
        // skips it.
        if (activity != null && activity is EnrollmentActivity) { (activity as EnrollmentActivity).component().trackScreen() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Presenter wiring is skipped entirely when attachListener has not been called, which
        // leaves the view without a presenter.
        if (::mListener.isInitialized) {
            mPresenter.attachView(this)
            mPresenter.attach(mListener)
        }
    }

    override fun onDialogDismissed() = mPresenter.requestOgoneUrl()
}
