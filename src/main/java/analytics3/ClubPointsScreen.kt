/*
 * Builds screen paths for the club points area, each entry adding segments: base, then name, then
 * promotion, then an exchange outcome.
 */
package analytics3

enum class ClubPointsScreen {
    POINTS,
    POINTS_NAME,
    POINTS_NAME_PROMOTION,
    POINTS_NAME_PROMOTION_EXCHANGE,
    POINTS_NAME_PROMOTION_REDEEMED,
    POINTS_NAME_PROMOTION_NO_EXCHANGE;

    companion object {
        @JvmStatic
        fun getActionEvent(eventType: ClubPointsScreen, name: String, promotion: String): String = when(eventType) {
            POINTS -> "/club/mis-cartillas-puntos"
            POINTS_NAME -> "/club/mis-cartillas-puntos/$name"
            POINTS_NAME_PROMOTION -> "/club/mis-cartillas-puntos/$name/$promotion"
            POINTS_NAME_PROMOTION_EXCHANGE -> "/club/mis-cartillas-puntos/$name/$promotion/canjear-puntos"
            POINTS_NAME_PROMOTION_REDEEMED -> "/club/mis-cartillas-puntos/$name/$promotion/canjeado"
            POINTS_NAME_PROMOTION_NO_EXCHANGE -> "/club/mis-cartillas-puntos/$name/$promotion/no-canjeado"
        }
    }
}
