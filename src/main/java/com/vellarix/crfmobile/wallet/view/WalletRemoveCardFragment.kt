/*
 * Lists the user's credit cards or club cards for removal, chosen by WalletActivity's current card
 * action, and confirms the deletion through ConfirmDeleteDialog. onStart attaches the presenter
 * and asks it to load cards. The presenter's hideCardsLoading then calls initializeScreen, which
 * builds the list and wires the accept button. Confirming in the dialog starts the presenter's
 * delete, whose refresh callbacks redraw the list, while onCardsUpdated and hideDialog leave the
 * screen.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import app.barcode.Constants.CardAction
import app.binding2.RemoveCardBinding
import app.factory.ClubCardPresenter
import app.wallet.ui.CardListAdapter
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard
import dialogs.ConfirmDeleteDialog
import javax.inject.Inject

class WalletRemoveCardFragment : WalletHiltFragmentBase(), ConfirmDeleteDialog.ConfirmDeleteListener,  ClubCardPresenter.ClubCardView {
    @Inject
    lateinit var mPresenter: ClubCardPresenter
    /**
     * Assigned only by populateCards or populateBravoTro; a refresh callback arriving before
     * either would throw on this uninitialized property.
     */
    lateinit var mListAdapter: CardListAdapter
    lateinit var binding: RemoveCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RemoveCardBinding.inflate(layoutInflater)

        activity?.let {
            (it as WalletActivity).showMenuOptions(false)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        preventScreenCapture()
        activity?.let {
            AnalyticsTracker.sendPrivateAreaEvent(it, UserScreenEvent.WALLET_REMOVE)
        }
    }

    override fun onCardsUpdated() {
        requireActivity().onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // Re-attaches on every start, but loads cards only when the host is WalletActivity.
        mPresenter.attachView(this@WalletRemoveCardFragment)
        (activity as? WalletActivity)?.let {
            mPresenter.loadBravoTro(it)
        }
    }

    override fun hideDialog() {
        requireActivity().onBackPressed()
    }

    fun showProgress() {}

    fun hideProgress() {}

    /**
     * The accept button is enabled only here and in refreshCreditCard. post queues the redraw to
     * run after work already pending on the list's message queue.
     */
    override fun refreshClubCard() {
        binding.acceptButton.isEnabled = true
        binding.removeCardList.post {
            notifyAdapterChanged()
        }
    }

    override fun refreshCreditCard() {
        binding.acceptButton.isEnabled = true
        binding.removeCardList.post {
            notifyAdapterChangedDelayed()
        }
    }

    private fun notifyAdapterChanged() {
        mListAdapter.notifyDataSetChanged()
    }

    private fun notifyAdapterChangedDelayed() {
        mListAdapter.notifyDataSetChanged()
    }

    /**
     * If the host is not WalletActivity, no list is built and OTHER_ERROR is reported instead.
     */
    fun initializeScreen() {
        if (activity != null && activity is WalletActivity) {
            val walletActivity = activity as WalletActivity?
            handleState(walletActivity!!.getCardAction(), false)
            setupRemoveButton()
            hideLoading()
            return
        }
        showFailure(FailureType.OTHER_ERROR)
    }

    /**
     * pushButton false builds the list for the action, and true opens the matching confirm dialog.
     * Other actions, including null, do nothing.
     */
    private fun handleState(state: CardAction?, pushButton: Boolean) {
        when (state) {
            CardAction.DELETE_CARD -> {
                if (pushButton) {
                    showDeleteCardDialog()
                } else {
                    populateCards()
                }
            }
            CardAction.DELETE_CLUB_CARD -> {
                if (pushButton) {
                    showDeleteClubCardDialog()
                } else {
                    populateBravoTro()
                }
            }
            else -> {}
        }
    }

    private fun showDeleteCardDialog() {
        // The dialog gets the presenter's selected card and this fragment as listener, so
        // confirmation returns through onDeleteConfirmed or onDeleteConfirmedListener.
        ConfirmDeleteDialog(requireContext(), ConfirmDeleteDialog.DeleteDialogType.DELETE_CARD).apply {
            setListener(this@WalletRemoveCardFragment)
            setCard(mPresenter.selectedCard)
            show()
        }
    }

    private fun showDeleteClubCardDialog() {
        ConfirmDeleteDialog(requireContext(), ConfirmDeleteDialog.DeleteDialogType.DELETE_CLUB_CARD).apply {
            setListener(this@WalletRemoveCardFragment)
            setClubCard(mPresenter.selectedClubCard)
            show()
        }
    }


    private fun setupRemoveButton() {
        binding.acceptButton.setOnClickListener {
            onRemoveClick(it)
        }
    }

    private fun onRemoveClick(view: View) {
        activity?.let {
            handleState((it as WalletActivity).getCardAction(), true)
            AnalyticsTracker.sendPrivateAreaEvent(it, UserScreenEvent.WALLET_REMOVE_CONFIRMATION)
        }
    }

    private fun populateCards() {
        // Copies the presenter's credit cards into a new list; a null or empty source gives an
        // empty list.
        val cards: ArrayList<Card> = arrayListOf()
        if (mPresenter.creditCards != null) {
            if (mPresenter.creditCards!!.isNotEmpty()) {
                mPresenter.creditCards!!.forEach { card ->
                    cards.add(card)
                }
            }
        }

        // The argument order selects the adapter constructor: context first for Card lists here,
        // and cards first for ClubCard lists in populateBravoTro.
        mListAdapter = CardListAdapter(requireContext(), cards, mPresenter)
        binding.removeCardList.layoutManager = LinearLayoutManager(activity)
        binding.removeCardList.adapter = mListAdapter
    }

    private fun populateBravoTro() {
        val cards: ArrayList<ClubCard> = arrayListOf()
        if (mPresenter.bravoTro != null) {
            if (mPresenter.bravoTro!!.isNotEmpty()) {
                mPresenter.bravoTro!!.forEach { card ->
                    cards.add(card)
                }
            }
        }

        mListAdapter = CardListAdapter(cards, requireContext(), mPresenter)
        binding.removeCardList.layoutManager = LinearLayoutManager(activity)
        binding.removeCardList.adapter = mListAdapter
    }

    /**
     * DELETE_CLUB_CARD deletes the club card; any other type, including null, deletes the credit
     * card. Loading is shown first.
     */
    override fun onDeleteConfirmedListener(mtype: ConfirmDeleteDialog.DeleteDialogType?) {
        showLoading()
        if(mtype== ConfirmDeleteDialog.DeleteDialogType.DELETE_CLUB_CARD)
            mPresenter.deleteClubCard()
        else mPresenter.deleteCreditCard()
    }
    override fun onBindSuccess() {
        (activity as WalletActivity?)?.let {
           it.onCardBound()
        }
    }

    override fun onDeleteConfirmed(mtype: ConfirmDeleteDialog.DeleteDialogType?) {
        showLoading()
        if(mtype== ConfirmDeleteDialog.DeleteDialogType.DELETE_CLUB_CARD)
            mPresenter.deleteClubCard()
        else mPresenter.deleteCreditCard()
    }

    /**
     * Each call rebuilds the adapter and rewires the accept button through initializeScreen.
     */
    override fun hideCardsLoading() {
        initializeScreen()
    }

}
