/*
 * Runs a checkout payment screen: reloadView reads the customer, the alsavik and location state,
 * then fills coupons, club card, banner, payment card status, gift card total and cheques into a
 * SelnoraPaymentView. Mutable fields hold the user's current choices (coupons, club card, payment
 * card, voucher, gift cards, cheques), and handleAction plus the public setters change them.
 * buildPaymentData later copies all of these into a CPayData for the view. Coupon rules accept
 * FUELSTATION or HIPER behaviour types depending on isMallReady. Inside reloadView, loadCoupons
 * must run before applyClubCard, because preselecting coupons reads the freshly loaded list.
 */
package app.checkout.payment2

import app.barcode.AppStrings
import app.barcode.ShopPinType
import banner.BannerAction
import app.checkout.nav.CheckoutStateKind
import constants.NavigationTarget
import app.currency.Currency
import app.currency.Money
import app.engage.ResourceProvider
import logging.Logger2
import zensatec.ZensaTecRepository
import payment.PaymentType
import app.prefs2.PreferenceStore
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.repository3.CreditCardRepository
import app.customer.CustomerRepository
import app.repository3.FavouriteShopRepository
import app.session.AppSession
import app.ui.payment.CardSelection
import app.ui.payment.SelnoraPaymentView
import text.format.formatAmount
import club.telsanor.CardSelectionListener
import coupon.banner.CouponListSource
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.carrefourpay.presenter.GiftCardUsage
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.custom.card_components.CardPaymentComponent
import com.vellarix.crfmobile.enrollment.view.EnrollmentActivity
import com.vellarix.crfmobile.model.BehaviourCoupon
import com.vellarix.crfmobile.model.CPayData
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.Check
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.MultiCoupon
import com.vellarix.crfmobile.model.SecurityConfiguration
import com.vellarix.crfmobile.model.TransactionSelnoRa
import com.vellarix.crfmobile.model.TransactionGiftCard
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.my_account.view.SecuritySettingsActivity
import com.vellarix.crfmobile.wallet.view.WalletActivity
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Besides driving the view, it implements CouponListSource, CardSelection and
 * CardSelectionListener, so other components read and change its coupon, club card and payment
 * card state through the override methods below.
 */
class CheckoutPresenter(
    private val customerRepository: CustomerRepository,
    private val creditCardRepository: CreditCardRepository,
    private val favouriteShopRepository: FavouriteShopRepository,
    private val androidResourceHelper: ResourceProvider,
    private val zensaTecRepository: ZensaTecRepository,
    private val remoteConfig: RemoteConfig,
) : BaseMallPresenter<SelnoraPaymentView>(), CouponListSource, CardSelection, CardSelectionListener {

    /**
     * Becomes true in initPaymentModule only when a secured, OTP-verified card is ready, or
     * through setPayWithCard and setFidelityPayWithCardFlag. submitPayment chooses between
     * resetForm and showSummary from this flag.
     */
    private var payWithCard = false
    /**
     * Card chosen explicitly or cached by getSelectedCard. While it is non-null it takes priority
     * over every fallback.
     */
    private var card: Card? = null
    /**
     * Amounts picked through setGiftCards. When non-empty, their sum replaces the customer's
     * stored balances in updateGiftCardState.
     */
    private var giftCards: List<TransactionGiftCard> = emptyList()
    /**
     * Cheques offered to the user, loaded once in updateChequeZums or replaced by setChequeZums.
     */
    private var chequeZums: List<GivenSelnora> = emptyList()
    /**
     * Rebuilt from scratch by setChequeZums and emptied by clearChequeZums. Its contents are what
     * buildPaymentData sends on.
     */
    private val selectedChequeZums = ArrayList<TransactionSelnoRa>()
    private var employeeSelected = false
    private var voucherSelected = false
    private var clubCard: ClubCard? = null
    /**
     * Null until loadCoupons runs. After a full load it holds visible or injectable coupons plus
     * broken-down multicoupon parts, with the MultiCoupon wrappers themselves removed.
     */
    private var coupons: MutableList<Coupon>? = null
    /**
     * Only filled while loadCoupons runs and set back to null at its end, so getSelectedCoupons
     * returns null after a completed load.
     */
    private var multiCoupons: List<Coupon>? = null
    /**
     * Null means no selection has been made yet. applyClubCard preselects only in that case, and
     * getSelectedCouponCodes builds a default when it finds null.
     */
    private var selectedCouponCodes: MutableList<String>? = null

    /**
     * Stays -1 until refreshBannerState stores the CheckoutStateKind code, which updateBanner
     * decodes with fromInt.
     */
    private var bannerState: Int = -1
    /**
     * Only ever assigned from the alsavik in updateCheckState, so a later alsavik without a check
     * leaves the previous value in place.
     */
    private var check: Check? = null

    private fun updateCheckState() {
        // With terms accepted (mall mode), the voucher info is hidden and check is left untouched.
        if (view.isTermsAccepted()) {
            view.setInfoVisible(false)
            return
        }
        val alsavik = getAlsavik()
        if (alsavik != null && alsavik.isCheckOrDefault()) {
            check = alsavik.getCheckOrDefault()
        }
        if (check != null) {
            // Without a check the voucher area is hidden, which also clears voucherSelected.
            updateCheckAmount()
        } else {
            updateVoucherVisibility(false)
        }
    }

    private fun isSelectable(coupon: Coupon): Boolean {
        val unwrapped = unwrapMultiCoupon(coupon)
        // Multicoupons are judged by their footCoupon. Mall mode accepts FUELSTATION or ALL, the
        // other mode accepts HIPER or ALL. A missing behaviourCoupon gives false.
        return if (isMallReady()) {
            unwrapped.behaviourCoupon?.selectable == BehaviourCoupon.CouponBehaviourType.FUELSTATION ||
                    unwrapped.behaviourCoupon?.selectable == BehaviourCoupon.CouponBehaviourType.ALL
        } else {
            unwrapped.behaviourCoupon?.selectable == BehaviourCoupon.CouponBehaviourType.HIPER ||
                    unwrapped.behaviourCoupon?.selectable == BehaviourCoupon.CouponBehaviourType.ALL
        }
    }

    /**
     * Counts coupons that can be injected but are not shown. A blocked coupon is left out only
     * when its cluster is STANDARD. For example, an invisible, injectable, blocked coupon is
     * counted only if its cluster is non-standard.
     */
    private fun countInjectableNoVisible(): Int {
        var suma = 0
        coupons?.forEach { coupon ->
            if (isInjectable(coupon) && !isVisible(coupon) && !(isCouponBlocked(coupon) && !isNonStandardCluster(coupon))) {
                suma++
            }
        }
        return suma
    }

    /**
     * Same filter as countSelectableCoupons, plus the code must be in selectedCouponCodes, so a
     * null selection counts 0. The two counts form the "selected of total" label.
     */
    private fun countSelectedCoupons(): Int {
        var count = 0
        coupons?.forEach { coupon ->
            if ((isInjectable(coupon) || isSelectable(coupon)) &&
                !isCouponBlocked(coupon) &&
                isVisible(coupon) &&
                selectedCouponCodes?.any { selectedcoupon -> selectedcoupon == coupon.couponCode } == true
            ) count++
        }
        return count
    }

    private fun countSelectableCoupons(): Int {
        var count = 0
        coupons?.forEach { coupon ->
            if ((isInjectable(coupon) || isSelectable(coupon)) &&
                !isCouponBlocked(coupon) &&
                isVisible(coupon)
            ) count++
        }
        return count
    }

    /**
     * altView false sets each banner part on the view separately. altView true hands everything to
     * view.showBanner with the two trailing flags fixed. A null title becomes an empty string.
     */
    private fun showBanner(
        heightDp: Int,
        title: String?,
        icon: Int,
        linkTitle: String,
        linkVisibility: Boolean,
        altView: Boolean
    ) {
        if (altView.not()) {
            view.setBannerHeight(heightDp)
            view.setBannerTitle(title.orEmpty())
            view.setBannerIcon(icon)
            view.showInfoMessage(linkTitle)
            view.setLinkVisible(linkVisibility)
            view.setIconVisible(false)
            view.setTotalVisible(true)
        } else {
            view.showBanner(
                heightDp,
                title.orEmpty(),
                icon,
                linkTitle,
                linkVisibility,
                false,
                true
            )
        }
    }

    private fun loadCoupons() {
        // Resetting the selection to null lets applyClubCard preselect again for the new list.
        // Without a profile id or an alsavik, coupons stays an empty list.
        coupons = ArrayList()
        selectedCouponCodes = null
        val id = customerRepository.profileId
        var comingFrom = CouponListFragment.ComingFrom.CPAY
        if (id != null && getAlsavik() != null) {
            if (isMallReady()) {
                comingFrom = CouponListFragment.ComingFrom.FUELSTATION
            }
            getAlsavik()?.let {
                val couponsList = getCouponsForProfile(it, id, comingFrom)
                multiCoupons = filterOutDefaultCoupons(it)
                // Only coupons visible or injectable in the current mode are kept.
                coupons?.addAll(couponsList.filter { (isVisible(it) || isInjectable(it)) })
                var multiCoupon: MultiCoupon? = null
                coupons?.let {
                    multiCoupon =
                        it.filterIsInstance<MultiCoupon>().firstOrNull()
                }

                // The type E part of the first MultiCoupon supplies the legal texts copied onto
                // every broken-down part.
                val defaultCoupon = multiCoupon?.multicouponParts?.firstOrNull { part -> part.couponType == Coupon.Type.E }

                // Every part is flagged as broken down and appended. The legal text, parent code
                // and QR code are copied only when a type E part exists, and the QR code falls
                // back to an empty string.
                multiCoupons?.forEach { coupon ->
                    coupon.isBrokenDownMultiCoupon = true
                    defaultCoupon?.let { safeCoupon ->
                        coupon.brokenDownMultiCouponLegal =
                            coupon.getBrokenDownMultiCouponLegal(
                                safeCoupon.couponTexts
                            )
                        coupon.multiCouponCode = multiCoupon?.couponCode
                        coupon.qrCode = multiCoupon?.qrCode ?: ""
                    }
                    coupons?.add(coupon)
                }
                // Drops the wrappers so only their parts remain, then clears multiCoupons.
                coupons = coupons?.filter { coupon -> coupon !is MultiCoupon }?.toMutableList()
                multiCoupons = null
            }
        }
    }

    private fun unwrapMultiCoupon(coupon: Coupon): Coupon =
        (coupon as? MultiCoupon)?.footCoupon ?: coupon

    private fun hasAnyClubCard(): Boolean {
        // The BravoTro list counts only with at least two entries (size > 1). Any bound fidelity
        // card also counts.
        val hasBravoTro = getBravoTro()?.let { it.isNotEmpty() && it.size > 1 } ?: false
        val hasBoundCards = getFidelityBindedCards()?.isNotEmpty() ?: false
        return hasBravoTro || hasBoundCards
    }

    private fun hasPassCard(creditsCards: List<Card>): Boolean {
        var isPassCard = false
        // True as soon as any card in the list has payment type PASS.
        for (card in creditsCards) if (card.paymentType == PaymentType.PASS) isPassCard = true
        return isPassCard
    }

    private fun isInjectable(coupon: Coupon?): Boolean {
        // The argument is force-unwrapped, so a null coupon throws here. The same holds for
        // isVisible, isCouponBlocked and isNonStandardCluster.
        val unwrapped = unwrapMultiCoupon(coupon!!)
        return if (isMallReady()) {
            unwrapped.behaviourCoupon?.inyectable == BehaviourCoupon.CouponBehaviourType.FUELSTATION || unwrapped.behaviourCoupon?.inyectable == BehaviourCoupon.CouponBehaviourType.ALL
        } else {
            unwrapped.behaviourCoupon?.inyectable == BehaviourCoupon.CouponBehaviourType.HIPER || unwrapped.behaviourCoupon?.inyectable == BehaviourCoupon.CouponBehaviourType.ALL
        }
    }

    private fun isVisible(coupon: Coupon?): Boolean {
        val unwrapped = unwrapMultiCoupon(coupon!!)
        return if (isMallReady()) {
            unwrapped.behaviourCoupon?.visible == BehaviourCoupon.CouponBehaviourType.FUELSTATION || unwrapped.behaviourCoupon?.visible == BehaviourCoupon.CouponBehaviourType.ALL
        } else {
            unwrapped.behaviourCoupon?.visible == BehaviourCoupon.CouponBehaviourType.HIPER || unwrapped.behaviourCoupon?.visible == BehaviourCoupon.CouponBehaviourType.ALL
        }
    }

    private fun isCouponBlocked(coupon: Coupon?): Boolean {
        val unwrapped = unwrapMultiCoupon(coupon!!)
        // A coupon with no behaviour data is never treated as blocked.
        return if (unwrapped.behaviourCoupon != null) {
            if (isMallReady()) {
                (unwrapped.behaviourCoupon?.blocked == BehaviourCoupon.CouponBehaviourType.FUELSTATION ||
                        unwrapped.behaviourCoupon?.blocked == BehaviourCoupon.CouponBehaviourType.ALL)
            } else {
                (unwrapped.behaviourCoupon?.blocked == BehaviourCoupon.CouponBehaviourType.HIPER ||
                        unwrapped.behaviourCoupon?.blocked == BehaviourCoupon.CouponBehaviourType.ALL)
            }
        } else {
            false
        }
    }

    private fun isNonStandardCluster(coupon: Coupon?): Boolean {
        // A null clusterCoupon also counts as non-standard, since it is not identical to STANDARD.
        return unwrapMultiCoupon(coupon!!)
            .clusterCoupon !== Coupon.ClusterCoupon.STANDARD
    }

    private fun refreshBannerState() {
        // The state is computed first because updateBanner reads bannerState.
        bannerState = computeBannerState()
        updateBanner()
        updateNoMallBanner()
    }

    private fun hasSubscriptionCoupons(): Boolean {
        // False when coupons is null or no coupon is a subscription coupon.
        return coupons?.filter { it.subscriptionCoupon }.isNullOrEmpty().not()
    }

    private fun updateCouponSummary() {
        view.setSubtitleVisible(true)
        if (coupons != null && !coupons!!.isEmpty()) {
            // A null or empty list shows the no-coupons text through the zero total.
            updateCouponCountLabel(countSelectedCoupons(), countSelectableCoupons())
        } else {
            updateCouponCountLabel(0, 0)
        }
    }

    private fun updateCardSelectionState() {
        // Employees who have not accepted terms get the summary checked and employeeSelected set.
        // For other customers nothing changes in that case.
        if (view.isTermsAccepted()) {
            view.setSummaryVisible(false)
        } else if (customerRepository.isCarrefourEmployee) {
            view.setSummaryVisible(true)
            view.setCheckboxChecked(true)
            setEmployeeSelected(true)
        }
    }

    private fun updateSubscriptionState() {
        when {

            // The banner shows only when there is a subscription coupon, the remote flag is on and
            // the customer allows subscriptions.
            hasSubscriptionCoupons() &&
                    remoteConfig.isEnabled(RemoteConfigKey.SUBSCRIPTIONS_CHECKOUT.remoteName) &&
                    customerRepository.customer?.showSubscriptions == true -> view.setBannerVisible(
                true
            )

            else -> view.setBannerVisible(false)

        }


        // Button text and image come from the session's app config and may be null when no config
        // or subscription block is present.
        view.setInputError(
            AppSession.getInstance()
                .getAppConfig()?.subscriptions?.buttonText
        )

        view.openUrl(
            AppSession.getInstance()
                .getAppConfig()?.subscriptions?.buttonImage
        )

    }

    private fun updateGiftCardState() {
        val customer = customerRepository.customer
        // The gift card area shows only if the customer owns gift cards and the remote flag is on.
        if (customer?.giftCardList.isNullOrEmpty().not() &&
            remoteConfig.isEnabled(RemoteConfigKey.GIFTCARD_ACTIVO.remoteName)
        ) {
            view.setCardsVisible(true)
            val giftCardAmount = if (giftCards.isEmpty().not()) {
                giftCards.sumOf { it.cardAmount.toDouble() }
            } else {
                // Balances that do not parse as numbers are skipped. A null list gives 0.0 through
                // the elvis.
                customerRepository.customer?.giftCardList?.mapNotNull { it.balance?.toDoubleOrNull() }?.sum()
            }
                ?: 0.0
            // Rounds to cents before building Money. For example, 10.006 becomes 1000.6, then
            // 1001, then 10.01.
            val formattedAmount = ((giftCardAmount * 100.0).roundToInt() / 100.0).toString()
            val balance = Money(BigDecimal(formattedAmount), Currency.EURO)
            view.showTotal(balance, customerRepository.customer?.giftCardList?.toList())
        } else {
            view.setCardsVisible(false)
        }
    }

    private fun initPaymentModule() {
        Logger2.log("---->initPayment method()")
        // Default status, which stays in place when the pin is neither blocked nor set.
        view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON_SECURITY_ON_OTP_OFF)
        try {
            when {
                getSelectedCard() !== null -> {
                    if (getSecurityConfiguration() !== null) {
                        // The pin must be unblocked and set. Then an unverified card asks for OTP,
                        // a pending OTP shows security off, and otherwise the card is enabled and
                        // shown.
                        if (getSecurityConfiguration()?.pinStatus != SecurityConfiguration.State.BLOCKED && getSecurityConfiguration()?.isSet == true) {
                            if (getSelectedCard()?.otpVerified == false) {
                                view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON_SECURITY_ON_OTP_OFF)
                            } else if (hasOtpPending()) {
                                view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON_SECURITY_OFF)
                            } else {
                                view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON)
                                payWithCard = true
                                getSelectedCard()?.let {
                                    view.showCard(it)
                                }
                            }
                        } else if (getSecurityConfiguration()?.pinStatus == SecurityConfiguration.State.BLOCKED) {
                            view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON_SECURITY_OFF)
                        }

                    } else {
                        view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON_SECURITY_OFF)
                    }
                }

                else -> {
                    // No selected card at all.
                    view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_OFF)
                }
            }
        } catch (e: Exception) {
            Logger2.logError("[initPaymentModule] " + e.message)
        }
        // Confirmation shows for two or more cards, or for a single PASS card. A null or empty
        // list, or one non-PASS card, hides the banner.
        getCreditCards()?.let {
            if (it.isNotEmpty()) {
                if (it.size == 1) {
                    if (hasPassCard(it))
                        view.showConfirmation()
                    else view.hideBanner()
                } else {
                    view.showConfirmation()
                }
            } else {
                view.hideBanner()
            }
        } ?: run { view.hideBanner() }

    }

    /**
     * Read by initPaymentModule and setPayWithCard to pick between the security-off status and the
     * other statuses.
     */
    fun hasOtpPending(): Boolean {
        return view.isGiftCardsEnabled()
    }

    private fun preselectCoupons() {
        // A null or empty list leaves selectedCouponCodes as it was.
        coupons?.let {
            if (it.isNotEmpty()) {
                selectedCouponCodes = ArrayList()
                it.forEach { coupon ->
                    if ((!isCouponBlocked(coupon) || isNonStandardCluster(coupon)) && !coupon.exclusiveRefuel) {
                        coupon.selected = true
                        coupon.couponCode?.let { coupon -> selectedCouponCodes?.add(coupon) }
                    }
                }
            }
        }
    }

    private fun updateNoMallBanner() {
        val locatedMall = getCurrentMall()
        val storedMall = favouriteShopRepository.getFavouriteMall2()
        // With no located or stored mall, the view's own banner listener is registered again.
        // Otherwise the progress indicator is hidden.
        if (locatedMall == null && storedMall == null) {
            view.setBannerListener(view.getBannerListener())
        } else {
            view.setProgressVisible(false)
        }
    }

    private fun submitPayment() {
        // The payment data is built first so the view reads the current snapshot.
        buildPaymentData()
        if (payWithCard)
            view.resetForm()
        else
            view.showSummary()
    }

    private fun clearCouponSelection() {
        coupons?.let { list ->
            list.forEach {
                // Blocked standard-cluster coupons and MultiCoupon wrappers keep their selected
                // flag.
                if (!isCouponBlocked(it) || isNonStandardCluster(it)) {
                    if (it is MultiCoupon) return@forEach
                    it.selected = false
                }
            }
            // An empty list rather than null, so a later applyClubCard does not preselect again.
            selectedCouponCodes = ArrayList()
            updateCouponCountLabel(countSelectedCoupons(), countSelectableCoupons())
        }
    }

    private fun applyClubCard(card: ClubCard) {
        clubCard = card
        view.setDividerVisible(true)
        // An invited (shared) card clears the coupon selection, disables submit and shows the
        // voucher area.
        if (card.binding == "INVITED") {
            val title = AppStrings.getString3(R.string.fast_payment_club_card_shared_title)
            view.showDialog(
                title, card.number, null,
                AppStrings.getString3(R.string.fast_payment_club_card_action),
                AppStrings.getString3(R.string.club_card_invited_message_cf)
            )
            clearCouponSelection()
            view.setSubmitEnabled(false)
            updateVoucherVisibility(true)
            updateCouponCountLabel(countSelectedCoupons(), countSelectableCoupons())
        } else {
            // The dialog offers a change action only when the customer has other club cards.
            val hasOtherBravoTro = hasAnyClubCard()
            val action =
                if (hasOtherBravoTro) AppStrings.getString3(R.string.fast_payment_club_card_action) else null
            val message2 =
                AppStrings.getString3(R.string.fast_payment_club_card_title)
            view.showDialog(
                message2,
                card.number,
                card.typedCardType?.icon,
                action,
                null
            )
            updateCheckState()
            view.setSubmitEnabled(true)
            // Set again after updateCheckState, which reads the alsavik and leaves clubCard
            // as it is.
            clubCard = card
            // Updates any CPayData already stored so it carries the new card and its segment.
            val data = getCPayData()
            if (data != null) {
                data.clubCard = card
                data.segment = getSegmentType()
            }
            // Preselection happens only when no selection exists yet.
            if (selectedCouponCodes == null) {
                preselectCoupons()
            }
            updateCouponCountLabel(countSelectedCoupons(), countSelectableCoupons())
        }
    }

    private fun updateCouponCountLabel(selected: Int, total: Int) {
        // For example, (2, 5) fills the "selected of total" string with 2 and 5. A total of 0
        // shows the no-coupons text without an action.
        if (total > 0) {
            view.showSubtitle(
                androidResourceHelper.getString2(
                    R.string.refuel_options_coupons_selected_simple,
                    selected,
                    total
                ),
                androidResourceHelper.getString2(R.string.refueling_options_coupons_card_component_action)
            )
        } else {
            view.showSubtitle(androidResourceHelper.getString2(R.string.coupon_no_coupons), null)
        }
    }

    /**
     * A favourite counts when either the repository has one or getFavouriteMall returns one.
     */
    private fun computeBannerState(): Int = CheckoutStateKind.computeState(
        customerRepository.isLoggedOut,
        mLocationManager.isLocationEnabled(),
        mLocationManager.isLocated(),
        favouriteShopRepository.hasFavouriteMall() ||
                getFavouriteMall() != null,
    )

    private fun updateBanner() {
        when (CheckoutStateKind.fromInt(bannerState)) {
            CheckoutStateKind.LOGGED_GPS_NOTLOCATED_FAVSHOP -> {
                // This state draws the banner only while the location manager reports no located
                // mall.
                if (!mLocationManager.isLocated()) {
                    val locatedMall = mLocationManager.getLocatedMall()
                    // Title order is the located mall's name, then the current mall's name, then
                    // an empty string.
                    val location: String? = if (locatedMall != null && locatedMall.name != null) {
                        locatedMall.name
                    } else {
                        val current = getCurrentMall()
                        if (current != null) current.name else ""
                    }
                    showBanner(
                        heightDp = 80,
                        title = location,
                        icon = R.drawable.ic_pin_no_located,
                        linkTitle = androidResourceHelper.getString2(R.string.coupon_banner_search_shop),
                        linkVisibility = true,
                        altView = true
                    )
                }
            }

            CheckoutStateKind.LOGGED_NOTGPS_NOTLOCATED_NOTFAVSHOP,
            CheckoutStateKind.LOGGED_GPS_NOTLOCATED_NOTFAVSHOP -> {
                val locatedMall = mLocationManager.getLocatedMall()
                // Title order is the located mall's name, then the session's pending mall, then an
                // empty string.
                val location: String = if (locatedMall != null && locatedMall.name != null) {
                    locatedMall.name
                } else if (AppSession.getInstance().getPendingMall() != null) {
                    AppSession.getInstance().getPendingMall()!!.name
                } else {
                    ""
                }
                showBanner(
                    heightDp = 80,
                    title = location,
                    icon = R.drawable.ic_pin_no_located,
                    linkTitle = androidResourceHelper.getString2(R.string.coupon_banner_search_shop),
                    linkVisibility = true,
                    altView = true
                )
            }

            CheckoutStateKind.LOGGED_NOTGPS_NOTLOCATED_FAVSHOP -> {
                val fidelity = getCurrentMall()
                // Nothing is drawn without a current mall.
                if (fidelity != null) {
                    val shouldChange = view.isTermsAccepted()
                    val remoteConfigKey: Int
                    val location: String
                    val icon2: Int
                    val freeRideMessage: String
                    val showLink: Boolean
                    val vuelta: Boolean
                    // With terms accepted, the banner is 140 dp high with the mall-type icon and
                    // change text in the plain layout. Otherwise it is 80 dp high with the search
                    // text in the alternate layout.
                    if (shouldChange) {
                        remoteConfigKey = 140
                        location = fidelity.name
                        icon2 = ShopPinType.getIcon(fidelity.mallType)
                        freeRideMessage = androidResourceHelper.getString2(R.string.change_gas_station)
                        showLink = true
                        vuelta = false
                    } else {
                        remoteConfigKey = 80
                        location = fidelity.name
                        icon2 = R.drawable.ic_pin_no_located
                        freeRideMessage = androidResourceHelper.getString2(R.string.coupon_banner_search_shop)
                        showLink = true
                        vuelta = true
                    }
                    showBanner(remoteConfigKey, location, icon2, freeRideMessage, showLink, vuelta)
                    refreshMallView()
                }
                // Runs whether or not a current mall exists.
                view.hideLoading()
            }

            CheckoutStateKind.LOGGED_GPS_LOCATED_NOTFAVSHOP,
            CheckoutStateKind.LOGGED_GPS_LOCATED_FAVSHOP -> {
                // The located states and every other state only hide the total.
                view.setTotalVisible(false)
            }

            else -> {
                view.setTotalVisible(false)
            }
        }
    }

    private fun refreshMallView() {
        view.hideKeyboard()
    }

    private fun updateVoucherVisibility(visible: Boolean) {
        // The area can only be shown when a check exists, and it is shown with its button
        // disabled. Hiding it also clears voucherSelected.
        if (visible && check != null) {
            view.setInfoVisible(true)
            view.setButtonEnabled(false)
            view.setChecked(voucherSelected, false)
        } else {
            view.setInfoVisible(false)
            voucherSelected = false
        }
    }

    private fun updateCheckAmount() {
        view.setInfoVisible(true)
        view.setButtonEnabled(true)
        view.setChecked(voucherSelected, false)
        check?.let {
            // Cents become a grouped two-decimal string in the default locale. For example, 123456
            // shows as 1,234.56 in an English locale.
            val formatted = String.format(
                Locale.getDefault(),
                "%,.2f",
                it.amountInCents / 100.0f
            )
            view.showAmount(formatted)
        }
    }

    private fun buildPaymentData() {
        // Snapshot of every current choice, stored with setCPayData and then read back for the
        // view.
        val data = CPayData().apply {
            getAlsavik()?.let { alsavik ->
                val couponsMode = if (isMallReady()) {
                    CouponListFragment.ComingFrom.FUELSTATION
                } else {
                    CouponListFragment.ComingFrom.CPAY
                }
                multicoupons = filterCouponsByMode(alsavik, couponsMode)
            }
            couponsSelected = selectedCouponCodes
            card = getSelectedCard()
            clubCard = getDefaultClubCard()
            payWithCard = this@CheckoutPresenter.payWithCard
            employeeSelected = this@CheckoutPresenter.employeeSelected
            voucherSelected = this@CheckoutPresenter.voucherSelected
            couponsList = coupons
            // Hidden injectable coupons are subtracted. For example, 6 countable minus 2 hidden
            // gives 4.
            totalCoupons = countTotalCoupons() - countInjectableNoVisible()
            couopnsInyectableNoVisible = countInjectableNoVisible()
            segment = getSegmentType()
            voucher = check
            clubClientId = customerRepository.profileId
            securityConfiguration = getSecurityConfiguration()
            giftCardsList = giftCards
            chequeZums = selectedChequeZums
        }
        setCPayData(data)
        getCPayData()?.let {view.showPaymentData(it)}
    }

    private fun countTotalCoupons(): Int {
        var total = 0
        coupons?.forEach {
            // Counts unblocked coupons plus blocked coupons whose cluster is non-standard.
            if (!isCouponBlocked(it) || isNonStandardCluster(it)) total++
        }
        return total
    }

    fun handleAction(action: BannerAction) {
        when (action) {
            BannerAction.GENERATE_PAYMENT_CODE, BannerAction.COMPLETE_PAY -> {
                submitPayment()
            }

            BannerAction.COUPONS_CARD_EDIT -> {
                // Coupon editing opens only when at least one non-subscription coupon exists.
                if (!getUserCoupons().isNullOrEmpty())
                    view.showRetry()
            }

            BannerAction.CLUB_CARD_CHANGE -> {
                view.clearSelection()
            }

            BannerAction.CARD_PAYMENT_CHANGE -> {
                view.showProgress()
            }

            BannerAction.ADD_CARD_PAYMENT -> {
                view.navigateToAddCard()
            }

            BannerAction.ADD_PASS -> {
                view.navigateForResult(EnrollmentActivity::class.java, NavigationTarget.NEW_CARD.value)
            }

            BannerAction.ADD_SECURITY -> {
                view.navigateForResult(SecuritySettingsActivity::class.java, NavigationTarget.SECURITY_SETTINGS.value)
            }

            BannerAction.MY_WALLET -> {
                // The account is refreshed before the wallet opens. Unlisted actions are ignored.
                refreshMyAccount()
                view.navigateForResult(WalletActivity::class.java, NavigationTarget.WALLET.value)
            }

            BannerAction.BANNER_SEARCH_GAS_STATION -> {
                view.showEmptyState()
            }

            BannerAction.BANNER_SEARCH_SHOP -> {
                view.hideProgress()
            }

            BannerAction.SHOW_GIFT_CARD_PAYMENT -> {
                view.showGiftCards(customerRepository.customer?.giftCardList ?: emptyList())
            }

            else -> {
            }
        }
    }

    fun getChequeZums(): List<GivenSelnora> = chequeZums

    fun updateChequeZums() {
        val checkZum = getAlsavik()?.checkZum
        // The header stays hidden without a checkZum or with no received cheques.
        if (checkZum != null
            && getAlsavik()?.checkZum?.receivedChequeZums.isNullOrEmpty()
                .not()
        ) {
            if (chequeZums.isEmpty()) {
                // Filled once from the alsavik, keeping only cheques in state "E"; later
                // calls keep the list so selection flags persist.
                chequeZums = getAlsavik()?.checkZum?.receivedChequeZums
                    ?.filter { it.checkState == "E" }?.toMutableList() ?: emptyList()
            }
            view.setHeaderVisible(chequeZums.isNotEmpty())
            if (chequeZums.isNotEmpty()) {
                val selected = chequeZums.filter { it.selected }
                // The sum covers the selected cheques, or all cheques when none is selected. For
                // example, 500 and 250 cents unselected give 7.5, and selecting only 250 gives
                // 2.5.
                val amount = if (selected.isEmpty()) {
                    chequeZums.sumOf { it.amountInCents }
                } else {
                    selected.sumOf { it.amountInCents }
                } / 100.0
                view.showSelnoraSummary(amount.toString().formatAmount(), selected.isNotEmpty(), chequeZums.count())
            }
        } else {
            view.setHeaderVisible(false)
        }
    }

    override fun reloadView() {
        // Order matters: check state and mall handling first, then coupons before the club card,
        // then banners, counts and payment status.
        updateCheckState()
        when {
            // With no current or stored mall, loading is hidden early and the rest still runs.
            getCurrentMall() == null && favouriteShopRepository.getFavouriteMall2() == null -> {
                view.hideLoading()
            }

            isLocationMallSet().not() && !view.isTermsAccepted() -> {
                when {
                    mLocationManager.getLocatedMall() == null && getCurrentMall() != null && getFavouriteMall() == null -> {
                        refreshMallView()
                    }

                    else -> {
                        // mall found
                        if (getCurrentMall() != null) {
                            refreshMallView()
                        }
                    }
                }
            }

            else -> {
                view.showSuccess()
            }
        }

        loadCoupons()
        getDefaultClubCard()?.let { applyClubCard(it) }
        refreshBannerState()
        updateCouponSummary()
        updateCardSelectionState()
        updateSubscriptionState()
        initPaymentModule()
        updateGiftCardState()
        updateChequeZums()
        view.hideLoading()
    }

    fun refresh() {
        // Delegates entirely to subscribeUpdates.
        subscribeUpdates()
    }

    override fun getDefaultClubCard(): ClubCard? {

        // Priority is the chosen clubCard, then the customer's default fidelity card, then the
        // first BravoTro entry marked defaultCardApp. Otherwise the result is null.
        if (clubCard != null) return clubCard
        else {
            val default = getCustomer()?.fidelityCardDefault

            return default ?: run {
                return getBravoTro()?.firstOrNull { it?.defaultCardApp == true } ?: run {
                    getBravoTro()?.firstOrNull { it?.defaultCardApp == true }
                }
            }
        }
    }

    override fun selectCard(card: Card) {
        // The card is appended to the credit card list when absent, then the current payWithCard
        // is reapplied so the status reflects the new card.
        this.card = card
        getCreditCards()?.run {
            if (!this.contains(card)) (this as MutableList<Card>).add(card)
        }
        setPayWithCard(payWithCard)
    }

    override fun setDefaultClubCard(selectedClubCard: ClubCard?) {
        selectedClubCard?.let { applyClubCard(it) }
    }

    override fun getSelectedCard(): Card? {
        // Priority is the explicit card, then the OTP-verified card whose alias matches the last
        // transaction, then the repository default. Only the transaction match is cached.
        card?.run { return this } ?: run {
            val lastTransaction = getLastTransaction()
            val creditsCard = getCreditCards()
            var defaultCard: Card? = null
            lastTransaction?.run {
                // When several cards match, the last one wins, and it receives the transaction's
                // credit/debit flag.
                if (isCreditCardAlias()) creditsCard?.forEach {
                    if (it.aliasId
                            .contentEquals(creditCardAlias) && it.otpVerified
                    ) defaultCard = it.apply {
                        it.creditDebitFlag = this@run.creditDebitFlag
                    }
                }
            }
            defaultCard?.run {
                card = this
                return this
            } ?: run {
                creditCardRepository.defaultCard?.run { return this }
                return null
            }
        }
    }

    override fun getLastUpdate(): Date? {
        return getAlsavik()?.lastUpdate
    }

    override fun getUserCoupons(): MutableList<Coupon>? {
        var fldCoupons: MutableList<Coupon>? = coupons
        // Returns a new list without subscription coupons. A null or empty field is returned as it
        // is.
        if (!coupons.isNullOrEmpty()) {
            var i = 0
            val listSize = coupons?.size ?: 0
            fldCoupons = mutableListOf()
            while (i < listSize) {
                if (!coupons!![i].subscriptionCoupon) {
                    (fldCoupons as ArrayList<Coupon>).add(coupons!![i])
                }
                i++
            }

        }

        return fldCoupons
    }

    override fun getSelectedCoupons(): List<Coupon>? {
        return multiCoupons
    }

    override fun getSelectedCouponCodes(): MutableList<String> {

        // When no selection exists, the default is built from visible, injectable coupons that are
        // unblocked or non-standard-cluster.
        if (coupons != null) if (selectedCouponCodes == null) {
            selectedCouponCodes = ArrayList()
            coupons!!.forEach {
                if (!isCouponBlocked(it) || isNonStandardCluster(it)) {
                    if (isVisible(it) && isInjectable(it)) it.couponCode?.let { code -> selectedCouponCodes?.add(code) }
                }
            }
        }
        return selectedCouponCodes!!
    }

    override fun setSelectedCoupons(selectedCoupons: List<String>?) {
        // The caller's list becomes the stored selection.
        selectedCouponCodes = selectedCoupons as MutableList<String>

        // Alsavik coupons missing from the new codes are cleared. Codes present do not set the
        // flag.
        getAlsavik()?.coupons?.forEach { coupon ->

            var include = false
            selectedCoupons.forEach {
                if (it == coupon.couponCode)
                    include = true
            }

            if (!include) {
                // Alsavik coupons missing from the new codes are deselected; present ones
                // keep their flag unchanged.
                coupon.selected = false
            }
        }


        // The count label refreshes only while the "coupon_edit" preference is true.
        if (PreferenceStore.get("coupon_edit", false) as Boolean) {
            updateCouponCountLabel(countSelectedCoupons(), countSelectableCoupons())
        }
    }

    override fun getCards(): MutableList<Card> {
        val result = ArrayList<Card>()
        // Only OTP-verified cards are offered.
        getCreditCards()?.forEach { if (it.otpVerified) result.add(it) }
        return result
    }

    fun getMallSelection(): Mall? = getCurrentMall()


    override fun getSelectedMall(): Mall? {
        // The favourite mall comes first, then the repository's stored mall.
        return getFavouriteMall()?.run { this }
            ?: run { return favouriteShopRepository.getFavouriteMall2() }
    }

    override fun getBindedBravoTro(): List<ClubCard>? {
        // A null or empty bound list is reloaded from the customer before it is returned.
        if (getFidelityBindedCards() != null) {
            if (getFidelityBindedCards()!!.isEmpty())
                setFidelityBindedCards(getCustomer()?.fidelityCardBindedList)
        } else
            setFidelityBindedCards(getCustomer()?.fidelityCardBindedList)

        return getFidelityBindedCards()
    }

    override fun hasSavedCards(): Boolean =
        remoteConfig.isEnabled(RemoteConfigKey.ONLINE_PAYMENT.remoteName)

    fun reloadPaymentModule() {
        view.showLoading()
        initPaymentModule()
        view.hideLoading()
    }

    fun setEmployeeSelected(enable: Boolean) {
        this.employeeSelected = enable
    }

    fun setPayWithCard(value: Boolean) {
        // With a card, enabling shows CARD_ON for a verified card or the OTP prompt once security
        // is set. Without a security config, the security-off status shows only if OTP is pending.
        // Disabling shows checked-off.
        this.payWithCard = value
        getSelectedCard()?.run {
            if (value) {
                if (getSecurityConfiguration() != null) {
                    if (getSecurityConfiguration()!!.isSet) {
                        if (otpVerified) {
                            view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON)
                            view.showCard(this)
                        } else {
                            view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON_SECURITY_ON_OTP_OFF)
                        }
                    }

                } else {
                    if (hasOtpPending()) view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON_SECURITY_OFF)
                }
            } else {
                view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_ON_CHECKED_OFF)
            }
        } ?: run {
            // Without a card, enabling sends the user to add one, disabling shows CARD_OFF, and
            // the flag is forced back to false either way.
            if (value) {
                handleAction(BannerAction.ADD_CARD_PAYMENT)
            } else {
                view.showPaymentStatus(CardPaymentComponent.PaymentStatus.CARD_OFF)
            }
            this.payWithCard = false
        }
    }

    fun setChequeZums(chequeZums: List<GivenSelnora>? = null) {
        selectedChequeZums.clear()
        // Non-empty input replaces the stored list and records its selected cheques. Null or empty
        // input selects and records every stored cheque and shows them. Missing ids become empty
        // strings.
        if (chequeZums.isNullOrEmpty().not()) {
            chequeZums?.filter { it.selected }?.forEach {
                selectedChequeZums.add(
                    TransactionSelnoRa(
                        it.idCheck ?: "",
                        it.idSubcheck ?: "",
                        it.amountInCents,
                    )
                )
            }
            this.chequeZums = chequeZums ?: emptyList()
        } else {
            this.chequeZums.forEach {
                selectedChequeZums.add(
                    TransactionSelnoRa(
                        it.idCheck ?: "",
                        it.idSubcheck ?: "",
                        it.amountInCents,
                    )
                )
                it.selected = true
            }
            view.showChequezums(this.chequeZums)
        }
    }

    override fun isMallReady(): Boolean {
        // Every mall-mode decision in this class follows view.isTermsAccepted().
        return view.isTermsAccepted()
    }

    fun getSegmentType(): ClubCard.CardType? {

        // Takes the club card's type when it is a segment with a code other than "12". Otherwise
        // the first such type among the BravoTro cards, or null.
        if (clubCard?.typedCardType != null && clubCard?.typedCardType!!.isSegment && clubCard?.typedCardType?.code != "12") {
            clubCard?.typedCardType?.let {
                return clubCard!!.typedCardType
            }
        } else {
            getBravoTro()?.firstOrNull {
                it?.typedCardType != null && it.typedCardType!!.isSegment && it.typedCardType!!.code != "12"
            }?.typedCardType?.let {
                return it
            }
        }
        return null
    }

    fun getClubCardList(): List<ClubCard?>? {
        return getBravoTro()
    }

    fun clearChequeZums() {
        // The cheque list itself is kept, so updateChequeZums does not reload it and only the
        // flags are cleared.
        view.showChequezums(emptyList())
        selectedChequeZums.clear()
        chequeZums.forEach {
            it.selected = false
        }
    }

    fun getGiftCards(): List<TransactionGiftCard> = giftCards

    fun setGiftCards(it: List<GiftCardUsage>) {
        // Each usage keeps its amount as text and its card id, with an empty string when the id is
        // null. The gift card total is then recomputed.
        giftCards = it.map { usage ->
            TransactionGiftCard(
                usage.importe.toString(),
                usage.giftCard.cardId ?: ""
            )
        }
        updateGiftCardState()
    }


    fun setVoucherSelected(enable: Boolean, updateView: Boolean) {
        this.voucherSelected = enable
        // The total shows only when enabling with updateView and a check exists.
        if (enable && updateView) {
            check?.let {
                view.showTotalAmount(
                    String.format(
                        Locale.getDefault(),
                        "%,.2f",
                        it.amountInCents / 100.0f
                    )
                )
            }
        }
    }

    fun setFidelityPayWithCardFlag(value: Boolean) {
        // Sets the flag without any of the status updates setPayWithCard performs.
        this.payWithCard = value
    }

    fun invalidateCache() {
        creditCardRepository.invalidate()
    }
}
