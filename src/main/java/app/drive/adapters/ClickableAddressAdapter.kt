/*
 * Base for address list adapters: each row view is wrapped in an AddressViewHolder, each bound row
 * forwards taps on its Addresses item to the onClick callback, and a single address can be redrawn
 * in place.
 */
package app.drive.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.model.Addresses

abstract class ClickableAddressAdapter<T>(
    list: List<T>,
    private val onClick: (Addresses) -> Unit
) : BaseListAdapter<T>(list) {
    object ViewHolderFactory {
        fun create(view: View): RecyclerView.ViewHolder {
            return AddressViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as AddressViewHolder).setOnClick { onClick(items[position] as Addresses) }
    }

    fun refreshAddress(address: Addresses) {
        // Finds the row by equality and passes the address as the change payload, so the row can
        // be partly rebound.
        notifyItemChanged((items as List<*>).indexOf(address), address)
    }
}
