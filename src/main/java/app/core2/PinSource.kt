package app.core2

/**
 * Origen donde se encontró el pin resuelto (ya sea remoto o local).
 */
enum class PinSource
{
	// The enum is nested in nullable fields, so a selection can also carry no source.
	REMOTE,
	LOCAL
}
