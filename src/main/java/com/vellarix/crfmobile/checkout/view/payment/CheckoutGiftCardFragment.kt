/*
 * Runs the gift card step of checkout. The user types a card number, the presenter checks its
 * balance, and the fragment shows the balances. If an amount is still pending, it loads saved
 * credit cards so the rest can be paid by card. Results leave through two LiveData objects passed
 * in by setObservers (pay button state and visible tab) and through calls on the host
 * CheckoutSummaryActivity that record the payment alias and method. giftCardApplied links the two
 * halves, and onViewCreated must run initViews so the presenter is attached before any balance
 * arrives.
 */
package com.vellarix.crfmobile.checkout.view.payment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckoutPayGiftCardBinding
import app.card4.CreditCard
import app.checkout.payment.GiftCardPresenter
import app.checkout.ui.CreditCardAdapterBase
import utils.findSelectedCardNumber
import app.coupon2.getAppColor
import utils.hasSelectedCard
import app.coupon2.hideKeyboard
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.toCleanFloat
import checkout.hilt.CardPaymentFragmentHiltBase
import app.giftcard2.GiftCardError
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.giftcardpayment.GiftCardBalanceResponse
import com.vellarix.crfmobile.wallet.view.WalletActivity
import extras.ExtraKey

class CheckoutGiftCardFragment: CardPaymentFragmentHiltBase(), GiftCardPresenter.GiftCardView {
    lateinit var presenter: GiftCardPresenter
    lateinit var binding: CheckoutPayGiftCardBinding

    private var adapter: CreditCardAdapterBase<CreditCard>?=null
    /**
     * Set true only by showBalance and cleared by resetPaymentViews; notifyCardSelected reads it
     * to decide whether picking a credit card may enable payment.
     */
    private var giftCardApplied = false
    /**
     * Both observers stay null until setObservers is called, and every post uses a safe call, so
     * updates before then are dropped without error.
     */
    private var buttonObserver: MutableLiveData<CheckoutPayFragment.PaymentViewState>? = null
    private var tabObserver: MutableLiveData<CheckoutPayFragment.TabVisibilityState>? = null

    lateinit var decorator: DividerItemDecoration


    private fun openWallet() {
        val intent = Intent(activity, WalletActivity::class.java)
        intent.putExtra(ExtraKey.WALLET_FROM_CHECKOUT.value(), true)
        startActivity(intent)
    }

    /**
     * Hides every balance, card and error view and posts a disabled payment state, so each new
     * validation or deletion starts from a blank screen.
     */
    private fun resetPaymentViews() {
        giftCardApplied = false
        binding.viewPendingBalance.visibility = View.GONE
        binding.cardAddCreditCard.visibility = View.GONE
        binding.cardData.visibility = View.GONE
        binding.viewCards.visibility = View.GONE
        binding.viewEmptyCards.visibility = View.GONE
        binding.textDelete.visibility = View.GONE
        binding.tvErrorMessage.visibility = View.GONE
        buttonObserver?.postValue(CheckoutPayFragment.PaymentViewState(false, null, null))
    }

    /**
     * A valid number that carries the store prefix is rejected locally and never sent to
     * checkGiftCardBalance. The empty branch is reached only when the presenter rejects the text,
     * and it hides the delete button (isEmpty = true), while other invalid text keeps it visible.
     */
    private fun submitGiftCard(creditCardNumber: String) {
        when {
            presenter.isValidGiftCardNumber(creditCardNumber) -> {
                if (presenter.hasGiftCardPrefix(creditCardNumber)) {
                    showError(GiftCardError.STORE_GIFTCARD.titleId, false)
                    return
                }
                presenter.checkGiftCardBalance(creditCardNumber)
            }
            creditCardNumber.isEmpty() -> {
                showError(GiftCardError.INCORRECT.titleId, true)
            }
            else -> {
                showError(GiftCardError.INCORRECT.titleId, false)
            }
        }
    }

    private fun bindBalances(giftCardData: GiftCardBalanceResponse) {
        binding.textBalanceGiftCard.setText(giftCardData.initialCardBalance)
        binding.tvBalanceSpentOnThisPurchase.setText(giftCardData.usedCardBalance)
        binding.tvRemainingBalance.setText(giftCardData.remainingBalance)
    }

    private fun setupDecorator() {
        val context = requireContext()

        decorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        // getDrawable may return null, in which case the decorator keeps its default divider.
        ContextCompat.getDrawable(context, R.drawable.divider_points_card)?.let { divider ->
            decorator.setDrawable(divider)
        }

        binding.recyclerCreditCards.addItemDecoration(decorator)
    }

    private fun setupClickListeners() {
        binding.stepHelpSupportPhone.setOnClickListener {
            callSupport()
        }
        binding.stepHelpSupportTitle.setOnClickListener {
            callSupport()
        }
    }

    /**
     * Selecting a card while no gift card is applied posts nothing, so the button keeps whatever
     * state it had.
     */
    private fun notifyCardSelected(isSelectedCard: Boolean) {
        if (isSelectedCard && giftCardApplied) {
            buttonObserver?.postValue(
                CheckoutPayFragment.PaymentViewState(true, system = null)
            )
        } else if (!isSelectedCard) {
            buttonObserver?.postValue(CheckoutPayFragment.PaymentViewState(false, null, null))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun createCardAdapter(list: List<CreditCard>) = CreditCardListAdapter(list){   creditCard->
        val currentSelected = creditCard.selected
        // Looked up before toggling. Clicking the selected card A sets A false and then A = !true
        // = false, so it is deselected. Clicking B while A is selected clears A and sets B true,
        // so at most one card stays selected.
        val previousSelected = list.firstOrNull { it.selected }

        previousSelected?.selected = false
        creditCard.selected = !currentSelected
        // Enables payment only when a gift card has already been applied; deselecting a card
        // disables the payment button.
        notifyCardSelected(creditCard.selected)

        // On deselection the payment falls back to the gift card, using the typed gift card text
        // as alias; passMode is forwarded in both cases.
        if (creditCard.selected) {
            (activity as? CheckoutSummaryActivity)?.setPaymentAlias(creditCard.alias)
            (activity as? CheckoutSummaryActivity)?.setPaymentMethod(CheckoutSummaryActivity.PaymentMethod.CREDIT_CART)
        } else {
            (activity as? CheckoutSummaryActivity)?.setPaymentAlias(binding.inputGiftCard.text.toString())
            (activity as? CheckoutSummaryActivity)?.setPaymentMethod(CheckoutSummaryActivity.PaymentMethod.GIFT_CARD)
        }
        (activity as? CheckoutSummaryActivity)?.setPassMode(creditCard.passMode)
        logFragmentMessage("clicked: selected=${creditCard.selected}")
        // A full refresh is needed because up to two items (old and new selection) changed in
        // place in the shared list.
        adapter?.notifyDataSetChanged()
    }

    /**
     * A null cart or null totalAmount leaves the total text unchanged.
     */
    private fun showCartTotal(cart: GetCartCheckoutResponse?) {
        cart?.totalAmount?.let { binding.textTotalToPay.setText(it) }
    }

    /**
     * isEmpty only controls the delete button; the red stroke and message are always shown.
     */
    private fun showError(message: String, isEmpty:Boolean) {
        binding.cardInputGiftCard.strokeColor = getAppColor(R.color.red)
        binding.tvErrorMessage.setText(message)
        binding.tvErrorMessage.visibility = View.VISIBLE
        binding.textDelete.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * The hard cast requires the host to be CheckoutSummaryActivity, and a ClassCastException is
     * thrown otherwise. The presenter gets the cart before showCartTotal reads presenter.cart.
     */
    private fun initViews() {
        setupDecorator()

        presenter.attachView(this)
        presenter.updateCart((activity as CheckoutSummaryActivity).getCheckoutCart())

        resetPaymentViews() // Reset all views
        showCartTotal(presenter.cart)
        // Validate starts disabled; only the text watcher can enable it.
        binding.buttonValidate.isEnabled = false
        binding.buttonValidate.isClickable = false
        binding.cardData.visibility = View.GONE

        binding.cardInputGiftCard.setOnClickListener { binding.inputGiftCard.requestFocus() }

        binding.buttonValidate.setOnClickListener {
            hideKeyboard(binding.inputGiftCard)
            // Reset runs before submitting so stale balances or errors never remain beside a new
            // result.
            resetPaymentViews()
            submitGiftCard(binding.inputGiftCard.text.toString())
        }

        binding.inputGiftCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    // Needs at least 20 characters: 19 typed keeps Validate disabled, 20 enables
                    // it. Any non-empty text replaces an earlier red error stroke with the primary
                    // colour.
                    binding.buttonValidate.isEnabled = s.toString().length >= 20
                    binding.buttonValidate.isClickable = s.toString().length >= 20
                    binding.cardInputGiftCard.strokeColor = getAppColor(R.color.colorPrimaryDark)
                }
                else {
                    binding.cardInputGiftCard.strokeColor =
                        getAppColor(R.color.transparent)
                    binding.buttonValidate.isEnabled = false
                    binding.buttonValidate.isClickable = false
                }
            }
        })
        binding.textDelete.setOnClickListener {
            // Clearing the text also fires the watcher, which disables Validate.
            binding.inputGiftCard.setText("")
            resetPaymentViews()
        }
        binding.cardAddCreditCard.setOnClickListener { openWallet() }
    }

    /**
     * Cards are only requested when the host is CheckoutSummaryActivity; otherwise the pending
     * balance is shown with no card list.
     */
    private fun requestPaymentTab() {
        if (activity is CheckoutSummaryActivity) {
            presenter.loadCreditCards()
        }
    }

    private fun showPendingBalance(giftCardData: GiftCardBalanceResponse) {
        binding.viewPendingBalance.visibility = View.VISIBLE
        binding.textPendingBalance.setText(giftCardData.pendingAmount)
    }

    private fun callSupport() {
        val intentDial = Intent(Intent.ACTION_DIAL)
        val support = getString(R.string.checkout_summary_support_number)
        // ACTION_DIAL with a tel: URI opens the dialer pre-filled and places no call.
        intentDial.data = Uri.parse("tel:$support")
        startActivity(intentDial)
    }

    /* * * * * * * * * * * GIFT CARD VIEW * * * * * * * * * * * */

    override fun showCart(cart: GetCartCheckoutResponse) {
        (activity as CheckoutSummaryActivity).updateCart(cart)
    }

    /**
     * The gift card is recorded as payment method first. If pendingAmount converts to more than
     * zero, the pending view is shown and cards are loaded, leaving the button disabled until a
     * card is picked. Otherwise payment is enabled at once with amount "0 €".
     */
    override fun showBalance(giftCardData: GiftCardBalanceResponse) {

        (activity as? CheckoutSummaryActivity)?.setPaymentAlias(binding.inputGiftCard.text.toString())
        (activity as? CheckoutSummaryActivity)?.setPaymentMethod(CheckoutSummaryActivity.PaymentMethod.GIFT_CARD)
        binding.cardInputGiftCard.strokeColor = getAppColor(R.color.greenOT)
        binding.cardData.visibility = View.VISIBLE
        binding.textDelete.visibility = View.VISIBLE
        // Must be set before cards can load so that a later card selection may enable payment.
        giftCardApplied = true

        if (giftCardData.pendingAmount.toCleanFloat() > 0) {
            showPendingBalance(giftCardData)
            requestPaymentTab()
        } else {
            buttonObserver?.postValue(
                CheckoutPayFragment.PaymentViewState(true, system = null, amount = "0 €")
            )
        }
        // Balances are bound on both branches.
        bindBalances(giftCardData)
    }

    /**
     * Only stores references; the host is expected to call this before onResume for tab and button
     * updates to reach it.
     */
    fun setObservers(buttonObserver: MutableLiveData<CheckoutPayFragment.PaymentViewState>, tabObserver: MutableLiveData<CheckoutPayFragment.TabVisibilityState>) {
        this.buttonObserver = buttonObserver
        this.tabObserver = tabObserver
    }

    override fun showError(message: String) {
        // Presenter errors always keep the delete button visible.
        showError(message, false)
    }

    /* * * * * * * * * * * CREDIT CARDS VIEW * * * * * * * * * * * */
    override fun showNoPayments() {
        // Shows the empty state in place of the card list; the add-card button stays as
        // resetPaymentViews left it.
        binding.viewEmptyCards.visibility = View.VISIBLE
        binding.viewCards.visibility = View.GONE
    }
    /* * * * * * * * * * * LIFE CYCLE * * * * * * * * * * * */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the container
        // argument.
        binding = CheckoutPayGiftCardBinding.inflate(layoutInflater)
        // Only support links are wired here; the rest waits for initViews in onViewCreated.
        setupClickListeners()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if(isVisible && isAdded){
            // Skipped when the tab state is already GIFT_CARD, so resuming on this tab keeps the
            // entered card and button state. clearSession below runs on every resume regardless.
            if(tabObserver?.value?.tabVisible != CheckoutSummaryActivity.TabVisibility.GIFT_CARD) {
                tabObserver?.postValue(
                    CheckoutPayFragment.TabVisibilityState(CheckoutSummaryActivity.TabVisibility.GIFT_CARD)
                )
                buttonObserver?.postValue(
                    CheckoutPayFragment.PaymentViewState(false, null, null)
                )
                presenter.loadCart()
            }
        }
        presenter.clearSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun displayCreditCards(creditCards: List<CreditCard>) {
        // With a card already selected, payment is enabled with the amount taken from the pending
        // balance text and that card is recorded as payment method.
        if (creditCards.hasSelectedCard()) {
            buttonObserver?.postValue(
                CheckoutPayFragment.PaymentViewState(
                    hasSelectedCard = creditCards.hasSelectedCard(),
                    system = null,
                    amount = binding.textPendingBalance.text.toString()
                )
            )
            (activity as? CheckoutSummaryActivity)?.setPaymentAlias(
                creditCards.findSelectedCardNumber()
            )
            (activity as? CheckoutSummaryActivity)?.setPaymentMethod(
                CheckoutSummaryActivity.PaymentMethod.CREDIT_CART
            )
        }

        binding.viewEmptyCards.visibility = View.GONE
        binding.viewCards.visibility = View.VISIBLE
        binding.cardAddCreditCard.visibility = View.VISIBLE

        // A new adapter is built on each call, replacing the previous list and its click handler.
        adapter = createCardAdapter(creditCards)
        binding.recyclerCreditCards.adapter = adapter
    }

    private class CreditCardListAdapter(
        items: List<CreditCard>,
        onSelected: (CreditCard) -> Unit
    ) : CreditCardAdapterBase<CreditCard>(items, onSelected) {

        override fun resolveItemType(position: Int, item: CreditCard): Int {
            // Every row uses the same layout whatever the position or card.
            return R.layout.item_checkout_credit_card
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return CreditCardAdapterBase.CreditCardViewHolderFactory.createViewHolder(view)
        }
    }
}
