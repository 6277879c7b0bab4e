package connection

/**
 * The offline Wi-Fi screen's states (SettingsView.setType/showTypeDetail), as the offline Wi-Fi
 * presenter sets them: the first connection, a failed or inactive connection, a failed removal.
 */
object ConnectionStatus {
    enum class Type { FIRST_CONNECTION, CONNECTION_ERROR, CONNECTION_NOT_ACTIVE, REMOVE_CONNECTION_ERROR }
}
