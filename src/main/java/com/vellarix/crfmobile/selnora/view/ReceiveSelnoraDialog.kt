/*
 * Shows a bottom sheet that asks to return a selnora. Its return button passes four strings from
 * the arguments to ReturnSelnoraPresenter. The presenter is attached in onCreateView with the
 * fragment's lifecycle and answers through the OtpView and loading callbacks. resetOtpField runs
 * refresh and closes the sheet, while showOtpError closes it and hands the message to onError.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.binding2.BottomSheetReturnBinding
import app.selnora.ReturnSelnoraPresenter
import app.payment.view.OtpView
import analytics2.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellarix.crfmobile.base.net.error.FailureType
import javax.inject.Inject

class ReceiveSelnoraDialog(
    private var refresh: () -> Unit = {},
    private var onError: (String) -> Unit = {}
) : SelnoraAcceptFragmentBase(), OtpView {

    lateinit var binding: BottomSheetReturnBinding

    // Because this is lateinit, it has to be injected before onCreateView. Reading it earlier
    // throws UninitializedPropertyAccessException.
    @Inject
    lateinit var presenter: ReturnSelnoraPresenter

    private fun setupClickListeners() {
        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.returnButton.setOnClickListener {
            // Arguments go in the order giver id, given-to, subcheque id, giver name. Each one is
            // null when newInstance received null for it.
            presenter.returnSelnora(
                requireArguments().getString("GIVERID"),
                requireArguments().getString("GIVENTO"),
                requireArguments().getString("IDSUBCHEQUE"),
                requireArguments().getString("GIVERNAME")
            )
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilds (a turned phone, a restored process) has lost the caller's
        // refresh and onError, which only newInstance passes, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = BottomSheetReturnBinding.inflate(layoutInflater)
        setupClickListeners()
        // Fires each time the view is created, so a rebuilt view logs the funnel start again.
        AnalyticsTracker.trackEvent("funnel_start", "receive_selnora", "1_receive_selnora")

        presenter.attachView(this, lifecycle)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            if (dialog is BottomSheetDialog) {
                val bottomSheetDialog = dialog as BottomSheetDialog
                val behavior = bottomSheetDialog.behavior
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetDialog.applyBottomSheetHeight()
                // Back press and outside taps no longer close the sheet; the buttons and the drag
                // below still dismiss it.
                isCancelable = false
                bottomSheetDialog.dismissWhenDraggedDown()
            }
        }
    }

    // Runs the caller's refresh before dismissing, so the refresh starts before the sheet closes.
    override fun resetOtpField() {
        refresh()
        dismiss()
    }

    override fun hideLoading() {
        activity?.let {
            if (it is BaseActivity) {
                it.hideLoading()
            }
        }
    }

    // True only while the fragment is added and neither detached nor being removed, so once
    // dismiss removes the sheet it reports false.
    override fun isActive(): Boolean = isAdded && !isDetached && !isRemoving

    override fun showLoading() {
        activity?.let {
            if (it is BaseActivity) {
                it.showLoading()
            }
        }
    }

    // Loading is hidden first so the indicator does not outlive the sheet. A null message is
    // passed on as an empty string.
    override fun showOtpError(msg: String?) {
        hideLoading()
        dismiss()
        onError(msg ?: "")
    }

    override fun onFailure(failureType: FailureType) {
        activity?.let {
            if (it is BaseActivity) {
                it.showFailure(failureType)
            }
        }
    }

    companion object ReceiveSelnoraDialogFactory {
        fun newInstance(
            givenTo: String?,
            givenBy: String?,
            idSubcheque: String?,
            userName: String?,
            refresh: () -> Unit,
            onError: (String) -> Unit
        ): ReceiveSelnoraDialog {
            val fragment = ReceiveSelnoraDialog(refresh, onError)
            val bundle = Bundle()
            // givenBy is stored under "GIVERID" and givenTo under "GIVENTO", the keys the return
            // button reads back.
            bundle.putString("GIVENTO", givenTo)
            bundle.putString("GIVERID", givenBy)
            bundle.putString("IDSUBCHEQUE", idSubcheque)
            bundle.putString("GIVERNAME", userName)
            fragment.arguments = bundle
            return fragment
        }
    }

}
