/*
 * Callback for reporting a chosen cut type or a cancelled selection.
 */
package com.vellarix.crfmobile.ecommerce.view

interface CutTypeListener {
    fun onCutTypeSelected(typeOfCut: String)
    fun onCutCancelled()
}
