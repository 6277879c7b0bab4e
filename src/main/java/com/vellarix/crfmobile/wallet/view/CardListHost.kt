/*
 * Lists the presenter's gift cards so the user can pick one, then asks the presenter to update it,
 * or to delete it when removeMode is set. onCreateView sets the toolbar and labels, wires the
 * button and attaches the presenter. hideGiftCardsLoading and refreshList rebuild the list through
 * populateList, which preselects the first card. showGiftCard keeps selectedGiftCard and
 * selectedPosition in step with the adapter, and onSubmitClick sends the selected card's id.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FragmentMyGiftCardsBinding
import app.factory.GiftCardListPresenter
import app.factory.GiftCardListPresenter.GiftCardListView
import app.wallet.ui.GiftCardSelectAdapter
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.R
import logging.Logger2 as Logger

/**
 * removeMode changes the title and button text, the presenter call made on submit, and lets the
 * button be enabled with only one card.
 */
class CardListHost(
    private val removeMode: Boolean = false
) : BaseWalletFragmentC(), GiftCardListView {
    lateinit var binding: FragmentMyGiftCardsBinding

    lateinit var presenter: GiftCardListPresenter

    private lateinit var adapter: GiftCardSelectAdapter

    /**
     * The card that submit acts on, and its list position, which showGiftCard needs to deselect it
     * when another card is picked.
     */
    private var selectedGiftCard: GiftCardResponse? = null
    private var selectedPosition = 0

    /**
     * A null or empty result gives an empty list and leaves the selection and the button's enabled
     * state untouched.
     */
    private fun populateList() {
        val cardList = arrayListOf<GiftCardResponse>()
        presenter.getGiftCards()?.let {
            if (it.isNotEmpty()) {
                cardList.addAll(it)
                selectedGiftCard = cardList[0]
                selectedPosition = 0
                // Example: one card outside removeMode leaves the button disabled; two cards, or
                // any card count in removeMode, enable it.
                binding.acceptButton.isEnabled = cardList.size > 1 || removeMode
            }
        }
        binding.defaultCardList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The field is set before the RecyclerView gets it, so deselectItem in showGiftCard
            // acts on the adapter being shown; inside apply the bare name adapter is the
            // RecyclerView's property.
            this@CardListHost.adapter = GiftCardSelectAdapter(cardList, this@CardListHost)
            adapter = this@CardListHost.adapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Loading is shown first and showError hides it on failure; with no selected card or no
     * cardId, nothing is sent.
     */
    private fun onSubmitClick(view: View) {
        showLoading()
        if (removeMode) {
            selectedGiftCard?.cardId?.let { cardId ->
                presenter.deleteGiftCard(cardId)
            }
        } else {
            selectedGiftCard?.cardId?.let { cardId ->
                presenter.updateGiftCard(cardId)
            }
        }
    }

    fun refreshList() {
        (activity as WalletActivity).setToolbarMenuVisible(false)
        populateList()
    }

    /**
     * Example: with position 0 selected, choosing the card at position 2 calls deselectItem(0) and
     * stores 2; choosing a card equal to the current one changes nothing.
     */
    override fun showGiftCard(giftCardResponse: GiftCardResponse, position: Int) {
        if (selectedGiftCard != giftCardResponse) {
            selectedGiftCard = giftCardResponse
            adapter.deselectItem(selectedPosition)
            selectedPosition = position
        }
    }

    /**
     * The end of loading is taken as the moment to rebuild the list from getGiftCards.
     */
    override fun hideGiftCardsLoading() {
        refreshList()
    }

    override fun showError(message: String) {
        Logger.d("updateDeleteGiftCardFailure", message)
        hideLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyGiftCardsBinding.inflate(layoutInflater)
        (activity as WalletActivity).run {
            setToolbarTitle(getString(R.string.wallet_giftCard_list_toolbar_title))
            setToolbarMenuVisible(false)
        }
        if (removeMode) {
            binding.run {
                title.text = getString(R.string.wallet_remove_gift_card_title)
                acceptButton.text = getString(R.string.wallet_gift_card_button_delete_text)
            }

        }
        binding.run {
            acceptButton.setOnClickListener(this@CardListHost::onSubmitClick)
        }
        // Attached after the button listener is set, with both this view and the host; the casts
        // here need a WalletActivity host, and any other host throws ClassCastException.
        presenter.attach(this, activity as WalletActivity)

        return binding.root
    }
}
