package store

/**
 * Store services information.
 * @property featured List of featured store services
 * @property additional List of additional store services
 */
data class StoreServices(
    val featured: List<StoreService>,
    val additional: List<String>
)
