/*
 * Base contract that the screen contracts in this package extend. Every method has an empty
 * default body, so a view overrides only what it supports. Calling a method it has not overridden
 * does nothing, with no error.
 */
package login.view.contract

import app.message.MessageView
import com.vellarix.crfmobile.base.net.error.FailureType
import login.presenter.BaseLoginPresenter
import com.vellarix.crfmobile.login.view.BaseLoginFragment

/**
 * Contrato base reutilizable para vistas de autenticación.
 * Mantiene compatibilidad con [MessageView].
 */
interface BaseLoginView : MessageView {

    // --- ESTADOS VISUALES ---
    fun setLoadingVisible(visible: Boolean) {}
    fun setButtonEnabled(visible: Boolean) {}

    fun dismissKeyboard() {}

    fun clearFields() {}
    fun clearErrors() {}

    // --- NAVEGACIÓN / ACCIONES ---
    fun goToFragment(listener: BaseLoginPresenter.Orchestrator, fragment: BaseLoginFragment, isBack: Boolean, tag: String? = null) {}
    fun onBackPressed() {}
    fun showRetry() {}
    fun setToolbarVisible(visible: Boolean) {}
    fun setBackButtonVisible(visible: Boolean) {}
    fun showNativeLogin() {}
    fun startWebLogin() {}
    fun closeLogin() {}
    fun openHome() {}

    // --- ERRORES ---
    fun loginFailed(failureType: FailureType, rawErrorCode: Int? = null) {}
    fun showError(failureType: FailureType) {}
    fun showTokenError() {}
}
