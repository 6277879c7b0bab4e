/*
 * Shows a bottom sheet that puts an accepted amount in its title and offers close, club, home and
 * cheque buttons, each of which dismisses the sheet. newInstance stores the amount in the
 * arguments and hands over the two navigation callbacks. onCreateView builds the title from those
 * arguments and wires the buttons, and onStart expands the sheet once the dialog exists. Loading
 * and failure calls are passed to the hosting activity only when it is a BaseActivity; otherwise
 * they do nothing.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.binding2.ChequeAcceptedSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import text.format.formatAmount

/**
 * Both callbacks default to no-ops, so Kotlin also emits a no-argument constructor. A copy the
 * system rebuilds through that constructor keeps its arguments, but its home and cheque buttons
 * only dismiss.
 */
class GivedAcceptedSelnoraDialog(
    private var goCheque: () -> Unit = {},
    private var goHome: () -> Unit = {}
) : SelnoraInjectedFragment() {

    lateinit var binding: ChequeAcceptedSheetBinding

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.clubButton.setOnClickListener {
            dismiss()
        }
        binding.homeButton.setOnClickListener {
            dismiss()
            goHome()
        }
        binding.chequeButton.setOnClickListener {
            dismiss()
            goCheque()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ChequeAcceptedSheetBinding.inflate(layoutInflater)
        // A missing amount reads as 0.0. With 1500.0, the text "1500.0" goes to formatAmount and
        // the result fills the string resource's placeholder. requireArguments throws if no
        // arguments were set, and newInstance always sets them.
        binding.title.text = getString(
            R.string.selnora_gived_accepted_sub_title,
            requireArguments().getDouble("AMOUNT").toString().formatAmount()
        )
        setupClickListeners()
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
                isCancelable = false
                bottomSheetDialog.dismissWhenDraggedDown()
            }
        }
    }

    override fun hideLoading() {
        activity?.let {
            if (it is BaseActivity) {
                it.hideLoading()
            }
        }
    }

    override fun isActive(): Boolean = isAdded && !isDetached && !isRemoving

    override fun showLoading() {
        activity?.let {
            if (it is BaseActivity) {
                it.showLoading()
            }
        }
    }

    override fun onFailure(failureType: FailureType) {
        activity?.let {
            if (it is BaseActivity) {
                it.showFailure(failureType)
            }
        }
    }

    companion object GivedAcceptedSelnoraDialogFactory {
        fun newInstance(amount: Double, goCheque: () -> Unit, goHome: () -> Unit): GivedAcceptedSelnoraDialog {
            val fragment = GivedAcceptedSelnoraDialog(goCheque, goHome)
            val bundle = Bundle()
            bundle.putDouble("AMOUNT", amount)
            fragment.arguments = bundle
            return fragment
        }
    }

}
