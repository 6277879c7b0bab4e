/*
 * Wraps the movements key, holding one MovementsPage that may be null.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class MovementsResponse(@SerializedName("movements") val movements: MovementsPage?)
