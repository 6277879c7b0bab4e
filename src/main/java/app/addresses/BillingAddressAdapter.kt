/*
 * Shows the billing addresses as radio-button rows and reports a newly checked row to the
 * SelectionListener, together with the position of the current default. onBindViewHolder records
 * that default in selectedPosition whenever it binds the item flagged as the default billing
 * address. It also builds the street, floor and city lines and wires the row so that a tap
 * anywhere on it toggles its radio button.
 */
package app.addresses

import account2.SelectionListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses

class BillingAddressAdapter(private val context: Context, private val addresses: List<Addresses>, private val callback: SelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Position of the current default billing address
    private var selectedPosition: Int = 0

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderView = holder as BillingAddressViewHolder
        val item = addresses[position]

        if (addresses[position].defaultBillingAddress) {
            holderView.selectionButton.isChecked = true
            // Set as a side effect of binding, so it reflects the default only once that row has
            // been bound.
            selectedPosition = position
        }

        var streetName = "${item.streetType} ${item.streetName}"

        if (item.streetNumber.isNotEmpty()) {
            streetName += ", ${item.streetNumber}"
        }
        holderView.streetNameText.text = streetName

        var floor = item.block
        val stair = item.stair
        val floorNumber = item.floor
        val door = item.door

        // Block "A", stair "2", floor "3" and door "B" give "A, 2 3B"; the comma is added only
        // when something follows the block, so block "A" alone stays "A".
        if (floor.isNotEmpty() && (stair.isNotEmpty() || floorNumber.isNotEmpty() || door.isNotEmpty())) {
            floor += ", "
        }

        if (stair.isNotEmpty()) {
            floor += "$stair "
        }

        floor += "$floorNumber$door"

        if (floor.isEmpty()) {
            holderView.floorText.visibility = View.GONE
        } else {
            holderView.floorText.text = floor
        }

        holderView.cityText.text = "${item.postalCode} ${item.city}"

        holderView.container.setOnClickListener {
            // Toggling goes through the radio button so that its checked-change listener below
            // handles the selection.
            holderView.selectionButton.isChecked = !holderView.selectionButton.isChecked
        }

        // Only a change to checked is reported, passing the row's bind-time position and the
        // default position recorded so far; unchecking reports nothing.
        holderView.selectionButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                callback.onSelectionChanged(position, selectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.billing_addresses_list_item, parent, false)
        return BillingAddressViewHolder(view)
    }

    class BillingAddressViewHolder(private val view: View): RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.address_contaniner)
        val selectionButton = view.findViewById<RadioButton>(R.id.selection_button)
        val streetNameText = view.findViewById<TextView>(R.id.street_name)
        val floorText = view.findViewById<TextView>(R.id.floor_data)
        val cityText = view.findViewById<TextView>(R.id.city_data)
    }
}
