/*
 * Closed set of targets a service tile can open, such as gas stations or an external URL.
 */
package app.services2

sealed interface ServiceDestination {
    data object GasStations : ServiceDestination

    data class External(val url: String) : ServiceDestination
    
    class StubDestination: ServiceDestination {
        val url: String
            get() = throw NullPointerException()
    }
}
