package session6

import app.core.SessionData

/**
 * Copies all fields into a fresh builder so one can be changed and rebuilt.
 */
fun SessionData.toBuilder(): SessionInfoBuilder {
    return SessionInfoBuilder()
        .setSession(session)
        .setAnonymous(anonymous)
        .setCaptcha(captcha)
        .setDeyde(deyde)
        .setCookie(cookie)
        .setSfcSession(sfcSession)
        .setGigyaSession(gigya)
        .setRefresh(refresh)
        .setExpires(expires)
        .setUid(uid)
}
