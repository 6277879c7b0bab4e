/*
 * Row model for a purchases list, where type is CELL_TYPE.HEADER (0) or CELL (1) and the row
 * carries a year, month, name and its purchases.
 */
package com.vellarix.crfmobile.model

class PurchasesCell {
    var year: Int = 0
    var month: Int = 0
    var name = ""
    var type = 0
    var purchases: List<Purchase> = ArrayList()
    var isShow = false

    interface CELL_TYPE {
        companion object {
            const val HEADER = 0
            const val CELL = 1
        }
    }
}
