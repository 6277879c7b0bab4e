package app.home3

/**
 * Sealed class con los eventos de navegación de los módulos
 *
 */
sealed class NavigationEvent {
    /**
     * Evento para finalizar la pantalla.
     *
     */
    object Finish: NavigationEvent()

    /**
     * Evento para cancelar la pantalla.
     *
     */
    object Cancel: NavigationEvent()

    /**
     * Evento para cerrar la pantalla.
     *
     */
    object Close: NavigationEvent()

    /**
     * Evento para cerrar la pantalla.
     *
     */
    object Dismiss: NavigationEvent()

    /**
     * Evento para refrescar la pantalla.
     *
     */
    object Refresh: NavigationEvent()

    /**
     * Evento para navegar a la pantalla de paso a paso.
     *
     */
    data class NavigateToCheckSteps(
        /**
         * Bandera para indicar si la sesión de Google está iniciada
         */
        val googleSignedIn: Boolean,

        /**
         * Url del banner
         */
        val bannerImage: String
    ): NavigationEvent()

    /**
     * Evento para navegar a la pantalla de términos.
     *
     */
    data class NavigateToTerms(
        /**
         * Bandera para mostrar el checkbox de términos
         */
        val showCheckbox: Boolean,
        /**
         * Bandera para cerrar el módulo.
         */
        val closeModule: Boolean
    ): NavigationEvent()

    /**
     * Evento para aceptar la pantalla.
     *
     */
    object Confirm: NavigationEvent()

    /**
     * Evento para reintentar la pantalla.
     *
     */
    object Retry: NavigationEvent()

    /**
     * Evento de error.
     *
     */
    data class Error(
        /**
         * Mensaje de error.
         */
        val resourceMessage: String
    ): NavigationEvent()

    /**
     * Carries no data; since it is a singleton, receivers can match it by identity.
     */
    object Submit: NavigationEvent()

    /**
     * Evento para navegar a la pantalla del WebView.
     *
     */
    data class NavigateToWebView(
        /**
         * Url que se abrirá en el WebView
         */
        val url: String,
        /**
         * Bandera para saber si se pedirán permisos de camara
         */
        val askCamaraPerms: Boolean
    ): NavigationEvent()
}
