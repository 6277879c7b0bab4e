package app.barcode

/** App-wide constants: the store-location states, card actions, QR display modes and the AppsFlyer key. */
object Constants {

    /** AppsFlyer dev key: a placeholder, as the tree's other SDK keys; the build's settings supply the real one. */
    const val key = "YOUR_APPSFLYER_DEV_KEY"

    /** Name of the SSO session cookie the session cookie carries beside session_id. */
    @JvmField
    val CLIENTE_BUILDER: String = app.network2.SessionConstants.getSessionCookieName()

    /** Where the user is against the favourite and the nearest store. */
    /** The PASS card's request page (the one the PASS catchment opens) and its information page. */
    const val urlCardPassAsk = "https://www.card.store.example/solicitar-tarjeta/appmobile"
    const val urlCardPassMoreInfo = "https://www.card.store.example/financiacion"

    enum class MallLocationState {
        SELECTED_MALL,
        SELECTED_MALL_NO_FAVOURITE,
        FAVOUIRTE_NO_LOCATED,
        NO_FAVOURITE_NO_LOCATED,
        GEO_IN_LOCATED_FAV,
        GEO_OUT_LOCATED_FAV,
        GEO_IN_FAVOURITE_SAME_LOCATED,
        GEO_OUT_FAVOURITE_SAME_LOCATED,
        GEO_IN_FAVOURITE_DIFFERENT_LOCATED,
        GEO_OUT_FAVOURITE_DIFFERENT_LOCATED,
        GEO_IN_NO_FAVOURITE_LOCATED,
        GEO_OUT_NO_FAVOURITE_LOCATED
    }

    enum class CardAction {
        DEFAULT_CLUB_CARD,
        DEFAULT_PAY_CARD,
        DELETE_CARD,
        DELETE_CLUB_CARD
    }

    enum class QrDisplayMode {
        SHOW_QR,
        SHOW_BARCODE
    }
}
