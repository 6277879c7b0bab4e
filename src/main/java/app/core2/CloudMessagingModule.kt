/*
 * Returns the FirebaseMessaging singleton, and passes a FirebaseTokenProvider back unchanged as
 * the general TokenProvider.
 */
package app.core2

import app.messaging.FirebaseTokenProvider
import app.messaging.TokenProvider
import com.google.firebase.messaging.FirebaseMessaging

class CloudMessagingModule() {

    fun getMessaging() : FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }

    fun getCloudMessaging(cloudMessaging: FirebaseTokenProvider): TokenProvider {
        return cloudMessaging
    }
}
