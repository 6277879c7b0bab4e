package app.core2

import okhttp3.CertificatePinner

/**
 * Resultado de la resolución de certificate pinning.
 *
 * - [pinningEnabled]: si el pinning está activo.
 * - [host]: host al que se aplican los pins.
 * - [selectedPins]: pins seleccionados.
 * - [source]: origen de los pins seleccionados, o null.
 * - [candidates]: pins candidatos.
 * - [certificatePinner]: pinner de OkHttp con los pins.
 */
data class ResolvedPinning(
	val pinningEnabled: Boolean,
	val host: String,
	val selectedPins: List<String>,
	val source: PinSource?,
	val candidates: List<PinCandidate>,
	val certificatePinner: CertificatePinner
)
