/*
 * Bottom sheet that lets the user accept an incoming selnora of a given amount. newInstance puts
 * the ids and amount into the fragment arguments and keeps the three callbacks in constructor
 * fields. onCreateView wires the buttons, logs the funnel start, attaches the presenter and shows
 * the formatted amount. Accept hands the three ids to the presenter, which answers through the
 * AccountView methods. showSuccess refreshes and then dismisses, showProcessing dismisses without
 * refreshing, and failures go to the host activity.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import app.base.BaseActivity
import app.binding2.AcceptSelnoraBottomSheetBinding
import app.selnora.AcceptSelnoraPresenter
import app.payment.view.AccountView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import text.format.formatAmount
import javax.inject.Inject

class SelnoraReceiveBottomSheet(
    private var refresh: () -> Unit = {},
    private var onError: (String) -> Unit = {},
    private var doReturn: () -> Unit = {}
) : SelnoraHostFragmentBase(), AccountView {

    lateinit var binding: AcceptSelnoraBottomSheetBinding

    @Inject
    lateinit var presenter: AcceptSelnoraPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AcceptSelnoraBottomSheetBinding.inflate(layoutInflater)
        bindListeners()
        AnalyticsTracker.sendFunnelEvent(
            "funnel_start",
            "receive_selnora",
            "1_receive_selnora"
        )
        // The presenter is lateinit, so it must be injected before onCreateView runs. Otherwise
        // this access throws UninitializedPropertyAccessException.
        presenter.attachView(this, lifecycle)
        // getDouble returns 0.0 when "AMOUNT" is absent. The Double is turned into a string before
        // formatting, so 1500.0 reaches formatAmount as "1500.0".
        binding.titleText.text = getString(R.string.selnora_accept_sub_title,
            requireArguments().getDouble("AMOUNT").toString().formatAmount())
        return binding.root
    }

    private fun bindListeners() {
        binding.acceptButton.setOnClickListener(::submitAcceptance)
        binding.laterButton.setOnClickListener(::onCloseClick)
        binding.closeButton.setOnClickListener(::onDismissClick)
        binding.returnButton.setOnClickListener(::onReturnClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun submitAcceptance(view: View) {
        // Missing arguments become empty strings instead of throwing. The values are read by key,
        // so newInstance's different parameter order (fromIdClub, idSubCheque, toIdClub) does not
        // matter.
        presenter.acceptSelnora(
            requireArguments().getString("FROMID") ?: "",
            requireArguments().getString("TO_ID_CLUB") ?: "",
            requireArguments().getString("ID_SUB_CHECK") ?: ""
        )
    }

    private fun onReturnClick(view: View) {
        // The return callback runs before the sheet is dismissed.
        doReturn()
        dismiss()
    }

    override fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    override fun showSuccess() {
        refresh()
        dismiss()
    }

    // Unlike showSuccess, this path hides the loading indicator itself and does not call refresh.
    override fun showProcessing() {
        hideLoading()
        dismiss()
    }

    override fun onFailure(failureType: FailureType) {
        (activity as? BaseActivity)?.showFailure(failureType)
    }

    // Returns false as soon as the fragment is not added, is detached or is being removed.
    override fun isActive(): Boolean = isAdded && !isDetached && !isRemoving

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { dialog ->
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.applyBottomSheetHeight()
            // Turning off cancelability stops back presses and outside touches from closing the
            // sheet.
            isCancelable = false
            dialog.dismissWhenDraggedDown()
        }
    }

    companion object {
        fun newInstance(
            fromIdClub: String,
            idSubCheque: String,
            toIdClub: String,
            userName: String,
            amount: Double,
            refresh: () -> Unit,
            doReturn: () -> Unit,
            onError: (String) -> Unit
        ): SelnoraReceiveBottomSheet {
            // The callbacks go only into constructor fields. Everything else goes into the
            // arguments under the keys that the click handlers and onCreateView read back.
            val dialog = SelnoraReceiveBottomSheet(refresh = refresh, onError = onError, doReturn = doReturn)
            val args = Bundle()
            args.putString("FROMID", fromIdClub)
            args.putString("TO_ID_CLUB", toIdClub)
            args.putString("ID_SUB_CHECK", idSubCheque)
            args.putString("USERNAME", userName)
            args.putDouble("AMOUNT", amount)
            dialog.arguments = args
            return dialog
        }
    }
}
