package store

/**
 * Store opening information.
 * @property state State of the store
 * @property eventTime Time of the next event
 */
data class StoreOpening(
    val state: StoreState,
    val eventTime: String?
)
