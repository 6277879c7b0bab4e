/*
 * Asks the user to confirm deleting their account in a bottom sheet. Close and return only dismiss
 * the sheet, while accept sends an analytics event and asks the injected presenter to delete. The
 * presenter is attached to this view and its lifecycle in onCreateView, and it answers through the
 * view callbacks. On success the deleted-account screen opens and the host activity finishes.
 * Loading and failure callbacks are passed on only when the host is a BaseActivity.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import app.base.BaseActivity
import app.binding2.BottomsheetDeleteUserConfirmationBinding
import app.coupon2.setHtmlText
import app.myaccount.DeleteAccountPresenter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import javax.inject.Inject

class DeleteAccountBottomSheet(
): HiltFragmentBase(), DeleteAccountPresenter.DeleteAccountView {
    lateinit var binding: BottomsheetDeleteUserConfirmationBinding

    /**
     * Must be injected before onCreateView, which attaches this view to it.
     */
    @Inject
    lateinit var presenter: DeleteAccountPresenter

    override fun onAccountDeleted() {
        val intent = Intent(context, DeletedAccountActivity::class.java)
        // NEW_TASK with CLEAR_TASK opens the deleted-account screen in a cleared task, which keeps
        // the user from going back into the account.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    override fun isActive(): Boolean {
        // Reported to the presenter through DeleteAccountView, and false once the sheet is
        // detached or being removed.
        return isAdded && !isDetached && !isRemoving
    }

    private fun bindClicks() {
        binding.closeButton.setOnClickListener {
            onCloseClick()
        }
        binding.returnButton.setOnClickListener {
            onCancelClick()
        }
        binding.acceptButton.setOnClickListener {
            onConfirmDeleteClick()
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onConfirmDeleteClick() {
        // The event is sent before the request, so it is recorded even when deletion later fails.
        AnalyticsTracker.sendUserDeletedEvent()
        presenter.deleteAccount()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetDeleteUserConfirmationBinding.inflate(layoutInflater)
        presenter.attachView(this, lifecycle)

        bindClicks()
        // Falls back to an empty string when no context is attached.
        binding.subTitle3.setHtmlText(context?.getString(R.string.delete_user_ofers) ?: "")

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The is check already fails on null, so only a BottomSheetDialog gets expanded and sized.
        if (dialog != null && dialog is BottomSheetDialog) {
            val bsDialog = dialog as BottomSheetDialog
            bsDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bsDialog.applyBottomSheetHeight()
            // Back presses and outside taps no longer dismiss the sheet, which leaves closing to
            // the buttons.
            isCancelable = false
            bsDialog.dismissWhenDraggedDown()
        }
    }

    override fun showLoading() {
        // Copied to a local so the type check smart-casts. With no host, or a host of another
        // type, nothing is shown.
        val host = activity
        if (host != null && host is BaseActivity) {
            host.showLoading()
        }
    }

    override fun hideLoading() {
        val host = activity
        if (host != null && host is BaseActivity) {
            host.hideLoading()
        }
    }

    override fun onFailure(failureType: FailureType) {
        val host = activity
        if (host != null && host is BaseActivity) {
            host.showFailure(failureType)
        }
    }

}
