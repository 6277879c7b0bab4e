/*
 * Runs the signed-in user's account screen inside the home activity: greeting, club and payment
 * card tiles, this month's purchases, the inbox counter, shortcuts and links to detail screens.
 * onCreateView inflates the binding, attaches the account presenter and sets up the toolbar, card
 * listeners and purchase adapter. Each onResume then rewires the click listeners, shows the club
 * card and the loading state, runs initScreen to request data and refreshes the inbox counters.
 * The presenters answer through the view callbacks here, and banner or shortcut taps arrive
 * through onActionRequested and onAction. Several steps use unchecked casts of the host, so it
 * must be a HomeActivity.
 */
package com.vellarix.crfmobile.my_account.view

import account.LogoutHelper
import account.MyAccountPresenter
import account.UserPurchasesPresenter
import app.ui2.ActionListener
import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.BaseActivity
import com.google.gson.Gson
import com.evverel.core.marcel.catalog.MarcelCatalogActivity
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.clubia.view.ClubIAActivity
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.inbox.view.InboxActivity
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClientType
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.PurchasesItem
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import com.vellarix.crfmobile.model.toParcel
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivity
import com.vellarix.crfmobile.my_account_preferences.view.MyPreferencesActivity
import com.vellarix.crfmobile.ticket.view.TicketActivity
import com.vellarix.crfmobile.wallet.view.ClubCardDetailActivity
import com.vellarix.crfmobile.wallet.view.PaymentCardDetailActivity
import com.vellarix.crfmobile.wallet.view.WalletActivity
import com.vellarix.crfmobile.wizard_onboarding.view.WizardOnboardingActivity
import com.salesforce.marketingcloud.MarketingCloudSdk
import app.ui4.PulseButton
import banner.BannerAction
import extras.ExtraKey
import app.binding2.MyAccountBinding as FragmentMyAccountBinding
import app.barcode.DateUtils
import analytics3.FuelDetailEventType
import analytics3.ScreenTag
import analytics3.UserPurchaseEvent
import analytics3.UserScreenEvent
import extensions.getPackageInfo2
import app.coupon2.loadImageWithPlaceholder
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setGone
import app.coupon2.loadAppImage
import app.coupon2.show
import app.coupon2.setVisibleIf
import javax.inject.Inject
import app.navigation2.ActivityNavigator
import app.navigation2.Destination2
import app.enums.OnboardingScreen
import purchases.PurchaseItem
import purchases.PurchaseType
import app.purchase2.PurchaseListAdapter
import app.engage.CrashReporter
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import app.repository3.OrdersRepository
import app.repository3.ShoppingListRepository
import app.session.AppSession

/**
 * One object serves as the account view, the purchases view and the listener for banners, action
 * cards and purchase rows, so every callback lands in this class.
 */
class MyAccountFragment :
    MyAccountFragmentBase(),
    MyAccountPresenter.MyAccountView,
    ActionListener,
    UserPurchasesPresenter.PurchasesView,
    ActionCardComponent.ActionListener,
    PurchaseListAdapter.PurchaseActionListener {

    companion object {
        val LOGGED_OUT_TAG = "LoggedOut"
    }

    /**
     * Attached in onCreateView before any of its getters are read; supplies client type, customer
     * name, card data and the header image.
     */
    @Inject
    lateinit var mPresenter: MyAccountPresenter

    /**
     * loadPurchases checks isInitialized before use, so an uninjected presenter means no purchase
     * request and the screen keeps its loading state.
     */
    @Inject
    lateinit var userPurchasesPresenter: UserPurchasesPresenter

    @Inject
    lateinit var analyticsTracker: ShoppingListRepository

    @Inject
    lateinit var paymentTracker: OrdersRepository

    /**
     * Read only in showClubCard; a null customer there hides the club card tile.
     */
    @Inject
    lateinit var mCustomerRepository: CustomerRepository

    /**
     * A navigator is built from this factory on each shop list tap rather than being kept.
     */
    @Inject
    lateinit var navigator: ActivityNavigator.ActivityNavigatorFactory

    @Inject
    lateinit var logoutUseCase: LogoutHelper

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which is why every view update runs after that point.
     */
    lateinit var binding: FragmentMyAccountBinding
    /**
     * Built with an empty list at construction; showPurchaseGroups replaces its items when the
     * presenter returns purchases.
     */
    private val purchasesAdapter = PurchaseListAdapter(listOf(), this)
    lateinit var decorator: DividerItemDecoration

    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment is created; the result goes to onActivityResultReceived.
     */
    private val inboxLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResultReceived(result)
    }

    /**
     * Unlike onPreferencesClicked, this path adds the fromPaperZero extra so the preferences
     * screen can tell it was opened from the shortcut; SINGLE_TOP reuses an instance already on
     * top.
     */
    private fun openMyPreferences() {
        val intent = Intent(context, MyPreferencesActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("fromPaperZero", true)
        requireContext().startActivity(intent)
    }

    private fun openMyAccountData() {
        val intent = Intent(context, MyAccountDataActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        requireContext().startActivity(intent)
    }

    /**
     * Unchecked cast: any host other than HomeActivity throws ClassCastException here.
     */
    private fun setupToolbar() {
        (activity as HomeActivity).setToolbarTitle(getString(R.string.main_my_account_title))
    }

    /**
     * Clones the layout's current constraints so only the club card's end edge changes: it is tied
     * to the middle guideline with a 4 pixel margin, leaving the other half of the row for the
     * payment card.
     */
    private fun configureTwoCards() {
        logFragmentMessage(this, "handleTwoCardConnect()")
        val constraintLayout = binding.parentCardLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            binding.clubCard.id,
            ConstraintSet.END,
            binding.guidelineMid.id,
            ConstraintSet.START,
            4
        )
        constraintSet.applyTo(constraintLayout)
    }

    private fun onClubIAClick() {
        openClubIA()
    }

    /**
     * Only asks the presenter to refresh the credit cards; no view changes here.
     */
    private fun loadUserData() {
        mPresenter.refreshCreditCards()
    }

    /**
     * Only CIF_REGISTERED clients lose the wallet row and the paper shortcut; nothing in this
     * class makes them visible again, so they stay hidden for the view's lifetime.
     */
    private fun hideCifElements() {
        if (mPresenter.getClientType() == ClientType.CIF_REGISTERED) {
            binding.myAccountMyWalletLayout.visibility = View.GONE
            binding.shortcutPaperZero.visibility = View.GONE
        }
    }

    /**
     * The number is appended to the WhatsApp send link without encoding; ACTION_VIEW lets the
     * system pick the app or a browser, and startActivity throws ActivityNotFoundException if
     * nothing can handle it.
     */
    private fun openWhatsApp(telephone: String) {
        val url = "https://api.whatsapp.com/send?phone=$telephone"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = url.toUri()
        startActivity(intent)
    }

    /**
     * All four action cards report to onActionRequested; the shop list card is shown only when the
     * presenter says the store list is active.
     */
    private fun setupCardListeners() {
        binding.ctaMyAccountMyShopping.setListener(this)
        binding.ctaMyAccountMyList.setListener(this)
        binding.ctaMyAccountMyOrders.setListener(this)
        binding.ctaShopList.setListener(this)
        binding.ctaShopList.isVisible = mPresenter.isStoreListActive()
    }

    /**
     * Attaches with the fragment lifecycle, resets the reload flag, clears the held purchases and
     * then asks for the current month, from its first day to its last as ISO strings; a call with
     * no injected presenter does nothing.
     */
    private fun loadPurchases() {
        if (this::userPurchasesPresenter.isInitialized) {
            userPurchasesPresenter.apply {
                this.attachView(this@MyAccountFragment, this@MyAccountFragment.lifecycle)
                reloadPurchases(false)
                clearPurchases()
                loadPurchases(
                    from = DateUtils.startOfMonthIso(
                        DateUtils.currentMonth(),
                        DateUtils.currentYear(),
                        false
                    ),
                    to = DateUtils.endOfMonthIso(
                        DateUtils.currentMonth(),
                        DateUtils.currentYear(),
                        false
                    )
                )
            }
        }
    }

    /**
     * The full name goes into a string resource with a line break, and the second line shows the
     * customer identifier.
     */
    private fun showUserName() {
        logFragmentMessage(this, "name: ${mPresenter.getCustomerFullName()}")
        binding.tvUserName.text = getString(
            R.string.init_welcome_user_name_breakline,
            mPresenter.getCustomerFullName()
        )
        binding.tvEmail.text = mPresenter.getCustomerIdentifier()
    }

    /**
     * A null customer or no default card hides the tile; a card whose binding is INVITED shows the
     * coming soon image, otherwise its type's long image, or the generic club card image when the
     * type has none.
     */
    private fun showClubCard() {
        val clubCard: ClubCard? = mCustomerRepository.customer?.fidelityCardDefault
        logFragmentMessage(this, "mClubAdapter: ${Gson().toJson(clubCard)}")

        clubCard?.let { card ->
            val drawable = when (card.binding) {
                "INVITED" -> R.drawable.coming_soon
                else -> card.typedCardType?.longImage ?: R.drawable.tarjeta_club
            }

            binding.clubCardListLogo.loadAppImage(drawable)

            binding.clubCard.setOnClickListener { view ->
                onClubCardClicked(card, view)
            }
        } ?: run {
            binding.clubCard.setVisibleIf(false)
        }
    }

    private fun onClubCardClicked(card: ClubCard, view: View) {
        openClubCardDetail(card)
    }

    /**
     * Blocked accounts get no response; otherwise the inbox opens through the launcher so a result
     * can refresh the home screen.
     */
    private fun onInboxClicked(view: View) {
        if (!MyAccountManager.isBlocked()) {
            val intent = Intent(requireContext(), InboxActivity::class.java)
            inboxLauncher.launch(intent)
        }
    }

    /**
     * The month name is lowercased before being placed in the title, so a name returned
     * capitalised appears in lower case.
     */
    private fun showPurchasesMonth() {
        binding.textMyPurchases.text = getString(
            R.string.my_purchases_by_month,
            DateUtils.monthName(DateUtils.currentMonth()).lowercase()
        )
    }

    /**
     * Same blocked check as the inbox; a blocked account cannot open the full purchase list.
     */
    private fun onPurchasesClicked(view: View) {
        if (!MyAccountManager.isBlocked()) {
            val intent = Intent(context, UserPurchasesActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            requireContext().startActivity(intent)
        }
    }

    private fun setupPurchasesAdapter() {
        binding.recyclerPurchases.adapter = purchasesAdapter
    }

    /**
     * Hides the bottom bar only when the host is a HomeActivity; the card is passed under
     * clubCardSelected, so ClubCard must be Parcelable or Serializable for putExtra.
     */
    private fun openClubCardDetail(clubCard: ClubCard) {
        activity?.let {
            val homeActivity = it as? HomeActivity
            homeActivity?.isBottomBarVisible = false

            val intent = Intent(it, ClubCardDetailActivity::class.java)
            intent.putExtra("clubCardSelected", clubCard)
            startActivity(intent)
        }
    }

    /**
     * Each shortcut reports its BannerAction to onAction.
     */
    private fun setupButtonListeners() {
        binding.shortcutPaperZero.listener = this
        binding.shortcutPersonalData.listener = this
        binding.shortcutWhatsapp.listener = this
        binding.shortcutClientAttention.listener = this
        binding.shortcutClientAttention.listener = this
    }

    /**
     * activity?.let skips a detached fragment, but the inner casts are unchecked; the overlay is
     * shown before the launch, and the HomeActivity's own launcher receives the result.
     */
    private fun openClubIA() {
        activity?.let {
            AnalyticsTracker.sendChatOpenEvent()
            (activity as BaseActivity).setOverlayVisible(true)
            val intent = Intent(it, ClubIAActivity::class.java)
            (activity as HomeActivity).getClubIALauncher().launch(intent)
        }
    }

    /**
     * Marks the presenter's card data as stale before the wallet opens.
     */
    private fun onWalletClicked(view: View) {
        mPresenter.invalidateCreditCards()
        val intent = Intent(context, WalletActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        requireContext().startActivity(intent)
    }

    /**
     * paymentType is asserted non-null, so a card without one throws here; the logo comes from the
     * payment type and the card's bin, and alpha is reset to fully opaque.
     */
    private fun showCard(card: Card) {
        binding.apply {
            paymentCardListLogo.setImageResource(card.paymentType!!.getImage(card.bin, false))
            paymentCardListLogo.alpha = 1f
            paymentCardListNumber.text = card.formatCardNumber()

            creditCard.setOnClickListener { v ->
                onCardClicked(card, v)
            }
        }
    }

    /**
     * getPackageInfo2 may return null, in which case the version text keeps whatever it had.
     */
    private fun showAppVersion() {
        context?.let {
            val pInfo: PackageInfo? = it.getPackageInfo2()
            pInfo?.let {
                binding.versionName.text = String.format(
                    getString(R.string.my_account_version_data),
                    pInfo.versionName
                )
            }
        }
    }

    private fun onPreferencesClicked(view: View) {
        val intent = Intent(context, MyPreferencesActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        requireContext().startActivity(intent)
    }

    private fun onCardClicked(card: Card, view: View) {
        val intent = Intent(activity, PaymentCardDetailActivity::class.java)
        intent.putExtra("paymentCardSelected", card)
        startActivity(intent)
    }

    /**
     * Only RESULT_OK acts: the host pops one back step, then refreshes home without forcing the
     * home tab, rebuilding the menu and updating the status; other results are ignored.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            (activity as? HomeActivity)?.onBackPressed()
            (activity as? HomeActivity)?.refreshHome(
                forceHome = false,
                recreateMenu = true,
                updateCrfStatus = true
            )
        }
    }

    private fun onPreferencesGuarded(view: View) {
        if (!MyAccountManager.isBlocked()) {
            val intent = Intent(context, MyPreferencesActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            requireContext().startActivity(intent)
        }
    }

    /**
     * Tells the wizard which flow to show by putting the ONBOARDING screen under the onboarding
     * extra key.
     */
    private fun onOnboardingClicked(view: View) {
        val intent = Intent(context, WizardOnboardingActivity::class.java)
        intent.putExtra(
            ExtraKey.ONBOARDING.value(),
            OnboardingScreen.ONBOARDING.screen
        )
        requireContext().startActivity(intent)
    }

    private fun onLogoutClicked(view: View) {
        logoutUseCase.logout(requireActivity())
    }

    /**
     * Reverses configureTwoCards by tying the club card's end to the parent's end with no margin,
     * so it spans the row alone.
     */
    private fun configureOneCard() {
        logFragmentMessage(this, "handleOneCardConnect()")
        val constraintLayout = binding.parentCardLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.connect(
            binding.clubCard.id,
            ConstraintSet.END,
            binding.parentCardLayout.id,
            ConstraintSet.END,
            0
        )
        constraintSet.applyTo(constraintLayout)
    }

    private fun onCatalogClicked(view: View) {
        val intent = Intent(requireContext(), MarcelCatalogActivity::class.java)
        startActivity(intent)
    }

    /**
     * Only sends analytics; online orders and unknown types send the same transaction event, while
     * refuels add the station name and id. For example, a refuel with mallId 12 sends station 12
     * and its purchaseId.
     */
    private fun handlePurchaseClick(purchase: PurchaseItem) {
        activity?.let { context ->
            when (purchase.purchaseType) {
                PurchaseType.ONLINE_ORDER -> {
                    AnalyticsTracker.sendPrivateAreaTransactionEvent(
                        context = context,
                        userEvent = UserPurchaseEvent.USER_DETAIL,
                        transactionId = purchase.purchaseId
                    )
                }

                PurchaseType.REFUELING -> {
                    AnalyticsTracker.sendFuelStationDetailEvent(
                        context = context,
                        eventTypeFuel = FuelDetailEventType.REFUEL_DETAIL,
                        labelStation = purchase.mallName,
                        stationId = purchase.mallId,
                        transactionId = purchase.purchaseId
                    )
                }

                else -> {
                    AnalyticsTracker.sendPrivateAreaTransactionEvent(
                        context = context,
                        userEvent = UserPurchaseEvent.USER_DETAIL,
                        transactionId = purchase.purchaseId
                    )
                }
            }
        }
    }

    /**
     * The bottom padding becomes the system bar inset, so the content ends above the navigation
     * bar; the insets are returned unconsumed so child views still receive them.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.setPadding(
            binding.root.paddingLeft, // Mantén el padding original izquierdo
            binding.root.paddingTop,  // Mantén el padding original superior
            binding.root.paddingRight, // Mantén el padding original derecho
            systemBars.bottom
        )
        return insets
    }

    /**
     * Kotlin requires an explicit override when more than one supertype provides this member; the
     * qualified super picks the purchases view's default.
     */
    override fun showBlockingPolicy(message: String, showAdvice: Boolean) {
        super<UserPurchasesPresenter.PurchasesView>.showBlockingPolicy(message, showAdvice)
    }

    /**
     * Shows the payment tile and splits the row before filling it, so both tiles share it.
     */
    override fun showDefaultCard(card: Card) {
        binding.creditCard.setVisibleIf(true)
        configureTwoCards()
        showCard(card)
    }

    /**
     * The web actions open a page in the host with a back button and then set the toolbar title,
     * that last cast being unchecked; the shop list goes through the navigator; any other action
     * is ignored.
     */
    override fun onActionRequested(action: BannerAction) {
        logFragmentMessage(this, "onExecuteAction MyAccountFragment: ${action.name}")
        when (action) {
            BannerAction.CTA_SHOW_PRODUCT -> {
                if ("proGoogle".startsWith("pro")) {
                    (activity as? HomeActivity)?.let {
                        it.openWebUrl(
                            "https://www.carrefour.es/supermercado/mis-productos",
                            showBackButton = true
                        )
                    }
                } else {
                    (activity as? HomeActivity)?.let {
                        it.openWebUrl(
                            "https://cor.carrefour.es/supermercado/mis-productos",
                            showBackButton = true
                        )
                    }
                }
                (activity as HomeActivity).setToolbarTitle("Mis productos")
            }
            BannerAction.CTA_SHOW_MY_ORDERS -> {
                if ("proGoogle".startsWith("pro")) {
                    (activity as? HomeActivity)?.let {
                        it.openWebUrl(
                            "https://www.carrefour.es/mis-listas-y-productos/mis-compras-online",
                            showBackButton = true
                        )
                    }
                } else {
                    (activity as? HomeActivity)?.let {
                        it.openWebUrl(
                            "https://cor.carrefour.es/mis-listas-y-productos/mis-compras-online",
                            showBackButton = true
                        )
                    }
                }
                (activity as HomeActivity).setToolbarTitle("Repetir pedidos")
            }
            BannerAction.CTA_SHOW_MY_LIST -> {
                if ("proGoogle".startsWith("pro")) {
                    (activity as? HomeActivity)?.let {
                        it.openWebUrl(
                            "https://www.carrefour.es/mis-listas-y-productos/mis-listas",
                            showBackButton = true
                        )
                    }
                } else {
                    (activity as? HomeActivity)?.let {
                        it.openWebUrl(
                            "https://cor.carrefour.es/mis-listas-y-productos/mis-listas",
                            showBackButton = true
                        )
                    }
                }
                (activity as HomeActivity).setToolbarTitle("Mis listas")
            }
            // A fresh navigator per tap; navigate gets the host activity and no extras.
            BannerAction.CTA_MY_SHOPLIST -> {
                val navigatorBar =
                    navigator.createNavigator(Destination2.ShopList)
                navigatorBar.navigate(requireActivity(), null)
            }
            else -> {
            }
        }
    }

    override fun showPreferences(preferencesResponse: PreferencesResponse) {
        super<UserPurchasesPresenter.PurchasesView>.showPreferences(preferencesResponse)
    }

    /**
     * Shortcut taps from the buttons set up in setupButtonListeners; unhandled actions do nothing.
     */
    override fun onAction(actionType: BannerAction) {
        logFragmentMessage(this, "executeAction ${actionType.name}")
        when (actionType) {
            BannerAction.SHORTCUT_PAPER_ZERO -> {
                openMyPreferences()
            }
            BannerAction.SHORTCUT_PERSONAL_DATA -> {
                openMyAccountData()
            }
            BannerAction.SHORTCUT_CLIENT_ATTENTION ->
                (activity as? HomeActivity)?.let {
                    it.openWebUrl(
                        "https://www.carrefour.es/servicios/contacta-con-nosotros.e"
                    )
                }
            BannerAction.SHORTCUT_WHATSAPP -> {
                // A missing config or number skips both opening WhatsApp and the click event.
                val telephone = AppSession.getInstance().getAppConfig()?.whastAppCarrefourSupport
                telephone?.let {
                    openWhatsApp(it)
                    AnalyticsTracker.sendButtonClickEvent("whatsapp", "button/app_externa")
                }
            }
            else -> {}
        }
    }

    /**
     * Runs on every resume, so data requests and the three screen events are sent again each time
     * the screen comes back.
     */
    fun initScreen() {
        showUserName()
        showAppVersion()
        hideCifElements()

        setupButtonListeners()
        loadPurchases()
        loadUserData()
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRIVATE_AREA.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.USER_AREA.tag)
        AnalyticsTracker.sendPrivateAreaEvent(
            requireActivity(),
            UserScreenEvent.MY_ACCOUNT
        )
    }

    /**
     * The club family drawable shows while the URL loads.
     */
    override fun showHeaderImage(url: String) {
        binding.imgMyAccountBackground.loadImageWithPlaceholder(url, R.drawable.img_club_family)
    }

    /**
     * Opens an in-app deep link by scheme, so the system routes it to whichever activity declares
     * it; the extras carry the purchase's identity, date and amount, and FROM marks the pass login
     * origin.
     */
    override fun onFinancingRequested(purchase: PurchaseItem) {
        val intent = Intent(Intent.ACTION_VIEW, "c4app://pass_login_fragment".toUri())
        intent.putExtra("fromFinancing", true)
        intent.putExtra("uSfc", purchase.sfc)
        intent.putExtra("purchaseId", purchase.purchaseId)
        intent.putExtra("purchaseDate", purchase.purchaseDate)
        intent.putExtra("purchaseAmount", purchase.amount)
        intent.putExtra("FROM", "PASS_LOGIN")
        startActivity(intent)
    }

    /**
     * Called from onResume, so listeners are set again on each resume; a view keeps only its
     * latest listener.
     */
    fun setupClickListeners() {
        binding.myAccountNotificationsLayout.setOnClickListener { onInboxClicked(it) }
        binding.textAllPurchases.setOnClickListener { onPurchasesClicked(it) }
        binding.myAccountMyWalletLayout.setOnClickListener { onWalletClicked(it) }
        binding.myAccountMyPreferencesLayout.setOnClickListener { onPreferencesClicked(it) }
        // Replaces the listener set just above, so preferences taps go through the blocked check.
        binding.myAccountMyPreferencesLayout.setOnClickListener { onPreferencesGuarded(it) }
        binding.myAccountOnBoardingLayout.setOnClickListener { onOnboardingClicked(it) }
        binding.legalLayout.setOnClickListener { startActivity(Intent(requireContext(), MyAccountLegalActivity::class.java)) }
        binding.myAccountCloseSessionTextview.setOnClickListener { onLogoutClicked(it) }

        if ("pro".contains("cuali") || "pro".contains("jefesitos")) {
            binding.myAccountDesignSystemTextview.visibility = View.VISIBLE
            binding.myAccountDesignSystemTextview.setOnClickListener { onCatalogClicked(it) }
        } else {
            binding.myAccountDesignSystemTextview.visibility = View.GONE
        }
    }

    /**
     * Hides the list and shows the no-purchases message; the passed list is only written to the
     * log.
     */
    override fun showPurchaseList(purchases: List<PurchaseItem>) {
        logFragmentMessage(this, "failPurchases()${Gson().toJson(purchases)}")
        binding.recyclerPurchases.isVisible = false
        binding.textNoPurchasesMonth.setVisibleIf(true)
        hideLoading()
    }

    /**
     * With no messages, the arrow shows and the badge is off; with messages but none unread, the
     * same; with, say, 5 unread, the counter shows 5 and the badge is on. An SDK not yet ready
     * keeps the row visible with no badge, and any exception hides the row and is reported.
     */
    fun refreshNotifications() {
        var marketingCloudSdk: MarketingCloudSdk? = null
        try {
            if (MarketingCloudSdk.isReady()) {
                marketingCloudSdk = MarketingCloudSdk.getInstance()
                marketingCloudSdk?.let { sdk ->
                    if (sdk.inboxMessageManager.messageCount == 0) {
                        binding.icNotificationArrow.setVisibleIf(true)
                        binding.notificationNumberContainer.setVisibleIf(false)
                        binding.myAccountNotificationsLayout.setVisibleIf(true)
                        (activity as BaseActivity).setNotificationBadge(false)
                    } else {
                        binding.myAccountNotificationsLayout.visibility = View.VISIBLE
                        if (sdk.inboxMessageManager.unreadMessageCount == 0) {
                            binding.icNotificationArrow.setVisibleIf(true)
                            binding.notificationNumberContainer.setVisibleIf(false)
                            (activity as BaseActivity).setNotificationBadge(false)
                        } else {
                            binding.notificationNumberContainer.setVisibleIf(true)
                            binding.icNotificationArrow.setVisibleIf(false)
                            binding.myAccountNotificationNumber.text = sdk.inboxMessageManager.unreadMessageCount.toString()
                            (activity as BaseActivity).setNotificationBadge(true)
                        }
                    }
                }
            } else {
                binding.myAccountNotificationsLayout.setVisibleIf(true)
                (activity as BaseActivity).setNotificationBadge(false)
            }
        } catch (e: Exception) {
            binding.myAccountNotificationsLayout.visibility = View.GONE
            (activity as BaseActivity).setNotificationBadge(false)
            CrashReporter.report(
                "MarketinCloud Show Messages Error",
                "Unknown",
                e.message,
                e.localizedMessage,
                "MKTCLOUD_EXCEPTION"
            )
        }
    }

    /**
     * A non-empty list replaces the adapter items and adds a new divider decoration; an empty one
     * hides the list and shows the empty message. Either way loading is hidden.
     */
    override fun showPurchaseGroups(
        purchases: List<PurchaseItem>,
        firstTime: Boolean,
        onlyFavoritePurchases: Boolean
    ) {
        logFragmentMessage(this, "getPurchasesSuccess()${Gson().toJson(purchases)}")
        if (purchases.isNotEmpty()) {
            binding.textNoPurchasesMonth.setGone()
            purchasesAdapter.listItems = purchases
            decorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            val divider = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider_purchase_my_account
            )
            divider?.let { decorator.setDrawable(it) }
            binding.recyclerPurchases.addItemDecoration(decorator)
            binding.recyclerPurchases.show()
        } else {
            binding.recyclerPurchases.setGone()
            binding.textNoPurchasesMonth.show()
        }
        hideLoading()
    }

    override fun showPurchaseItems(purchaseList: List<PurchasesItem>, success: Boolean) {
        super<UserPurchasesPresenter.PurchasesView>.showPurchaseItems(purchaseList, success)
    }

    /**
     * Inflated with the fragment's inflater and no container, so the root is not attached here;
     * binding is assigned first because every later step reads it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyAccountBinding.inflate(layoutInflater)
        (activity as? HomeActivity)?.prepareScreen()
        mPresenter.attachView(this)
        mPresenter.loadAccountImage()
        mPresenter.subscribeToVisibility()
        mPresenter.loadHeaderImage()
        setupToolbar()
        setupCardListeners()
        setupPurchasesAdapter()
        showPurchasesMonth()
        return binding.root
    }

    /**
     * Unchecked cast: the host must still be a HomeActivity when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as HomeActivity).clearScreenState()
    }

    /**
     * Screen capture is blocked again on each resume; the inbox counters refresh only while the
     * fragment is added, not hidden and its view is visible.
     */
    override fun onResume() {
        super.onResume()
        preventScreenCapture()
        setupClickListeners()
        showClubCard()
        showLoading()
        initScreen()
        if (isVisible) {
            refreshNotifications()
        }
    }

    /**
     * Insets are applied through applyWindowInsets each time the system dispatches them, not once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyWindowInsets(v, insets)
        }
    }

    override fun showLoading7() {
        super<UserPurchasesPresenter.PurchasesView>.showLoading7()
    }

    override fun showEmptyState() {
        super<UserPurchasesPresenter.PurchasesView>.showEmptyState()
    }

    /**
     * Composes the pulse button into the binding's clubIAButton; the image comes from the
     * presenter's account image and may be null.
     */
    override fun showAccountContent() {
        binding.clubIAButton.setContent {
            PulseButton(
                onClick = {
                    onClubIAClick()
                },
                imageUrl = mPresenter.accountImage?.buttonText,
            )
        }
        binding.clubIAButton.isVisible = true
    }

    /**
     * Restores the single-card layout before hiding the payment tile.
     */
    override fun showNoCard() {
        configureOneCard()
        binding.creditCard.setVisibleIf(false)
    }

    /**
     * Analytics go first; online orders then open their detail URL in the host, and any other type
     * opens the ticket screen with CLEAR_TOP, the purchase id, the parcelled purchase and, when
     * present, the type name.
     */
    override fun onPurchaseSelected(purchase: PurchaseItem) {
        handlePurchaseClick(purchase)
        if (purchase.purchaseType == PurchaseType.ONLINE_ORDER) {
            (activity as? HomeActivity)?.let {
                it.openWebUrl(
                    purchase.purchaseDetailUrl
                )
            }
        } else {
            val intent = Intent(requireContext(), TicketActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(ExtraKey.TICKET_ID.value(), purchase.purchaseId)
            intent.putExtra(ExtraKey.PURCHASE.value(), purchase.toParcel())
            purchase.purchaseType?.let { type ->
                intent.putExtra(ExtraKey.PURCHASE_TYPE.value(), type.name)
            }
            startActivity(intent)
        }
    }
}
