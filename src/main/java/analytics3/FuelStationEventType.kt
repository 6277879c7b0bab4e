package analytics3

/** The fuel station screens and refuel steps the analytics events name. */
enum class FuelStationEventType {
    MAIN_PAGE,
    MAP,
    LIST,
    REFUEL,
    REFUEL_CARDS,
    REFUEL_COUPONS,
    REFUEL_DATA,
    REFUEL_PIN,
    REFUEL_TOUCHID,
    REFUEL_QR,
    REFUEL_WAIT,
    REFUEL_READY
}
