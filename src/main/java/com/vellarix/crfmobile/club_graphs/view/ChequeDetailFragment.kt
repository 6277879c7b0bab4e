/*
 * Shows a saving cheque by passing the presenter's calls on to the views of its binding.
 * onCreateView gets a presenter from the app component and attaches it to the view's lifecycle. It
 * then gives the presenter the host intent's accumulated flag and wires the buttons, and only
 * after that asks for the data. Loading, messages and failures go to the host only when the host
 * is a ClubDetailActivity; under any other host they are dropped. resetView hides the whole
 * selnora area, and each show method for the send, recover or accepted state makes the container
 * visible again along with its own part.
 */
package com.vellarix.crfmobile.club_graphs.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.barcode.BarcodeGenerator2
import app.binding2.FragmentClubDetailBinding
import app.cheque.ChequeDetailPresenter
import app.di.AppComponent
import app.raltafen.ConsumedProductAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.selnora.view.SelnoraActivity
import dagger.hilt.internal.GeneratedComponentManagerHolder
import text.format.AmountFormatter

/**
 * The saving cheque (`fragment_club_detail`): status, amount, dates, QR and number, what it was
 * earned on, and its send, copy and history actions; with "boolean_accumulated" the balance still
 * accumulating instead.
 */
class ChequeDetailFragment : Fragment(), ChequeDetailPresenter.ChequeDetailView {

    private lateinit var binding: FragmentClubDetailBinding
    private lateinit var presenter: ChequeDetailPresenter

    /**
     * The cast fails unless the Application is a GeneratedComponentManagerHolder whose component
     * is the AppComponent.
     */
    private val component: AppComponent
        get() = (requireActivity().application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClubDetailBinding.inflate(inflater, container, false)
        // A new presenter is taken on each view creation, and it is attached to the view's
        // lifecycle, not the fragment's.
        presenter = component.chequeDetailPresenter()
        presenter.attach(this, viewLifecycleOwner.lifecycle)
        // The flag comes from the host activity's intent, not from the fragment's arguments, and
        // is false when the extra is missing.
        val accumulated = requireActivity().intent.getBooleanExtra("boolean_accumulated", false)
        presenter.setFromAccumulated(accumulated)
        binding.clubDetailRaltaFenList.layoutManager = LinearLayoutManager(requireContext())
        // The list's adapter takes the presenter itself as its source.
        binding.clubDetailRaltaFenList.adapter = ConsumedProductAdapter(presenter)
        binding.clubDetailCopyLayout.setOnClickListener { presenter.copyChequeNumber() }
        // Both history buttons open the same graphs screen.
        binding.clubDetailHistoryButton.setOnClickListener { openHistory() }
        binding.btnHistory.setOnClickListener { openHistory() }
        binding.sendSelnora.setOnClickListener { startActivity(Intent(requireContext(), SelnoraActivity::class.java)) }
        (activity as? ClubDetailActivity)?.setToolbarTitle(if (accumulated) R.string.savings_title else R.string.club_detail_available_title)
        presenter.requestAlsavik()
        return binding.root
    }

    private fun openHistory() = startActivity(Intent(requireContext(), ClubGraphsActivity::class.java))

    /**
     * True only while the fragment is added to its activity.
     */
    override fun isActive(): Boolean = isAdded

    override fun showLoading() {
        (activity as? ClubDetailActivity)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? ClubDetailActivity)?.hideLoading()
    }

    /**
     * The second loading call shows the same loading as the first.
     */
    override fun showLoading2() = showLoading()

    override fun showMessage(message: String) {
        (activity as? ClubDetailActivity)?.showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        // Loading is hidden before the failure is shown, so the two are not on screen together.
        hideLoading()
        (activity as? ClubDetailActivity)?.showFailure(failureType)
    }

    override fun setStatus(resStatus: Int) = binding.clubDetailStatus.setText(resStatus)

    override fun showAmount(amount: String) {
        binding.clubDetailAmount.text = amount
    }

    override fun showAvailableDate(resText: Int, vararg params: String) {
        // The params fill the resource's format arguments in order.
        binding.clubDetailDate.text = getString(resText, *params)
    }

    override fun showSectionTitle(resource: Int) = binding.clubDetailBreakdown.setText(resource)

    override fun setAvailableCheckVisible(visible: Boolean) {
        // The QR and the cheque number are always shown or hidden together.
        binding.clubDetailQr.isVisible = visible
        binding.clubDetailCheckNumber.isVisible = visible
    }

    override fun setShareVisible(visible: Boolean) {
        binding.sendSelnora.isVisible = visible
    }

    override fun setCopyVisible(visible: Boolean) {
        binding.clubDetailCopyLayout.isVisible = visible
    }

    override fun setRecoverVisible(visible: Boolean) {
        binding.recoverSelnoraButton.isVisible = visible
    }

    override fun showLegalText(resText: Int, vararg params: String) {
        binding.clubDetailLegalConditionsBody.text = getString(resText, *params)
        binding.clubDetailLegalConditionsLayout.isVisible = true
    }

    override fun showChequeNumber(checkNumber: String) {
        binding.clubDetailCheckNumber.text = checkNumber
    }

    override fun showQrCode(qrCode: String, sizeDp: Int) {
        binding.clubDetailQr.setImageBitmap(BarcodeGenerator2.qrCodeBitmap(qrCode, sizeDp))
    }

    override fun showNoProducts() {
        // The empty view takes the list's place.
        binding.viewEmptyItems.isVisible = true
        binding.clubDetailRaltaFenList.isVisible = false
    }

    override fun showAccumulation(visible: String, endRedemption: String, isavailable: Boolean) {
        binding.txtLimit.text = getString(R.string.club_detail_accumulation, visible, endRedemption)
        // The text is set on every call, but only the limit layout follows isavailable.
        binding.checkLimitCl.isVisible = isavailable
    }

    override fun setContentVisible(visible: Boolean) {
        binding.clubDetailScroll.isVisible = visible
        // After the content is shown, the list is rebound to whatever the presenter holds at that
        // moment.
        binding.clubDetailRaltaFenList.adapter?.notifyDataSetChanged()
    }

    override fun showToast(resText: Int) = Toast.makeText(requireContext(), resText, Toast.LENGTH_SHORT).show()

    override fun resetView() {
        binding.selnoraLayout.isVisible = false
        binding.recoverSelnoraButton.isVisible = false
        binding.recoverSelnoraTitle.isVisible = false
        binding.selnoraSent.root.isVisible = false
    }

    override fun showSendAction() {
        binding.selnoraLayout.isVisible = true
        binding.sendSelnora.isVisible = true
    }

    override fun showRecoverAmount(sharedPartial: Boolean, amountInCents: Int?) {
        // A null amount counts as 0. For example, 1250 cents becomes 12.5, and the formatter gets
        // the string "12.5".
        val amount = AmountFormatter.formatAmount(((amountInCents ?: 0) / 100.0).toString())
        binding.selnoraLayout.isVisible = true
        binding.recoverSelnoraTitle.text = getString(R.string.selnora_recover_title, amount)
        binding.recoverSelnoraTitle.isVisible = true
        binding.recoverSelnoraButton.isVisible = true
    }

    override fun showAcceptedState(sharedPartial: Boolean, givenSelnora: GivenSelnora?) {
        binding.selnoraLayout.isVisible = true
        binding.selnoraSent.root.isVisible = true
        // With no given selnora, the name is empty and the amount is formatted from 0.
        binding.selnoraSent.productName.text = givenSelnora?.givenToUserName.orEmpty()
        binding.selnoraSent.amountText.text =
            AmountFormatter.formatAmount(((givenSelnora?.amountInCents ?: 0) / 100.0).toString())
    }
}
