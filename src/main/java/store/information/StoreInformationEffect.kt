/*
 * Outcomes held in the UI state's nullable effect field; two carry a payload, while the error case
 * carries none.
 */
package store.information

import com.vellarix.crfmobile.model.Schedule
import com.vellarix.crfmobile.model.malls.Mall

sealed interface StoreInformationEffect {
    data class ShowHolidaySchedules(val schedules: List<Schedule>) : StoreInformationEffect
    data class FavouriteSaved(val mall: Mall) : StoreInformationEffect
    data object ShowGenericError : StoreInformationEffect
}
