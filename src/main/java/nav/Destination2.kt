package nav

/** The tabs of the home's bottom bar. */
sealed interface Destination2 {
    data object Home : Destination2
    data object Club : Destination2
    data object Buy : Destination2
    data object More : Destination2
}
