package analytics3

/**
 * Eventos de analítica correspondientes a la sección de Club > Aniversario.
 *
 * Contiene el tipo de evento y un objeto compañero [ClubAnniversaryUrlBuilder] para construir
 * la URL asociada a cada entrada del calendario, animación, regalo y cupón de aniversario.
 */
enum class ClubAnniversaryEvent {

    CLUB_ANNIVERSARY,

    CLUB_ANNIVERSARY_ANIMATION,

    CLUB_ANNIVERSARY_CALENDAR,

    CLUB_ANNIVERSARY_GIFT,

    CLUB_ANNIVERSARY_COUPON;

    companion object ClubAnniversaryUrlBuilder {
        @JvmStatic
        fun getAnalyticsValue(eventType: ClubAnniversaryEvent, listName: String): String {
            // The when is exhaustive with no else branch, so adding a constant fails compilation
            // until it gets a path here.
            return when (eventType) {
                CLUB_ANNIVERSARY -> "/club/aniversario"

                CLUB_ANNIVERSARY_ANIMATION -> "/club/aniversario/animacion"

                CLUB_ANNIVERSARY_CALENDAR -> "/club/aniversario/calendario"

                CLUB_ANNIVERSARY_GIFT -> "/club/aniversario/abrir-regalo"

                // Only the coupon path uses listName; for the other events the argument is
                // ignored. An empty listName yields a trailing slash, e.g.
                // "/club/aniversario/cupon-regalo/".
                CLUB_ANNIVERSARY_COUPON -> "/club/aniversario/cupon-regalo/$listName"
            }
        }
    }
}
