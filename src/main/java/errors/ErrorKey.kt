package errors

/** Extras that tell an error screen which error it shows. */
enum class ErrorKey {
    KO_GSM_ERROR
}
