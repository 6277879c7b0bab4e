/*
 * Connects address rows to three caller-supplied callbacks, which run when the user edits, selects
 * or asks for time slots. Subclasses provide the list. Each bind attaches a listener that looks up
 * the item at the bound position and passes it on as an Addresses.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import app.checkout.ui.AddressViewHolder.AddressAction as AddressOptionAction
import com.vellarix.crfmobile.model.Addresses

abstract class BaseAddressAdapter<T>(
        list: List<T>,
        private val onClickAddress: (Addresses) -> Unit,
        private val onEditAddress: (Addresses) -> Unit,
        private val onViewTimeSlots: (Addresses) -> Unit) : BaseListAdapter<T>(list) {

    /**
     * Builds the row's view holder from the two flags. onBindViewHolder casts every holder to
     * AddressViewHolder, so rows must come from here.
     */
    object AddressFactory {
        fun create(viewTimeSlotsEnabled: Boolean, addressEditEnabled:Boolean, view: View): RecyclerView.ViewHolder {
            return AddressViewHolder(viewTimeSlotsEnabled, addressEditEnabled, view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewHolder = holder as AddressViewHolder

        // Each rebind replaces the listener. The lambda captures the position from this bind, so a
        // row reports the item that was at that index when it was bound.
        viewHolder.setOnAddressActionListener {
            when(it) {
                AddressOptionAction.EDIT -> {
                    // The cast requires the list items to be Addresses. With any other T it throws
                    // ClassCastException when tapped.
                    onEditAddress(items[position] as Addresses)
                }
                AddressOptionAction.SELECT -> {
                    onClickAddress(items[position] as Addresses)
                }
                AddressOptionAction.VIEW_TIMESLOTS -> {
                    onViewTimeSlots(items[position] as Addresses)
                }
            }
        }
    }
}
