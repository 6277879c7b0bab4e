/*
 * Decides when a token counts as expired and reports this through TokenSfcScopeRepository. It
 * emits false when a new expiry is scheduled and true once that moment passes. Only one pending
 * coroutine is kept in expirationJob. Each scheduleExpiration cancels the previous one, and
 * onManualLogout cancels it without emitting anything.
 */
package app.card5

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

class TokenExpirationManager(
    private val tokenSfcScopeRepository: TokenSfcScopeRepository
) {
    private var expirationJob: Job? = null

    fun onManualLogout() {
        Logger2.instance.log(
            "TokenExpirationManager",
            "Logout manual por el usuario. Cancela job en curso"
        )
        expirationJob?.cancel()
        expirationJob = null
    }

    fun scheduleExpiration(expirationTime: Long) {
        tokenSfcScopeRepository.deactivate()
        expirationJob?.cancel()
        // expirationTime viene en segundos (epoch)
        val remainingSeconds = expirationTime - System.currentTimeMillis() / 1000
        // The current time is truncated to whole epoch seconds. For example, expirationTime 1000
        // at 940500 ms gives 1000 - 940 = 60, so the job waits 60000 ms. A result of zero or less
        // emits true at once.
        if (remainingSeconds > 0) {
            // The job runs in a fresh scope tied to no caller, so only cancelling expirationJob
            // stops it.
            expirationJob = CoroutineScope(Dispatchers.IO).launch {
                delay(
                    TimeUnit.SECONDS.toMillis(remainingSeconds)
                )
                tokenSfcScopeRepository.activate()
                Logger2.instance.log(
                    "TokenExpirationManager",
                    "Token expirado despu\u00e9s de $remainingSeconds segundos"
                )
            }
            Logger2.instance.log(
                "TokenExpirationManager",
                "Token expiraci\u00f3n programada para $remainingSeconds segundos",
            )
        } else {
            tokenSfcScopeRepository.activate() // ya expiró
        }
    }


    companion object
}
