/*
 * Row of a grouped purchase list: a name, a year and month, a show flag and the purchases, with
 * integer row codes in CELL_TYPE.
 */
package com.vellarix.crfmobile.model

import purchases.PurchaseItem

data class PurchasesItem(
    var isShow: Boolean = false,
    var name: String = "",
    var type: Int = 0,
    var uiType: Int = 0,
    var year: Int = 0,
    var month: Int = 0,
    var purchases: List<PurchaseItem> = mutableListOf()
) {
    interface CELL_TYPE {
        companion object {
            const val HEADER = 0
            const val CELL = 1
            const val LIST = 2
            const val INVISIBLE = 3
        }
    }
}
