/*
 * Shows the saved credit cards in the checkout payment step, lets one be picked, and reports the
 * choice to the host CheckoutSummaryActivity and to LiveData handed in by setObservers. After the
 * view is created, setupListeners wires the clicks and asks the presenter for the cards of the
 * activity's cart. The CreditCardView overrides displayCreditCards, showNoPayments and showCart
 * then update the screen. The card list is shared with the adapter and changed in place, so the
 * selection lives in the CreditCard objects. onResume refetches only when the tab state is not
 * already the credit-card tab.
 */
package com.vellarix.crfmobile.checkout.view.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import checkout.hilt.PaymentFragmentHiltBase
import base.TermsConditionDialog
import app.binding2.CreditCardPaymentBinding as FragmentCheckoutPayCreditCardBinding
import app.card4.CreditCard
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.enrollment.view.EnrollmentActivity
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import extras.ExtraKey
import app.checkout.ui.CreditCardAdapterBase
import app.checkout.payment.CreditCardPaymentPresenter as CreditCardPresenter
import utils.findSelectedCardName
import utils.findSelectedCardNumber
import utils.hasSelectedCard
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setVisibleIf

private const val TERMS_AND_CONDITIONS_URL = "https://www.store.example/condiciones-generales-de-compra/mas-info/"

private const val POLICY_URL = "https://www.store.example/politica-de-privacidad/mas-info/"

class CheckoutPayFragment2 : PaymentFragmentHiltBase(), CreditCardPresenter.CreditCardView {

    /**
     * Stay null until setObservers runs; every post uses a safe call, so state changes published
     * before then are dropped.
     */
    private var paymentState: MutableLiveData<CheckoutPayFragment.PaymentViewState>? = null
    private var tabState: MutableLiveData<CheckoutPayFragment.TabVisibilityState>? = null
    private var adapter: CreditCardAdapterBase<CreditCard>? = null

    lateinit var decorator: DividerItemDecoration
    lateinit var binding: FragmentCheckoutPayCreditCardBinding

    lateinit var presenter: CreditCardPresenter

    /**
     * Set when enrollment is launched so that the next onResume clears the presenter session once.
     */
    private var returnFromEnrollment = false

    private fun setupDecoration() {
        // If the drawable lookup returns null, the divider keeps its default drawable.
        decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_points_card)?.let {
                setDrawable(it)
            }
        }
        binding.recyclerCreditCards.addItemDecoration(decorator)
    }

    private fun setupPolicyLinks() {
        binding.textTerms.setOnClickListener {
            showTermsDialog(TERMS_AND_CONDITIONS_URL)
        }
        binding.textPolicy.setOnClickListener {
            showTermsDialog(POLICY_URL)
        }
    }

    // Only one card can be selected at a time: the previous selection is cleared before toggling this one
    private fun itemClicked(list: List<CreditCard>, creditCard: CreditCard) {
        // Read before the clear below. If this card was the selected one, the clear turns it off
        // and the toggle keeps it off (true becomes false). If another card was selected, that
        // card is cleared and this one becomes true.
        val selected = creditCard.selected
        list.firstOrNull { it.selected }?.selected = false
        creditCard.selected = !selected
        postButtonState(creditCard.selected)
        (activity as? CheckoutSummaryActivity)?.setCardAlias(creditCard.alias)
        (activity as? CheckoutSummaryActivity)?.setPaymentType(CheckoutSummaryActivity.PaymentType.CREDIT_CART)
        (activity as? CheckoutSummaryActivity)?.setPassMode(creditCard.passMode)
        (activity as? CheckoutSummaryActivity)?.setCardType(creditCard.type)
        logFragmentMessage("clicked: selected=${creditCard.selected}")
        // A full refresh is used because up to two rows change: the cleared card and the toggled
        // one.
        adapter?.notifyDataSetChanged()
    }

    private fun postButtonState(isSelected: Boolean) {
        paymentState?.postValue(CheckoutPayFragment.PaymentViewState(isSelected, null))
    }

    private fun createAdapter(list: List<CreditCard>): CreditCardAdapterBase<CreditCard> {
        // The click lambda captures the same list the adapter shows, so itemClicked mutates the
        // displayed items directly.
        return CreditCardAdapter(list) { creditCard -> itemClicked(list, creditCard) }
    }

    private fun loadCart(){
        // Copied to a local so the is-check can smart-cast, which the activity property itself
        // does not allow; any other host activity loads nothing.
        val activity = activity
        if (activity is CheckoutSummaryActivity) {
            presenter.showCreditCards(activity.cart())
        }
    }

    private fun callSupport() {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        val callIntent = Intent(Intent.ACTION_DIAL)
        val phoneNumber = getString(R.string.checkout_summary_support_number)
        val phone = "tel:$phoneNumber"
        callIntent.data = Uri.parse(phone)
        startActivity(callIntent)
    }

    private fun setupListeners() {
        binding.cardAddCreditCard.setOnClickListener { openEnrollment() }
        binding.stepHelpSupportPhone.setOnClickListener { callSupport() }
        binding.stepHelpSupportTitle.setOnClickListener { callSupport() }
        setupDecoration()
        setupPolicyLinks()
        loadCart()
    }

    private fun openEnrollment() {
        returnFromEnrollment = true
        val intent = Intent(activity, EnrollmentActivity::class.java)
        intent.putExtra(ExtraKey.ENROLLMENT_FROM_CHECKOUT.value(), true)
        activity?.startActivity(intent)
    }

    private fun showTermsDialog(url: String) {
        TermsConditionDialog(url).show(parentFragmentManager, "openTermsConditionDialog")
    }

    // Receives the LiveData used to publish the pay button and tab state
    fun setObservers(
        buttonObserver: MutableLiveData<CheckoutPayFragment.PaymentViewState>,
        tabObserver: MutableLiveData<CheckoutPayFragment.TabVisibilityState>
    ) {
        // Must run before the fragment publishes any state, because the fields stay null until
        // then.
        paymentState = buttonObserver
        tabState = tabObserver
    }

    /**
     * Passes the cart to the activity, then reloads the cards from the activity's cart through
     * loadCart.
     */
    override fun showCart(cart: GetCartCheckoutResponse) {
        (activity as CheckoutSummaryActivity).displayCart(cart)
        loadCart()
    }

    override fun showNoPayments() {
        binding.viewEmptyCards.visibility = View.VISIBLE
        binding.viewCards.visibility = View.GONE
        // Terms are hidden together with the card list and shown again by displayCreditCards. The
        // pay state is posted as not selected, with the finish-buy label.
        setVisibleIf(binding.lyTerms, false)
        paymentState?.postValue(CheckoutPayFragment.PaymentViewState(false, getString(R.string.checkout_pay_finish_buy)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCheckoutPayCreditCardBinding.inflate(layoutInflater)
        // presenter is lateinit and must be assigned before this point, or this access throws.
        presenter.attach(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (isVisible && isAdded) {
            // On the first resume, tabState or its value is null, so the check passes and the
            // cards are fetched. Once the value is already CREDIT_CART, nothing is refetched.
            if (tabState?.value?.tabVisible != CheckoutSummaryActivity.TabVisibility.CREDIT_CART) {
                tabState?.postValue(CheckoutPayFragment.TabVisibilityState(CheckoutSummaryActivity.TabVisibility.CREDIT_CART))
                paymentState?.postValue(CheckoutPayFragment.PaymentViewState(false, null, null))
                presenter.fetchCreditCards()
                presenter.clearSession()
            }
        }
        // Runs independently of the block above, so after enrollment clearSession can be called
        // twice in one resume.
        if (returnFromEnrollment) {
            returnFromEnrollment = false
            presenter.clearSession()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun displayCreditCards(creditCards: List<CreditCard>) {
        logFragmentMessage("showCreditCards: ${creditCards.size}")
        logFragmentMessage("haveDefaultCardSelected(): ${creditCards.hasSelectedCard()}")
        // A preselected card enables the pay state and sends its number as alias and its name as
        // card type to the activity. Unlike itemClicked, this path sets no pass mode.
        if (creditCards.hasSelectedCard()) {
            paymentState?.postValue(CheckoutPayFragment.PaymentViewState(creditCards.hasSelectedCard(), getString(R.string.checkout_pay_finish_buy)))
           (activity as? CheckoutSummaryActivity)?.setCardAlias(creditCards.findSelectedCardNumber())
            (activity as? CheckoutSummaryActivity)?.setPaymentType(CheckoutSummaryActivity.PaymentType.CREDIT_CART)
            (activity as? CheckoutSummaryActivity)?.setCardType(creditCards.findSelectedCardName())
        } else {
            paymentState?.postValue(CheckoutPayFragment.PaymentViewState(false, getString(R.string.checkout_pay_finish_buy)))
        }
        binding.viewEmptyCards.visibility = View.GONE
        binding.viewCards.visibility = View.VISIBLE
        setVisibleIf(binding.lyTerms, true)
        // A new adapter is built on every call, so row selection comes only from the CreditCard
        // objects in the list.
        adapter = createAdapter(creditCards)
        binding.recyclerCreditCards.adapter = adapter
    }
}
