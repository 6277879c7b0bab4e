/*
 * Resolves which certificate pins OkHttp enforces for one API host. Remote pin strings from
 * getRemotePins are normalized to carry the sha256/ prefix, deduplicated and checked by
 * test-building a pinner. The first bundled pin for the host is then added as a local fallback.
 * buildPinningConfig chooses all valid remote pins, else the local pin, else a pinner that rejects
 * the host, and returns that choice with every candidate in a ResolvedPinning. When pinning is
 * disabled, it returns a pinner with no pins.
 */
package app.core2

import com.google.gson.Gson
import app.remoteconfig2.RemoteConfig
import logging.Logger2
import okhttp3.CertificatePinner

private val cuaPins = "cua.api.shop.example" to arrayOf("sha256/ZlBGJ3fzlygP6NOw1Q57Ab/Qny02kALG+kz3fgBzodg=", "sha256/rOX38wdCTWeKGvVN18P50ajuKA2f2UHLPPFFHceiPNE=", "sha256/MeYf2SMudWCC58Jyh3X+UEVZowKNcZp3Zctkcu1vlZU=", "sha256/AUTL/jjfB4Vdq4NDYWof4ConKwtjE9bf5xxiBCofrDk=")
private val proPins = "pro.api.shop.example" to arrayOf("sha256/82UXBI36BYkg84s2IbFnzlgyzfc4GrO9RHcMVh36c+g=", "sha256/wHtpZQ7AJPNVuP7ezaK3/jud7Zj45GeCrIV4CEvRwBg=", "sha256/UZ6ZcEWHOaHPvrtMS/Lsbg1xqjFYZoHV20U0Pp3AXKA=", "sha256/fwAKjojnGubG4Uq6dQaV29Xg6tG6jIKSajJJ2tnvmgY=",)

private fun buildPinList(
    host: String,
    remotePinsNormalized: List<String>,
    localPin: String,
): List<PinCandidate> {
    val candidates = mutableListOf<PinCandidate>()
    // Remote pins keep their order and come before the local one; invalid ones are dropped here.
    remotePinsNormalized
        .filter { isValidPin(host, it) }
        .forEach { pin ->
            candidates += PinCandidate(source = PinSource.REMOTE, host = host, pin = pin)
        }

    // The local pin is skipped when the remote list already holds it, so no candidate appears
    // twice.
    if (localPin !in remotePinsNormalized && isValidPin(host, localPin)) {
        candidates += PinCandidate(source = PinSource.LOCAL, host = host, pin = localPin)
    }


    return candidates
}

private fun createPinner(host: String, pins: List<String>): CertificatePinner {
    val builder = CertificatePinner.Builder()
    pins.forEach { pin ->
        builder.add(host, pin)
    }
    return builder.build()
}

private fun selectPinSet(): Pair<String, Array<String>> {
    // A case-insensitive substring test on a fixed literal. "proGoogle" does not contain "cuali",
    // so this returns proPins.
    return if ("proGoogle".contains("cuali", true)) cuaPins else proPins
}

/**
 * Builds a pinner that accepts only this candidate's single pin for its host.
 */
fun buildPinnerForCandidate(candidate: PinCandidate): CertificatePinner = createPinner(candidate.host, listOf(candidate.pin))

fun buildPinner(remotePins: List<String>, pinningEnabled: Boolean): CertificatePinner = buildPinningConfig(remotePins = remotePins, pinningEnabled = pinningEnabled).certificatePinner

// Falls back to the misspelled key when the first one yields no pins.
fun RemoteConfig.getRemotePins(): List<String> = parsePins(getString("PINNING_PIN")).ifEmpty { parsePins(getString("PINNNING_PIN")) }

private fun isValidPin(host: String, pin: String?): Boolean {
    if (pin.isNullOrBlank()) return false
    // A pin counts as valid only if OkHttp's builder accepts it without throwing, so malformed
    // values are rejected before use.
    return runCatching { createPinner(host, listOf(pin)) }.isSuccess
}

private fun logPins(source: PinSource, host: String, pins: List<String>) {
    val sourceValue = source.name.lowercase()
    Logger2.info("certificate-pinning", "Using $sourceValue pin(s) for host $host: ${pins.joinToString { formatPin(it) }}")
}

private fun formatPin(pin: String): String = abbreviatePin(pin)

private fun abbreviatePin(pin: String): String {
    // A full 51-character sha256 pin becomes 12 + 3 + 6 = 21 characters in the log.
    if (pin.length <= 16) return pin
    return "${pin.take(12)}...${pin.takeLast(6)}"
}

private fun normalizePin(pin: String?): String? {
    val value = pin?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    // A value like "abc=" becomes "sha256/abc="; a value that already has the prefix is returned
    // unchanged.
    return if (value.startsWith("sha256/")) return value else "sha256/$value"
}

private fun normalizePins(pins: List<String>): List<String> = pins.mapNotNull { normalizePin(it) }.distinct()

private fun parsePins(rawValue: String?): List<String> {
    val value = rawValue?.trim().orEmpty()
    if (value.isEmpty()) return emptyList()
    // A value that is not a JSON array is used whole as one pin, even if it holds commas.
    if (!value.startsWith("[")) return listOf(value)

    // A null Gson result or a parse failure yields an empty list, and failures are logged, so bad
    // remote config never throws here.
    return runCatching {
        Gson().fromJson(value, Array<String>::class.java)?.toList().orEmpty()
    }.onFailure { throwable ->
        Logger2.error("certificate-pinning", "Error parsing remote pins array.", throwable)
    }.getOrElse { emptyList() }
}

fun buildPinningConfig(remotePins: List<String>, pinningEnabled: Boolean): ResolvedPinning {
    val (host, localPins) = selectPinSet()
    val remotePinsNormalized = normalizePins(remotePins)
    // Only the first bundled pin of the selected set is used.
    val localPin = localPins.first()
    val candidates = buildPinList(host, remotePinsNormalized, localPin)

    // Candidates are still computed so callers can inspect them. The empty builder enforces no
    // pins.
    if (!pinningEnabled) {
        return ResolvedPinning(
            pinningEnabled = false,
            host = host,
            selectedPins = emptyList(),
            source = null,
            candidates = candidates,
            certificatePinner = CertificatePinner.Builder().build(),
        )
    }

    val remoteCandidates = candidates.filter { it.source == PinSource.REMOTE }

    // Every valid remote pin goes into one pinner, so a certificate matching any of them passes.
    if (remoteCandidates.isNotEmpty()) {
        val selectedPins = remoteCandidates.map { it.pin }
        logPins(source = PinSource.REMOTE, host = host, pins = selectedPins)
        return ResolvedPinning(
            pinningEnabled = true,
            host = host,
            selectedPins = selectedPins,
            source = PinSource.REMOTE,
            candidates = candidates,
            certificatePinner = createPinner(host, selectedPins),
        )
    }

    val local =  candidates.firstOrNull { it.source == PinSource.LOCAL }
    if(local!=null) {
        // The warning fires only when remote pins were supplied but none passed validation.
        if (remotePinsNormalized.isNotEmpty()) {
            Logger2.warn(
                "certificate-pinning",
                "Invalid remote pin received. Falling back to local pin.",
            )
        }
        logPins(source = PinSource.LOCAL, host = host, pins = listOf(local.pin))
        return ResolvedPinning(
            pinningEnabled = true,
            host = host,
            selectedPins = listOf(local.pin),
            source = local.source,
            candidates = candidates,
            certificatePinner = createPinner(host, listOf(local.pin)),
        )
    }
    // Reached only when no remote pin is valid and the local pin also fails validation.
    Logger2.warn(
        "certificate-pinning",
        "Invalid local pin configured. Falling back to blocking certificate pinner.",
    )
    // Pin that matches no real certificate, so every connection to the host is rejected.
    val fixedBlockingPin = "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA="

    return ResolvedPinning(
        pinningEnabled = true,
        host = host,
        selectedPins = listOf(fixedBlockingPin),
        source = null,
        candidates = emptyList(),
        certificatePinner = createPinner(host, listOf(fixedBlockingPin)),
    )
}
