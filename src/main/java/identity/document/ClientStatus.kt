package identity.document

enum class ClientStatus {
    NEW, ON, OFF, UNKNOWN;

    companion object {
        /**
         * Create a ClientStatus from a client status response.
         */
        fun parse(clientStatus: String?): ClientStatus {
            return when (clientStatus) {
                null -> NEW
                "ON" -> ON
                "OFF" -> OFF
                else -> UNKNOWN
            }
        }
    }
}
