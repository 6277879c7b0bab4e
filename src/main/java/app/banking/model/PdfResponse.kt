package app.banking.model

/**
 * Holds the PDF content as a single string.
 */
class PdfResponse(
    @f8.c("pdf") val pdf: String? = null
)
