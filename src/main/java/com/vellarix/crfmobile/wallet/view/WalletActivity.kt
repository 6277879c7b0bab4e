package com.vellarix.crfmobile.wallet.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.barcode.Constants
import app.binding2.WalletBinding
import app.customer.CustomerRepository
import app.factory.WalletPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.SecurityConfiguration
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import com.vellarix.crfmobile.model.giftcardpayment.GiftCard
import dialogs.ConfirmationDialog

/**
 * The wallet: the customer's payment, club and gift cards. [presenter] loads the four card lists;
 * once all have answered the cards list (CardFragmentBuilder) is shown, and the settings wheel opens
 * the menu of card actions (default card, remove a card, gift cards).
 */
class WalletActivity : WalletHiltActivityBase(), WalletPresenter.WalletView {

    lateinit var presenter: WalletPresenter

    lateinit var customerRepository: CustomerRepository

    private lateinit var binding: WalletBinding

    private var cardAction: Constants.CardAction? = null

    private var sessionCheckEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.walletConfigWheel.setOnClickListener { showMenuOptions(binding.menuLayout.visibility != View.VISIBLE) }
        binding.backgroundAlphaView.setOnClickListener { showMenuOptions(false) }
        binding.menuItemDefaultCardLayout.setOnClickListener { showDefaultCards(Constants.CardAction.DEFAULT_PAY_CARD) }
        binding.menuItemClubCardLayout.setOnClickListener { showDefaultCards(Constants.CardAction.DEFAULT_CLUB_CARD) }
        binding.menuItemGiftCardLayout.setOnClickListener { showMenuOptions(false); openAddGiftCard() }
        binding.menuItemGiftCardListLayout.setOnClickListener { showMenuOptions(false); show(CardListHost(), true) }
        binding.menuItemRemoveGiftCardList.setOnClickListener { showMenuOptions(false); show(CardListHost(true), true) }
        showMenuOptions(false)
        presenter.start(this, lifecycle)
    }

    override fun onResume() {
        super.onResume()
        // Cards changed elsewhere (a detail screen, the enrollment) invalidate the repositories.
        if (reloadOnResume && presenter.hasAnyCards()) presenter.start(this, lifecycle)
        reloadOnResume = true
    }

    fun getViewModel(): WalletPresenter = presenter

    fun getWalletViewModel(): WalletPresenter = presenter

    fun getCardAction(): Constants.CardAction? = cardAction

    fun currentCardAction(): Constants.CardAction? = cardAction

    /** All four card lists have answered: the cards list, or its refresh when it is on screen. */
    override fun showLoader() {
        val current = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (current is CardFragmentBuilder) current.refreshScreen() else show(CardFragmentBuilder(), false)
    }

    override fun hideProgress() = hideLoading()

    override fun showGiftCards() {
        (supportFragmentManager.findFragmentById(R.id.content_frame) as? CardFragmentBuilder)?.notifyCardsChanged()
    }

    /** The wallet does not ask for the PIN settings (loadSecurityConfig); nothing depends on them here. */
    override fun showSecurityConfig(configuration: SecurityConfiguration?) {
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    override fun setToolbarVisible(visible: Boolean) {
        binding.toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setToolbarMenuVisible(visible: Boolean) {
        binding.walletConfigWheel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHeaderLogoVisible(visible: Boolean) {
        binding.toolbarTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showMenuOptions(visible: Boolean) {
        binding.menuLayout.visibility = if (visible) View.VISIBLE else View.GONE
        binding.backgroundAlphaView.visibility = binding.menuLayout.visibility
    }

    fun setWalletCardsVisible(visible: Boolean) {
        binding.contentFrame.visibility = if (visible) View.VISIBLE else View.GONE
        setToolbarMenuVisible(visible)
    }

    fun setEditModeVisible(visible: Boolean) {
        if (!visible) cardAction = null
    }

    /** The default-card item is offered only while there are payment cards to choose from. */
    fun setPaymentCardsEditable(editable: Boolean) {
        binding.menuItemDefaultCardLayout.visibility = if (editable) View.VISIBLE else View.GONE
    }

    fun onPaymentCardsAvailable() = setPaymentCardsEditable(true)

    fun onPaymentCardsEmpty() = setPaymentCardsEditable(false)

    /** The PASS information is an entry of the payment cards list itself; this screen has no other view of it. */
    fun setPassInfoVisible(visible: Boolean) {
    }

    fun setSessionCheckEnabled(enabled: Boolean) {
        sessionCheckEnabled = enabled
    }

    fun showPaymentCardsInfo() {
        ConfirmationDialog(this, null, getString(R.string.wallet_payment_cards_info_title),
            R.string.wallet_payment_cards_info_message, "", getString(R.string.wallet_info_dialog_button_club), false, true).show()
    }

    fun notifyCardsChanged() {
        (supportFragmentManager.findFragmentById(R.id.content_frame) as? CardFragmentBuilder)?.refreshScreen()
    }

    /** A card was removed or bound elsewhere: the four card lists are loaded again. */
    fun onCardBound() = presenter.start(this, lifecycle)

    fun showSelectedCard(card: Card) {
        setToolbarTitle(card.name)
    }

    /** A card to enrol or validate: the enrollment screen, named by class until it is in the build. */
    fun openAddCard() = validateCard(null, null)

    fun validateCard(enrollment: EnrollmentValidateCardData?, card: Card?) {
        val intent = Intent().setClassName(this, "com.vellarix.crfmobile.enrollment.view.EnrollmentActivity")
        enrollment?.let { intent.putExtra("enrollmentData", it) }
        card?.let { intent.putExtra("card", it) }
        if (packageManager.resolveActivity(intent, 0) != null) startActivity(intent)
    }

    fun openAddSharedClubCard() {
        val intent = Intent().setClassName(this, "com.vellarix.crfmobile.wallet.view.NewClubCardActivity")
        if (packageManager.resolveActivity(intent, 0) != null) startActivity(intent)
    }

    /** The choice of the default payment or club card (WalletCardsFragment reads the action). */
    private fun showDefaultCards(action: Constants.CardAction) {
        showMenuOptions(false)
        cardAction = action
        show(WalletCardsFragment(), true)
    }

    fun showGiftCard(giftCard: GiftCard) = show(TransactionListHost(giftCard), true)

    fun openAddGiftCard() = show(AddGiftCardFragment(), true)

    /** The PASS card's advantages, with its request and more-information links. */
    fun showPassInfo() = show(PassInfoFragment(), true)

    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
