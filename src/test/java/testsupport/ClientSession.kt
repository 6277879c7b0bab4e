package testsupport

import android.util.Base64

/**
 * The signed-in client as the screens that read its golden record need it: the sign-in service's
 * token for the session (stored by the earlier sign-in, and renewed) (its data.GR is client-1, which MyAccountManager and the lists read) and
 * the client's full profile, with [cards] (the profile's card lists, as JSON members) and [preferences] in it.
 */
fun AppLaunch.withClient(cards: String = "", preferences: String = "{}"): AppLaunch {
    val payload = Base64.encodeToString("""{"data.GR":"client-1"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    answer("POST/accounts.getJWT", """{"id_token":"h.$payload.s"}""")
    // The token the earlier sign-in stored with the session.
    component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
    answer("GET/md-profileClientApp-v1/profileClient/client", """
        {"customer":{"name":"Ana","surname":"Ruiz","docType":"NIF","docId":"00000000T","phoneNumber":"600000000",
          "email":"ana@example.com","profileId":"client-1","marketingId":"m1"${if (cards.isEmpty()) "" else ", $cards"}},
         "preferences":$preferences,"misDatos":{},"canary":{}}""")
    return this
}

/** Forgets the stored token too, then [AppLaunch.close]. */
fun AppLaunch.closeClient() {
    component.getSecureStorage().remove("SESSION_TOKEN")
    close()
}
