/*
 * Binds one delivery address into a RecyclerView row and turns taps into one of three
 * AddressAction values. bind fills the street and city lines, then styles the row from the
 * address's selected flag. The two constructor flags stay fixed for the holder's lifetime and
 * decide whether the time-slot link and the edit icon may appear. The action callback is attached
 * separately through setOnAddressActionListener.
 */
package app.checkout.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AddressSelectionBinding
import app.coupon2.setGone
import app.coupon2.show
import adapters2.DataBinder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses

class AddressViewHolder(private val viewTimeSlotsEnabled: Boolean, private val addressEditEnabled: Boolean, itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Addresses> {
    private val binding = AddressSelectionBinding.bind(itemView)

    override fun bind(data: Addresses) {

        binding.textMainAddress.text = formatStreetLine(data)
        binding.textAddress.text = formatCityLine(data)
        bindAddress(data)
    }

    enum class AddressAction {
        SELECT, EDIT, VIEW_TIMESLOTS
    }

    private fun formatCityLine(address: Addresses): String {
        return "${address.postalCode} ${address.city} ${address.province}"
    }

    /**
     * A street number too large for an Int also fails toIntOrNull, so it falls back to the raw
     * text, as "12B" does.
     */
    private fun formatStreetLine(address: Addresses): String {
        // Numeric street numbers are normalized (e.g. leading zeros dropped); others are shown as they are
        return "${address.streetType} ${address.streetName} ${address.streetNumber.toIntOrNull()?.toString() ?: address.streetNumber}"
    }

    /**
     * Both branches set the background, the radio and the time-slot link, so a recycled row never
     * keeps the previous address's look. The link shows only when the address is selected and
     * viewTimeSlotsEnabled is true.
     */
    private fun bindAddress(address: Addresses) {
        if (address.selected) {
            binding.cardView.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_item_shipping_address_delivery_selected)
            binding.radioAddress.isChecked = true
            if (viewTimeSlotsEnabled) binding.textViewTimeSlots.show() else binding.textViewTimeSlots.setGone()
        } else {
            binding.cardView.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.bg_item_shipping_address_delivery_unselected)
            binding.radioAddress.isChecked = false
            binding.textViewTimeSlots.setGone()
        }

        if (addressEditEnabled) binding.imgEditAddress.show() else binding.imgEditAddress.setGone()
    }

    /**
     * A tap anywhere on the card that is not the icon or the link reports SELECT.
     */
    fun setOnAddressActionListener(functionAddress: (AddressAction) -> Unit) {
        binding.cardView.setOnClickListener { functionAddress(AddressAction.SELECT) }
        binding.imgEditAddress.setOnClickListener { functionAddress(AddressAction.EDIT) }
        binding.textViewTimeSlots.setOnClickListener { functionAddress(AddressAction.VIEW_TIMESLOTS) }
    }
}
