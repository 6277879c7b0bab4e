package app.parcel

import app.card2.ReturnedReceipt
import com.evverel.core.view.util.parcel.ReturnedReceiptParcel

/**
 * The parcel names the flag isExist while the model names it exists.
 */
fun ReturnedReceiptParcel.receiptFromParcel(): ReturnedReceipt =
    ReturnedReceipt(
        exists = isExist,
        returnedAmount = returnedAmount
    )

fun ReturnedReceipt.receiptToParcel(): ReturnedReceiptParcel =
    ReturnedReceiptParcel(
        isExist = exists,
        returnedAmount = returnedAmount
    )
