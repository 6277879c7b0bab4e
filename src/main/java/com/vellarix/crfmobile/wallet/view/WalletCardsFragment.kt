/*
 * Lets the user choose a default payment card or a default club card from a list, based on the
 * card action the hosting WalletActivity reports. onStart attaches this view to the presenter and
 * asks it to load cards. Through the ClubCardListView callbacks, showCardList builds the list that
 * fits the current action, hides loading and wires the accept button. Tapping a row stores it as
 * the selection and enables accept. Accept passes the stored card to the presenter, and
 * onClientSaved leads back through the host.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import analytics3.Screen
import app.barcode.Constants
import app.binding2.DefaultCardBinding
import app.factory.ClubCardListPresenter
import app.wallet.ui.CardAdapter as DefaultCardListAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard

class WalletCardsFragment : BaseWalletFragmentA(), ClubCardListPresenter.ClubCardListView {

    override fun showCardList() {
        this.initFromActivity()
    }

    override fun showLoading() {
        (this.activity as? WalletActivity)?.showLoading()
    }

    /**
     * This must be assigned before onStart, which reads it without a check; an unset lateinit
     * throws.
     */
    lateinit var presenter: ClubCardListPresenter

    lateinit var binding: DefaultCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DefaultCardBinding.inflate(this.layoutInflater)
        // The cast below is unchecked, so this screen expects a WalletActivity host whenever an
        // activity is present.
        if (this.activity != null) {
            (this.activity as WalletActivity).setToolbarVisible(false)
        }
        return this.binding.root
    }

    override fun onResume() {
        super.onResume()

        this.preventScreenCapture()
    }

    override fun onStart() {
        super.onStart()
        // The view is attached before loadCards so that callbacks from the load have a view to
        // reach.
        this.presenter.attachView(this)
        this.presenter.loadCards()
        this.activity?.let {
            AnalyticsTracker.trackScreenView(it, "usuarios", Screen.GENERIC, "section_home", "user_area")
        }
    }

    /**
     * Each holds the last tapped row of its list and stays null until a row is tapped;
     * confirmSelection reads only the one that matches the current card action.
     */
    private var selectedCard: Card? = null
    private var selectedClubCard: ClubCard? = null

    private fun initFromActivity() {
        // Without a WalletActivity host there is no card action to read, so an error is shown
        // instead, although the accept listener is still set below.
        if (this.activity != null && this.activity is WalletActivity) {
            (this.activity as? WalletActivity)?.currentCardAction()?.let { action -> this.showForCardType(action) }
            this.hideLoading()
        } else {
            this.showFailure(FailureType.OTHER_ERROR)
        }
        // This runs on every showCardList and replaces the earlier listener rather than adding a
        // second one.
        this.setupSelectButton()
    }

    private fun setupSelectButton() {
        this.binding.acceptButton.setOnClickListener {
            this.confirmSelection()
        }
    }

    private fun showForCardType(state: Constants.CardAction) {
        // Any other card action builds no list.
        when (state) {
            Constants.CardAction.DEFAULT_PAY_CARD -> this.showPayCards()
            Constants.CardAction.DEFAULT_CLUB_CARD -> this.showBravoTro()
            else -> Unit
        }
    }

    private fun showPayCards() {
        val walletCards = this.presenter.getCards()
        // Preselect the current default card
        for (card in walletCards) {
            // With cards A (default) and B, only A becomes selected; B keeps whatever isSelected
            // value it had, because nothing here clears it.
            if (card.defaultCard) {
                card.isSelected = true
            }
        }
        this.binding.cardList.adapter = this.createCardAdapter(walletCards)
        this.binding.cardList.layoutManager = LinearLayoutManager(this.activity)
    }

    private fun onCardSelected(item: Card) {
        this.selectedCard = item

        // Assumes the list adapter was set by showPayCards or showBravoTro before any selection.
        val adapter = this.binding.cardList.adapter as DefaultCardListAdapter<*>
        adapter.selectCard(item)
        // Accept is enabled only after a row tap, which is what sets the selection that
        // confirmSelection reads.
        this.binding.acceptButton.isEnabled = true
    }

    private fun onClubCardSelected(item: ClubCard) {
        this.selectedClubCard = item

        val adapter = this.binding.cardList.adapter as DefaultCardListAdapter<*>
        adapter.selectClubCard(item)
        this.binding.acceptButton.isEnabled = true
    }

    private fun createCardAdapter(list: List<Card>): DefaultCardListAdapter<Card> {
        // Payment row taps arrive through the onDefaultSelected slot, and the delete slot gets an
        // empty lambda.
        return CardAdapter(list, { this.onCardSelected(it) }, { })
    }

    private fun createClubCardAdapter(list: List<ClubCard>): DefaultCardListAdapter<ClubCard> {
        // onClubCardSelected takes a ClubCard, so it fits only the onDeleteSelected slot; the
        // Card-typed onDefaultSelected slot gets an empty lambda.
        return ClubCardAdapter(list, { }, { this.onClubCardSelected(it) })
    }

    private fun showBravoTro() {
        val bravoTro = this.presenter.getBravoTro()
        // Preselect the current default club card
        for (card in bravoTro) {
            if (card.defaultCard) {
                card.isSelected = true
            }
        }
        // getBravoTro is called again here; the preselection above shows only if both calls
        // return the same objects.
        this.binding.cardList.adapter = this.createClubCardAdapter(this.presenter.getBravoTro())
        this.binding.cardList.layoutManager = LinearLayoutManager(this.activity)
    }

    /**
     * Every payment row uses default_card_list_item with holders from the shared
     * CardHolderFactory, and 0 is passed as the base adapter's second argument.
     */
    class CardAdapter(
        list: List<Card>,
        onDefaultSelected: (Card) -> Unit,
        onDeleteSelected: (ClubCard) -> Unit
    ) : DefaultCardListAdapter<Card>(list, 0, onDefaultSelected, onDeleteSelected) {

        override fun resolveItemType(position: Int, obj: Card): Int {
            return R.layout.default_card_list_item
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return DefaultCardListAdapter.CardHolderFactory.createViewHolder(view, viewType)
        }
    }

    /**
     * This matches CardAdapter but is typed for ClubCard and passes 1 as the base adapter's second
     * argument.
     */
    class ClubCardAdapter(
        list: List<ClubCard>,
        onDefaultSelected: (Card) -> Unit,
        onDeleteSelected: (ClubCard) -> Unit
    ) : DefaultCardListAdapter<ClubCard>(
        list,
        1,
        onDefaultSelected,
        onDeleteSelected
    ) {

        override fun resolveItemType(position: Int, obj: ClubCard): Int {
            return R.layout.default_card_list_item
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return DefaultCardListAdapter.CardHolderFactory.createViewHolder(view, viewType)
        }
    }

    private fun confirmSelection() {

        // A missing or non-Wallet host gives a null action, which falls to the else branch and
        // does nothing.
        val activity = this.activity as? WalletActivity
        when (activity?.currentCardAction()) {
            Constants.CardAction.DEFAULT_PAY_CARD -> {
                // With no row tapped this returns silently and the presenter is not called.
                val card = this.selectedCard ?: return
                this.presenter.removeCard(card)
            }
            Constants.CardAction.DEFAULT_CLUB_CARD -> {
                // The club card path mirrors the payment path, using the club selection and
                // removeClubCard.
                val card = this.selectedClubCard ?: return
                this.presenter.removeClubCard(card)
            }
            else -> return
        }
    }

    override fun onClientSaved() {
        (this.activity as? WalletActivity)?.onBackPressed()
    }
}
