/*
 * Bridges the Firebase token Task to a suspending call: the coroutine waits until one listener
 * resumes it with the token or null.
 */
package app.messaging

import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FirebaseTokenProvider(private val messaging: FirebaseMessaging) : TokenProvider {
    override suspend fun getToken(): String? = suspendCoroutine { continuation ->
        try {
            // On failure only TokenFailureListener resumes, since onComplete ignores failures;
            // resuming twice would throw.
            messaging.token
                .addOnCompleteListener(TokenSuccessListener(continuation))
                .addOnFailureListener(TokenFailureListener(continuation))

        } catch (e: IOException) {
            continuation.resume(null)
        }
    }

}
