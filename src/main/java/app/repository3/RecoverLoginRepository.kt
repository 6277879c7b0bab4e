package app.repository3

import app.session2.LoginRecoveryCallback
import app.session2.LoginRecoveryService
import com.vellarix.crfmobile.login.models.LoginDataInput

/** Sends a login-recovery request; the reply reaches the listener through LoginRecoveryCallback. */
class RecoverLoginRepository {
    lateinit var recoverLoginCall: LoginRecoveryService

    fun recoverLogin(data: LoginDataInput, listener: LoginRecoveryCallback.LoginRecoveryListener) =
        recoverLoginCall.recoverLogin2(data, LoginRecoveryCallback(listener))
}
