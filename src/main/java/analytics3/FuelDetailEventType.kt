package analytics3

/** The fuel purchase screens a refuelling's analytics event comes from. */
enum class FuelDetailEventType {
    REFUEL_DETAIL,

    REFUEL_TICKET
}
