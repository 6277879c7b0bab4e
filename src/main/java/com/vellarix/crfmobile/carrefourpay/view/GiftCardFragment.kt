/*
 * Shows the user's gift cards so they can pick cards and amounts for a payment, while a presenter
 * does the selection and total calculations. newInstance puts both card lists in the arguments and
 * keeps the save and cancel callbacks as fields. onCreateView attaches the presenter, reads the
 * lists back and calls loadGiftCards. The presenter then calls back through setGiftCardList and
 * showTotal. Row events go to the presenter by position, and Save is only finished when the
 * presenter calls showSelectedGiftCards, which hands the chosen cards to onSave.
 */
package com.vellarix.crfmobile.carrefourpay.view

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.KeyboardVisibility
import app.binding2.GiftCardPaymentBinding
import app.checkout.payment2.GiftCardPresenter
import app.coupon2.setVisibleIf
import app.currency.Currency
import app.currency.Money
import adapters2.BaseListAdapter
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.carrefourpay.presenter.GiftCardUsage
import com.vellarix.crfmobile.model.TransactionGiftCard

class GiftCardFragment: GiftCardFragmentBase(), GiftCardPresenter.GiftCardView,
    KeyboardVisibility.OnKeyboardVisibilityListener {

    /**
     * Must be assigned before onCreateView runs, because that method uses it straight away.
     */
    lateinit var presenter: GiftCardPresenter
    lateinit var binding: GiftCardPaymentBinding
    /**
     * Held only in memory, not in arguments, so a fragment the system re-creates starts with this
     * unset.
     */
    private lateinit var onSave: (List<GiftCardUsage>) -> Unit
    private lateinit var onCancel: () -> Unit
    private fun bindListeners() {
        binding.buttonSave.setOnClickListener(::onSaveButtonClick)
        binding.buttonSaveNone.setOnClickListener(::onCancelButtonClick)
        // Two observers get each keyboard change: the lambda hides the total bar, and this
        // fragment refreshes the adapter's amounts.
        KeyboardVisibility.observeKeyboard(activity) {
            updateTotalVisibility(it)
        }
        KeyboardVisibility.observeKeyboard(activity, this)
    }

    override fun setGiftCardList(giftCards: List<GiftCardUsage>) {
        // Builds a new layout manager and adapter each time the presenter sends a list, so every
        // update redraws all rows.
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recycler.adapter = createAdapter(giftCards)

    }

    private fun createAdapter(list: List<GiftCardUsage>): BaseListAdapter<GiftCardUsage> =
        GiftCardAdapter(
            list,
            ::updateQuantity, ::onAmountChanged, ::onItemAmountChanged
        )

    /**
     * Uses one row layout and the shared amount view holder, and passes on the three fragment
     * callbacks that report row events by position.
     */
    inner class GiftCardAdapter(
        items: List<GiftCardUsage>,
        onClickItem: ((Int, Double, Boolean) -> Unit),
        onUpdateAmount: ((Int, Double) -> Unit),
        onUpdateAmountKeyboard: ((Int, Double) -> Unit)
    ) :
        AmountItemAdapter<GiftCardUsage>(
            items,
            onClickItem,
            onUpdateAmount,
            onUpdateAmountKeyboard
        ) {
        override fun resolveItemType(position: Int, obj: GiftCardUsage): Int {
            return R.layout.item_gift_card_list
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return AmountItemAdapter.ViewHolderFactory.createViewHolder(requireContext(), view)
        }
    }

    /**
     * A checkbox toggle on a row is passed to the presenter with its position, value and checked
     * state.
     */
    private fun updateQuantity(position: Int, upc: Double, isChecked: Boolean) {
        presenter.updateGiftCardSelection(position, upc, isChecked)
    }

    /**
     * The click does not call onSave; it asks the presenter, which answers through
     * showSelectedGiftCards.
     */
    private fun onSaveButtonClick(view: View) {
        presenter.refreshSelectedGiftCards()
    }

    /**
     * A committed amount makes the presenter recalculate, then the keyboard is closed.
     */
    private fun onAmountChanged(position: Int, amount: Double) {
        presenter.updateAmountAndRecalc(position, amount)
        hideKeyboard(requireView())
    }

    private fun onCancelButtonClick(view: View) {
        onCancel()
    }

    /**
     * The per-keystroke path calls updateGiftCardAmount instead of updateAmountAndRecalc and
     * leaves the keyboard open.
     */
    private fun onItemAmountChanged(position: Int, amount: Double) {
        presenter.updateGiftCardAmount(position, amount)
    }

    private fun updateTotalVisibility(isVisible: Boolean) {
        // Hides the total while the keyboard is visible, so it does not take up the space left
        // above the keyboard.
        binding.viewTotalPrice.setVisibleIf(!isVisible)
    }

    override fun onKeyboardVisibilityChanged(keyboardVisible: Boolean) {
        Log.d("handleKey-->", "")
        (binding.recycler.adapter as? AmountItemAdapter<*>)?.updateKeyboardAmounts()
    }

    /**
     * For example, 12.5 shows as a euro amount with only Save visible, and 0.0 shows only the
     * "none" button.
     */
    override fun showTotal(total: Double) {
        binding.textTotalPrice.text = Money(total.toBigDecimal(), Currency.EURO).toString()
        binding.buttonSave.visibility = if (total > 0) View.VISIBLE else View.GONE
        binding.buttonSaveNone.visibility = if (total == 0.0) View.VISIBLE else View.GONE
    }

    override fun showSelectedGiftCards(giftCards: List<GiftCardUsage>) {
        onSave(giftCards)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GiftCardPaymentBinding.inflate(layoutInflater)
        // Attaching comes before loadGiftCards so the presenter has a view to push the list and
        // total into.
        presenter.attachView(this)
        // A picker re-created by the system has no caller's callbacks: saving or cancelling then
        // only closes it.
        if (!::onSave.isInitialized) { onSave = { activity?.onBackPressed() }; onCancel = { activity?.onBackPressed() } }

        val initialGiftCards: List<GiftCardResponse> =
            arguments?.let {
                // API 33 and later use the typed lookup, and older versions use the deprecated
                // one. A missing bundle or key gives an empty list.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableArrayList("INITIAL_GIFT_CARDS", GiftCardResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayList<GiftCardResponse>("INITIAL_GIFT_CARDS")
                }?.toList() ?: emptyList()
            } ?: emptyList()

        val selectedGiftCards: List<TransactionGiftCard> =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableArrayList("SELECTED_GIFT_CARDS", TransactionGiftCard::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayList<TransactionGiftCard>("SELECTED_GIFT_CARDS")
                }?.toList() ?: emptyList()
            } ?: emptyList()
        presenter.loadGiftCards(initialGiftCards, selectedGiftCards)
        (requireActivity() as CarrefourPayActivity).getActivityBinding().toolbarTitle.text = getString(R.string.my_gift_card_fast_payment_tittle)
        bindListeners()
        return binding.root
    }

    companion object {
        fun newInstance( initialGiftCards: List<GiftCardResponse>, selectedGiftCards: List<TransactionGiftCard>,
                         onSave: (List<GiftCardUsage>) -> Unit,
                         onCancel: () -> Unit): GiftCardFragment {
            return GiftCardFragment().apply {
                // The lists go into arguments so they survive re-creation, but the callbacks set
                // below do not.
                arguments = bundleOf("INITIAL_GIFT_CARDS" to initialGiftCards, "SELECTED_GIFT_CARDS" to selectedGiftCards)
                this.onSave = onSave
                this.onCancel = onCancel
            }
        }
    }
}
