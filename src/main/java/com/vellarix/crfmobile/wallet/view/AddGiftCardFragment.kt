/*
 * Lets the user type a gift card number, have the presenter check it and show its balance, and
 * then have the presenter add it to the wallet. Typing only enables the validate button.
 * Validating calls back showValidGiftCard, which is the only place that enables the add button, or
 * onValidateGiftCardFailed, which marks the field red. Any later edit disables the add button
 * again, so a changed number must be validated before it can be added. The presenter must be
 * attached before the listeners can fire, which onCreateView ensures.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import app.binding2.AddGiftCardFragmentBinding
import app.coupon2.getAppColor
import app.coupon2.setGone
import app.coupon2.show
import app.factory.GiftCardAddPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardAddResponse
import logging.Logger2
import javax.inject.Inject

/**
 * Implements the presenter's view callbacks; the presenter is injected and reaches this fragment
 * only through attachView in onCreateView.
 */
class AddGiftCardFragment : ClubCardHiltFragmentBase(), GiftCardAddPresenter.GiftCardAddView {

    lateinit var binding: AddGiftCardFragmentBinding
    @Inject
    lateinit var presenter: GiftCardAddPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding must be set before attachView and setupListeners, since every listener and
        // presenter callback writes to it.
        binding = AddGiftCardFragmentBinding.inflate(LayoutInflater.from(context))
        // Assumes the host is WalletActivity; any other host makes this cast throw.
        val walletActivity = activity as WalletActivity
        walletActivity.setToolbarTitle(walletActivity.getString(R.string.wallet_giftCard_detail_toolbar_title))
        walletActivity.showMenuOptions(false)
        presenter.attachView(this)
        setupListeners()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sends funnel step 2 every time the fragment becomes visible; step 3 is sent from
        // showAddedGiftCard once the card is added.
        AnalyticsTracker.sendFunnelEvent("funnel_progress", "2_add_number_gift_card", "add_card/gift_card")
    }

    private fun setupListeners() {
        // The validate button sends the typed number to validateGiftCard, and the add button sends
        // it to addGiftCard.
        binding.validateButton.setOnClickListener { onAddClick(it) }
        binding.addButton.setOnClickListener { onValidateClick(it) }
        binding.tryLaterButton.setOnClickListener { onBackClick(it) }
        binding.textDeleteLayout.setOnClickListener { onClearClick(it) }

        binding.inputGiftCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, including the setText("") in onClearClick. Example:
            // "8812345678901234567" (19 digits, starts with 88) leaves validate disabled,
            // "7712345678901234567" enables it, and any 20-digit text enables it.
            override fun afterTextChanged(s: Editable?) {
                // Once the presenter reports validation blocked, as after a failure with
                // disableValidation, the validate button keeps the disabled state set there and
                // the clear icon stays hidden.
                if (!presenter.isValidationBlocked()) {
                    // Valid numbers have 20 digits, or 19 digits not starting with "88"
                    binding.validateButton.isEnabled = (s?.length == 20) || (s?.length == 19 && s.toString().substring(0,2) != "88")
                    // Disables adding on any edit, because the earlier successful validation
                    // applied to the old text.
                    if (binding.addButton.isEnabled) {
                        binding.addButton.isEnabled = false
                    }

                    if (s!!.isNotEmpty()) {
                        binding.textDeleteLayout.show()
                    } else {
                        binding.textDeleteLayout.setGone()
                    }
                } else {
                    binding.textDeleteLayout.setGone()
                }

                // Hides a previously shown balance on every edit, blocked or not, since it belongs
                // to the number before the edit.
                binding.textBalanceLayout.setGone()
            }
        })

        binding.inputGiftCard.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(v, hasFocus)
        }
    }

    private fun onAddClick(view: View) {
        presenter.validateGiftCard(binding.inputGiftCard.getText().toString())
    }

    private fun onValidateClick(view: View) {
        presenter.addGiftCard(binding.inputGiftCard.getText().toString())
        // Shows loading while the add request runs; on success showAddedGiftCard leaves the
        // screen.
        showLoading()
    }

    private fun onBackClick(view: View) {
        (activity as WalletActivity).onBackPressed()
    }

    private fun onClearClick(view: View) {
        // Setting empty text fires the text watcher, which also disables the validate button and
        // hides the clear icon unless validation is blocked.
        binding.inputGiftCard.setText("")
        binding.textMaxLayout.setGone()
        binding.addButton.isEnabled = false
        binding.giftCardInputCard.setStrokeColor(getAppColor(R.color.white))
        // Dropping focus with an empty field makes onFocusChanged keep the white stroke set just
        // above.
        binding.inputGiftCard.clearFocus()
        binding.textBalanceLayout.setGone()
    }

    /**
     * The stroke is dark blue while the field is focused or holds text, and white only when it is
     * unfocused and empty.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.giftCardInputCard.setStrokeColor(getAppColor(R.color.dark_blue_carrefour))
        } else {
            if (binding.inputGiftCard.text?.isNotEmpty() == true) {
                binding.giftCardInputCard.setStrokeColor(getAppColor(R.color.dark_blue_carrefour))
            } else {
                binding.giftCardInputCard.setStrokeColor(getAppColor(R.color.white))
            }
        }
    }

    override fun showValidGiftCard(data: GiftCardAddResponse) {
        binding.giftCardInputCard.setStrokeColor(getAppColor(R.color.carrefourGreen))
        binding.textBalanceLayout.show()
        binding.textMaxLayout.setGone()
        binding.balanceText.text = data.amount.toString() + ""
        // Enables adding only after the presenter accepted the current number.
        binding.addButton.isEnabled = true
    }

    override fun showAddedGiftCard(data: GiftCardAddResponse) {
        (activity as WalletActivity).onBackPressed()
        AnalyticsTracker.sendFunnelEvent("funnel_complete", "3_added_payment_gift_card", "add_card/gift_card")
    }

    /**
     * With disableValidation true, validation is locked: the validate button is disabled, add is
     * hidden, and only the try-later button, which goes back, remains. Otherwise a retryable error
     * is shown. Both paths log the message and turn the stroke red.
     */
    override fun onValidateGiftCardFailed(message: String, disableValidation: Boolean) {
        if (disableValidation) {
            binding.validateButton.isEnabled = false
            binding.addButton.setGone()
            binding.tryLaterButton.show()
            binding.textMaxLayout.show()
            binding.textBalanceLayout.setGone()
            binding.errorText.text = getString(R.string.wallet_gift_card_max)
            binding.textDeleteLayout.setGone()
            AnalyticsTracker.sendFunnelEvent("funnel_error", "2_add_number_gift_card", "add_card/gift_card", true)
        } else {
            binding.textBalanceLayout.setGone()
            binding.textMaxLayout.show()
            binding.errorText.text = getString(R.string.wallet_validate_gift_card_error)
        }

        Logger2.instance.logError("ValidateGiftCardFragment", "Validation fail on :" + message)
        binding.giftCardInputCard.setStrokeColor(getAppColor(R.color.carrefourRed))
    }

    override fun showFailure(message: String) {
        Logger2.instance.logError("AddGiftCardFragment", "Add fail fail on :" + message)
    }
}
