/*
 * Shows the club cards supplied by a presenter, lets the user pick one, and passes the pick back
 * to the presenter when the accept action fires. onCreateView inflates and binds the layout, then
 * setupBravoTro fills mClubCardList from the presenter's two card lists and builds the adapter
 * with the presenter's default card preselected. A row tap moves the selection, and accept is
 * enabled only when the tapped card differs from the default. setBravoTroPresenter must be called
 * before the view is created, because setup reads the presenter once and shows OTHER_ERROR when it
 * or its default card is null. onDestroy blanks the toolbar title and drops the adapter and
 * presenter.
 */
package com.vellarix.crfmobile.club.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import analytics3.ScreenTag
import analytics3.ShopScreen
import banner.BannerAction
import app.base.BaseFragment2
import app.binding2.BravoTroBinding
import ui.clubcard.ClubCardSelectAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
import com.vellarix.crfmobile.model.ClubCard
import club.telsanor.CardSelectionListener
import app.engage.RecyclerItemClickListener
import analytics2.AnalyticsTracker

class BravoTroFragment : BaseFragment2(), CTAComponent.CTAListener {

    /**
     * Set only through setBravoTroPresenter and cleared in onDestroy, so it is null both before
     * setup and after destruction.
     */
    var presenter: CardSelectionListener? = null
        private set
    /**
     * Replaced by a new list on every loadBravoTro call; the click handler checks row positions
     * against its size.
     */
    lateinit var mClubCardList: List<ClubCard>
    var adapter: ClubCardSelectAdapter? = null
        private set
    lateinit var binding: BravoTroBinding

    private fun setupBravoTro() {

        updateTitle(true)

        loadBravoTro()

        // Starts disabled because the preselected card is already the default, so accepting it
        // would change nothing.
        binding.bravoTroActionAccept.setEnabledState(false)

        val presenter1 = presenter
        // Both a presenter and a default card are required, since the adapter's initial selection
        // is the default card's number.
        if (presenter1 != null && presenter1.getDefaultClubCard() != null) {
            adapter = ClubCardSelectAdapter(
                mClubCardList,
                requireActivity(),
            )
            adapter!!.setSelectedCardId(presenter1.getDefaultClubCard()!!.number)
            adapter!!.notifyDataSetChanged()
            binding.bravoTroRecyclerView.layoutManager = LinearLayoutManager(activity)
            binding.bravoTroRecyclerView.adapter = adapter
            binding.bravoTroRecyclerView.addOnItemTouchListener(
                RecyclerItemClickListener(
                    requireContext(),
                    binding.bravoTroRecyclerView,
                    object : RecyclerItemClickListener.OnItemClickListener {
                        override fun onItemClick(view: View?, position: Int) {
                            // Rejects negative positions and any position beyond the list, so
                            // getCard is never called with an out-of-range index.
                            if (adapter != null && position > -1 && position < mClubCardList.size) {
                                val card = adapter!!.getCard(position)
                                // With default number 111, tapping card 111 disables accept and
                                // tapping card 222 enables it.
                                binding.bravoTroActionAccept.setEnabledState(
                                    presenter!!.getDefaultClubCard()?.number != card.number,
                                )
                                adapter!!.setSelectedCardId(card.number)
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    },
                ),
            )
            binding.bravoTroRecyclerView.isNestedScrollingEnabled = false

            // Routes the CTA's actions to onActionRequested; it is set only when setup succeeds,
            // so the error path never receives them.
            binding.bravoTroActionAccept.listener = this
        } else {
            showFailure(FailureType.OTHER_ERROR)
        }
    }

    private fun loadBravoTro() {
        // A fresh list keeps a repeated load from duplicating cards; getBravoTro's cards come
        // first and getBindedBravoTro's follow, and adapter positions keep that order.
        mClubCardList = ArrayList<ClubCard>()
        if (presenter != null) {
            (mClubCardList as ArrayList<ClubCard>).addAll(presenter!!.getBravoTro() as List<ClubCard>)
            (mClubCardList as ArrayList<ClubCard>).addAll(presenter!!.getBindedBravoTro() as List<ClubCard>)
        }
    }

    private fun updateTitle(isInit: Boolean) {
        // A false isInit gives an empty title, which onDestroy uses to blank the toolbar again.
        val title = if (isInit) getString(R.string.club_cards_text1) else ""
        val activity = getActivity()
        // The title changes only when the host is a CarrefourPayActivity; any other host is left
        // alone.
        if (activity is CarrefourPayActivity) {
            activity.setToolbarTitle(title)
        }
    }

    override fun onActionRequested(action: BannerAction) {
        // Every other banner action is ignored.
        if (action === BannerAction.CLUB_CARD_SELECTED) {
            val presenter1 = presenter
            val adapter1 = adapter
            if (presenter1 != null && adapter1 != null) {
                // Saves whichever card the adapter currently marks as selected, then leaves the
                // screen by popping the back stack.
                presenter1.setDefaultClubCard(adapter1.findSelectedCard())
                // Checks that a fragment manager is attached, because requireFragmentManager
                // throws when there is none.
                if (fragmentManager != null) {
                    requireFragmentManager().popBackStack()
                }
            }
        }
    }

    // Sets the presenter that provides the cards and receives the selection.
    fun setBravoTroPresenter(bravoTroPresenter: CardSelectionListener) {
        // Must run before onCreateView, because setupBravoTro reads the presenter only once.
        presenter = bravoTroPresenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_club_cards, container, false)
        // Binding has to exist before setup, since setup configures the recycler view and the
        // accept button through it.
        binding = BravoTroBinding.bind(root)
        setupBravoTro()
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRIVATE_AREA.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.USER_AREA.tag)
        // The store event needs both a user id and a campaign source; if either is null, it is
        // skipped.
        if (AnalyticsTracker.getUserId() != null && AnalyticsTracker.getCampaignSource() != null) {
            AnalyticsTracker.sendStoreEvent(
                requireActivity(),
                ShopScreen.CASH_CLUB_CARDS,
                AnalyticsTracker.getUserId()!!,
                AnalyticsTracker.getCampaignSource()!!,
            )
        }
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so the host toolbar no longer shows this screen's title.
        updateTitle(false)
        this.adapter = null
        this.presenter = null
    }

    override fun onResume() {
        super.onResume()
        // Resends the same two events that onCreateView sends, so both fire on every resume as
        // well.
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRIVATE_AREA.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.USER_AREA.tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads only the top and bottom by the system bar sizes and returns the insets
            // unconsumed, so child views still receive them.
            view.setPadding(0, systemBars.top, 0, systemBars.bottom)
            insets
        }
    }
}
