/*
 * Maps a returned receipt between ReturnedReceipt and ReturnedReceiptParcel, copying the exist
 * flag and the returned amount unchanged in both directions.
 */
package app.parcel

import app.card2.ReturnedReceipt
import com.evverel.core.view.util.parcel.ReturnedReceiptParcel

fun ReturnedReceiptParcel.receiptFromParcel(): ReturnedReceipt =
    ReturnedReceipt(
        exist = exist,
        returnedAmount = returnedAmount
    )

fun ReturnedReceipt.receiptToParcel(): ReturnedReceiptParcel =
    ReturnedReceiptParcel(
        exist = exist,
        returnedAmount = returnedAmount
    )
