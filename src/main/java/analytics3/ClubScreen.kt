/*
 * Maps each club screen to the fixed path reported to analytics. getAnalyticsValue, marked
 * JvmStatic for Java callers, only delegates to getPath, whose exhaustive when returns one
 * constant string per screen and takes no other input.
 */
package analytics3

enum class ClubScreen {
    DASHBOARD,
    CHECK_DETAIL,
    CHECK_HISTORICAL,
    CHECK_ACCUMULATED,
    CHECK_AVAILABLE,
    CHECK_SPENT,
    CHECK_NOT_AVAILABLE,
    ADVANTAGES,
    CLUB_CARDS,
    CLUB_CARD_QR,
    CLUB_CARD_BAR,
    SCAN_COUPON,
    SUBSCRIPTION,
    CLUB_RECYCLE,
    CLUB_SAVE,
    CLUB_CLIENT,
    CLUB_WIN,
    CLUB_COMMUNITIES,
    CLUB_VIDEOGAME,
    CLUB_PARTNERS;

    companion object {
        @JvmStatic
        fun getAnalyticsValue(screen: ClubScreen): String = getPath(screen)

        /**
         * The six check screens share the cheque-ahorro prefix and differ only in their last
         * segment, while the three card screens sit under the wallet path rather than under /club.
         */
        fun getPath(eventType: ClubScreen): String {
            return when (eventType) {
                // Gives the bare club root, which most of the other paths here extend with one or
                // more segments.
                DASHBOARD -> "/club"
                CHECK_DETAIL -> "/club/cheque-ahorro"
                CHECK_HISTORICAL -> "/club/cheque-ahorro/historico"
                CHECK_ACCUMULATED -> "/club/cheque-ahorro/acumulado"
                CHECK_AVAILABLE -> "/club/cheque-ahorro/disponible"
                CHECK_SPENT -> "/club/cheque-ahorro/gastado"
                CHECK_NOT_AVAILABLE -> "/club/cheque-ahorro/no-disponible"
                ADVANTAGES -> "/club/ventajas"
                CLUB_CARDS -> "/usuarios/wallet"
                CLUB_CARD_QR -> "/usuarios/wallet/tarjeta-club/detalle-qr"
                CLUB_CARD_BAR -> "/usuarios/wallet/tarjeta-club/detalle-barra"
                SCAN_COUPON -> "/club/escanear-cupon"
                SUBSCRIPTION -> "/club/mis-suscripciones"
                CLUB_RECYCLE -> "/club/recicla-ya"
                CLUB_SAVE -> "/club/ahorra-con-carrefour"
                CLUB_CLIENT -> "/club/cliente-especial"
                CLUB_WIN -> "/club/gana-con-carrefour"
                CLUB_COMMUNITIES -> "/club/comunidades-carrefour"
                CLUB_VIDEOGAME -> "/club/videojuegos"
                CLUB_PARTNERS -> "/club/partners"
            }
        }
    }
}
