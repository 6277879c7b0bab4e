/*
 * Maps each challenge screen to the fixed analytics path reported for it, and getActionEvent only
 * delegates to getPath, whose exhaustive when needs a new branch for every added constant.
 */
package analytics3

enum class ChallengeScreen {
    MY_CHALLENGES,
    CHALLENGES_CONFIRMATION,
    CHALLENGES_SCANNER;

    companion object{
        @JvmStatic
        fun getActionEvent(screen: ChallengeScreen) = getPath(screen)

        fun getPath(eventType: ChallengeScreen): String {
            return when (eventType) {
                MY_CHALLENGES -> "/club/mis-retos-carrefour"
                CHALLENGES_CONFIRMATION -> "/club/mis-retos-carrefour/confirmacion"
                CHALLENGES_SCANNER -> "/club/mis-retos-carrefour/escanear-producto"
            }
        }
    }
}
