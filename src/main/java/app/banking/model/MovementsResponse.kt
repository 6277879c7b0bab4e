package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * The page can be null, so callers have to handle a response that has no movements.
 */
class MovementsResponse(@Alias("movements") val movements: MovementsPage?)
