/*
 * Holds one filter row, binding a checkbox state and label text from the inflated view and
 * exposing the checkbox so callers can attach listeners.
 */
package app.mall.ui

import android.content.Context
import android.view.View
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import app.binding2.ShopSearchFilterOptionBinding

class FilterViewHolder constructor(private val view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ShopSearchFilterOptionBinding.bind(view)
    /**
     * Resolved on first access to the same checkbox that bind updates.
     */
    private val checkBoxView: CheckBox by lazy {
        binding.checkBox
    }

    val context: Context
        get() = itemView.context

    fun getCheckBox(): CheckBox {
        return checkBoxView
    }

    fun bind(text: String, checked: Boolean) {
        binding.checkBox.isChecked = checked
        binding.text.text = text
    }
}
