package app.repository3

import com.vellarix.crfmobile.model.JSession
import app.session.AppSession

class SessionStore {

    private var session: String? = null

    /**
     * A non-null guest token on the app session overwrites the locally held value, so clearSession
     * alone does not keep this returning null.
     */
    fun getSession(): String? {
            // Prefer the token held by the app session when there is one.
            AppSession.getInstance().getGuestToken()?.let {
                session = AppSession.getInstance().getGuestToken()
            }
        return session
    }

    fun clearSession() {
        this.session = null
    }


    /**
     * Keeps the app session's guest token in step with the stored value.
     */
    fun saveSession(jSession: JSession) {
        session = jSession.jsession
        AppSession.getInstance().setGuestToken(this.session)
    }

}
