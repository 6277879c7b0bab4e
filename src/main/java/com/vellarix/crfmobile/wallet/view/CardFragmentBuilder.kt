/*
 * Shows the wallet's four card lists (payment, club, invited club and gift cards) in separate
 * recycler views, built from data the presenter returns. onCreateView inflates the binding,
 * attaches the presenter to this view and the host WalletActivity, and registers the tap
 * listeners. The presenter then calls showCards or refreshScreen, which run initScreen to rebuild
 * every adapter. Taps either go to the presenter or start detail activities under request codes
 * 205, 206 and 207. onActivityResult uses those codes to scroll the matching list back to the
 * returned position.
 */
package com.vellarix.crfmobile.wallet.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import analytics3.Screen
import analytics3.UserScreenEvent
import analytics6.AppsFlyerEvents
import analytics6.TrackingEvents
import app.base.BaseActivity
import app.binding2.WalletCardListBinding
import app.coupon2.setGone
import app.engage.RecyclerItemClickListener
import app.factory.CardPaymentPresenter as CardPresenter
import app.wallet.ui.ClubCardAdapter
import app.wallet.ui.GiftCardListAdapter
import app.wallet.ui.PaymentCardAdapter
import app.barcode.Constants as WalletState
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.enrollment.EnrollmentValidateCardData
import com.vellarix.crfmobile.model.giftcardpayment.GiftCard
import dialogs.CardPaymentDialog
import dialogs.ConfirmDeleteDialog
import dialogs.ConfirmationDialog
import payment.PaymentType
import ui.clubcard.ClubCardListAdapter

/**
 * Acts as the presenter's view and as the listener for the delete, card-payment and confirmation
 * dialogs. mPresenter is lateinit and is read in onCreateView, so it must be assigned before the
 * view is created or the first access throws.
 */
class CardFragmentBuilder : CardHiltFragmentBase(), CardPresenter.View2,
        ConfirmDeleteDialog.ConfirmDeleteListener,
        CardPaymentDialog.CardPaymentListener, ConfirmationDialog.ConfirmationListener {

    lateinit var mPresenter: CardPresenter
    lateinit var binding: WalletCardListBinding
    /**
     * Holds the CardPaymentDialog created by showEnrollment so the dismiss and cancel callbacks
     * can close it; it stays null until enrollment is first shown.
     */
    private var dialog: CardPaymentDialog? = null
    /**
     * All four adapters are null until initScreen builds them and again after onDestroy; the tap
     * listeners read them through ?.let, so a tap while an adapter is null does nothing.
     */
    private var bravoTroAdapter: ClubCardListAdapter? = null
    private var giftCardsAdapter: GiftCardListAdapter? = null
    private var invitedBravoTroAdapter: ClubCardAdapter? = null
    private var paymentCardsAdapter: PaymentCardAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding must exist before any list setup, because every setup method writes its
        // adapter into one of the binding's recyclers.
        binding = WalletCardListBinding.inflate(layoutInflater)
        activity?.let {
            // Assumes the host is a WalletActivity; the presenter receives both this view and the
            // activity.
            mPresenter.attach(this, it as WalletActivity)
            (activity as WalletActivity).setToolbarTitle(getString(R.string.wallet_cards_toolbar_title))
        }
        // Listeners are attached once per created view but read the adapter fields at tap time, so
        // they use whatever adapters the latest initScreen built.
        setupRecyclerListeners()
        return binding.root
    }

    /**
     * Runs from showCards and refreshScreen; visibility is settled before the lists are rebuilt.
     */
    fun initScreen() {
        (activity as WalletActivity).setWalletCardsVisible(true)
        (activity as WalletActivity).setEditModeVisible(false)

        updateGiftCardVisibility();
        setupLists()

        activity
    }

    /**
     * Only hides the gift card section; nothing in this class makes it visible again once hidden.
     */
    private fun updateGiftCardVisibility() {
        if (!mPresenter.isGiftCardActive()) {
            setGone(binding.giftCardListLayout)
            setGone(binding.walletCardsGiftCardRecycler)
        }
    }

    private fun setupLists() {
        setupPaymentCards()
        setupBravoTro()
        setupInvitedBravoTro()
        // When gift cards are inactive, giftCardsAdapter is not rebuilt and keeps its previous
        // value.
        if (mPresenter.isGiftCardActive()) {
            setupGiftCards()
        }
    }

    private fun setupRecyclerListeners() {
        // Payment taps are looked up among the payment list's own views (the cards, the PASS
        // information entry and the add-card entry).
        binding.walletCardsPayRecycler.addOnItemTouchListener(
                RecyclerItemClickListener(requireContext(), binding.walletCardsPayRecycler,
                        object : RecyclerItemClickListener.OnItemClickListener {
                            // The position indexes the full payment list, including the synthetic
                            // PASS-information and add-card entries, and the presenter works out
                            // which entry it is from the adapter.
                            override fun onItemClick(view: View?, position: Int) {
                                binding.walletCardsPayRecycler.scrollToPosition(position)
                                paymentCardsAdapter?.let {
                                    mPresenter.onCardSelected(it, position)
                                }
                            }
                        })
        )

        binding.walletCardsClubRecycler.addOnItemTouchListener(
                RecyclerItemClickListener(requireContext(), binding.walletCardsClubRecycler,
                        object : RecyclerItemClickListener.OnItemClickListener {
                            override fun onItemClick(view: View?, position: Int) {
                                binding.walletCardsClubRecycler.scrollToPosition(position)
                                // The club list has no synthetic entries, so every position maps
                                // directly to a real card.
                                bravoTroAdapter?.let { openClubCardDetail(it.getCard(position), position) }
                            }
                        })
        )
        binding.walletCardsClubInvRecycler.addOnItemTouchListener(
                RecyclerItemClickListener(requireContext(), binding.walletCardsClubInvRecycler,
                        object : RecyclerItemClickListener.OnItemClickListener {
                            override fun onItemClick(view: View?, position: Int) {
                                if ((activity as WalletActivity).getCardAction() != WalletState.CardAction.DELETE_CARD && (activity as WalletActivity).getCardAction() != WalletState.CardAction.DELETE_CLUB_CARD) {

                                    binding.walletCardsClubInvRecycler.scrollToPosition(position)

                                    // The invited list always ends with the add-card entry
                                    // appended in setupInvitedBravoTro, so the last position
                                    // opens the add flow instead of a card detail; taps are
                                    // ignored entirely while the activity is in either delete
                                    // mode.
                                    if (invitedBravoTroAdapter != null && position == invitedBravoTroAdapter!!.itemCount - 1) {
                                        // The last item is the add-card entry
                                        (activity as WalletActivity).openAddSharedClubCard()
                                    } else {
                                        // Any position before the trailing add entry is a real
                                        // bound card.
                                        invitedBravoTroAdapter?.let { openSharedClubCardDetail(it.getCard(position), position) }
                                    }
                                }
                            }
                        })
        )

        binding.moreInfoClubCard.setOnClickListener {
            // Only the club info button sends an analytics event; the invited-club and gift-card
            // info dialogs do not.
            ConfirmationDialog(
                    requireContext(),
                    this,
                    getString(R.string.wallet_cards_club_title),
                    R.string.wallet_cards_club_subtitle,
                    "",
                    getString(R.string.wallet_info_dialog_button_club),
                    false,
                    true
            ).show()

            activity?.let {
                AnalyticsTracker.sendPrivateAreaEvent(it, UserScreenEvent.WALLET_CARD_CLUB_INFO)
            }

        }

        binding.moreInfoClubCardInv.setOnClickListener {
            ConfirmationDialog(
                    requireContext(),
                    this,
                    getString(R.string.wallet_cards_club_inv_title),
                    R.string.wallet_cards_invited_club_subtitle,
                    "",
                    getString(R.string.wallet_info_dialog_button_club),
                    false,
                    true
            ).show()
        }

        binding.moreInfoGiftCard.setOnClickListener {
            ConfirmationDialog(
                    requireContext(),
                    this,
                    getString(R.string.wallet_giftCards_more_info),
                    R.string.wallet_giftCards_more_info_text,
                    "",
                    getString(R.string.wallet_info_dialog_button_club),
                    false,
                    true
            ).show()
        }

        // Payment-card info is shown by the activity itself, not in a ConfirmationDialog like the
        // other info buttons.
        binding.moreInfoPaymentCards.setOnClickListener {
            if (activity != null) {
                (activity as WalletActivity).showPaymentCardsInfo()
            }
        }
    }

    /**
     * Turns off refresh-on-resume so returning from the detail screen does not reload the lists;
     * the result comes back under request code 206 and restores the scroll position. The safe cast
     * means a non-WalletActivity host skips the flag but still launches the detail screen.
     */
    private fun openClubCardDetail(clubCard: ClubCard, position: Int) {
        val activity = activity
        if (activity != null) {
            val baseActivity: BaseActivity? = activity as? WalletActivity
            baseActivity?.setRefreshOnResume(false)
            val intent = Intent(activity, ClubCardDetailActivity::class.java)
            // These extra keys must match what ClubCardDetailActivity reads, and the position key
            // is the one onActivityResult reads back.
            intent.putExtra("clubCardSelected", clubCard)
            intent.putExtra("clubCardPosition", position)
            startActivityForResult(intent, 206)
        }
    }

    /**
     * Same flow as openClubCardDetail but with the shared-card extra keys and request code 207, so
     * the result scrolls the invited list instead.
     */
    private fun openSharedClubCardDetail(clubCard: ClubCard, position: Int) {
        val activity = activity
        if (activity != null) {
            val baseActivity: BaseActivity? = activity as? WalletActivity
            baseActivity?.setRefreshOnResume(false)
            val intent = Intent(activity, ClubCardDetailActivity::class.java)
            intent.putExtra("sharedClubCardSelected", clubCard)
            intent.putExtra("sharedClubCardPosition", position)
            startActivityForResult(intent, 207)
        }
    }

    /**
     * Builds the payment list from real cards plus synthetic entries. For example, [VISA, PASS]
     * becomes [VISA, PASS, ADDCARD] with pass info hidden, and [VISA] becomes [VISA, PASSINFO,
     * ADDCARD] with pass info shown. A null or empty result becomes [PASSINFO, ADDCARD], the list
     * stays non-editable and onPaymentCardsEmpty is called.
     */
    private fun setupPaymentCards() {
        // Does nothing while the fragment is detached; it is also called from onActivityResult
        // after a rename.
        if (activity != null && context != null) {
            (activity as WalletActivity).setPaymentCardsEditable(false)
            var paymentCards = mPresenter.getCreditCards()

            val cards: MutableList<Card> = ArrayList()

            var havePass = false

            if (paymentCards != null && paymentCards.isNotEmpty()) {
                if (activity is WalletActivity) {
                    (activity as WalletActivity).onPaymentCardsAvailable()
                }
                for (c in paymentCards) {
                    // Types are compared by value(); a card with a null paymentType throws here.
                    // More than one PASS card just repeats the same flag updates.
                    if (c.paymentType!!.value() == PaymentType.PASS.value()) {
                        (activity as WalletActivity).setPassInfoVisible(false)
                        havePass = true
                    }
                    cards.add(c)
                }

                if (!havePass) {
                    (activity as WalletActivity).setPassInfoVisible(true)
                    // A placeholder with empty fields, marked PASSINFO, stands in for the missing
                    // PASS card.
                    val card = Card("", "")
                    card.paymentType = PaymentType.PASSINFO
                    cards.add(card)
                }

                (activity as WalletActivity).setPaymentCardsEditable(true)
            } else {
                val card = Card("", "")
                card.paymentType = PaymentType.PASSINFO
                cards.add(card)
                (activity as WalletActivity).setPassInfoVisible(true)

                (activity as WalletActivity).onPaymentCardsEmpty()
            }

            // The add-card entry is appended on every path, so it is the last item of the payment
            // list.
            val card = Card()
            card.paymentType = PaymentType.ADDCARD
            cards.add(card)

            paymentCardsAdapter = PaymentCardAdapter(cards, requireContext(), true)
            binding.walletCardsPayRecycler.adapter = paymentCardsAdapter
            binding.walletCardsPayRecycler.isNestedScrollingEnabled = false
        }
    }

    private fun setupBravoTro() {
        // Unlike the other lists, no add entry is appended here, which keeps club-list positions
        // equal to card indexes.
        val bravoTro = mPresenter.getBravoTro() as List<ClubCard>
        bravoTroAdapter = ClubCardListAdapter(bravoTro, requireContext())
        binding.walletCardsClubRecycler.adapter = bravoTroAdapter
        binding.walletCardsClubRecycler.isNestedScrollingEnabled = false
    }

    /**
     * Copies the bound cards and appends an ADDCARD entry. Two bound cards give [A, B, ADDCARD],
     * so index 2 opens the add flow; no bound cards give just [ADDCARD] at index 0.
     */
    private fun setupInvitedBravoTro() {
        val bravoTro: MutableList<ClubCard> = ArrayList()

        val bindedBravoTro = mPresenter.getBindedBravoTro()
        if (bindedBravoTro != null && bindedBravoTro.isNotEmpty()) {
            for (c in bindedBravoTro) {
                bravoTro.add(c)
            }
        }

        val card = ClubCard()
        card.type = ClubCard.CardType.ADDCARD.code
        bravoTro.add(card)

        invitedBravoTroAdapter = ClubCardAdapter(bravoTro)
        binding.walletCardsClubInvRecycler.adapter = invitedBravoTroAdapter
    }

    private fun setupGiftCards() {
        val giftCards: MutableList<GiftCard> = ArrayList()

        // A null or empty result adds nothing; each element is converted with !!, so a null
        // element throws.
        mPresenter.getGiftCards()?.takeIf { it.isNotEmpty() }
            ?.map { it!!.toGiftCard() }
            ?.let(giftCards::addAll)

        // A final entry with no id and no balance is appended on every call, whether or not real
        // gift cards exist.
        giftCards.add(GiftCard(null, null, false, true, false))
        giftCardsAdapter = GiftCardListAdapter(giftCards, this)
        binding.walletCardsGiftCardRecycler.adapter = giftCardsAdapter
        binding.walletCardsGiftCardRecycler.isNestedScrollingEnabled = false
    }

    /**
     * A missing favourite flag becomes false.
     */
    fun GiftCardResponse.toGiftCard(): GiftCard =
        GiftCard(
            this.cardId,
            this.balance,
            this.favourite ?: false
        )

    /**
     * The presenter triggers the full screen build through this callback.
     */
    override fun showCards() = initScreen()

    override fun showPassInfo() {
        (activity as? WalletActivity)?.showPassInfo()
    }

    override fun showAddCard() {
        if (activity != null) {
            (activity as WalletActivity).openAddCard()
        }
    }

    override fun showCardAdded() {
        ConfirmationDialog(
                requireContext(),
                this,
                getString(R.string.wallet_info_dialog_title),
                R.string.wallet_info_dialog_message,
                getString(R.string.wallet_info_dialog_submessage),
                getString(R.string.wallet_info_dialog_button),
                true
        ).show()
    }

    /**
     * Closes the dialog but keeps the reference; a later showEnrollment replaces it.
     */
    override fun onDialogDismissed() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Cancelling asks the presenter to validate the selected card again before the dialog closes.
     */
    override fun onDialogCancelled() {
        mPresenter.validateSelectedCard()
        dialog?.dismiss()
    }

    override fun onRefreshRequested() {
        mPresenter.validateSelectedCard()
    }

    /**
     * Each call creates a new validation dialog and overwrites the stored reference; nothing
     * happens when there is no context.
     */
    override fun showEnrollment() {
        context?.let {
            dialog = CardPaymentDialog(it, this, CardPaymentDialog.Type.VALIDATE_CARD)
            dialog!!.show()
        }
    }

    override fun showGiftCard(giftCard: GiftCard) {
        (requireActivity() as WalletActivity).showGiftCard(giftCard)
    }

    /**
     * Opens the add-gift-card screen and records the start of the add-gift-card funnel.
     */
    override fun showError() {
        (requireActivity() as WalletActivity).openAddGiftCard()
        AnalyticsTracker.sendFunnelEvent("funnel_start", "1_add_gift_card", "add_card/gift_card")
    }

    override fun showSelectedCard(card: Card) {
        if (activity != null) {
            (activity as WalletActivity).showSelectedCard(card)
        }
    }

    override fun notifyCardsChanged() {
        if (activity != null) {
            (activity as WalletActivity).notifyCardsChanged()
        }
    }

    /**
     * A refresh reruns the whole setup, so every adapter is recreated; the item touch listeners
     * are added once, in onCreateView.
     */
    override fun refreshScreen() {
        initScreen()
    }

    /**
     * Launches the payment card detail under request code 205. Unlike the club detail screens, it
     * does not turn off refresh-on-resume first.
     */
    override fun showCardOptions(card: Card, position: Int) {
        val intent = Intent(activity, PaymentCardDetailActivity::class.java)
        intent.putExtra("paymentCardSelected", card)
        intent.putExtra("paymentCardPosition", position)
        startActivityForResult(intent, 205)
    }

    override fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    fun getPresenterAccess(): CardPresenter {
        return mPresenter
    }

    override fun onCallbackResult(clickType: ConfirmDeleteDialog.DeleteDialogType?) {
        super.onCallbackResult(clickType)
    }

    override fun onCallbackOther(clickType: ConfirmDeleteDialog.DeleteDialogType?) {
        super.onCallbackOther(clickType)
    }

    override fun validateCard(enrollment: EnrollmentValidateCardData?, card: Card?) {
        if (activity != null) {
            (activity as WalletActivity).validateCard(enrollment, card)
        }
    }

    override fun onCardsLoaded() {
    }

    override fun onCardsEmpty() {
    }

    /**
     * Screen capture prevention and both analytics events run again on every resume, not only on
     * the first display.
     */
    override fun onResume() {
        super.onResume()
        preventScreenCapture()
        activity?.let {
            AnalyticsTracker.sendTemplateEvent(
                it,
                "usuarios",
                Screen.GENERIC,
                "section_home",
                "user_area"
            )
        }
        context?.let {
            AppsFlyerEvents.logEvent2(
                it,
                TrackingEvents.myCardsEvent()
            )
        }
    }
    /**
     * Dropping the adapters makes any later tap callbacks no-ops through their ?.let guards.
     */
    override fun onDestroy() {
        super.onDestroy()
        bravoTroAdapter = null
        paymentCardsAdapter = null
        invitedBravoTroAdapter = null
        giftCardsAdapter = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result with no data is ignored entirely, including the scroll restore.
        if (data != null) {
            when (requestCode) {
                205 -> {
                    val extras = data.extras
                    // A returned card means it was renamed. The presenter is told first and the
                    // payment list is rebuilt, so the scroll below targets the new adapter.
                    if (extras!!.get("paymentCard") != null) {
                        val card = data.extras!!.get("paymentCard") as Card?
                        mPresenter.onCardRenamed(card)
                        setupPaymentCards()
                    }
                    // If the position extra is missing, the list scrolls to the top (index 0).
                    val position = data.getIntExtra("paymentCardPosition", 0)
                    binding.walletCardsPayRecycler.scrollToPosition(position)
                }
                206 -> {
                    val position = data.getIntExtra("clubCardPosition", 0)
                    binding.walletCardsClubRecycler.scrollToPosition(position)
                }
                207 -> {
                    val position = data.getIntExtra("sharedClubCardPosition", 0)
                    binding.walletCardsClubInvRecycler.scrollToPosition(position)
                }
            }
        }
    }
}
