/*
 * The presenter fills the screen through showCard, which also keeps the card for later edits and
 * for the result. The edit button reveals a field prefilled with the current name, and save sends
 * the typed name with the card's aliasId to the presenter, whose answer arrives in showCardName.
 * Closing, from showNoCard or any other way, returns the kept card and the position it was opened
 * with.
 */
package com.vellarix.crfmobile.wallet.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding2.PaymentCardDetailBinding
import app.factory.CreditCardEditPresenter
import com.vellarix.crfmobile.model.Card

/**
 * One payment card of the wallet: its name (editable), number and expiry. Gives back the card (with
 * its new name) and its position in the list.
 */
class PaymentCardDetailActivity : BaseWalletActivityC(), CreditCardEditPresenter.CreditCardEditView {

    lateinit var presenter: CreditCardEditPresenter

    private lateinit var binding: PaymentCardDetailBinding

    private var card: Card? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentCardDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The edit field starts hidden; only the edit button reveals it.
        binding.cardNameEditContainer.visibility = View.GONE
        binding.editNameButton.setOnClickListener {
            binding.cardNameEdit.setText(card?.name)
            binding.cardNameEditContainer.visibility = View.VISIBLE
        }
        binding.saveNameButton.setOnClickListener {
            presenter.editCardName(binding.cardNameEdit.text.toString(), card?.aliasId)
        }
        presenter.attach(this, this)
    }

    override fun showCard(paymentCard: Card?) {
        card = paymentCard
        binding.cardNameText.text = paymentCard?.name
        binding.paymentCardNumber.text = paymentCard?.pan
        binding.expirationDate.text = paymentCard?.expirationDate
    }

    override fun showCardName(name: String?) {
        hideLoading()
        // A null name keeps the kept card's name while the text is cleared. Otherwise the card
        // carries the new name into the result.
        name?.let { card?.name = it }
        binding.cardNameText.text = name
        binding.cardNameEditContainer.visibility = View.GONE
    }

    override fun showNoCard() = finish()

    override fun finish() {
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("paymentCard", card)
            .putExtra("paymentCardPosition", intent.getIntExtra("paymentCardPosition", 0)))
        super.finish()
    }
}
