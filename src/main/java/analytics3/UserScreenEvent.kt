/*
 * Maps each user-area screen constant to a fixed analytics path under "/usuarios" and separately
 * records the last screen reported. getAnalyticsValue takes only the constant and returns a
 * literal from an exhaustive when, with no other input or state. Screens report themselves through
 * setCurrentScreen, which overwrites the single currentScreen value held in the companion object.
 * Until the first report that value is null. The path lookup never reads currentScreen, so
 * recording a screen does not change any returned path.
 */
package analytics3

/**
 * Eventos de analítica para las pantallas del área de usuario.
 *
 * Incluye autenticación (login, registro, huella), wallet (billetero, tarjetas, pin),
 * mis datos (personales, direcciones, facturación), mis preferencias, notificaciones,
 * legal y mis compras. Contiene un objeto compañero [UserScreenUrlBuilder] para
 * construir las URLs correspondientes a cada pantalla del usuario.
 */
enum class UserScreenEvent {
    // Pantallas iniciales
    LOGIN,

    REGISTER,

    MY_ACCOUNT,

    INITIATION,

    /**
     * The three fingerprint constants map to paths nested under "/usuarios/login/huella", so
     * analytics shows them as sub-pages of login.
     */
    USER_FINGER,

    USER_FINGER_ENABLED,

    USER_FINGER_ACCESS,

    // Pantallas con pago
    WALLET_DASHBOARD,

    WALLET_REMOVE_CONFIRMATION,

    WALLET_REMOVE,

    WALLET_SECURE,

    /**
     * This path sits under "tarjeta-club", like WALLET_CARD_CLUB_INFO, not under the
     * "anadir-tarjeta" flow.
     */
    WALLET_CARD_SCANNER,

    WALLET_LAST_PIN,

    WALLET_NEW_PIN,

    WALLET_NEW_CONFIRMATION_PIN,

    /**
     * The add-card flow spans five constants: TYPE maps to the bare "anadir-tarjeta" path, DATA,
     * KEY and PAYMODE carry step-2 to step-4, and CONFIRMATION closes it. A new step needs both a
     * constant and its own numbered path below.
     */
    WALLET_ADD_TYPE,

    WALLET_ADD_DATA,

    WALLET_ADD_KEY,

    WALLET_ADD_PAYMODE,

    WALLET_ADD_CONFIRMATION,

    WALLET_INFO_PASS,

    WALLET_WIZARD_INFO,

    WALLET_CARD_CLUB_INFO,

    // Mi Cuenta
    MY_ACCOUNT_PURCHASES,

    MY_ACCOUNT_MY_DATA,

    MY_DATA_ACCESS,

    MY_DATA_ACCESS_CHANGE_EMAIL,

    MY_DATA_CHANGE_PASSWORD,

    MY_DATA_PERSONAL_DATA,

    MY_DATA_PERSONAL_DATA_MODIFY,

    MY_DATA_ADDRESSES_NOTEBOOK,

    MY_DATA_NOTEBOOK_ADDRESS,

    MY_DATA_NOTEBOOK_HOLDERS,

    MY_DATA_ADDRESSES_MODIFY,

    MY_DATA_ADDRESSES_ADD,

    MY_DATA_ADDRESSES_DELETE,

    MY_DATA_BILLING,

    MY_DATA_BILLING_EDIT,

    MY_DATA_BILLING_ADD,

    MY_DATA_BILLING_USER_DATA,

    MY_DATA_BILLING_EDIT_ADDRESS,

    MY_ACCOUNT_MY_PREFERENCES,

    MY_PREFS_CUSTOM,

    MY_PREFS_COMUNICATIONS,

    MY_PREFS_PURCHASES,

    MY_PREFS_PAPERZERO,

    MY_PREFS_USER,

    LEGAL,

    LEGAL_NOTICES,

    LEGAL_COOKIES,

    LEGAL_SETTING,

    LEGAL_SECURITY,

    NOTIFICATIONS,

    NOTIFICATIONS_EDIT,

    NOTIFICATIONS_DETAIL;

    companion object UserScreenUrlBuilder {
        /** The private-area screen the user is on, as the screens report it. */
        var currentScreen: UserScreenEvent? = null
            /**
             * Only code inside this enum, here setCurrentScreen, can assign the value. There is
             * one value for the whole process, and each call replaces the previous one.
             */
            private set

        @JvmStatic
        fun setCurrentScreen(event: UserScreenEvent) {
            currentScreen = event
        }

        @JvmStatic
        fun getAnalyticsValue(eventType: UserScreenEvent): String {
            // There is no else branch, so a constant added to the enum stops compilation until it
            // gets a path here. Branch order differs from declaration order, which has no effect
            // because each branch matches exactly one constant.
            return when (eventType) {
                LOGIN -> "/usuarios/login"

                REGISTER -> "/usuarios/registro"

                MY_ACCOUNT -> "/usuarios/mi-cuenta"

                INITIATION -> "/usuarios/inicio"

                USER_FINGER -> "/usuarios/login/huella"

                USER_FINGER_ENABLED -> "/usuarios/login/huella/habilitado"

                USER_FINGER_ACCESS -> "/usuarios/login/huella/acceso"

                WALLET_DASHBOARD -> "/usuarios/wallet"

                WALLET_REMOVE -> "/usuarios/wallet/eliminar-tarjeta"

                WALLET_REMOVE_CONFIRMATION -> "/usuarios/wallet/eliminar-tarjeta/confirmacion"

                WALLET_SECURE -> "/usuarios/wallet/seguridad"

                WALLET_CARD_SCANNER -> "/usuarios/wallet/tarjeta-club/escaner"

                // WALLET_LAST_PIN, WALLET_NEW_PIN and WALLET_NEW_CONFIRMATION_PIN form the
                // PIN-change sequence. All three sit under "cambio-pin", below WALLET_SECURE's
                // "/usuarios/wallet/seguridad".
                WALLET_LAST_PIN -> "/usuarios/wallet/seguridad/cambio-pin/codigo-identificacion"

                WALLET_NEW_PIN -> "/usuarios/wallet/seguridad/cambio-pin/nuevo-pin"

                WALLET_NEW_CONFIRMATION_PIN -> "/usuarios/wallet/seguridad/cambio-pin/confirmacion-pin"

                WALLET_INFO_PASS -> "/usuarios/wallet/tarjeta-pass/info"

                WALLET_ADD_TYPE -> "/usuarios/wallet/anadir-tarjeta"

                WALLET_ADD_DATA -> "/usuarios/wallet/anadir-tarjeta/step-2-datos"

                WALLET_ADD_KEY -> "/usuarios/wallet/anadir-tarjeta/step-3-clave"

                WALLET_ADD_PAYMODE -> "/usuarios/wallet/anadir-tarjeta/step-4-modo-pago"

                WALLET_ADD_CONFIRMATION -> "/usuarios/wallet/anadir-tarjeta/confirmacion"

                WALLET_WIZARD_INFO -> "/usuarios/wallet/info-example-pay"

                WALLET_CARD_CLUB_INFO -> "/usuarios/wallet/tarjeta-club/info"

                // This is the root of the purchases section. UserPurchaseEvent builds the
                // per-transaction pages below it as "/usuarios/mis-compras/compras/<id>/...".
                MY_ACCOUNT_PURCHASES -> "/usuarios/mis-compras"

                MY_ACCOUNT_MY_DATA -> "/usuarios/mis-datos"

                MY_DATA_ACCESS -> "/usuarios/mis-datos/acceso"

                MY_DATA_ACCESS_CHANGE_EMAIL -> "/usuarios/mis-datos/acceso/modificar-mail"

                MY_DATA_CHANGE_PASSWORD -> "/usuarios/mis-datos/acceso/modificar-contrasena"

                MY_DATA_PERSONAL_DATA -> "/usuarios/mis-datos/personales"

                MY_DATA_PERSONAL_DATA_MODIFY -> "/usuarios/mis-datos/personales/modificar"

                MY_DATA_ADDRESSES_NOTEBOOK -> "/usuarios/mis-datos/libreta-direcciones"

                MY_DATA_NOTEBOOK_ADDRESS -> "/usuarios/mis-datos/direcciones"

                MY_DATA_NOTEBOOK_HOLDERS -> "/usuarios/mis-datos/libreta-direcciones/titulares"

                MY_DATA_ADDRESSES_MODIFY -> "/usuarios/mis-datos/direcciones/modificar"

                MY_DATA_ADDRESSES_ADD -> "/usuarios/mis-datos/direcciones/anadir"

                MY_DATA_ADDRESSES_DELETE -> "/usuarios/mis-datos/direcciones/eliminar"

                MY_DATA_BILLING_EDIT -> "/usuarios/mis-datos/direcciones/titulares/editar"

                MY_DATA_BILLING -> "/usuarios/mis-datos/facturacion"

                MY_DATA_BILLING_ADD -> "/usuarios/mis-datos/facturacion/anadir-direccion"

                MY_DATA_BILLING_USER_DATA -> "/usuarios/mis-datos/facturacion/modificar-datos"

                MY_DATA_BILLING_EDIT_ADDRESS -> "/usuarios/mis-datos/facturacion/cambiar-direccion"

                MY_ACCOUNT_MY_PREFERENCES -> "/usuarios/mis-preferencias"

                MY_PREFS_CUSTOM -> "/usuarios/mis-preferencias/personalizacion"

                MY_PREFS_COMUNICATIONS -> "/usuarios/mis-preferencias/comunicaciones"

                MY_PREFS_USER -> "/usuarios/mis-preferencias/preferencias-consentimiento"

                MY_PREFS_PURCHASES -> "/usuarios/mis-preferencias/preferencias-compras"

                // Every other preference screen sits under "mis-preferencias", but this constant
                // returns a path directly under "/usuarios".
                MY_PREFS_PAPERZERO -> "/usuarios/papel-cero"

                LEGAL -> "/usuarios/legal"

                LEGAL_NOTICES -> "/usuarios/legal/aviso-legal"

                LEGAL_COOKIES -> "/usuarios/legal/cookies"

                LEGAL_SETTING -> "/usuarios/legal/configuracion-cookies"

                LEGAL_SECURITY -> "/usuarios/legal/consejos-seguridad"

                NOTIFICATIONS -> "/usuarios/notificaciones"

                NOTIFICATIONS_EDIT -> "/usuarios/notificaciones/editar"

                // Every path is a constant string with no identifier, so each detail screen
                // reports the same path whichever notification is open.
                NOTIFICATIONS_DETAIL -> "/usuarios/notificaciones/detalle"
            }
        }
    }
}
