/*
 * Holds one row of an account data table: cell type, title, text, edit flag and default shipping
 * and billing marks. Rows come from one of two constructors, and DataToShow ties each section to a
 * string resource for its title.
 */
package com.vellarix.crfmobile.model

import com.vellarix.crfmobile.R

class MyAccountDataTable {
    var isDefaultShippingAddress: Boolean = false
    var isDefaultBillingAddress: Boolean = false
    var cellType: CellType? = null
    var cellTitle: String? = null
    var dataText: String? = null
    var canEditElement: Boolean = false

    val defaultBilling: Boolean
        get() = isDefaultBillingAddress

    val defaultShipping: Boolean
        get() = isDefaultShippingAddress

    enum class DataToShow(val titleId: Int) {
        ACCESS(R.string.my_data_access_data),
        PERSONAL(R.string.my_data_personal_data),
        BILLING(R.string.my_data_billing_data),
        ADDRESS(R.string.my_data_address_notebook),
        /**
         * BILLING_HOLDERS reuses the same title resource as ADDRESS, so both sections show one
         * title.
         */
        BILLING_HOLDERS(R.string.my_data_address_notebook);

    }

    enum class CellType {
        USER_DATA,
        ADDRESS,
        BUTTON,
        BILLING_CONTACT,
        BILLING_ADDRESS,
        TITLE_TEXT
    }

    constructor()

    /**
     * Leaves both default flags false.
     */
    constructor(cellType: CellType, cellTitle: String, dataText: String, canEditElement: Boolean) : this() {
        this.cellType = cellType
        this.cellTitle = cellTitle
        this.dataText = dataText
        this.canEditElement = canEditElement
    }

    /**
     * Marks the row editable and sets both default flags; cellText is stored in dataText.
     */
    constructor(cellType: CellType, cellTitle: String, cellText: String, isDefaultShipping: Boolean, isDefaultBilling: Boolean) : this() {
        this.cellType = cellType
        this.cellTitle = cellTitle
        this.dataText = cellText
        this.isDefaultShippingAddress = isDefaultShipping
        this.isDefaultBillingAddress = isDefaultBilling
        this.canEditElement = true
    }
}
