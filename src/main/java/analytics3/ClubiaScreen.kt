/*
 * Maps the four Clubia screens, consent, welcome, chat and error, to fixed paths under /clubia;
 * getAnalyticsValue only delegates to getPath.
 */
package analytics3

enum class ClubiaScreen {
    CONSENT,
    WELCOME,
    CHAT,
    ERROR;

    companion object {
        @JvmStatic
        fun getAnalyticsValue(screen: ClubiaScreen) = getPath(screen)

        fun getPath(eventType: ClubiaScreen): String {
            return when (eventType) {
                CONSENT -> "/clubia/consentimientos"
                WELCOME -> "/clubia/bienvenida"
                CHAT -> "/clubia/chat"
                ERROR -> "/clubia/error"
            }
        }
    }
}
