/*
 * Shows a bottom sheet where the user picks discount coupons against a cart total. newInstance
 * packs the cart total, the offered coupons, the preselected ones and a flag into the arguments.
 * onViewCreated reads them back and passes them to the presenter's loadChequezums. The view
 * methods below then fill the selectable list and the unavailable list, set the total and show the
 * alert. Checkbox changes go to the presenter's select and deselect methods. The cancel button
 * calls reportSelected, and the save callback receives the list through showSelectedChequezums,
 * which then closes the sheet.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout3.SelnoraPresenter
import app.checkout3.SelnoraView
import app.binding2.CheckoutSelectionSelnoraItemBinding
import app.binding2.ChequezumsSelectionDialogBinding
import app.binding2.ItemSelnoraDiscountBinding
import app.currency.Currency
import app.currency.Money
import theme.alertBodyColor
import app.ui3.ResultStatus
import app.ui3.showBanner
import app.ui3.TitledCard
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.checkout.CouponCheckout
import java.math.BigDecimal
import javax.inject.Inject

class ChequezumsDialog : CartBottomSheetFragmentBase(), SelnoraView {

    @Inject
    lateinit var presenter: SelnoraPresenter

    /**
     * Inflated in onCreateView, and every view method below reads it, so they must not run before
     * the view exists.
     */
    private lateinit var binding: ChequezumsSelectionDialogBinding
    /**
     * Only newInstance sets this. Calling showSelectedChequezums on an instance built another way
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var onSaveAndDismiss: (List<CouponCheckout>) -> Unit


    companion object Factory {
        /**
         * The lists are copied into ArrayList because putParcelableArrayList takes only that type.
         * The four keys must match the ones read in onViewCreated.
         */
        fun newInstance(
            cartTotal: Double,
            showCartChanges: Boolean,
            chequezums: List<CouponCheckout>,
            selectedChequezums: List<CouponCheckout>,
            onSave: (List<CouponCheckout>) -> Unit,
        ): ChequezumsDialog {
            val dialog = ChequezumsDialog()
            val arguments = Bundle()
            arguments.putDouble("arg_chequezums_cart_total", cartTotal)
            arguments.putBoolean("arg_chequezums_changes_message", showCartChanges)
            arguments.putParcelableArrayList(
                "arg_chequezums",
                ArrayList(chequezums)
            )
            arguments.putParcelableArrayList(
                "arg_selected_chequezums",
                ArrayList(selectedChequezums)
            )
            dialog.arguments = arguments
            // The callback stays in memory, not in the Bundle, because a lambda cannot be
            // parceled; onCreate relies on this.
            dialog.onSaveAndDismiss = onSave
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system rebuilds (a turned phone, a restored process) has no callback, which
        // only `newInstance` sets, so it closes; the cart opens a new one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ChequezumsSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Layout managers and listeners are set before loadChequezums, so any view method that load
     * triggers finds the lists ready for adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rcv.layoutManager = LinearLayoutManager(context)
        binding.rcvNotAvailable.layoutManager = LinearLayoutManager(context)
        setupClickListeners()
        presenter.fg(this)

        // If arguments are absent, these fall back to a 0.0 total, empty coupon lists and no
        // changes banner.
        val cartTotal = arguments?.getDouble("arg_chequezums_cart_total") ?: 0.0
        val chequezums = arguments?.let {
            // From API 33 the typed overload is used, and older versions use the deprecated
            // untyped one. Both yield an empty list when the key is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("arg_chequezums", CouponCheckout::class.java)
                    ?.toList() ?: listOf()
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<CouponCheckout>("arg_chequezums")
                    ?.toList() ?: listOf()
            }
        }?.toList() ?: listOf()
        // Read the same way as the offered coupons, but from the selected-coupons key.
        val selectedChequezums =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayList(
                        "arg_selected_chequezums",
                        CouponCheckout::class.java
                    )?.toList() ?: listOf()
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayList<CouponCheckout>(
                        "arg_selected_chequezums"
                    )?.toList() ?: listOf()
                }
            }?.toList() ?: listOf()
        val showChanges = arguments?.getBoolean("arg_chequezums_changes_message") ?: false
        presenter.loadChequezums(cartTotal, chequezums, selectedChequezums, showChanges)
    }

    override fun showLoading() {}

    /**
     * A non-empty list gets an adapter of amount-only rows. An empty list hides both the list and
     * its title.
     */
    override fun showUnselectableChequezums(chequezums: List<CouponCheckout>) {
        if (chequezums.isNotEmpty()) {
            binding.rcvNotAvailable.adapter = SelnoraDiscountAdapter(chequezums)
        } else {
            binding.rcvNotAvailable.isVisible = false
            binding.atvNotAvailableTitle.isVisible = false
        }
    }

    /**
     * A new adapter replaces the old one on every call, so each row is rebound against the latest
     * selection.
     */
    override fun showTotals(
        totalCartAmount: Double,
        chequezums: List<CouponCheckout>,
        selectedChequezums: List<CouponCheckout>,
    ) {
        binding.rcv.adapter =
            SelnoraSelectAdapter(totalCartAmount, chequezums, selectedChequezums,
                { presenter.selectSelnora(it) }, { presenter.deselectSelnora(it) })
    }

    override fun showExceedsTotal() {}

    /**
     * When isZero is true, a fixed "0 €" is shown whatever total holds. Otherwise the total is
     * shown negated, so "5 €" becomes "-5 €". A null isZero takes the else branch.
     */
    override fun setTotal(total: String?, isZero: Boolean?) {
        if (isZero == true) {
            binding.atvTotal.text = "0 €"
        } else {
            binding.atvTotal.text = "-$total"
        }
    }

    override fun onFailure(failureType: FailureType) {}

    /**
     * The chosen list goes to the callback from newInstance before the sheet closes, so the caller
     * gets it first.
     */
    override fun showSelectedChequezums(chequezums: List<CouponCheckout>) {
        onSaveAndDismiss(chequezums)
        dismiss()
    }

    /**
     * The Compose content is disposed when the fragment's view lifecycle is destroyed, not when
     * the view is detached from the window.
     */
    override fun showCartChanges() {
        binding.cvAlert.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        binding.cvAlert.setContent {
            showBanner(
                properties = TitledCard(
                    titleText = getString(R.string.checkout_selnora_view_component_alert_title),
                    titleIcon = null,
                    content = {
                        Text(
                            modifier = Modifier.padding(
                                top = 4.dp
                            ),
                            text = getString(R.string.checkout_selnora_view_component_alert_body),
                            color = alertBodyColor()
                        )
                    },
                    onClick = {}
                ),
                showClose = false,
                status = ResultStatus.INFO
            )
        }
    }

    /**
     * True only while the fragment is added to an activity.
     */
    override fun isActive(): Boolean = isAdded

    /**
     * Back and close dismiss without saving. Only the cancel button reports the selection.
     */
    private fun setupClickListeners() {
        binding.atvBack.setOnClickListener { dismiss() }
        binding.btnClose.setOnClickListener { dismiss() }

        binding.btnCancel.setOnClickListener { presenter.reportSelected() }
    }

    override fun onDismissed() = Unit

    /**
     * The text resource id replaces the label of the button that reports the selection.
     */
    override fun showMessage(textId: Int) {
        binding.btnCancel.text = getString(textId)
    }


    /**
     * Holds only the amount text of a row in the unavailable list.
     */
    private inner class DiscountHolder(binding: ItemSelnoraDiscountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val totalText: TextView = binding.aptvTotal
    }

    /**
     * Rows have no checkbox. A coupon with a null discount shows a zero amount in euros.
     */
    private inner class SelnoraDiscountAdapter(private val chequezums: List<CouponCheckout>) :
        RecyclerView.Adapter<DiscountHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountHolder {
            val binding =
                ItemSelnoraDiscountBinding.inflate(LayoutInflater.from(parent.context), parent,
                    false)
            return DiscountHolder(binding)
        }

        override fun onBindViewHolder(holder: DiscountHolder, position: Int) {
            val selnora = chequezums[position]
            holder.totalText.text = Money(
                selnora.discountValue?.toBigDecimal() ?: BigDecimal.ZERO, Currency.EURO
            ).toString()
        }

        override fun getItemCount(): Int = chequezums.size
    }

    /**
     * Caches the checkbox and amount text of one selectable row.
     */
    private inner class SelnoraSelectHolder(binding: CheckoutSelectionSelnoraItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val checkBox: AppCompatCheckBox
        val amountText: TextView

        init {
            checkBox = binding.cb
            amountText = binding.aptv
        }
    }

    /**
     * The selection is fixed at construction, so a checkbox change only alters the other rows once
     * showTotals installs a new adapter.
     */
    private inner class SelnoraSelectAdapter(
        private val totalCartAmount: Double,
        private val chequezums: List<CouponCheckout>,
        private val selectedChequezums: List<CouponCheckout>,
        private val onCheck: (CouponCheckout) -> Unit,
        private val onDecheck: (CouponCheckout) -> Unit,
    ) : RecyclerView.Adapter<SelnoraSelectHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelnoraSelectHolder {
            val binding =
                CheckoutSelectionSelnoraItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            return SelnoraSelectHolder(binding)
        }

        override fun onBindViewHolder(holder: SelnoraSelectHolder, position: Int) {
            val selnora = chequezums[position]
            // Selection is matched by id, not by object equality, so a copy of a selected coupon
            // still shows as checked.
            val selected =
                selectedChequezums.map { coupon -> coupon.id }.contains(selnora.id)

            // This sums every selected discount, counting null values as zero. For example, with a
            // total of 20 and 15 already selected, a 5 coupon gives 20 ≤ 20 and is selectable, but
            // a 6 coupon gives 21 and is not.
            val selectedDiscountsValue = selectedChequezums.sumOf { it.discountValue ?: 0.0 }
            val selnoraDiscountValue = selnora.discountValue ?: 0.0

            // Selectable while the selected discounts plus this one stay within the cart total
            val selectable =
                (selectedDiscountsValue + selnoraDiscountValue) <= this.totalCartAmount

            // A selected row stays enabled even when the sum exceeds the total, so it can always
            // be unchecked.
            val canBeSelected = selectable || selected
            holder.checkBox.text = getString(R.string.checkout_selnora)
            // The old listener is cleared before isChecked is set. Otherwise rebinding a recycled
            // holder would fire onCheck or onDecheck for the previous coupon.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox.isChecked = selected
            // isClickable false blocks taps but still shows the checked state.
            holder.checkBox.isClickable = canBeSelected
            holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    onCheck(selnora)
                } else {
                    onDecheck(selnora)
                }
            }
            // Rows that cannot be selected get grey text and an off-style checkbox drawable,
            // resolved with the activity theme or none if it is detached.
            holder.checkBox.setTextColor(
                ResourcesCompat.getColor(holder.checkBox.resources,
                    if (canBeSelected) R.color.carrefourPrimaryText else R.color.gray_AAAAAA,
                    activity?.theme))
            holder.checkBox.buttonDrawable = ResourcesCompat.getDrawable(holder.checkBox.resources,
                if (canBeSelected) R.drawable.selector_checkbox_checkout else R.drawable.ic_checkbox_checkable_off,
                activity?.theme)
            // The amount uses the same zero fallback for a null discount as the sum above.
            holder.amountText.text =
                Money(selnoraDiscountValue.toBigDecimal(), Currency.EURO).toString()
        }

        override fun getItemCount(): Int = chequezums.size
    }
}
