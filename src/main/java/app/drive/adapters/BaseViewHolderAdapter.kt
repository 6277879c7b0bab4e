/*
 * Base for list adapters whose rows show price information: its factory wraps each row view in a
 * PriceInfoViewHolder, and binding is left to BaseListAdapter.
 */
package app.drive.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter

abstract class BaseViewHolderAdapter<T>(list: List<T>) : BaseListAdapter<T>(list) {
    object ViewHolderFactory {

        fun create(view: View): RecyclerView.ViewHolder {
            return PriceInfoViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
