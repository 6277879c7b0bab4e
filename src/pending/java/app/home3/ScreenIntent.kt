package app.home3

import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel

/**
 * Sealed class con los intents para manejo de estados de los módulos
 *
 */
sealed class ScreenIntent {

    /**
     * These intents carry no data and are singletons, so a handler can match them with `is` or by
     * equality.
     */
    object Confirm : ScreenIntent()
    object Dismiss : ScreenIntent()
    object Back : ScreenIntent()
    object Cancel : ScreenIntent()

    /**
     * Intent para obtener los datos del módulo.
     *
     */
    data class GetDataIntent(
        /**
         * Contexto
         */
        val context: android.content.Context,
        val activity: Boolean,
        val action: (app.status.ActionStatus) -> Unit
    ) : ScreenIntent()

    /**
     * Intent para el cambio de un switch.
     */
    data class SwitchChangeIntent(val challenge: ProfileModel.Challenge?, val action: (app.status.ActionStatus) -> Unit) :
        ScreenIntent()

    /**
     * Intent para cerrar el módulo.
     */
    object Exit : ScreenIntent()

    /**
     * Intent para reintentar.
     */
    object Retry: ScreenIntent()

    /**
     * Carries no payload, unlike GetDataIntent, which needs a Context and a callback.
     */
    object Load: ScreenIntent()


    /**
     * Intent para navegar a la página de pasos.
     */
    data class NavigateToSteps(
        /**
         * Url del banner
         */
        val bannerImage: String
    ): ScreenIntent()


    /**
     * Same fields as NavigationEvent.NavigateToTerms, so a handler can pass them straight through
     * to that event.
     */
    data class NavigateToTerms(
        /**
         * Mostrar el checkbox de términos
         */
        val showCheckbox: Boolean,
        /**
         * Cerrar el módulo
         */
        val closeModule: Boolean
    ): ScreenIntent()

    /**
     * Intent para navegar al WebView.
     */
    data class NavigateToWebView(
        /**
         * Url del WebView
         */
        val url: String,
        /**
         * Pedir permisos de cámara
         */
        val askCamaraPerms: Boolean
    ): ScreenIntent()
}
