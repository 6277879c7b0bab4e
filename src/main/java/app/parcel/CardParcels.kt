/*
 * Maps a card between Card2 and CardParcel. Scalar fields are copied by name. The lines list is
 * rebuilt element by element with the line-of-credit mappers, keeping its order, so an empty list
 * stays empty.
 */
package app.parcel

import app.card2.Card as Card2
import com.evverel.core.view.util.parcel.CardParcel

fun CardParcel.cardFromParcel(): Card2 =
    Card2(
        id = id,
        number = number,
        role = role,
        openingDate = openingDate,
        fidelity = fidelity,
        status = status,
        startInvoiceDate = startInvoiceDate,
        endInvoiceDate = endInvoiceDate,
        lines = lines.map { it.lineOfCreditFromParcel() }
    )

fun Card2.cardToParcel(): CardParcel =
    CardParcel(
        id = id,
        number = number,
        role = role,
        openingDate = openingDate,
        fidelity = fidelity,
        status = status,
        startInvoiceDate = startInvoiceDate,
        endInvoiceDate = endInvoiceDate,
        lines = lines.map { it.lineOfCreditToParcel() }
    )
