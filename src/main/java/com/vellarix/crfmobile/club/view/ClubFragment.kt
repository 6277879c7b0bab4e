/*
 * Drives the club dashboard fragment: inflateView creates the binding, setupView attaches the
 * presenter for signed-in users, and setupViews links every card to a click handler. onResume
 * reloads the data each time the screen returns. The presenter answers through the SelnoraView
 * callbacks, and each callback shows, hides or fills one part of the binding. The click handlers
 * start activities, navigate through the nav graph or hand the choice back to the presenter.
 * showAlsavik first hides all saving-check views, so the later show callbacks decide which ones
 * appear. Dialog and bottom-sheet callbacks clear the repository cache and reload.
 */
package com.vellarix.crfmobile.club.view

import analytics2.AnalyticsTracker
import analytics3.ClubAnniversaryEvent
import analytics3.ClubScreen
import analytics3.ScreenTag
import analytics6.AppsFlyerEvents
import analytics6.TrackingEvents
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding2.FragmentClubBinding
import app.progress.milestone.ProgressBarState
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import app.session.AppSession
import app.ui4.PulseButton
import app.banner3.GamificationClubBanner
import app.progress.milestone.progressIndicator
import dialog.CartDialog
import app.selnora.view.SelnoraView
import club.telsanor.ClubDashboardPresenter
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.anniversary.view.AnniversaryActivity
import com.vellarix.crfmobile.challenges.view.ChallengesActivity
import com.vellarix.crfmobile.selnora.view.SelnoraActivity
import com.vellarix.crfmobile.selnora.view.SelnoraAvailableInfoActivity
import com.vellarix.crfmobile.selnora.view.SelnoraPendingAcceptActivity
import com.vellarix.crfmobile.selnora.view.SelnoraReceiveBottomSheet
import com.vellarix.crfmobile.selnora.view.SelnoraRecoverBottomSheet
import com.vellarix.crfmobile.selnora.view.SelnoraViewAllActivity
import com.vellarix.crfmobile.selnora.view.GivedAcceptedSelnoraDialog
import com.vellarix.crfmobile.selnora.view.ReceiveSelnoraDialog
import com.vellarix.crfmobile.club_graphs.view.ClubDetailActivity
import com.vellarix.crfmobile.clubia.view.ClubIAActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.coupon.view.CouponListFragment as CouponsView
import com.vellarix.crfmobile.home.component.RecycleNowSelectionComponent
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.model.club.BannerItem
import com.vellarix.crfmobile.model.news.Notice
import com.vellarix.crfmobile.partners.view.PartnersActivity
import com.vellarix.crfmobile.petsclub.views.PetsClubActivity
import com.vellarix.crfmobile.points_cards.view.PelsaBexActivity
import com.vellarix.crfmobile.wallet.view.ClubCardDetailActivity
import com.vellarix.crfmobile.wallet.view.WalletActivity
import dialog.CarouselDialog as ImagineryDialog
import app.coupon2.collectCoupons
import extensions.launchCarrefit
import app.coupon2.setBackgroundFromUrl
import app.coupon2.loadImageBasic
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.loadAppImage
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.coupon2.setGone
import app.coupon2.setVisibleIf
import app.coupon2.show
import javax.inject.Inject
import text.format.AmountFormatter
import tooltip.ScreenData
import tooltip.WizardImages

/**
 * Club dashboard screen. It shows the cards, the selnora (gifted saving-cheque) state, the
 * savings history and the banners, and it forwards clicks to activities, nav destinations or the
 * presenter. The presenter calls back into this class through SelnoraView, and every callback
 * writes through the binding, so each one needs inflateView to have run first.
 */
class ClubFragment : ClubFragmentHiltBase(), SelnoraView, ImagineryDialog.FinderResultListener,
    RecycleNowSelectionComponent.SelectionListener {

    /**
     * Injected before the view exists. showAlsavik checks isInitialized before using it, and every
     * other method assumes it is already set.
     */
    @Inject
    lateinit var presenter: ClubDashboardPresenter

    @Inject
    lateinit var customerRepository: CustomerRepository

    /**
     * Assigned only in inflateView. Every view callback and click handler reads it, so none of
     * them may run before the view is inflated.
     */
    lateinit var binding: FragmentClubBinding

    companion object

    /**
     * Returns true when the package manager knows packageName, and false when it throws
     * NameNotFoundException. Any other exception propagates to the caller.
     */
    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // API 33 and later take a PackageInfoFlags object; a flag value of 0 asks for no extra
            // package details.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                // Older releases only have the int-flags overload, which is deprecated from API
                // 33, so the warning is suppressed here.
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0)
            }
            // Reached only when getPackageInfo returned without throwing, whichever branch ran.
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Runs the card setup, the static images and the click wiring in one pass over the binding,
     * then sets the toolbar title. updateCards runs first, and it also starts loading the alsavik
     * data and sets up the top banner.
     */
    override fun setupViews() {
        binding.apply {
            updateCards()
            imageClubCard.loadImageBasic(presenter.getClubCardImage(), R.drawable.ic_club_card_big)
            buttonsSection.apply {
                // The pets button is optional. With no button, the title and image keep whatever
                // the layout already has.
                val pet = presenter.getMascotasButton()
                pet?.let {
                    textPetsCard.text = it.getTitle()
                    imagePet.loadImageBasic(it.getImage())
                }

                // The subscriptions image is replaced only when the app config, its subscriptions
                // block and the button image are all present. The drawable is passed only as the
                // fallback for loadImageBasic.
                val config = AppSession.getInstance().getAppConfig()
                config?.subscriptions?.let {
                    it.buttonImage?.let { imageUrl ->
                        imageMySubscriptions.loadImageBasic(imageUrl, R.drawable.ic_subscription_carrefour)
                    }
                }

                // Same null chain for the button text. A missing text leaves the layout's own
                // label.
                val config2 = AppSession.getInstance().getAppConfig()
                config2?.subscriptions?.let {
                    it.buttonText?.let { text ->
                        textMySubscriptions.text = text
                    }
                }

                // Each card click goes to a private handler by function reference. All of these
                // handlers ignore the View they receive.
                cardMyCoupons.setOnClickListener(::onCouponsClick)
                cardPartners.setOnClickListener(::onPartnersClick)
                cardMySubscriptions.setOnClickListener(::onSubscriptionClick)
                cardMyCards.setOnClickListener(::onWalletClick)
                cardPelsaBex.setOnClickListener(::onPelsaBexClick)
                cardGaming.setOnClickListener(::onGamesClick)
                cardPets.setOnClickListener(::onPetsClick)
                cardPlayWin.setOnClickListener(::onPlayWinClick)
                cardAdvantages.setOnClickListener(::onAdvantagesClick)
                cardHowIncreaseSaving.setOnClickListener(::onInfoClick)
                cardRecycleNow.setOnClickListener(::onReciclaYaClick)
                cardWhatsapp.setOnClickListener(::onDialogWhatsapp)
                cardCommunities.setOnClickListener(::onHelpClick)
                cardPelrevan.setOnClickListener(::onPelrevanClick)
                cardAnniversary.setOnClickListener(::onAnniversaryClick)
                cardChallenges.setOnClickListener(::onChallengesClick)
            }

            // The received card and the sent card each have a button and a card body. Both parts
            // lead to the same info screen: true for received, false for sent.
            cardSendSelnora.setOnClickListener(::onSelnoraStartClick)
            inProgressTitle.setOnClickListener(::onPendingSelnoraClick)
            recoverSelnoraButton.setOnClickListener(::onRecoverSelnoraClick)
            allSelnoraCard.button.setOnClickListener(::onReceivedSelnoraClick)
            allSelnoraCard.card.setOnClickListener(::onReceivedSelnoraButtonClick)
            acceptedSelnoraCard.button.setOnClickListener(::onSentSelnoraClick)
            acceptedSelnoraCard.card.setOnClickListener(::onSentSelnoraButtonClick)
            allSelnoraButton.setOnClickListener(::onSelnoraViewAllClick)
            // cardPlay and cardPlayWin both end in presenter.onGamificationClick. Only cardPlay
            // sends the campaign analytics event, and only cardPlayWin disables itself.
            buttonsSection.cardPlay.setOnClickListener(::onGamificationCardClick)
            imageClubCard.setOnClickListener(::onClubCardClick)

            setupToolbar()
        }
    }

    private fun showTermsDialog() {
        // The bottom sheet gets navigateToTerms as its action, so accepting it navigates to the
        // recovered-selnora screen with the same amount type.
        SelnoraRecoverBottomSheet(::navigateToTerms, TermsListener(this), presenter.getAmountType())
            .show(
                parentFragmentManager,
                "openTermsConditionDialog"
            )
    }

    /**
     * The amount type is read from the presenter again at navigation time, not when the bottom
     * sheet was built.
     */
    private fun navigateToTerms() {
        findNavController().navigate(
            ClubFragmentDirections.actionToSelnoraRecoveredFragment(
                presenter.getAmountType()
            )
        )
    }

    /**
     * The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed and
     * added again by the next signed-in setupView. It is created enabled, so it takes every back
     * press while the view is alive.
     */
    private fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = handleBackNavigation()
            })
    }

    /**
     * Picks the asset for the screen density: 480 dpi and up takes xxxhdpi, 320 and up takes
     * xxhdpi, 240 and up takes hdpi, and anything lower takes mdpi. For example, 400 dpi picks
     * xxhdpi. If that URL is blank it falls back to xxxhdpi, and if xxxhdpi is also blank it
     * returns xxhdpi, which may itself be blank.
     */
    private fun pickWizardImage(wizard: WizardImages): String {
        val density = resources.displayMetrics.densityDpi
        val primary = when {
            density >= 480 -> wizard.xxxhdpi
            density >= 320 -> wizard.xxhdpi
            density >= 240 -> wizard.hdpi
            else -> wizard.mdpi
        }
        return primary.takeIf { it.isNotBlank() } ?: wizard.xxxhdpi.ifBlank { wizard.xxhdpi }
    }

    private fun setupToolbar() {
        setupActionBarTitle(activity, getString(R.string.club_telsanor_toolbar_title))
    }

    // Shows the club top banner only when it has an image; the button only when it has a text
    private fun setupBanners() {
        // getTopBanner may return null. The banner stays visible only through the early return
        // below; every other path reaches setGone.
        val data = presenter.getTopBanner()
        binding.apply {
            if (data?.myclub != null) {
                val imageBanner = data.myclub.imageBanner
                if (!imageBanner.isNullOrEmpty()) {
                    bannerLayout.frameLayout.show()
                    if (!data.myclub.textButtonBanner.isNullOrEmpty()) {
                        bannerLayout.buttonAnniversary.show()
                    } else {
                        bannerLayout.buttonAnniversary.setGone()
                    }
                    bannerLayout.topBannerCl.setBackgroundFromUrl(data.myclub.imageBanner ?: "")
                    bannerLayout.buttonAnniversary.text = data.myclub.textButtonBanner ?: ""
                    // The button and the whole frame run the same marketing navigation. mk_type
                    // defaults to empty when null, while mk_value is passed as it is. The cast
                    // needs the host to be a HomeActivity.
                    bannerLayout.buttonAnniversary.setOnClickListener {
                        (requireActivity() as HomeActivity).navigateToMarketing(
                            data.myclub.mk_type.orEmpty(),
                            data.myclub.mk_value
                        )
                    }
                    bannerLayout.frameLayout.setOnClickListener {
                        (requireActivity() as HomeActivity).navigateToMarketing(
                            data.myclub.mk_type.orEmpty(),
                            data.myclub.mk_value
                        )
                    }
                    // Returning here skips the setGone below, which handles a null banner, a null
                    // myclub and a missing image.
                    return
                }
            }
            bannerLayout.frameLayout.setGone()
        }
    }

    /**
     * Back first closes the recycle-now selection if it is open and stops there. Only a later
     * press reaches the home activity's navigateBack.
     */
    private fun handleBackNavigation() {
        if (binding.recycleNowSelectionComponent.visible) {
            binding.recycleNowSelectionComponent.hide()
            return
        }
        // With no activity attached, the press is dropped; otherwise the host is cast to
        // HomeActivity.
        if (activity != null) {
            (activity as HomeActivity).navigateBack()
        }
    }

    /**
     * False when the host is not a HomeActivity or has no home presenter. True only when that
     * presenter reports subscriptions as enabled.
     */
    private fun hasSubscriptionFlag(): Boolean {
        if (activity is HomeActivity) {
            return (activity as HomeActivity).getHomePresenter()?.isSubscriptionsEnabled() == true
        }
        return false
    }

    /**
     * This method only calls show and never hides a card, so a card shown on an earlier call stays
     * visible after its flag turns off. It also starts loadAlsavik, and it ends by setting up the
     * banners and showing the advantages card.
     */
    private fun updateCards() {
        presenter.loadAlsavik()
        binding.buttonsSection.apply {
            val appConfig = AppSession.getInstance().getAppConfig()
            val games = appConfig?.games
            val playnWinImage = presenter.getPlayWinIcon()
            val playnWinTitle = presenter.getPlayWinText()
            val challengesImage = presenter.getChallengesAppIcon()
            val challengesTitle = presenter.getChallengesAppText()
            val topBanner = presenter.getClubAccountHeaderImages()
            val partnersTitle = presenter.getPartnersButtonText()
            val partnersImage = presenter.getPartnersButtonIcon()

            // The header images go back to the presenter, which decides the club background
            // itself.
            presenter.showClubBackground(topBanner)

            // The subscriptions card needs both the club presenter's flag and the home presenter's
            // flag.
            if (presenter.isSubscriptionsActive() && hasSubscriptionFlag()) {
                cardMySubscriptions.show()
            }
            if (presenter.isPartnersActive()) {
                cardPartners.show()
            }

            if (presenter.isRecycleNowActive()) {
                // button_icon may be null, in which case only the fallback drawable reaches
                // loadImageBasic.
                imageRecycleNow.loadImageBasic(presenter.getRecycleImages()?.button_icon, R.drawable.ic_club_recycle_now)
                cardRecycleNow.show()
            }

            if (presenter.isMascotasActive()) cardPets.show()
            // The gaming card needs the games config, the platform switch and gamesActive all
            // together. If any one is missing, the card is left as it was.
            if (games != null && presenter.isGamePlatformEnabled()) {
                if (games.gamesActive) {
                    cardGaming.show()
                    imageGaming.loadImageBasic(games.buttonImage, R.drawable.ic_gaming)
                    textGaming.text = games.buttonText
                }
            }
            // Empty texts and image URLs keep the layout's own label and icon; only non-empty
            // presenter values overwrite them.
            if (playnWinImage.isNotEmpty()) {
                imagePlayWin.loadImageBasic(playnWinImage, R.drawable.ic_gamificacion)
            }
            if (playnWinTitle.isNotEmpty()) {
                textPlayWin.text = playnWinTitle
            }
            if (challengesImage.isNotEmpty()) {
                imageChallenges.loadImageBasic(challengesImage, R.drawable.ic_club_challenges)
            }
            if (challengesTitle.isNotEmpty()) {
                textChallenges.text = challengesTitle
            }
            if (partnersImage.isNotEmpty()) {
                imagePartners.loadImageBasic(partnersImage, R.drawable.icon_carrefour_season_ticket_plus)
            }
            if (partnersTitle.isNotEmpty()) {
                textPartners.text = partnersTitle
            }

            setupBanners()
            // Shown on every call; setAdvantagesVisible can hide it again afterwards.
            cardAdvantages.show()
        }
    }

    /**
     * Hides the send, recover, to-accept, accepted and all-selnora sections, plus the received
     * card. Each show callback below turns its own part back on.
     */
    override fun hideSelnoraViews() {
        binding.apply {
            cardSendSelnora.setGone()
            recoverSelnoraLayout.setGone()
            selnoraToAccept.setGone()
            acceptedSelnoraLayout.setGone()
            allSelnoraLayout.setGone()
            allSelnoraCard.card.setGone()
        }
    }

    /**
     * Guests get the cart dialog and the presenter is never attached, so no presenter callbacks
     * are set up and no back callback is registered. App config loading, visibility observing and
     * the two area events run for everyone.
     */
    override fun setupView() {
        logFragmentMessage(this, "prepareView")
        // Both wizard layouts start hidden; showTagging shows the container when wizard images
        // arrive.
        binding.wizardLayoutRight.setGone()
        binding.wizardLayoutContainer.setGone()
        if (MyAccountManager.isGuest()) {
            CartDialog(requireContext(), CartDialog.CartDialogType.CLUB).show()
        } else {
            presenter.onViewAttached(this, viewLifecycleOwner.lifecycle)
            registerBackCallback()
        }
        presenter.loadAppConfig()
        presenter.observeVisibility()

        AnalyticsTracker.sendPrivateAreaEvent(ScreenTag.PRIVATE_AREA.tag)
        AnalyticsTracker.sendUserAreaEvent(ScreenTag.USER_AREA.tag)
    }

    /**
     * Every other method reads binding, so this assignment has to happen before any of them runs.
     */
    override fun inflateView(): View {
        binding = FragmentClubBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Each resume shows the loader and reloads both the customer and the selnora data, so state
     * changed in activities started from here is picked up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.sendPrivateAreaEvent(ScreenTag.PRIVATE_AREA.tag)
        AnalyticsTracker.sendUserAreaEvent(ScreenTag.USER_AREA.tag)
        // The login event needs a non-null activity, so it is skipped while the fragment is
        // detached.
        activity?.let {
            AnalyticsTracker.sendLoginEvent(it, ClubScreen.DASHBOARD)
        }
        showLoading()
        presenter.requestCardsPendingAction()
        presenter.loadAlsavik()
    }

    /**
     * Sets the Compose content of clubIAButton and then makes it visible. imageUrl takes the
     * pending card's buttonText, or null when there is no pending card.
     */
    override fun showClubIAButton() {
        binding.clubIAButton.setContent {
            PulseButton(
                onClick = {
                    startClubIA()
                },
                imageUrl = presenter.getPendingCard()?.buttonText,
            )
        }
        binding.clubIAButton.isVisible = true
    }

    /**
     * A null selnora shows nothing. Amounts arrive in cents and are passed as units, so 1250
     * becomes 12.5. Null ids and names become empty strings.
     */
    override fun showSelnora(givenSelnora: GivenSelnora?) {
        givenSelnora?.let {
            // The first callback clears the cache and reloads; the second opens the detail dialog
            // for this same selnora.
            SelnoraReceiveBottomSheet
                .newInstance(
                    givenSelnora.givenByUserIdClub.orEmpty(),
                    givenSelnora.idSubcheck.orEmpty(),
                    givenSelnora.givenToUserIdClub.orEmpty(),
                    givenSelnora.givenByUserName.orEmpty(),
                    givenSelnora.amountInCents.toDouble() / 100,
                    { refreshAfterAccept() },
                    { showSelnoraInfoAfterAccept(givenSelnora) },
                    SelnoraHandlerListener(this)
                )
                .show(parentFragmentManager, "OpenAcceptSelnora")
        }
    }

    override fun showPelsaBex() {
        binding.buttonsSection.cardPelsaBex.show()
    }

    /**
     * Sets the amount, links the card to the club detail screen and shows it. showAlsavik hides it
     * again on the next data load; the given and spent variants below work the same way.
     */
    override fun showSentAmount(amount: String) {
        binding.run {
            textSavingCheckSentAmount.text = amount
            cardSavingCheckSent.setOnClickListener(::onSentCheckClick)
            cardSavingCheckSent.show()
        }
    }

    private fun showSelnoraInfoAfterAccept(selnora: GivenSelnora) {
        openSelnoraDetail(selnora)
    }

    override fun showGivenAmount(amount: String) {
        binding.run {
            textSavingCheckGivenAmount.text = amount
            cardSavingCheckGiven.setOnClickListener(::onGivenCheckClick)
            cardSavingCheckGiven.show()
        }
    }

    override fun showSpentAmount(amount: String) {
        binding.run {
            textSavingCheckSpentAmount.text = amount
            cardSavingCheckSpent.setOnClickListener(::onSpentCheckClick)
            cardSavingCheckSpent.show()
        }
    }

    /**
     * Shows the send card together with the selnoraOptions container that holds the selnora
     * sections.
     */
    override fun showSendSelnora() {
        binding.cardSendSelnora.show()
        binding.selnoraOptions.show()
    }

    override fun showSavingCheckInPreparation() {
        binding.viewSavingCheckInPreparation.show()
    }

    override fun showSavingCheckError() {
        binding.viewSavingCheckError.show()
    }

    override fun showChallenges() {
        binding.buttonsSection.cardChallenges.show()
    }

    /**
     * date fills the selnora_available_up_to string. Tapping the card opens the club detail
     * without the accumulated flag.
     */
    override fun showExpiry(date: String, amount: String) {
        binding.run {
            textSavingCheckDate.text = getString(R.string.selnora_available_up_to, date)
            textSavingCheckAvailableAmount.text = amount
            cardSavingCheckAvailable.setOnClickListener(::onAvailableCheckClick)
            cardSavingCheckAvailable.show()
        }
    }

    /**
     * No method in this class hides the Pelrevan card again once it is shown here.
     */
    override fun showPelrevan(textValue: String) {
        binding.buttonsSection.cardPelrevan.isVisible = true
        binding.buttonsSection.textPelrevan.text = textValue
    }

    /**
     * Credit is shown exactly like an expiring deposit, with the same cents and last day.
     */
    override fun showCredit(amountInCents: Int, lastDay: String) {
        showExpiringDeposit(amountInCents, lastDay)
    }

    /**
     * Builds a new vertical layout manager and adapter on each call, replacing the previous list.
     */
    override fun showChequezums(givenSelnora: List<GivenSelnora>) {
        binding.apply {
            selnoraOptions.show()
            selnoraToAccept.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            selnoraToAccept.adapter = createSelnoraAdapter(givenSelnora)
            selnoraToAccept.show()
        }
    }

    /**
     * The adapter gets two callbacks: the first opens the accept bottom sheet, the second opens
     * the detail dialog.
     */
    private fun createSelnoraAdapter(givenSelnora: List<GivenSelnora>) =
        SelnoraAdapter(
            givenSelnora,
            ::pickAcceptedSelnora,
            ::navigateToSelnoraDetail
        )

    private fun pickAcceptedSelnora(selnora: GivenSelnora) =
        openAcceptSelnoraDialog(selnora)

    private fun navigateToSelnoraDetail(selnora: GivenSelnora) =
        openSelnoraDetail(selnora)

    /**
     * A null flag leaves the advantages card as it is; true or false is applied through
     * setViewVisible.
     */
    override fun setAdvantagesVisible(visible: Boolean?) {
        visible?.let {
            setViewVisible(binding.buttonsSection.cardAdvantages, it)
        }
    }

    override fun openWebView(bundle: Bundle?) {
        findNavController().navigate(
            ClubFragmentDirections.actionToNotificationWebViewFragment()
        )
    }

    fun navigateToHelp() {
        findNavController().navigate(ClubFragmentDirections.actionToDashboardCommunities())
    }

    /**
     * Does nothing without a context. When WhatsApp is installed, the channel URL opens inside
     * that app; otherwise the user is sent to its store page.
     */
    private fun openWhatsappChannel() {
        val channelUrl =
            "https://whatsapp.example/channel/club"
        val context = context ?: return
        val packageManager = context.packageManager
        val whatsappPackageName = "com.whatsapp"

        // A null packageManager counts as not installed.
        val isWhatsappInstalled =
            packageManager != null && isPackageInstalled(whatsappPackageName, packageManager)
        if (isWhatsappInstalled) {
            val openWhatsApp = Intent(Intent.ACTION_VIEW)
            openWhatsApp.setPackage(whatsappPackageName)
            openWhatsApp.data = Uri.parse(channelUrl)
            context.let { currentContext ->
                currentContext.startActivity(openWhatsApp)
            }
        } else {
            context.let { currentContext ->
                openPlayStorePage(currentContext, whatsappPackageName)
            }
        }
    }

    /**
     * Tries the store app through the market scheme first. If no activity handles that, it opens
     * the store's web page instead, and a failure there is not caught.
     */
    private fun openPlayStorePage(context: Context, packageWhatsapp: String) {
        try {
            val uri = Uri.parse("market://details?id=$packageWhatsapp")
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            val webUri =
                Uri.parse("https://play.google.com/store/apps/details?id=$packageWhatsapp")
            context.startActivity(Intent(Intent.ACTION_VIEW, webUri))
        }
    }

    /**
     * Starts the activity from the host; nothing happens when the fragment is detached. The other
     * open methods below follow the same pattern.
     */
    private fun openSelnoraViewAll() {
        activity?.let {
            val intent = Intent(it, SelnoraViewAllActivity::class.java)
            it.startActivity(intent)
        }
    }

    private fun openSelnoraActivity() {
        activity?.let {
            val intent = Intent(it, SelnoraActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * receivedByUser picks which selnora fills the extras: the one received to redeem, or the
     * one given. When that selnora is null, the activity is still started but with no extras at
     * all.
     */
    private fun openSelnoraAvailableInfo(
        receivedByUser: Boolean,
    ) {
        activity?.let {
            val chequesToRedeem =
                if (receivedByUser) presenter.getGivenSelnoraToRedeem() else presenter.getGivenSelnora()
            val intent = Intent(it, SelnoraAvailableInfoActivity::class.java).apply {
                chequesToRedeem?.let { selnora ->
                    putExtra("AMOUNT", selnora.amountInCents)
                    putExtra("GIVERNAME", selnora.givenByUserName)
                    putExtra("GIVENTONAME", selnora.givenToUserName)
                    putExtra("GIVERID", selnora.givenByUserIdClub)
                    putExtra("GIVENTO", selnora.givenToUserIdClub)
                    putExtra("IDCHECK", selnora.idCheck)
                    putExtra("IDSUBCHEQUE", selnora.idSubcheck)
                    putExtra("RECEIVED_OR_SENT", receivedByUser)
                }
            }
            it.startActivity(intent)
        }
    }

    /**
     * Shown on the activity's fragment manager with an empty tag, while the bottom sheets use
     * parentFragmentManager. Its callback runs refreshAfterDialog.
     */
    private fun openSelnoraDetail(selnora: GivenSelnora) {
        ReceiveSelnoraDialog.newInstance(
            selnora.givenByUserIdClub,
            selnora.givenToUserIdClub,
            selnora.idSubcheck,
            selnora.givenByUserName,
            { refreshAfterDialog() },
            SelnoraDialogListener(this)
        ).show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Same sheet as in showSelnora, but with SelnoraAcceptListener; for example, 250 cents reach
     * it as 2.5.
     */
    private fun openAcceptSelnoraDialog(selnora: GivenSelnora) {
        SelnoraReceiveBottomSheet
            .newInstance(
                selnora.givenByUserIdClub.orEmpty(),
                selnora.idSubcheck.orEmpty(),
                selnora.givenToUserIdClub.orEmpty(),
                selnora.givenByUserName.orEmpty(),
                selnora.amountInCents.toDouble() / 100,
                { refreshAfterAccept() },
                { openSelnoraDetail(selnora) }, SelnoraAcceptListener(this)
            )
            .show(parentFragmentManager, "OpenAcceptSelnora")
    }

    /**
     * Null counts as false, so the club view stays hidden until the presenter sends true.
     * setCardsSavingVisible below works the same way.
     */
    override fun setClubVisible(visible: Boolean?) {
        binding.viewClub.setVisibleIf(visible ?: false)
    }

    override fun setCardsSavingVisible(visible: Boolean?) {
        binding.viewCardsSaving.setVisibleIf(visible ?: false)
    }

    /**
     * The modal-wizard event is sent even when no images arrive. The close callback is registered
     * on every call, but only when the host is a HomeActivity.
     */
    override fun showTagging(data: ScreenData?) {
        AnalyticsTracker.sendEvent("modal-wizard", "", true, false)
        data?.wizardImages?.let { wizard ->
            val wizardUrl = pickWizardImage(wizard)
            binding.imageWizardChequeCenter.loadImageBasic(wizardUrl)
            binding.wizardLayoutContainer.show()
        }
        (activity as? HomeActivity)?.setOnWizardClosed {
            binding.wizardLayoutContainer.setGone()
        }
    }

    /**
     * The repository cache is cleared before reloading, so loadSelnora fetches fresh data
     * instead of the stale pre-dialog state. refreshAfterAccept below follows the same order.
     */
    private fun refreshAfterDialog() {
        showLoading()
        presenter.getAlsavikRepository().clearCache()
        presenter.loadAlsavik()
    }

    /**
     * For example, 1999 cents becomes 19.99, whose string goes through
     * AmountFormatter.formatAmount into the recover title. lastDay fills the body as it is.
     */
    override fun showExpiringDeposit(amountInCents: Int, lastDay: String) {
        binding.apply {
            selnoraOptions.show()
            recoverSelnoraLayout.show()
            recoverSelnoraTitle.text = getString(
                R.string.selnora_recover_title,
                AmountFormatter.formatAmount((amountInCents.toDouble() / 100).toString())
            )
            recoverSelnoraBody.text = getString(R.string.selnora_recover_body, lastDay)
        }
    }

    private fun openChallenges() {
        activity?.let {
            it.startActivity(Intent(it, ChallengesActivity::class.java))
        }
    }

    private fun refreshAfterAccept() {
        showLoading()
        presenter.getAlsavikRepository().clearCache()
        presenter.loadAlsavik()
    }

    /**
     * The received card is shown first and then hidden again if usedChequezums is true; in that
     * case only the "used" subtitle and the view-all button remain. Otherwise the view-all button
     * appears only when there is more than one selnora.
     */
    override fun showSenderTransfer(
        amountInCents: Int,
        senderName: String,
        size: Int,
        usedChequezums: Boolean
    ) {
        binding.apply {
            selnoraOptions.show()
            allSelnoraLayout.show()
            allSelnoraCard.card.show()
            val amount =
                AmountFormatter.formatAmount((amountInCents.toDouble() / 100).toString())
            // The euro sign is appended after formatting; 500 cents becomes 5.0, and the formatted
            // text is followed by a space and the sign.
            allSelnoraCard.amount.text = "$amount €"
            allSelnoraCard.sender.text = getString(R.string.selnora_view_all_title_giver, senderName)
            if (usedChequezums) {
                allSelnoraCard.card.setGone()
                allSelnoraSubtitle.text = getString(R.string.selnora_view_all_subtitle_used)
                allSelnoraButton.show()
            } else if (size > 1) {
                allSelnoraButton.show()
            }
        }
    }

    /**
     * Nothing is shown unless sharedPartial is true. Unlike showSenderTransfer, this method never
     * touches the all-selnora views.
     */
    override fun showTransferSent(amountInCents: Int, receiverName: String, sharedPartial: Boolean) {
        if (sharedPartial) {
            binding.apply {
                acceptedSelnoraLayout.show()
                val amount =
                    AmountFormatter.formatAmount((amountInCents.toDouble() / 100).toString())
                acceptedSelnoraCard.amount.text = "$amount €"
                val sentTitle =
                    getString(R.string.selnora_view_all_title_sender, receiverName)
                acceptedSelnoraCard.sender.text = sentTitle
                selnoraOptions.show()
            }
        }
    }

    /**
     * Banners take the place of the play-and-win card: the section is shown, the card is hidden,
     * and any banner click opens the games web view with a null bundle.
     */
    override fun showBanners(items: List<BannerItem>) {
        binding.apply {
            sectionPlayAndWin.show()
            buttonsSection.cardPlayWin.setGone()
            promoBanner.setContent {
                GamificationClubBanner(items = items, onClick = { openGames(null) })
            }
        }
    }

    /**
     * Hides the whole play-and-win section, banners included.
     */
    override fun showEmptyState() {
        binding.sectionPlayAndWin.setGone()
    }

    /**
     * This only runs when the presenter has been injected and alsavik is not null. It first
     * hides every saving-check card, the loading and error views and the last-updated labels, so
     * the presenter's show* callbacks decide afresh which ones appear.
     */
    override fun showAlsavik(alsavik: Alsavik?) {
        if (this::presenter.isInitialized && alsavik != null) {
            binding.run {
                for (view in listOf<View>(
                    cardSavingCheckAvailable, cardSavingCheckSpent, cardSavingCheckSent, cardSavingCheckGiven,
                    cardNextSavingCheck, cardNextSavingCheckCentre, viewSavingCheckSoon,
                    viewSavingCheckInPreparation, viewSavingCheckError, textLastUpdated, textLastUpdatedCentre
                )) {
                    view.setGone()
                }
            }
            showCouponsCount(alsavik)
            updateSavings(alsavik)
        }
    }

    /**
     * The list is read from its end. For example, with [a, b, c, d], the first slot shows c, the
     * second b and the third a, while d is never shown. The true flag always goes with index 0, in
     * the last filled slot.
     */
    private fun updateSavings(alsavik: Alsavik) {
        // A null or empty list hides the multi view and leaves the single view as it was.
        if (alsavik.savings.isNullOrEmpty()) {
            binding.viewMySaving.setVisibleIf(false)
        } else {
            when (alsavik.savings?.size) {
                // One saving uses the single view; its id and its total, converted to Float, may
                // each be null.
                1 -> {
                    binding.viewMySaving.setVisibleIf(false)

                    binding.viewMySavingSingle.apply {
                        setVisibleIf(true)
                        showFirstSaving(
                            alsavik.savings?.get(0)?.savingId,
                            alsavik.savings?.get(0)?.totalSaving?.toFloat()
                        )
                    }
                }

                // Two savings: index 1 fills the first slot, index 0 fills the second with the
                // flag set, and the third slot is made invisible.
                2 -> {
                    binding.viewMySavingSingle.setVisibleIf(false)
                    binding.viewMySaving.apply {
                        setVisibleIf(true)
                        showFirstSaving(
                            alsavik.savings?.get(1)?.savingId,
                            alsavik.savings?.get(1)?.totalSaving?.toFloat()
                        )
                        showSecondSaving(
                            alsavik.savings?.get(0)?.savingId,
                            alsavik.savings?.get(0)?.totalSaving?.toFloat(),
                            true
                        )
                        setInvisibleThirdElement(true)
                    }
                }

                else -> {
                    // Three or more savings: indexes 2, 1 and 0 fill the three slots, and any
                    // later entries are not shown.
                    binding.viewMySaving.setVisibleIf(true)
                    binding.viewMySavingSingle.setVisibleIf(false)
                    binding.viewMySaving.apply {
                        showFirstSaving(
                            alsavik.savings?.get(2)?.savingId,
                            alsavik.savings?.get(2)?.totalSaving?.toFloat()
                        )
                        showSecondSaving(
                            alsavik.savings?.get(1)?.savingId,
                            alsavik.savings?.get(1)?.totalSaving?.toFloat()
                        )
                        showThirdSaving(
                            alsavik.savings?.get(0)?.savingId,
                            alsavik.savings?.get(0)?.totalSaving?.toFloat(),
                            true
                        )
                        setInvisibleThirdElement(false)
                    }
                }
            }
        }
    }

    /**
     * Collects this profile's coupons from alsavik and only logs how many there are. The cast
     * needs collectCoupons to return an ArrayList.
     */
    private fun showCouponsCount(alsavik: Alsavik) {
        val couponList = collectCoupons(
            alsavik,
            presenter.getCustomerRepository().profileId.toString(),
            CouponsView.ComingFrom.CLUB
        ) as ArrayList<Coupon>
        logFragmentMessage(this, couponList.size.toString())
    }

    /**
     * Opens the notice dialog with the modal-club tag and this fragment as its result listener, so
     * a finder result comes back to onFinderResult.
     */
    override fun showNotice(imaginaryResponse: ImagineryResponse, notice: Notice) {
        activity?.let { currentContext ->
            val dialog = ImagineryDialog(
                currentContext,
                imaginaryResponse,
                notice,
                "modal-club"
            )
            dialog.setResultListener(this)
            // Back is handled on key-up only and consumed, so the dialog closes and the
            // play-and-win card is re-enabled. Key-down and other keys return false and pass
            // through.
            dialog.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dialog.dismiss()
                    binding.buttonsSection.cardPlayWin.isEnabled = true
                    true
                } else {
                    false
                }
            }
            dialog.show()
            // Re-enables the play-and-win card, which onPlayWinClick disabled, right after the
            // dialog opens.
            binding.buttonsSection.cardPlayWin.isEnabled = true
        }
    }

    /**
     * A null selnora shows an amount of 0.0. Otherwise the cents are divided by 100.
     */
    override fun showAcceptedSelnora(givenSelnora: GivenSelnora?) {
        GivedAcceptedSelnoraDialog.newInstance(
            givenSelnora?.amountInCents?.toDouble()?.div(100) ?: 0.0,
            { openSelnoraAvailableInfo(false) }, ::navigateToHome
        )
            .show(parentFragmentManager, "OpenAcceptSelnora")
    }

    /**
     * Reuses the advantages card to show the error. A null text or a null drawable leaves that
     * part unchanged.
     */
    override fun showSelnoraError(resText: Int?, drawable: Int?) {
        binding.buttonsSection.apply {
            if (resText != null) {
                textAdvantages.text = getString(resText)
            }
            if (drawable != null) {
                imageAdvantages.loadAppImage(drawable)
            }
        }
    }

    /**
     * Only an intent carrying that exact extra key opens the game, and only when the host is a
     * HomeActivity.
     */
    override fun onFinderResult(intent: Intent?) {
        if (intent != null && intent.hasExtra("carrefour://gamificacionQualifio")) {
            (activity as? HomeActivity)?.openQualifioGame()
        }
    }

    /**
     * Forwards the recycle-now choice from the selection component to the presenter.
     */
    override fun onSelected(accept: Boolean) {
        presenter.recycleNow(accept)
    }

    /**
     * Opens the send flow first, then logs the first funnel step.
     */
    private fun onSelnoraStartClick(view: View) {
        openSelnoraActivity()
        AnalyticsTracker.sendFunnelEvent(
            "funnel_start", "send_selnora", "1_start_selnora"
        )
    }

    private fun onReceivedSelnoraClick(view: View) = openSelnoraAvailableInfo(true)

    private fun onReceivedSelnoraButtonClick(view: View) = openSelnoraAvailableInfo(true)

    private fun onSelnoraViewAllClick(view: View) = openSelnoraViewAll()

    /**
     * The recover funnel event carries the amount type, read from the presenter at click time.
     */
    private fun onRecoverSelnoraClick(view: View) {
        showTermsDialog()
        AnalyticsTracker.sendFunnelEvent(
            "funnel_start", "recover_selnora",
            "1_recover_selnora", presenter.getAmountType()
        )
    }

    private fun onSentSelnoraClick(view: View) = openSelnoraAvailableInfo(false)

    private fun onSentSelnoraButtonClick(view: View) = openSelnoraAvailableInfo(false)

    private fun onAvailableCheckClick(view: View) = openClubDetail()

    private fun onSentCheckClick(view: View) = openClubDetail()

    private fun onGivenCheckClick(view: View) = openClubDetail()

    private fun onSpentCheckClick(view: View) = openClubDetail()

    /**
     * Navigates by destination id rather than through a generated direction.
     */
    private fun navigateToHome() {
        findNavController().navigate(R.id.homeFragment)
    }

    /**
     * Internal, so other classes in the module can call it; s is passed to the send-result error
     * screen as its argument.
     */
    internal fun navigateToMessage(s: String) {
        findNavController().navigate(
            ClubFragmentDirections.actionToSelnoraSendResultErrorFragment(s)
        )
    }

    private fun onPendingSelnoraClick(view: View) = openPendingSelnora()

    /**
     * The phone number extra is null when mAlsavik has no checkZum or no given selnora.
     */
    private fun openPendingSelnora() {
        activity?.let {
            val intent = Intent(it, SelnoraPendingAcceptActivity::class.java)
            intent.putExtra(
                "PhoneNumber",
                presenter.mAlsavik.checkZum?.givenSelnora?.givenToUserMobile
            )
            it.startActivity(intent)
        }
    }

    private fun onGamificationCardClick(view: View) {
        AnalyticsTracker.sendCampaignDetailsEvent()
        presenter.onGamificationClick()
    }

    /**
     * The card stays disabled until showNotice re-enables it, so no second tap reaches the
     * presenter in the meantime.
     */
    private fun onPlayWinClick(view: View) {
        binding.buttonsSection.cardPlayWin.isEnabled = false
        presenter.onGamificationClick()
    }

    private fun onAdvantagesClick(view: View) {
        presenter.openClubScreen()
    }

    private fun onInfoClick(view: View) {
        navigateToInfo()
    }

    fun navigateToInfo() {
        findNavController().navigate(ClubFragmentDirections.actionToClubInfoFragment())
    }

    private fun onHelpClick(v: View) {
        navigateToHelp()
    }

    private fun onGamesClick(v: View) {
        openGames(Bundle())
    }

    fun openGames(bundle: Bundle?) {
        findNavController().navigate(
            ClubFragmentDirections.actionToNotificationWebViewFragment(fromClub = true)
        )
    }

    private fun onReciclaYaClick(v: View) {
        checkReciclaYa()
    }

    /**
     * A missing customer or a null showScreenReciclaYa counts as true and opens the selection
     * component. Only an explicit false skips it and goes straight to the web view with the
     * session token.
     */
    fun checkReciclaYa() {
        val customer = presenter.getCustomerRepository().customer
        if (customer?.showScreenReciclaYa ?: true) {
            binding.recycleNowSelectionComponent.show(this)
            return
        }
        showToken(presenter.getSessionToken())
    }

    private fun onDialogWhatsapp(v: View) {
        openWhatsappChannel()
    }

    private fun onClubCardClick(view: View) {
        openClubCardDetail()
    }

    private fun onCouponsClick(view: View) = openCoupons()

    private fun onPartnersClick(view: View) = openPartners()

    private fun onSubscriptionClick(view: View) = openSubscription()

    private fun onWalletClick(view: View) = openWallet()

    private fun onPelsaBexClick(view: View) = openPelsaBex()

    private fun onPetsClick(view: View) = openPetsClub()

    private fun onChallengesClick(view: View) = openChallenges()

    private fun openClubCardDetail() {
        activity?.let {
            val intent = Intent(it, ClubCardDetailActivity::class.java)
            it.startActivity(intent)
        }
    }

    fun openWallet() {
        activity?.let {
            val intent = Intent(it, WalletActivity::class.java)
            it.startActivity(intent)
        }
    }

    fun openPetsClub() {
        activity?.let {
            val intent = Intent(it, PetsClubActivity::class.java)
            it.startActivity(intent)
        }
    }

    fun openPelsaBex() {
        activity?.let {
            val intent = Intent(it, PelsaBexActivity::class.java)
            it.startActivity(intent)
        }
    }

    /**
     * Logs before starting the coupon list; like the other open methods, it does nothing while
     * detached.
     */
    fun openCoupons() {
        logFragmentMessage(this, "goToCoupons")
        activity?.let {
            val intent = Intent(it, CouponListActivity::class.java)
            it.startActivity(intent)
        }
    }

    private fun openPartners() {
        activity?.let {
            val intent = Intent(it, PartnersActivity::class.java)
            it.startActivity(intent)
        }
    }

    /**
     * Logs the subscription tap with AppsFlyer when a context exists, then opens the subscriptions
     * page in the generic web view. The title is the configured button text, or a string resource
     * when none is set.
     */
    fun openSubscription() {
        logFragmentMessage(this, "goToSubscriptionStore")
        context?.let {
            AppsFlyerEvents.logEvent2(it, TrackingEvents.abonoButtonEvent)
        }
        val config = AppSession.getInstance().getAppConfig()
        val subscriptionsData = config?.subscriptions
        val title = subscriptionsData?.buttonText
            ?: getString(R.string.club_telsanor_club_subscription_club)
        findNavController().navigate(
            ClubFragmentDirections.actionToGenericWebViewFragment(
                "https://www.store.example/myaccount/#/area-privada/mis-suscripciones?fromMobileApp3=true",
                ClubScreen.SUBSCRIPTION.toString(),
                true,
                title
            )
        )
    }

    /**
     * Sets the keep-screen state before launching ClubIAActivity through the home activity's
     * launcher, so the result returns to HomeActivity. The host must be both a BaseActivity and a
     * HomeActivity.
     */
    private fun startClubIA() {
        activity?.let {
            AnalyticsTracker.sendChatOpenEvent()
            (activity as BaseActivity).setKeepScreenState(true)
            val clubIAIntent = Intent(it, ClubIAActivity::class.java)
            (activity as HomeActivity).getClubIALauncher().launch(clubIAIntent)
        }
    }

    /**
     * fromNewsVideo is always set to true for the anniversary screen, and the list event carries
     * an empty label.
     */
    private fun onAnniversaryClick(v: View) {
        activity?.let {
            AnalyticsTracker.sendListActionEvent(it, ClubAnniversaryEvent.CLUB_ANNIVERSARY, "")
            val intent = Intent(it, AnniversaryActivity::class.java)
            intent.putExtra("fromNewsVideo", true)
            it.startActivity(intent)
        }
    }

    /**
     * Only the next-saving-check cards pass true, which adds boolean_accumulated; the other
     * saving-check cards open the detail without it.
     */
    private fun openClubDetail(isAccumulated: Boolean = false) {
        activity?.let {
            val intent = if (isAccumulated) {
                Intent(it, ClubDetailActivity::class.java).putExtra(
                    "boolean_accumulated",
                    true
                )
            } else {
                Intent(it, ClubDetailActivity::class.java)
            }

            it.startActivity(intent)
        }
    }

    /**
     * Only logs the card as JSON; nothing on screen changes.
     */
    override fun showClubCard(clubCard: ClubCard) {
        logFragmentMessage(this, "handledMyDefaultClub" + Gson().toJson(clubCard))
    }

    /**
     * The centre variant fills the centre card and its label. Both are hidden again by showAlsavik
     * on the next load.
     */
    override fun showNextSavingCheckCentre(amount: String, date: String) {
        binding.apply {
            textNextSavingCheckAmountCentre.text = amount
            cardNextSavingCheckCentre.setOnClickListener(::onSavingCheckNextClick)
            cardNextSavingCheckCentre.show()
            textLastUpdatedCentre.text = getString(R.string.club_telsanor_last_update, date)
            textLastUpdatedCentre.show()
        }
    }

    override fun showNextSavingCheck(amount: String, date: String) {
        binding.apply {
            textNextSavingCheckAmount.text = amount
            cardNextSavingCheck.setOnClickListener(::onSavingCheckNextClick)
            cardNextSavingCheck.show()
            textLastUpdated.text = getString(R.string.club_telsanor_last_update, date)
            textLastUpdated.show()
        }
    }

    private fun onSavingCheckNextClick(v: View) {
        openClubDetail(true)
    }

    /**
     * Collects the profile id, the account id and the default loyalty card number (empty when
     * missing), plus the presenter's permission texts, and hands them all to launchCarrefit.
     * Nothing happens without a context.
     */
    private fun onPelrevanClick(v: View) {
        AnalyticsTracker.sendButtonClickEvent("", "button/pelrevan")
        context?.let { currentContext ->
            val id =
                presenter.getCustomerRepository().profileId.toString()
            val clubNumber =
                presenter.getCustomerRepository().accountId.toString()
            val card =
                presenter.getCustomerRepository().customer?.fidelityCardDefault?.number
            launchCarrefit(
                currentContext,
                id,
                clubNumber,
                card.orEmpty(),
                presenter.getHealthPermissionsTitle(),
                presenter.getHealthPermissionsText(),
                presenter.getPelrevanListUrl(),
                presenter.getHealthPermissionImage(),
                presenter.getDiscardPermissionsText(),
                presenter.getBackgroundPermissionText()
            )
        }
    }

    override fun openUrl(url: String) {
        binding.imageClubBanner.loadImageWithPlaceholder(url, R.drawable.family_banner)
    }

    /**
     * A blank pageTitle falls back to a fixed default title; the screen tag argument is passed
     * empty.
     */
    private fun openClubDayWebView(pageUrl: String, pageTitle: String) {
        AnalyticsTracker.sendButtonClickEvent("club-day", "button/app_externa")
        val title = if (pageTitle.isBlank()) "Mi día de El Club" else pageTitle
        val directions = ClubFragmentDirections.actionToGenericWebViewFragment(
            pageUrl,
            "",
            true,
            title
        )
        findNavController().navigate(directions)
    }

    /**
     * With a token, the URL goes to the login path and carries the token; an empty token opens the
     * base recycle-now page. In both cases the login analytics event follows the navigation when
     * an activity is attached.
     */
    override fun showToken(token: String) {
        val tokenUrl =
            "${presenter.getRecycleNowUrl()}/login/?source=app&amp&token=$token"
        val webViewUrl = if (token.isEmpty()) {
            "${presenter.getRecycleNowUrl()}/?source=app&amp"
        } else {
            tokenUrl
        }
        findNavController().navigate(
            ClubFragmentDirections.actionToGenericWebViewFragment(
                webViewUrl,
                getString(R.string.club_recycle_now_title), true,
                getString(R.string.club_recycle_now_title)
            )
        )
        val ctx = activity
        if (ctx != null) {
            AnalyticsTracker.sendLoginEvent(
                ctx,
                ClubScreen.CLUB_RECYCLE
            )
        }
    }

    /**
     * Copies the bundle's extras when one is given. FLAG_ACTIVITY_SINGLE_TOP reuses the activity
     * if it is already on top of the task instead of creating another.
     */
    override fun openBravoTroList(bundle: Bundle?) {
        val back = Intent(context, BravoTroListActivity::class.java)
        bundle?.let { back.putExtras(it) }
        back.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(back)
    }

    override fun openWebPage(
        state: ProgressBarState,
        destinationUrl: String,
        title: String
    ) {
        // A blank destination leaves onBarClick null, so the bar gets no click action. The Compose
        // content is set on every call, and the view is gone only in the Hidden state.
        val onBarClick: (() -> Unit)? = if (destinationUrl.isBlank()) null else {
            { openClubDayWebView(destinationUrl, title) }
        }

        binding.vellaVoBar.setContent {
            progressIndicator(
                state = state,
                onClick = onBarClick
            )
        }

        if (state == ProgressBarState.Hidden) {
            binding.vellaVoBar.setGone()
        } else {
            binding.vellaVoBar.show()
        }
    }

}
