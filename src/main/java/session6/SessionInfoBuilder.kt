/*
 * Fluent builder for SessionData: each setter stores one string and returns the same builder so
 * calls chain, and build passes all ten values to a new SessionData. Fields never set stay empty
 * strings, so build works after any subset of setters in any order; toBuilder in this package
 * fills every field from an existing SessionData so one value can be changed and rebuilt.
 */
package session6

import app.core.SessionData

class SessionInfoBuilder {
    private var session: String = ""
    private var anonymous: String = ""
    private var captcha: String = ""
    private var deyde: String = ""
    private var cookie: String = ""
    private var sfcSession: String = ""
    private var gigya: String = ""
    private var refresh: String = ""
    private var expires: String = ""
    private var uid: String = ""


    fun setAnonymous(anonymous: String): SessionInfoBuilder {
        this.anonymous = anonymous
        return this
    }

    fun setCaptcha(captcha: String): SessionInfoBuilder {
        this.captcha = captcha
        return this
    }

    fun setCookie(cookie: String): SessionInfoBuilder {
        this.cookie = cookie
        return this
    }

    fun setDeyde(deyde: String): SessionInfoBuilder {
        this.deyde = deyde
        return this
    }

    fun setSession(session: String): SessionInfoBuilder {
        this.session = session
        return this
    }

    fun setSfcSession(sfcSession: String): SessionInfoBuilder {
        this.sfcSession = sfcSession
        return this
    }

    /**
     * The setter name differs from the field: this stores into gigya, which build passes as the
     * gigya argument.
     */
    fun setGigyaSession(gigya: String): SessionInfoBuilder {
        this.gigya = gigya
        return this
    }

    fun setRefresh(refresh: String): SessionInfoBuilder {
        this.refresh = refresh
        return this
    }

    fun setExpires(expires: String): SessionInfoBuilder {
        this.expires = expires
        return this
    }

    fun setUid(uid: String): SessionInfoBuilder {
        this.uid = uid
        return this
    }

    /**
     * Reads the current field values at call time, so setter calls made after build only affect
     * later builds, not a SessionData already returned.
     */
    fun build(): SessionData {
        return SessionData(
            session = session,
            anonymous = anonymous,
            captcha = captcha,
            deyde = deyde,
            cookie = cookie,
            sfcSession = sfcSession,
            gigya = gigya,
            refresh = refresh,
            expires = expires,
            uid = uid
        )
    }
}
