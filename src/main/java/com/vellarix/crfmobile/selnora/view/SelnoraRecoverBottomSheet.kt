/*
 * Bottom sheet that confirms recovery of a selnora. Confirm logs a funnel-progress event tagged
 * with funnelSource and then asks the presenter to recover. The presenter answers through
 * SelnoraRecoverView. Success dismisses and then runs navigate, showError dismisses and then
 * passes the message to onError, and failures go to the host activity. Cancel and close only
 * dismiss.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import app.base.BaseActivity
import app.binding2.SelnoraRecoverSheetBinding
import app.selnora.RecoverSelnoraPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellarix.crfmobile.base.net.error.FailureType
import javax.inject.Inject

class SelnoraRecoverBottomSheet(
    private var navigate: () -> Unit = {},
    private var onError: (String) -> Unit = {},
    private var amountTypeParam: String? = null
) : SelnoraInjectedFragmentAlt(), RecoverSelnoraPresenter.SelnoraRecoverView {

    lateinit var binding: SelnoraRecoverSheetBinding

    @Inject
    lateinit var presenter: RecoverSelnoraPresenter

    // Filled from amountTypeParam in onCreateView, with null becoming "". Tracking before
    // onCreateView therefore sends an empty source.
    private var funnelSource: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelnoraRecoverSheetBinding.inflate(layoutInflater)
        funnelSource = amountTypeParam ?: ""
        bindListeners()
        presenter.attachView(this, lifecycle)
        return binding.root
    }

    private fun bindListeners() {
        binding.cancelButton.setOnClickListener(::onCloseClick)
        binding.recoverButton.setOnClickListener(::onConfirmClick)
        binding.closeButton.setOnClickListener(::onDismissClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onRecoverSuccess() {
        // The sheet is dismissed before navigate runs, so navigation starts after the dismissal is
        // requested.
        dismiss()
        navigate()
    }

    private fun onConfirmClick(view: View) {
        // The event is logged before the request starts, so it is sent even if recovery later
        // fails.
        trackRecoverConfirm()
        presenter.recoverSelnora()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { dialog ->
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.applyBottomSheetHeight()
            // Blocks back presses and outside touches from closing the sheet.
            isCancelable = false
            dialog.dismissWhenDraggedDown()
        }
    }

    override fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    override fun showError(message: String) {
        // Dismisses first, then passes the message on to the error callback.
        dismiss()
        onError(message)
    }

    override fun onFailure(failureType: FailureType) {
        (activity as? BaseActivity)?.showFailure(failureType)
    }

    // The fourth argument is funnelSource. For example, with amountTypeParam null the event is
    // sent with "".
    fun trackRecoverConfirm() {
        AnalyticsTracker.sendFunnelEvent(
            "funnel_progress",
            "recover_selnora",
            "2_confirm_recover_selnora",
            funnelSource
        )
    }

    override fun isActive(): Boolean = isAdded && !isDetached && !isRemoving

    companion object
}
