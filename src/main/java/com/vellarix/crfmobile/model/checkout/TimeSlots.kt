/*
 * Holds one checkout time slot's fields as immutable values, with data-class equality and copying.
 */
package com.vellarix.crfmobile.model.checkout

data class TimeSlots(val amountFormatted : String, val busy : Boolean, val date : String, val eco : Boolean, val endHour : String, val id : String, val slot : String, val startHour : String, val status : String)
