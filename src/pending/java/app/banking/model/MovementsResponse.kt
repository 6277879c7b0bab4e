package app.banking.model

import app.annotations.meta.Alias

/**
 * The page can be null, so callers have to handle a response that has no movements.
 */
class MovementsResponse(@Alias("movements") val movements: MovementsPage?)
