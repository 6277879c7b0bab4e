/*
 * Checks that the base endpoint can be reached under certificate pinning and reports which
 * candidate pin succeeded. A remote config flag decides whether remote pins are fetched before
 * buildPinningConfig produces the candidates. Each candidate gets its own OkHttp client, which
 * makes a GET to the normalized base URL. Failures are collected into one combined error if no
 * candidate passes.
 */
package app.device

import app.remoteconfig2.RemoteConfig
import app.core2.buildPinnerForCandidate
import app.core2.buildPinningConfig
import app.core2.getRemotePins
import app.core2.PinCandidate
import app.core2.PinSource
import app.network6.EndpointProvider
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import usecase2.SuspendUseCase

class PinningValidator(
    private val remoteConfig: RemoteConfig,
    private val urlProvider: EndpointProvider,
    private val dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, PinningValidator.PinResult> {

    // Tries each pin candidate in turn and returns the first one that validates against the base URL.
    override suspend fun executeSuspend(params: Unit): Result<PinResult> =
        withContext(dispatcher) {
            runCatching {
                val pinningEnabled = remoteConfig.getBoolean("PINNING_ENABLED")
                val pinningConfig = buildPinningConfig(
                    remotePins = if (pinningEnabled) {
                        remoteConfig.getRemotePins()
                    } else {
                        emptyList()
                    },
                    pinningEnabled = pinningEnabled,
                )

                val errors: MutableList<String> = mutableListOf()

                val candidates: List<PinCandidate> = pinningConfig.candidates

                // With no candidates, the whole call fails before any network request is made.
                if (candidates.isEmpty()) {
                    throw IllegalStateException(
                        "Pinning error. No valid PIN has been set up for verification.",
                    )
                }

                for (candidate in candidates) {
                    // The inner runCatching stops one candidate's failure, such as a pin mismatch
                    // or a network error, from ending the loop.
                    val result: Result<Unit> = runCatching {

                        val builder = OkHttpClient.Builder()

                        val pinner = buildPinnerForCandidate(candidate)
                        builder.certificatePinner(pinner)

                        val client: OkHttpClient = builder.build()

                        val request = Request.Builder()
                            .url(normalizeBaseUrl())
                            .get()
                            .build()

                        // The response is closed unread, so any HTTP status counts as success as
                        // long as the call does not throw.
                        client.newCall(request).execute().use { }
                    }

                    if (result.isSuccess) {
                        // Returning from the outer runCatching ends the loop at the first
                        // candidate that passes, and later candidates are never tried.
                        return@runCatching PinResult(
                            source = candidate.source.name,
                            host = candidate.host
                        )
                    }

                    errors += describeError(
                        candidate.source,
                        result.exceptionOrNull()
                    )
                }

                // This is reached only when every candidate failed. For example, two failures give
                // the header line followed by a "Remote KO: ..." line and a "Local KO: ..." line.
                throw IllegalStateException(
                    "Pinning error. None of the pins have been validated correctly.\n" +
                            errors.joinToString(separator = "\n")
                )
            }
        }

    private fun describeError(
        source: PinSource,
        error: Throwable?,
    ): String =
        buildString {
            val sourceName = when (source) {
                PinSource.REMOTE -> "Remote"
                PinSource.LOCAL -> "Local"
            }

            // A pinning exception without a message gets fixed text, and other errors fall back to
            // their class name.
            val message = when (error) {
                is SSLPeerUnverifiedException -> error.message ?: "Certificate pinning failure"
                null -> "Unknown error"
                else -> error.message ?: error::class.java.simpleName
            }

            append(sourceName)
            append(" KO: ")
            append(message)
        }

    private fun normalizeBaseUrl(): String {
        val base = urlProvider.getBaseUrl().trim()
        // A slash is added only when it is missing, so the base "api" becomes "api/" and "api/"
        // stays as it is.
        return if (base.endsWith("/")) {
            base
        } else {
            "$base/"
        }
    }

    data class PinResult(
        val source: String,
        val host: String,
    ) {
        override fun toString(): String = "Result(source=$source, host=$host)"
    }
}
