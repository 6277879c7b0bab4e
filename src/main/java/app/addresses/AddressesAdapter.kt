/*
 * Binds a list of Addresses into address cards, hiding each optional line whose data is empty and
 * marking the default shipping address with a filled heart icon. onBindViewHolder runs
 * bindAddressInfo to fill the text and visibility, then setClickListeners to wire the card's
 * buttons to the AddressActionListener. Because holders are recycled, every optional field sets
 * both its visible and its gone state, and the icon is reset to the layout's own background.
 */
package app.addresses

import account2.AddressActionListener
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses

class AddressesAdapter(private val context: Context, private val addresses: List<Addresses>, private val callback: AddressActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @SuppressLint("SetTextI18n")
    private fun bindAddressInfo(holder: AddressViewHolder, position: Int) {
        // Built from block and stair: block "A" and stair "3" give "<block label>: A, <stair
        // label>: 3". A stair alone gives just its own part, and neither leaves the text empty,
        // which hides the line below.
        var blockText = ""

        if (addresses[position].block.isNotEmpty()) {
            blockText = context.getString(R.string.my_data_direction_block) + ": " + addresses[position].block
        }
        if (addresses[position].stair.isNotEmpty()) {
            blockText = if (blockText.isEmpty()) {
                context.getString(R.string.my_data_direction_stair) + ": " + addresses[position].stair
            }
            else {
                "$blockText, ${context.getString(R.string.my_data_direction_stair)}: ${addresses[position].stair}"
            }
        }
        val phoneText = context.getString(R.string.user_data_phone_label) + ": " + addresses[position].contactPhone

        // The name is hidden only when both parts are empty; with one part empty, the other part
        // is shown with a single space beside it.
        if (addresses[position].contactFirstName.isEmpty() && addresses[position].contactLastName.isEmpty()) {
            holder.nameLabel.visibility = View.GONE
        } else {
            holder.nameLabel.visibility = View.VISIBLE
            holder.nameLabel.text = "${addresses[position].contactFirstName} ${addresses[position].contactLastName}"
        }
        if (addresses[position].urbanization.isEmpty()) {
            holder.urbanizationText.visibility = View.GONE
        } else {
            holder.urbanizationText.visibility = View.VISIBLE
            holder.urbanizationText.text = addresses[position].urbanization
        }

        holder.addressText.text = "${addresses[position].streetType} ${addresses[position].streetName}"

        if (addresses[position].streetNumber.isNotEmpty()) {
            holder.addressText.text = "${holder.addressText.text}, ${addresses[position].streetNumber}"
        }

        if (blockText.isEmpty()) {
            holder.blockText.visibility = View.GONE
        } else {
            holder.blockText.visibility = View.VISIBLE
            holder.blockText.text = blockText
        }

        // Floor "2" and door "b" give "2 B"; with no floor only the uppercased door is shown, and
        // with neither the line is hidden below.
        if (addresses[position].floor.isNotEmpty()) {
            holder.floorText.text = "${addresses[position].floor} ${addresses[position].door.uppercase()}"
        } else {
            holder.floorText.text = addresses[position].door.uppercase()
        }

        if (holder.floorText.text.isEmpty()) {
            holder.floorText.visibility = View.GONE
        } else {
            holder.floorText.visibility = View.VISIBLE
        }

        // Postal code "12345" and city "town" give "12345 TOWN".
        holder.cityText.text = "${addresses[position].postalCode} ${addresses[position].city.uppercase()}"

        if (addresses[position].contactPhone.isEmpty()) {
            holder.phoneText.visibility = View.GONE
        } else {
            holder.phoneText.visibility = View.VISIBLE
            holder.phoneText.text = phoneText
        }

        if (addresses[position].defaultShippingAddress) {
            holder.favouriteIcon.setBackgroundResource(R.drawable.heart_on)
        } else {
            // Restores the background captured when the holder was created, so a recycled holder
            // that showed the heart for a default address does not keep it.
            holder.favouriteIcon.background = holder.defaultFavouriteBackground
        }
    }

    /**
     * Listeners are set again on every bind so a recycled holder acts on its current item; each
     * listener captures the position it was bound at.
     */
    private fun setClickListeners(holder: AddressViewHolder, position: Int) {
        holder.favouriteIcon.setOnClickListener {
            if (!addresses[position].defaultShippingAddress) callback.onAddressDelete(addresses[position])
        }

        holder.modifyButton.setOnClickListener {
            callback.onAddressEdit(addresses[position])
        }

        holder.deleteButton.setOnClickListener {
            callback.onAddressSelected(position)
        }
    }

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates AddressViewHolder, so this cast holds for every holder
        // this adapter receives.
        val holderView = holder as AddressViewHolder

        bindAddressInfo(holderView, position)
        setClickListeners(holderView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.addresses_list_item, parent, false)
        @Suppress("RemoveRedundantQualifierName")
        return AddressesAdapter.AddressViewHolder(view)
    }

    class AddressViewHolder(private val view: View): RecyclerView.ViewHolder(view) {
        val nameLabel = view.findViewById<TextView>(R.id.name_label)
        val favouriteIcon = view.findViewById<ImageView>(R.id.favourite)
        /**
         * Read from the freshly inflated layout before any bind changes the icon, so it keeps the
         * non-default look.
         */
        val defaultFavouriteBackground = favouriteIcon.background
        val addressText = view.findViewById<TextView>(R.id.address)
        val urbanizationText = view.findViewById<TextView>(R.id.urbanization)
        val blockText = view.findViewById<TextView>(R.id.block)
        val floorText = view.findViewById<TextView>(R.id.floor)
        val cityText = view.findViewById<TextView>(R.id.city)
        val phoneText = view.findViewById<TextView>(R.id.phone)
        val modifyButton = view.findViewById<TextView>(R.id.modify)
        val deleteButton = view.findViewById<TextView>(R.id.delete)
    }
}
