/*
 * Shows the user's payment cards in a list, lets them pick one, and hands the choice back to the
 * presenter before closing. A `CardSelection` presenter must be given through `setPresenter`
 * before the view is built, because `onCreateView` reads the cards and the current selection from
 * it right away. `CardsAdapter` keeps the highlighted card; taps arrive in `onCardSelected` and
 * the accept button arrives in `onActionRequested`. The toolbar title is set when the view is
 * built and cleared in `onDestroy`.
 */
package com.vellarix.crfmobile.carrefourpay.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsTracker
import analytics3.ShopScreen
import app.base.BaseActivity
import app.base.BaseFragment2
import app.ui.payment.CardSelection
import app.binding2.ChooseCardBinding
import banner.BannerAction
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.refuel.adapter.CardsAdapter

class CardSelectionFragment : BaseFragment2(), CTAComponent.CTAListener, CardsAdapter.CardSelectionListener {

    lateinit var binding: ChooseCardBinding
    private lateinit var adapter: CardsAdapter
    private var presenter: CardSelection? = null
    /**
     * Filled only from the presenter's cards and then shared with the adapter, so the list and the
     * adapter hold the same items.
     */
    private val cards: MutableList<Card> = ArrayList()

    private fun setupCards() {
        // With no presenter set, no adapter is made, and the recycler view stays empty.
        presenter?.let {
            // With no selected card, the adapter and list are still set up, with nothing
            // highlighted until the user picks a card.
            val selectedCard = it.getSelectedCard()
            val presenterCards = it.getCards()
            if (presenterCards != null) {
                cards.addAll(presenterCards)
            }

            adapter = CardsAdapter(
                activity,
                this@CardSelectionFragment,
                cards,
                false,
                false,
                it.hasSavedCards()
            )
            if (selectedCard != null) {
                // Marks the stored choice by alias id and credit/debit flag, so the same card can
                // be highlighted again as credit or debit.
                adapter.setSelection(selectedCard.aliasId, selectedCard.creditDebitFlag)
            }
            adapter.notifyDataSetChanged()
            binding.chooseCardRecyclerView.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@CardSelectionFragment.adapter
                isNestedScrollingEnabled = false
            }
        }

        binding.chooseCardActionAccept.listener = this
        setTitle3(isInit = true)
    }

    /**
     * The chosen type is written onto the card first, so the adapter's selection and the card the
     * presenter later receives carry the same flag.
     */
    override fun onCardSelected(item: Card, type: Card.CardType?) {
        item.creditDebitFlag = type
        adapter.setSelection(item.aliasId, item.creditDebitFlag)
        adapter.notifyDataSetChanged()
    }

    override fun onActionRequested(action: BannerAction) {
        // Only the accept action is handled. A missing selection still closes the screen, but the
        // presenter is not told.
        if (action === BannerAction.CARD_SELECTED) {
            adapter.selectedCard?.let { presenter!!.selectCard(it) }
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    fun setPresenter(presenter: CardSelection) {
        this.presenter = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseCardBinding.inflate(layoutInflater)
        setupCards()
        // The store event is sent only when both the user id and the campaign source are known.
        AnalyticsTracker.userId?.let {
            AnalyticsTracker.campaignSource?.let { it2 ->
                AnalyticsTracker.sendStoreEvent(requireActivity(), ShopScreen.CASH_CARDS, it, it2)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the root's left, top and right padding and sets its bottom padding to the system
        // bar height, so the last card and the button stay above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.root.paddingTop,
                binding.root.paddingRight,
                systemBars.bottom
            )
            insets
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        setTitle3(isInit = false)
    }

    /**
     * Sets the select-card title when `isInit` is true and clears the title otherwise. Nothing
     * happens if the host is not a `BaseActivity`.
     */
    private fun setTitle3(isInit: Boolean) {
        val title3 = if (isInit) getString(R.string.select_card_title) else ""
        if (activity != null && activity is BaseActivity) {
            (activity as BaseActivity).setToolbarTitle(title3)
        }
    }
}
