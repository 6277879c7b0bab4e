/*
 * Builds the account screen's RecyclerView rows from a list of MyAccountDataTable cells. Each
 * cell's CellType is mapped to one of three view types: user data, address or add button.
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder sends that holder to the
 * binder that casts it back to the same class. Clicks on edit, remove and add are passed to the
 * listener given at construction. submitCells must be called before the RecyclerView queries the
 * adapter, because cells is lateinit.
 */
package app.addresses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.MyAccountDataTable
import com.vellarix.crfmobile.model.MyAccountDataTable.CellType

/**
 * The listener gets the cell and the position it was bound at. Nothing in this adapter changes the
 * list.
 */
class MyAccountDataAdapter(private val context : Context, private val listener: MyAccountDataAdapterListener) : Adapter<ViewHolder>() {
    /**
     * Reading cells before submitCells throws UninitializedPropertyAccessException, which
     * getItemCount would do on the first layout pass.
     */
    lateinit var cells : List<MyAccountDataTable>
    private val userDataViewType = 0
    private val addressViewType = 1
    private val addButtonViewType = 2

    interface MyAccountDataAdapterListener {
        fun onAddClicked()
        fun onRemoveClicked(data : MyAccountDataTable?, position: Int)
        fun onEditClicked(data : MyAccountDataTable?, position: Int)
    }

    /**
     * The button's label comes from cellTitle. The cell's other fields are not read.
     */
    private fun bindAddButton(holder: ViewHolder, cellElement: MyAccountDataTable) {
        val addButtonHolder = holder as AddButtonViewHolder
        addButtonHolder.addButton.text = cellElement.cellTitle
        addButtonHolder.addButton.setOnClickListener {
            listener.onAddClicked()
        }
    }

    /**
     * Every visibility is set in both branches, because a recycled holder may still show the state
     * of an earlier cell. For example, an ADDRESS cell with defaultShipping and defaultBilling
     * both true hides the remove button and shows the shipping and billing layouts.
     */
    private fun bindAddress(holder: ViewHolder, position: Int, cellElement: MyAccountDataTable) {
        val viewHolder = holder as DirectionsViewHolder
        viewHolder.titleView.text = cellElement.cellTitle
        viewHolder.addressView.text = cellElement.dataText

        // The lambdas capture position at bind time, so the listener gets the index from when the
        // row was last bound.
        viewHolder.editButton.setOnClickListener {
            listener.onEditClicked(cellElement, position)
        }
        viewHolder.removeButton.setOnClickListener {
            listener.onRemoveClicked(cellElement, position)
        }

        // The remove button is hidden for the default shipping address and for every billing
        // address, regardless of their flags.
        if (
            (cellElement.defaultShipping && cellElement.cellType == CellType.ADDRESS) ||
            (cellElement.cellType == CellType.BILLING_ADDRESS)) {
            viewHolder.removeButton.visibility = View.GONE
        } else {
            viewHolder.removeButton.visibility = View.VISIBLE
        }

        if (cellElement.defaultShipping && cellElement.cellType == CellType.ADDRESS) {
            viewHolder.shippingLayout.visibility = View.VISIBLE
        } else {
            viewHolder.shippingLayout.visibility = View.GONE
        }

        if (cellElement.defaultBilling && cellElement.cellType == CellType.ADDRESS) {
            viewHolder.billingLayout.visibility = View.VISIBLE
        } else {
            viewHolder.billingLayout.visibility = View.GONE
        }

        // The billing-contact layout needs both the defaultBilling flag and the BILLING_CONTACT
        // type.
        if (cellElement.defaultBilling && cellElement.cellType == CellType.BILLING_CONTACT) {
            viewHolder.billingContactLayout.visibility = View.VISIBLE
        } else {
            viewHolder.billingContactLayout.visibility = View.GONE
        }
    }

    /**
     * TITLE_TEXT cells show only the title. Other cells show the data text and hide the title when
     * it is an empty string.
     */
    private fun bindUserData(holder: ViewHolder, position: Int, cellElement: MyAccountDataTable) {
        val viewHolder = holder as UserDataViewHolder
        viewHolder.titleView.text = cellElement.cellTitle
        // Set first so that a recycled holder whose title was hidden shows it again, unless the
        // check below hides it.
        viewHolder.titleView.visibility = View.VISIBLE
        if (cellElement.cellType == CellType.TITLE_TEXT) {
            // No establecemos el texto
            viewHolder.textView.visibility = View.GONE
        } else {
            viewHolder.textView.text = cellElement.dataText
            viewHolder.textView.visibility = View.VISIBLE
            // Only an empty title is hidden. A null title keeps the title view shown.
            if (cellElement.cellTitle?.isEmpty() == true) {
                viewHolder.titleView.visibility = View.GONE
            }
        }
        // The action view is the only edit entry for user-data rows. It reports through the same
        // onEditClicked as the address rows.
        if (cellElement.canEditElement) {
            viewHolder.actionView.visibility = View.VISIBLE
            viewHolder.actionView.setOnClickListener {
                listener.onEditClicked(cellElement, position)
            }
        } else {
            viewHolder.actionView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return cells.size
    }

    /**
     * USER_DATA, TITLE_TEXT and any unlisted type share the user-data layout. ADDRESS,
     * BILLING_CONTACT and BILLING_ADDRESS share the address layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (cells[position].cellType) {
            CellType.USER_DATA -> {
                userDataViewType
            }
            CellType.TITLE_TEXT -> {
                userDataViewType
            }
            CellType.ADDRESS -> {
                addressViewType
            }
            CellType.BILLING_CONTACT -> {
                addressViewType
            }
            CellType.BILLING_ADDRESS -> {
                addressViewType
            }
            CellType.BUTTON -> {
                addButtonViewType
            }
            else -> {
                userDataViewType
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cellElement = cells[position]
        // The branch is chosen by the holder's view type rather than by the cell again, so the
        // cast in each binder matches the class built in onCreateViewHolder.
        when (holder.itemViewType) {
            userDataViewType -> {
                bindUserData(holder, position, cellElement)
            }
            addressViewType -> {
                bindAddress(holder, position, cellElement)
            }
            addButtonViewType -> {
                bindAddButton(holder, cellElement)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            userDataViewType -> {
                val inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.my_data_userdata_element, parent, false)
                UserDataViewHolder(inflatedView)
            }
            addressViewType -> {
                val inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.my_data_address_element, parent, false)
                DirectionsViewHolder(inflatedView)
            }
            addButtonViewType -> {
                val inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.my_data_add_button_element, parent, false)
                AddButtonViewHolder(inflatedView)
            }
            else -> {
                val inflatedView =
                    LayoutInflater.from(parent.context).inflate(R.layout.my_data_userdata_element, parent, false)
                UserDataViewHolder(inflatedView)
            }
        }
    }

    /**
     * Only replaces the reference. The caller has to notify the adapter afterward for rows already
     * on screen to be redrawn.
     */
    fun submitCells(data : List<MyAccountDataTable>) {
        cells = data
    }

    private class UserDataViewHolder(view: View) : ViewHolder(view) {
        val titleView : TextView = itemView.findViewById(R.id.userdata_title_textview)
        val textView: TextView = itemView.findViewById(R.id.userdata_text_textview)
        val actionView : TextView = itemView.findViewById(R.id.userdata_action_textview)
    }

    /**
     * Used for all three address-like cell types. Which of the three marker layouts shows depends
     * on the flags checked in bindAddress.
     */
    private class DirectionsViewHolder(view: View) : ViewHolder(view) {
        val titleView : TextView = itemView.findViewById(R.id.address_title_textview)
        val addressView : TextView = itemView.findViewById(R.id.address_textview)
        val shippingLayout : LinearLayout = itemView.findViewById(R.id.selected_shipping_layout)
        val billingLayout : LinearLayout = itemView.findViewById(R.id.selected_billing_layout)
        val billingContactLayout : LinearLayout = itemView.findViewById(R.id.selected_billing_contact_layout)
        val editButton : ImageView = itemView.findViewById(R.id.edit_address_imageview)
        val removeButton : ImageView = itemView.findViewById(R.id.remove_address_imageview)
    }

    private class AddButtonViewHolder(view: View) : ViewHolder(view) {
        val addButton : Button = itemView.findViewById(R.id.add_address_button)
    }
}
