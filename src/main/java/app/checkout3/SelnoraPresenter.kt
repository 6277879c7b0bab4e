package app.checkout3

import app.currency.Currency
import app.currency.Money
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.checkout.CouponCheckout
import javax.inject.Inject

/**
 * The saving cheques picker of the checkout: cheques worth more than the cart cannot be used on it;
 * the others are picked while their sum stays within the cart total, and the picked ones are handed
 * back when the user confirms.
 */
class SelnoraPresenter @Inject constructor() {

    private lateinit var view: SelnoraView
    private var cartTotal = 0.0
    private var chequezums: List<CouponCheckout> = emptyList()
    private val selected: MutableList<CouponCheckout> = mutableListOf()

    /** Attaches the picker. */
    fun fg(view: SelnoraView) {
        this.view = view
    }

    fun loadChequezums(
        cartTotal: Double,
        chequezums: List<CouponCheckout>,
        selectedChequezums: List<CouponCheckout>,
        showCartChanges: Boolean
    ) {
        view.showLoading()
        this.cartTotal = cartTotal
        val (usable, unusable) = chequezums.partition { (it.discountValue ?: 0.0) <= cartTotal }
        this.chequezums = usable
        selected.clear()
        selected.addAll(selectedChequezums.filter { chosen -> usable.any { it.id == chosen.id } })
        if (showCartChanges) view.showCartChanges()
        view.showUnselectableChequezums(unusable)
        view.showMessage(R.string.accept)
        showSelection()
    }

    fun selectSelnora(selnora: CouponCheckout) {
        if (selected.none { it.id == selnora.id }) {
            if (selectedAmount() + (selnora.discountValue ?: 0.0) > cartTotal) {
                view.showExceedsTotal()
            } else {
                selected.add(selnora)
            }
        }
        showSelection()
    }

    fun deselectSelnora(selnora: CouponCheckout) {
        selected.removeAll { it.id == selnora.id }
        showSelection()
    }

    /** The user confirmed: the picked cheques go back to the checkout. */
    fun reportSelected() {
        view.showSelectedChequezums(selected.toList())
    }

    private fun selectedAmount(): Double = selected.sumOf { it.discountValue ?: 0.0 }

    private fun showSelection() {
        view.showTotals(cartTotal, chequezums, selected.toList())
        view.setTotal(Money(selectedAmount().toBigDecimal(), Currency.EURO).toString(), selected.isEmpty())
    }
}
