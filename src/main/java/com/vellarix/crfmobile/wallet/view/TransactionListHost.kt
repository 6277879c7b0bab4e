/*
 * Detail screen for one GiftCard taken from the fragment arguments. It shows the balance and card
 * number, lets the user make the card the favourite through presenter.updateGiftCard, and offers
 * removal through deleteGiftCard. onUpdateSuccess and onError keep the local favourite flag and
 * the switch in step and hide the loading shown before the update.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.GiftCardDetailBinding
import app.factory.GiftCardActionPresenter
import app.factory.GiftCardActionPresenter.GiftCardActionView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch
import com.vellarix.crfmobile.model.giftcardpayment.GiftCard
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardUpdateResponse
import logging.Logger2 as Logger
import java.util.Locale

class TransactionListHost() : BaseWalletFragmentB(), GiftCardActionView {
    constructor(giftCard: GiftCard) : this() {
        arguments = Bundle().apply { putSerializable("giftCard", giftCard) }
    }

    // Read from the arguments, so the fragment manager can build the screen again after a rotation.
    private val giftCard by lazy { requireArguments().getSerializable("giftCard") as GiftCard }

    lateinit var binding: GiftCardDetailBinding

    /**
     * Must be set before onCreateView, which attaches this view to it.
     */
    lateinit var presenter: GiftCardActionPresenter

    /**
     * Deletion is requested only when the card has an id.
     */
    private fun onRemoveClick(view: View) {
        giftCard.cardId?.let {cardId ->
            presenter.deleteGiftCard(cardId)
        }
    }

    /**
     * The local flag turns true only after the presenter reports success; the switch already shows
     * on from its listener.
     */
    override fun onUpdateSuccess(response: GiftCardUpdateResponse?) {
        Logger.f("updateGiftCardSuccess", "Success")
        giftCard.favourite = true
        hideLoading()
    }

    override fun onError(message: String) {
        Logger.d("updateGiftCardFailure", message)
        // Puts the switch back to the stored flag, which is still false after a failed update
        // because updates are only sent for non-favourite cards.
        binding.giftCardDefaultSwitch.setChecked(giftCard.favourite)
        hideLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GiftCardDetailBinding.inflate(layoutInflater)
        (activity as WalletActivity).run {
            setToolbarTitle(getString(R.string.wallet_giftCard_detail_toolbar_title))
            setToolbarMenuVisible(false)
        }
        presenter.attach(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Example: "1234.5" gives "1.234,50 €" under a Spanish locale and "1,234.50 €" under a
            // US one; a non-numeric balance formats 0.0, while a null balance always shows the
            // fixed "0,00 €".
            giftCardBalance.text = giftCard.balance?.let {
                String.format(Locale.getDefault(), "%,.2f \u20AC", it.toDoubleOrNull() ?: 0.0)
            } ?: "0,00 \u20AC"
            giftCardNumber.text = giftCard.cardId
            copiGiftCardNumber.setOnClickListener(::onRemoveClick)
            // Only the on state is set here; otherwise the switch keeps its initial state from the
            // layout.
            if (giftCard.favourite) {
                giftCardDefaultSwitch.setChecked(true)
            }
            giftCardDefaultSwitch.setOnCheckedChangeListener(object : CustomSwitch.CustomSwitchListener {
                override fun onCheckedChanged(view: CustomSwitch?, isChecked: Boolean) {
                    // Turned off on a card that is not the favourite (as onError does): nothing to send.
                    if (!isChecked && !giftCard.favourite) return
                    // A non-favourite card starts the update with loading shown; the answer comes
                    // back in onUpdateSuccess or onError.
                    if (!giftCard.favourite) {
                        showLoading()
                        giftCard.cardId?.let { cardId ->
                            presenter.updateGiftCard(cardId)
                        }
                    }
                    // Forced on in every case that reaches here, so a favourite card cannot be
                    // switched off from this screen.
                    giftCardDefaultSwitch.setChecked(true)
                }

            })
        }

    }

}
