/*
 * Names each Pelrevan screen and maps it to the fixed path that PelrevanAnalytics.sendRouteEvent
 * reports as the screen name. Every route returns a constant string except ONBOARDING, which
 * appends the params argument; all other branches ignore params.
 */
package analytics8

enum class PelrevanRoute {
    FRONTPAGE,
    ONBOARDING,
    LANRIRIO,
    LANRIRIO_REDEEMED,
    LANRIRIO_INFORMATION_REDEEMED,
    BEGIN_LANRIRIO,
    LANRIRIO_FINISH,
    ACCESS_CONSENT,
    TRAINING,
    TRAINING_VIDEO,
    MINDFULNESS,
    MINDFULNESS_VIDEO,
    RECIPES,
    RECIPES_FILTER,
    RECIPES_DETAIL,
    TRAIN_YOUR_MIND,
    TECHNICAL_ERROR,
    CHALLENGE_COMPLETED,
    CHALLENGE_NOT_FOUND,
    INSUFFICIENT_POINTS,
    LIMIT_EXCEEDED,
    ERROR_WITHOUT_STEPS;

    companion object {
        @JvmStatic
        fun getActionEvent(eventType: PelrevanRoute, params: String): String {
            return when (eventType) {
                FRONTPAGE -> "/pelrevan"
                // params is appended with no separator, e.g. "2" gives
                // "/onboarding/pelrevan/step2", so callers pass just the step suffix.
                ONBOARDING -> "/onboarding/pelrevan/step" + params
                LANRIRIO -> "/pelrevan/lanririo/bienvenida"
                LANRIRIO_REDEEMED -> "/pelrevan/lanririo/pasos-canjeados"
                LANRIRIO_INFORMATION_REDEEMED -> "/pelrevan/lanririo/informacion-canjeo"
                BEGIN_LANRIRIO -> "/pelrevan/lanririo/iniciar"
                LANRIRIO_FINISH -> "/pelrevan/lanririo/pasos-acumulados"
                ACCESS_CONSENT -> "/pelrevan/consentimiento"
                TRAINING -> "/pelrevan/entrenamientos"
                TRAINING_VIDEO -> "/pelrevan/entrenamientos-video"
                MINDFULNESS -> "/pelrevan/mindfulness"
                MINDFULNESS_VIDEO -> "/pelrevan/mindfulness-video"
                RECIPES -> "/pelrevan/recetas"
                RECIPES_FILTER -> "/pelrevan/recetas-filtros"
                RECIPES_DETAIL -> "/pelrevan/recetas-detalle"
                TRAIN_YOUR_MIND -> "/pelrevan/entrena-tu-mente"
                TECHNICAL_ERROR -> "/pelrevan/error-tecnico"
                // This route maps to an error path, not to a success screen.
                CHALLENGE_COMPLETED -> "/pelrevan/error-reto-finalizado"
                CHALLENGE_NOT_FOUND -> "/pelrevan/error-reto-no-encontrado"
                INSUFFICIENT_POINTS -> "/pelrevan/error-puntos-insuficientes"
                LIMIT_EXCEEDED -> "/pelrevan/error-limite-superado"
                ERROR_WITHOUT_STEPS -> "/pelrevan/error-sin-pasos"
            }
        }
    }
}
