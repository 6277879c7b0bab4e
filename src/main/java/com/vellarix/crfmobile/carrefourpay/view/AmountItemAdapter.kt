package com.vellarix.crfmobile.carrefourpay.view

import adapters2.BaseListAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.carrefourpay.view.GiftCardViewHolder as AmountViewHolder

/**
 * This class provides the needed Amount ViewHolder so that the derived classes can have it working as an Amount BaseListAdapter
 *
 * @param T The type of the items that will be displayed
 * @param list The items that will be displayed
 * @param onClickItem The callback that is passed to every bound amount holder for item clicks.
 */
abstract class AmountItemAdapter<T>(
    list: List<T>,
    private val onClickItem: (selectedAmount: Int, totalPrice: Double, fromKeyboard: Boolean) -> Unit,
    private val onUpdateAmount: (selectedAmount: Int, amount: Double) -> Unit,
    private val onUpdateAmountKeyboard: (selectedAmount: Int, amount: Double) -> Unit
) : BaseListAdapter<T>(list) {


    // Every bound holder is kept so that all of them can be updated together
    private val holders: MutableList<AmountViewHolder> = mutableListOf()

    /**
     * Only holders that have been bound at least once receive the keyboard callback; holders
     * created later get it only if this is called again.
     */
    fun updateKeyboardAmounts(){
        holders.forEach {
            it.setOnAmountUpdateListener(onUpdateAmountKeyboard)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The base binding runs first so the item data is in place before the amount callbacks are
        // attached.
        super.onBindViewHolder(holder, position)
        (holder as? AmountViewHolder)?.let {
            it.setOnItemClickListener(onClickItem)
            it.bindListeners(onUpdateAmount)
            // Rebinding a recycled holder adds it again, so the same holder can appear in this
            // list more than once.
            holders.add(it)
        }
    }

    object ViewHolderFactory {
        fun createViewHolder(
            context: Context,
            view: View
        ): RecyclerView.ViewHolder = AmountViewHolder(context, view)
    }
}
