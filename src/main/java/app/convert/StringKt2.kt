/*
 * Provides String helpers for JWT payloads, date pattern changes, email and card masking, JSON
 * pretty-printing and Spanish-style amounts. Most catch their own failures and return null, empty
 * or the input, but decodeJwtPayload throws. extractGr relies on decodeJwtPayload,
 * convertDateFormat on parseDate, and parseAmount on the flooring BigDecimal toAmount.
 */
package app.convert

import app.currency.Currency
import app.currency.DateFormatPattern
import app.currency.Money
import logging.Logger2
import app.util2.spanishLocale
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Date
import java.util.Locale

fun String.decodeJwtPayload(): String {
    val parts = split(".")
    // Needs exactly three dot-separated parts; only the middle one is URL-safe Base64 decoded.
    if (parts.size != 3) throw IllegalArgumentException("Invalid JWT token")
    val payload = parts[1]
    val decodedBytes = Base64.getUrlDecoder().decode(payload)
    return String(decodedBytes, StandardCharsets.UTF_8)
}

// Reads the "data.GR" member of the JWT payload, or null if anything fails.
fun String.extractGr(): String? {
    return runCatching {
        val payloadJson = this.decodeJwtPayload()
        val jsonObject = JsonParser.parseString(payloadJson).asJsonObject
        // "data.GR" is one literal key, not a nested path; a missing key ends as null.
        jsonObject?.get("data.GR")?.asString
    }.getOrNull()
}

fun String.toDisplayDate(): String? {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", spanishLocale())
    val outputFormat = SimpleDateFormat("dd/MM/yyyy", spanishLocale())
    return try {
        // Parse reads a matching prefix, so text after the seconds is ignored; only ParseException
        // is caught.
        val date = inputFormat.parse(this)
        date?.let { outputFormat.format(it) }
    } catch (e: ParseException) {
        Logger2.d("Date ParseException", e.message.toString())
        null
    }
}

fun String?.isValidIsoDateTime(): Boolean {
    // Null or empty counts as valid; otherwise an offset or Z is required.
    if (this.isNullOrEmpty()) return true
    return try {
        OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        true
    } catch (_: Throwable) {
        false
    }
}

// Keeps the first two characters of the local part and masks the rest of it.
fun String.maskEmail(): String {
    // Needs three or more characters before any @: "ab@x" stays, "john@x" becomes "jo**@x".
    return this.replace("^([^@]{2})([^@]+)".toRegex()) {
        val prefix = it.groupValues[1]
        val mask = "*".repeat(it.groupValues[2].length)
        prefix + mask
    }
}

fun String.maskCard(): String {
    // Always seven asterisks; inputs of three or fewer characters appear whole.
    val lastDigits = takeLast(3)
    val maskedPart = "*******"
    return "$maskedPart$lastDigits"
}

fun String.prettyJson(): String {
    return try {
        GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(this))
    } catch (_: JsonSyntaxException) {
        this
    }
}

fun String?.parseAmount(defaultCurrency: Currency = Currency.EURO, truncateDecimals: Boolean = false): Money? {
    return try {
        if (this.isNullOrBlank()) throw Exception("invalid date")
        var currency: Currency = defaultCurrency
        val auxiliarySplit = this.split(" ")
        // Two tokens mean amount and currency symbol, and an unknown symbol gives null; other
        // counts keep the default currency.
        if (auxiliarySplit.size == 2) currency = Currency.fromSymbol(auxiliarySplit[1]) ?: throw Exception()
        // Dots are thousands separators, comma the decimal mark: "1.234,56" becomes 1234.56.
        auxiliarySplit
            .first()
            .replace(".", "")
            .replace(",", ".")
            .toBigDecimalOrNull()?.toAmount(currency, truncateDecimals) ?: throw Exception()
    } catch (_: Exception) {
        null
    }
}

fun String?.parseDate(inputFormat: DateFormatPattern = DateFormatPattern.YYYY_MM_DD): Date? {
    return try {
        if (this.isNullOrBlank()) throw Exception("invalid date")
        SimpleDateFormat(inputFormat.toString(), Locale.getDefault()).parse(this) ?: throw Exception()
    } catch (_: Exception) {
        null
    }
}

fun String?.convertDateFormat(
    outputFormat: DateFormatPattern,
    inputFormat: DateFormatPattern = DateFormatPattern.YYYY_MM_DD,
    locale: Locale = spanishLocale(),
): String {
    return try {
        // Any parse or format failure yields an empty string.
        SimpleDateFormat(outputFormat.toString(), locale).format(this.parseDate(inputFormat) ?: throw Exception("Date cannot parse"))
    } catch (_: Exception) {
        ""
    }
}

fun String.toIsoDateTime(): String? {
    val inputFormat = SimpleDateFormat("dd/MM/yyyy", spanishLocale())
    val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", spanishLocale())
    return try {
        // Output time is always 00:00:00, as the input has no time.
        val date = inputFormat.parse(this)
        date?.let { outputFormat.format(it) }
    } catch (e: ParseException) {
        Logger2.d("Date ParseException", e.message.toString())
        null
    }
}

fun String.formatSpanishNumber(): String {
    try {
        val number = DecimalFormat("##0.0", DecimalFormatSymbols(Locale("es", "ES")))
        val double = this.toDouble()
        // Zero gives "0", not "0,0"; others get one comma decimal without grouping, so "1234.56"
        // becomes "1234,6".
        if (double == 0.0) return "0"
        return number.format(double)
    } catch (_: Exception) {
        return this
    }
}
