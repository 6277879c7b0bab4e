/*
 * Maps a search filter between Filter2 and FilterParcel, copying the dates, commerce name and
 * movement type unchanged.
 */
package app.parcel

import app.card2.Filter as Filter2
import com.evverel.core.view.util.parcel.FilterParcel

fun FilterParcel.filterFromParcel(): Filter2 =
    Filter2(
        dateFrom = dateFrom,
        dateTo = dateTo,
        amountFrom = amountFrom?.amountFromParcel(),
        amountTo = amountTo?.amountFromParcel(),
        commerceName = commerceName,
        movementType = movementType
    )

fun Filter2.filterToParcel(): FilterParcel =
    FilterParcel(
        dateFrom = dateFrom,
        dateTo = dateTo,
        amountFrom = amountFrom?.amountToParcel(),
        amountTo = amountTo?.amountToParcel(),
        commerceName = commerceName,
        movementType = movementType
    )
