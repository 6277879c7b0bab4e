package analytics6

/** Names of the button events the screens send to AppsFlyer through AppsFlyerEvents.logEvent2. */
object TrackingEvents {
    const val howToGetThereEvent = "how_to_get_there"
    const val abonoButtonEvent = "abono_button"
    const val quieroButtonEvent = "quiero_button"
    const val generateCodeEvent = "generate_code"

    fun myCardsEvent(): String = "my_cards"
}
