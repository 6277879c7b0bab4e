/*
 * Wires each card component, switch and button of the pay screen to the checkout presenter, then
 * attaches itself as that presenter's view and asks it for a status and a refresh. The presenter
 * answers through the overridden view methods, which fill the components. Pickers such as coupons,
 * club cards, payment cards, cheques, gift cards and shop search are added over this screen
 * through the host's navigator, and onHiddenChanged brings the title and cheques back in line when
 * one closes. A location callback that the presenter registers is detached in onStop and attached
 * again on start or when the screen shows again.
 */
package com.vellarix.crfmobile.carrefourpay.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.banner2.BannerPresenter.BannerListener
import app.barcode.ScreenFactory
import app.base.BaseActivity
import app.binding2.FastPaymentBinding
import app.checkout.payment2.CheckoutPresenter
import app.coupon2.setVisibleIf
import app.currency.Money
import app.location.LocationManager2
import app.ui.payment.SelnoraPaymentView
import banner.BannerAction
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.club.view.BravoTroFragment
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.custom.banner.BannerComponent
import com.vellarix.crfmobile.custom.card_components.CardPaymentComponent
import com.vellarix.crfmobile.custom.card_components.ClubCardComponent
import com.vellarix.crfmobile.custom.card_components.CouponsCardComponent
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch
import com.vellarix.crfmobile.enrollment.view.EnrollmentActivity
import com.vellarix.crfmobile.model.CPayData
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.refuel.view.SecurityValidatorFragment
import location.callbacks.CatalogListener
import text.format.formatAmount

/**
 * The main in-store pay screen (fragment_fast_payment): the shop, club card, coupons, voucher,
 * employee discount, cheques, gift cards and the payment card, all driven by the checkout's
 * [CheckoutPresenter]. "Generate code" hands the payment data to the host and opens the QR step,
 * through the PIN check first when paying by card.
 */
class PayFragment : PayFragmentBase(), SelnoraPaymentView, BannerListener,
    ClubCardComponent.ClubCardListener, CouponsCardComponent.CouponsCardListener,
    CardPaymentComponent.PaymentListener, BannerComponent.ActionListener {

    /**
     * Assigned in onCreateView. Every view method below reads it, so they work only after the view
     * has been created.
     */
    lateinit var binding: FastPaymentBinding
    /**
     * Must be assigned before onViewCreated runs, because that method attaches this view to it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CheckoutPresenter
    lateinit var locationManager: LocationManager2

    /**
     * The only location callback kept. A second registerLocationCallback replaces it without
     * detaching the first.
     */
    private var locationListener: CatalogListener? = null
    /**
     * True only between this fragment's own detach in onStop and the next reattach, so the
     * callback is never attached twice.
     */
    private var locationDetached = false
    /**
     * Null until openUrl sets it. While it is null, tapping the season ticket does nothing.
     */
    private var seasonTicketUrl: String? = null

    /**
     * Null when the fragment is detached or hosted by another activity. Every host?. call below is
     * then skipped without error.
     */
    private val host: CarrefourPayActivity?
        get() = activity as? CarrefourPayActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is created without attaching it, because the fragment manager adds the returned
        // root to the container.
        binding = FastPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.setToolbarTitle(getString(R.string.carrefour_pay_toolbar_title))
        binding.fastPaymentClubCardComponent.setListener(this)
        binding.fastPaymentCouponsCardComponent.setListener(this)
        binding.fastPaymentPassCardPaymentComponent.setListener(this)
        binding.fastPaymentBannerComponent.listener = this
        // The code is not built here. The presenter answers the action through showPaymentData and
        // then showSummary or resetForm.
        binding.fastPaymentGeneratePaymentCodeAction.setOnClickListener {
            presenter.handleAction(BannerAction.GENERATE_PAYMENT_CODE)
        }
        // Each switch reports its new state straight to the presenter, and the voucher change
        // always asks for a view update.
        binding.fastPaymentSwitchCardEmployeeDiscount.setOnCheckedChangeListener(
            CustomSwitch.CustomSwitchListener { _, checked -> presenter.setEmployeeSelected(checked) })
        binding.fastPaymentSwitchCardVoucher.setOnCheckedChangeListener(
            CustomSwitch.CustomSwitchListener { _, checked -> presenter.setVoucherSelected(checked, true) })
        binding.fastPaymentPassCardPaymentComponent.setOnCheckedChangeListener(
            CustomSwitch.CustomSwitchCheckedListener { _, checked -> presenter.setPayWithCard(checked) })
        // Turning the switch on applies the presenter's cheques, and turning it off clears them.
        binding.fastPaymentPassCardSelnoraComponent.setOnCheckedChangeListener(
            CustomSwitch.CustomSwitchCheckedListener { _, checked ->
                if (checked) presenter.setChequeZums() else presenter.clearChequeZums()
            })
        // The picker receives the presenter's current cheques. Changes made there are pushed back
        // in onHiddenChanged.
        binding.fastPaymentPassCardSelnoraComponent.setOnShowChequezumsAllCardListener {
            host?.getNavigator()?.hideAndAddFragment(this, SelnoraListFragment.newInstance(presenter.getChequeZums()))
        }
        // Turning the switch on asks the checkout for the gift card step. Turning it off empties
        // the chosen gift cards.
        binding.giftCardPaymentComponentSwitch.setOnCheckedChangeListener(
            CustomSwitch.CustomSwitchListener { _, checked ->
                if (checked) presenter.handleAction(BannerAction.SHOW_GIFT_CARD_PAYMENT) else presenter.setGiftCards(emptyList())
            })
        // Opens the link with whatever app handles ACTION_VIEW for it.
        binding.mySeasonTicket.setOnClickListener {
            seasonTicketUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        // The loading indicator is hidden again in onBannerShown.
        showLoading()
        // attachView comes before handleStatus and refresh so that their callbacks reach this
        // view.
        presenter.attachView(this)
        presenter.handleStatus(1)
        presenter.refresh()
    }

    /** Back from a picker: the title again, and the cheques as the cheque picker left them. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding needs no work here, because onStop handles detaching the location.
        if (hidden) return
        reattachLocation()
        host?.setToolbarTitle(getString(R.string.carrefour_pay_toolbar_title))
        // The cheque list is set again and then updated, so the summary shows what the picker
        // changed. With no cheques nothing is redrawn.
        if (presenter.getChequeZums().isNotEmpty()) {
            presenter.setChequeZums(presenter.getChequeZums())
            presenter.updateChequeZums()
        }
    }

    override fun onStart() {
        super.onStart()
        // A hidden screen leaves the location to the picker shown over it until it shows again.
        if (!isHidden) reattachLocation()
    }

    private fun reattachLocation() {
        // Does nothing unless onStop detached a callback, so a callback that is already attached
        // is not attached again.
        if (locationDetached) {
            locationListener?.let { locationManager.attachCallback(it) }
            locationDetached = false
        }
    }

    override fun onStop() {
        super.onStop()
        // The flag is set only when a callback exists, so onStart has nothing to reattach
        // otherwise.
        locationListener?.let {
            locationManager.detachCallback(it)
            locationDetached = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new card, a PIN or a wallet change: the client is asked again and the card module redrawn.
        if (resultCode == Activity.RESULT_OK) {
            presenter.invalidateCache()
            presenter.resetFlags()
            presenter.refreshMyAccount()
            presenter.refresh()
        }
    }

    // The components' actions all go to the checkout.
    override fun onActionRequested(action: BannerAction) {
        presenter.handleAction(action)
    }

    /** The payment runs at a fuel station (the host's COMING_FROM_GAS extra). */
    override fun isTermsAccepted(): Boolean = host?.isGasStationPayment() ?: false

    /**
     * The interface's summary visibility and checkbox state control the employee discount switch
     * row.
     */
    override fun setSummaryVisible(visible: Boolean) =
        binding.fastPaymentSwitchCardEmployeeDiscount.setVisibleIf(visible)

    override fun setCheckboxChecked(checked: Boolean) =
        binding.fastPaymentSwitchCardEmployeeDiscount.setChecked(checked)

    /**
     * The generate-code button stays disabled until the presenter enables it.
     */
    override fun setSubmitEnabled(enable: Boolean) {
        binding.fastPaymentGeneratePaymentCodeAction.isEnabled = enable
    }

    override fun setBannerVisible(visible: Boolean) = binding.mySeasonTicket.setVisibleIf(visible)

    /** The season ticket's text (the subscriptions' button text). */
    override fun setInputError(text: String?) {
        binding.fastPaymentSeasonTicket.text = text.orEmpty()
    }

    /** The season ticket row's link. */
    override fun openUrl(url: String?) {
        seasonTicketUrl = url
    }

    /**
     * The info visibility, button state and check state control the voucher switch row.
     */
    override fun setInfoVisible(visible: Boolean) = binding.fastPaymentSwitchCardVoucher.setVisibleIf(visible)

    override fun setButtonEnabled(enable: Boolean) = binding.fastPaymentSwitchCardVoucher.setSwitchEnabled(enable)

    /**
     * Sets the switch, then passes the new state and the caller's updateView flag to the
     * presenter.
     */
    override fun setChecked(checked: Boolean, updateView: Boolean) {
        binding.fastPaymentSwitchCardVoucher.setChecked(checked)
        presenter.setVoucherSelected(checked, updateView)
    }

    /**
     * For an amount of "5,00", the label becomes the voucher text followed by " 5,00 €". The total
     * amount uses the same label.
     */
    override fun showAmount(amount: String) =
        binding.fastPaymentSwitchCardVoucher.setLabel("${getString(R.string.fast_payment_voucher)} $amount €")

    override fun showTotalAmount(amount: String) = showAmount(amount)

    override fun showBanner(heightDp: Int, title: String, icon: Int, linkTitle: String, linkVisibility: Boolean,
                            buttonVisibility: Boolean, bannerVisibility: Boolean) {
        setBannerHeight(heightDp)
        setBannerTitle(title)
        setBannerIcon(icon)
        showInfoMessage(linkTitle)
        setLinkVisible(linkVisibility)
        binding.fastPaymentBannerComponent.button.setVisibleIf(buttonVisibility)
        setTotalVisible(bannerVisibility)
    }

    override fun setBannerHeight(heightDp: Int) {
        // Converts dp to pixels. For example, 48 dp at density 2.0 gives 96 px, and the fraction
        // is cut off by toInt.
        binding.fastPaymentBannerComponent.minimumHeight = (heightDp * resources.displayMetrics.density).toInt()
    }

    override fun setBannerTitle(text: String) = binding.fastPaymentBannerComponent.setTitle(text)

    override fun setBannerIcon(icon: Int) = binding.fastPaymentBannerComponent.setIcon(icon)

    override fun showInfoMessage(text: String) = binding.fastPaymentBannerComponent.setLinkTitle(text)

    override fun setLinkVisible(visible: Boolean) = binding.fastPaymentBannerComponent.link.setVisibleIf(visible)

    override fun setIconVisible(visible: Boolean) = binding.fastPaymentBannerComponent.bannerIcon.setVisibleIf(visible)

    override fun setTotalVisible(visible: Boolean) = binding.fastPaymentBannerComponent.setVisibleIf(visible)

    /** No shop known: the choose-shop banner asks for one. */
    override fun setBannerListener(listener: BannerListener) {
        // The choose-shop banner is shown and given the listener. showSuccess or
        // setProgressVisible(false) hide it again.
        binding.fastPaymentChooseShopBannerComponent.setVisibleIf(true)
        binding.fastPaymentChooseShopBannerComponent.setListener(listener)
    }

    override fun getBannerListener(): BannerListener = this

    override fun setProgressVisible(visible: Boolean) =
        binding.fastPaymentChooseShopBannerComponent.setVisibleIf(visible)

    override fun registerLocationCallback(userLocationCallBack: CatalogListener) {
        // The callback is stored so that onStop can detach it. It is marked attached because it is
        // attached right here.
        locationListener = userLocationCallBack
        locationManager.attachCallback(userLocationCallBack)
        locationDetached = false
    }

    override fun getTitle2(): String = getString(R.string.custom_choose_shop_banner_component_title_coupons)

    override fun getFootnote2(): String = getString(R.string.custom_choose_shop_banner_component_footnote)

    /**
     * The shop search is added over this screen, which stays hidden until the search closes.
     */
    override fun onSearchShop() {
        host?.getNavigator()?.hideAndAddFragment(this, ScreenFactory.createShopsSearchScreen(requireContext()))
    }

    /**
     * Pairs with showLoading in onViewCreated.
     */
    override fun onBannerShown() = hideLoading()

    /** The club card in use (title, number, type icon, change action, invited message). */
    override fun showDialog(title: String, subtitle: String, icon: Int?, action: String?, message: String?) {
        // A null icon keeps the current icon. The invited row shows only when there is a message.
        binding.fastPaymentClubCardComponent.apply {
            setTitle(title)
            setSubtitle(subtitle)
            icon?.let { setIcon(it) }
            setAction(action)
            setMessage(message)
            setInvitedVisible(message != null)
        }
    }

    override fun setDividerVisible(visible: Boolean) = binding.fastPaymentClubCardComponent.setVisibleIf(visible)

    override fun setSubtitleVisible(visible: Boolean) = binding.fastPaymentCouponsCardComponent.setVisibleIf(visible)

    /**
     * The coupons card can be tapped only when an action text is given. The last-update label is
     * refreshed with each subtitle.
     */
    override fun showSubtitle(subtitle: String, action: String?) {
        binding.fastPaymentCouponsCardComponent.setSubtitle(subtitle)
        binding.fastPaymentCouponsCardComponent.setAction(action)
        binding.fastPaymentCouponsCardComponent.setCardEnabled(action != null)
        binding.fastPaymentLastUpdate.text = presenter.getLastUpdateLabel(getString(R.string.coupon_last_update))
    }

    override fun showPaymentStatus(status: CardPaymentComponent.PaymentStatus) =
        binding.fastPaymentPassCardPaymentComponent.setStatus(status)

    override fun showCard(card: Card) {
        binding.fastPaymentPassCardPaymentComponent.apply {
            // A card with no payment type keeps the current image. An empty name falls back to the
            // card's default name resource.
            card.paymentType?.let { setImage(it) }
            setTitle(card.name.ifEmpty { getString(card.getDefaultName()) })
            setSubtitle(card.subtitle)
        }
    }

    /** Several cards (or a PASS card) to pay with: the pay-by-card switch is offered. */
    override fun showConfirmation() = binding.fastPaymentPassCardPaymentComponent.setSwitchVisibility(View.VISIBLE)

    override fun hideBanner() = binding.fastPaymentPassCardPaymentComponent.setSwitchVisibility(View.GONE)

    /**
     * The presenter reads whether gift cards are in use directly from the switch state.
     */
    override fun isGiftCardsEnabled(): Boolean = binding.giftCardPaymentComponentSwitch.isChecked()

    override fun setCardsVisible(visible: Boolean) = binding.clGiftCard.setVisibleIf(visible)

    override fun showTotal(total: Money, giftCardList: List<GiftCardResponse>?) {
        // The subtitle shows the total as Money's toString renders it.
        binding.giftCardPaymentComponent.setSubtitle(total.toString())
    }

    /**
     * The gift cards to pay with are chosen on the gift card picker (GiftCardFragment): the chosen
     * ones and their amounts go to the payment; leaving it with none turns the switch back off.
     */
    override fun showGiftCards(giftCards: List<GiftCardResponse>) {
        // The picker receives all offered cards and the ones the presenter has already chosen.
        // Saving or cancelling closes the picker with a back press.
        host?.getNavigator()?.hideAndAddFragment(this, GiftCardFragment.newInstance(giftCards, presenter.getGiftCards(),
            onSave = { chosen ->
                presenter.setGiftCards(chosen)
                activity?.onBackPressed()
            },
            onCancel = {
                binding.giftCardPaymentComponentSwitch.setChecked(false)
                activity?.onBackPressed()
            }))
    }

    override fun setHeaderVisible(visible: Boolean) =
        binding.fastPaymentPassCardSelnoraComponent.setCardVisible(visible)

    override fun showSelnoraSummary(quantity: String, checked: Boolean, totalChequezums: Int) {
        // For example, a quantity of "12,50" with 3 cheques shows "12,50 € (3)".
        binding.fastPaymentPassCardSelnoraComponent.setCheckZumQuantity("$quantity € ($totalChequezums)")
        binding.fastPaymentPassCardSelnoraComponent.setCheckZumChecked(checked)
    }

    override fun showChequezums(list: List<GivenSelnora>) {
        // The check state follows whether any cheque is selected. If none is selected, the
        // quantity text is left as it was.
        val selected = list.filter { it.selected }
        binding.fastPaymentPassCardSelnoraComponent.setCheckZumChecked(selected.isNotEmpty())
        if (selected.isNotEmpty()) {
            // For example, selected cheques of 500 and 250 cents sum to 750, and dividing by 100.0
            // gives 7.5 before formatting. The count in brackets is the size of the whole list,
            // not only the selected cheques.
            binding.fastPaymentPassCardSelnoraComponent.setCheckZumQuantity(
                "${(selected.sumOf { it.amountInCents } / 100.0).toString().formatAmount()} € (${list.size})")
        }
    }

    /** The checkout's payment data goes to the host, where the QR step reads it. */
    override fun showPaymentData(data: CPayData) {
        // The data goes to the host's presenter, because the QR step reads it from there rather
        // than from this fragment.
        host?.activityPresenter()?.setCPayData(data)
    }

    /** Paying without a card: straight to the QR step. */
    override fun showSummary() {
        host?.getNavigator()?.hideAndAddFragment(this, QrPaymentFragment())
    }

    /** Paying by card: the PIN (or fingerprint) check first, then the QR step. */
    override fun resetForm() {
        host?.getNavigator()?.hideAndAddFragment(this, SecurityValidatorFragment())
    }

    /**
     * The resultCode argument is used as the request code. Results come back to onActivityResult.
     */
    override fun navigateForResult(activity: Class<*>, resultCode: Int) {
        startActivityForResult(Intent(requireContext(), activity), resultCode)
    }

    /**
     * An OK result from enrollment triggers the refresh in onActivityResult.
     */
    override fun navigateToAddCard() {
        startActivityForResult(Intent(requireContext(), EnrollmentActivity::class.java),
            constants.NavigationTarget.NEW_CARD.value)
    }

    /** The coupons to apply, chosen on the coupon list over this screen. */
    override fun showRetry() {
        // The coupon list is given this screen's presenter, so its choices apply to the same
        // checkout.
        val coupons = CouponListFragment()
        coupons.activityPresenter = presenter
        host?.getNavigator()?.hideAndAddFragment(this, coupons)
    }

    /** Another club card, chosen on the club card list. */
    override fun clearSelection() {
        // The club card and payment card pickers also share this presenter.
        val cards = BravoTroFragment()
        cards.setBravoTroPresenter(presenter)
        host?.getNavigator()?.hideAndAddFragment(this, cards)
    }

    /** Another payment card. */
    override fun showProgress() {
        val chooser = CardSelectionFragment()
        chooser.setPresenter(presenter)
        host?.getNavigator()?.hideAndAddFragment(this, chooser)
    }

    /** A fuel station, chosen on the station search. */
    override fun showEmptyState() = onSearchShop()

    /** A shop, chosen on the shop search. */
    override fun hideProgress() = onSearchShop()

    /**
     * This subtitle replaces whatever showSubtitle last set.
     */
    override fun showEmptyMessage() = binding.fastPaymentCouponsCardComponent.setSubtitle(getString(R.string.coupon_no_coupons))

    /**
     * Unchecks only the voucher switch. The presenter hears of it only if the switch reports the
     * change.
     */
    override fun clearInput() = binding.fastPaymentSwitchCardVoucher.setChecked(false)

    /**
     * Once a shop is known, the choose-shop banner is hidden and the payment content is shown.
     */
    override fun showSuccess() {
        binding.fastPaymentChooseShopBannerComponent.setVisibleIf(false)
        binding.fastPaymentDataContent.setVisibleIf(true)
    }

    override fun hideKeyboard() {
        // Does nothing once the fragment has no view.
        view?.let { hideKeyboard(it) }
    }
}
