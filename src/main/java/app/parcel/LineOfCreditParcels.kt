/*
 * Maps a credit line between LineOfCredit and LineOfCreditParcel. It copies the type and the
 * available, spent and limit figures, and converts the nested returned receipt with the receipt
 * mappers.
 */
package app.parcel

import app.card2.LineOfCredit
import com.evverel.core.view.util.parcel.LineOfCreditParcel

fun LineOfCreditParcel.lineOfCreditFromParcel(): LineOfCredit =
    LineOfCredit(
        type = type,
        available = available,
        spent = spent,
        limit = limit,
        returnedReceipt = returnedReceipt.receiptFromParcel()
    )

fun LineOfCredit.lineOfCreditToParcel(): LineOfCreditParcel =
    LineOfCreditParcel(
        type = type,
        available = available,
        spent = spent,
        limit = limit,
        returnedReceipt = returnedReceipt.receiptToParcel()
    )
