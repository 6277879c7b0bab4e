package constants

/** Request codes of the screens the refuel flow opens for a result (the codes RefuelActivity handles). */
enum class NavigationTarget(val value: Int) {
    NEW_CARD(101),
    SECURITY_SETTINGS(102),
    WALLET(103),
    SCANNER_CLUB(104)
}
