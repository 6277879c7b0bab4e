/*
 * An enum maps each native handler to the exact name JavaScript uses, and a lookup turns an
 * incoming name back into its constant.
 */
package webview

/**
 * Shared namespace for JavaScript handlers that want to communicate with the native app.
 */
enum class JsHandlerName(val javaScriptName: String) {
    REQUEST_SESSION("REQUEST_SESSION"),
    UPDATE_SHOPPING_CART("updateShoppingCart"),
    RECOVERY_USER("recoveryUser"),
    RECOVERY_PASSWORD("recoveryPass"),
    END_LOGIN("endLogin"),
    CHECKOUT("checkout"),
    CHANGE_PASSWORD("changePassword"),
    OPEN_CONTACT_URL("openContactURL"),
    OPEN_PASS_URL("openPassURL"),
    FINISH_REGISTER("notifyFinishRegister"),
    SUBSCRIPTION_ACTIVE("subscriptionActive"),
    FIREBASE("firebase"),
    URL_LOADED("urlCargada"),
    HANDLE_APP_ERROR("handleErrorApp"),
    NEW_PASS("NewPass"),
    ONBOARDING_SFC("OnBoardingSFC"),
    DISMISS_SFC("dismissViewSFC"),
    ADD_TO_CART("addToCart"),
    PET_PASS_CREATED("petpasscreated"),
    FINANCING_SUCCESS("onFinancingSuccess"),
    FINANCING_ERROR("onFinancingError"),
    FINANCING_CANCELED("onFinancingCanceled"),
    CLICKED_PRODUCT("clickedProduct"),
    ADD_TO_OFFER("addToOffer"),
    SHOW_FULL_HEADER("showFullHeader");

    companion object {
        /**
         * Compares names without regard to case, so "ENDLOGIN" resolves to END_LOGIN. When two
         * entries match, the first in declaration order wins. An unknown name returns null rather
         * than throwing, so callers must handle a missing handler.
         */
        fun fromJavaScriptName(name: String): JsHandlerName? {
            return entries.firstOrNull { it.javaScriptName.equals(name, ignoreCase = true) }
        }
    }
}
