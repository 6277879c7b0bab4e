/*
 * Extension helpers that parse comma-decimal prices, format numbers, clean strings, convert
 * Base64, decode two model types from JSON, resolve colors and launch a dialer or a PDF download.
 * They do not depend on each other, except that toCleanFloat chains removeEuroSymbol,
 * removeWhitespace and parseFloat. The parse helpers turn commas into dots and fall back to zero
 * on failure.
 */
package app.coupon2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.core.content.ContextCompat
import app.engage.CrashReporter
import com.github.barteksc.pdfviewer.PDFView
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.model.malls.Mall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import kotlin.reflect.KClass

fun String.loadPdf(
    context: Context,
    pdfView: PDFView,
    onError:() -> Unit,
    onSuccess:() -> Unit
){
    val client = OkHttpClient()
    // Downloads on the IO dispatcher to a fixed file name, so each call overwrites the last
    // temp_document.pdf. Only the PDFView setup moves to Main, and both callbacks run on the IO
    // thread.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val request = Request.Builder().url(this@loadPdf).build()

            val response = client.newCall(request).execute()
            if (!response.isSuccessful){
                response.close()
                onError()
                return@launch
            }
            // A null body fires neither callback.
            response.body?.let {
                val fileName = "temp_document.pdf"
                val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
                val outputStream = FileOutputStream(file)
                outputStream.use { fileOutputStream ->
                    fileOutputStream.write(it.bytes())
                }
                withContext(Dispatchers.Main) {
                    pdfView.fromFile(file)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .load()
                }
                onSuccess()
            }
        }catch (e: IOException){
            e.printStackTrace()
            onError()
        }
    }
}
/**
 * Only Client and Mall are decoded, each with a new Gson; any other class yields null, and callers
 * cast the Any? result.
 */
fun <T : Any> String.fromJson(t: KClass<T>): Any? {
    return when(t) {
        Client::class -> Gson().fromJson(this, Client::class.java)
        Mall::class -> Gson().fromJson(this, Mall::class.java)
        else -> { null }
    }
}

// Keeps the digits and dots between the first and the last digit
fun String.extractNumber(): String {
    // With no digit, begin is -1 and substring throws. Example: "abc1.5x2" trims to "1.5x2" and
    // filters to "1.52".
    val begin:Int = indexOfFirst { it.isDigit() }
    val end = indexOfLast { it.isDigit() } + 1
    return this.substring(startIndex = begin, endIndex = end).filter { it.isDigit() || it == '.' }
}

fun String.parseFloat():Float {
    return try {
        // "3,5" parses as 3.5; any failure is reported and yields 0.
        replace(",", ".").toFloat()
    } catch (ex:Exception){
        CrashReporter.report(
            description = "Convert String to Float",
            code = "Unknown",
            message = ex.message,
            details = ex.localizedMessage,
            exceptionKey = "EXCEPTION"
        )
        0f
    }
}

fun String?.parsePrice():Float{
    // "12,50 €" gives 12.5. The euro sign is removed only after a space, and null or unparsable
    // text gives 0 without a report.
    return this?.replace(",",".")
        ?.replace(" €","")
        ?.toFloatOrNull() ?: 0f
}

fun String?.toCleanFloat():Float{
    // "1 234,5 €" gives 1234.5. Null becomes an empty string, which fails, is reported and returns
    // 0.
    return this.removeEuroSymbol().removeWhitespace().parseFloat()
}

fun String.capitalize(): String {
    return replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
    }
}

fun String.replaceDot(replace :String):String = replace(".",replace)

fun String.removeInvalidChars():String{
    // Keeps ASCII letters, digits, slash and hyphen; the second caret is literal, so '^' survives
    // too.
    val regex = "[^^a-zA-Z0-9/\\-]".toRegex()
    return regex.replace(this,"")
}

fun String.parseDouble():Double{
    return try {
        replace(",", ".").toDouble()
    }catch (ex:Exception){
        CrashReporter.report(
            description = "Convert String to Double",
            code = "Unknown",
            message = ex.message,
            details = ex.localizedMessage,
            exceptionKey = "EXCEPTION"
        )
        0.toDouble()
    }
}

fun String?.removeEuroSymbol(): String{
    return this?.replace("€", "") ?: ""
}

fun String?.removeAccents():String {

    val _s = this ?: ""
    // Parallel tables: a character at index i of original becomes the character at index i of
    // ascii, so a space becomes a hyphen. "Año Nuevo" gives "ano-nuevo".
    val original = "ÁáÉéÍíÓóÚúÑñÜü "
    val ascii = "AaEeIiOoUuNnUu-"

    val charArray = _s.toCharArray()
    for (i in charArray.indices) {
        val pos = original.indexOf(charArray[i])
        if (pos > -1) {
            charArray[i] = ascii[pos]
        }
    }
    return String(charArray).lowercase(Locale.getDefault())
}

fun Activity.dialPhone(number: String){
    val intent = Intent(Intent.ACTION_DIAL)
    // ACTION_DIAL only fills in the dialer; the user places the call.
    intent.data = Uri.parse("tel: $number")
    startActivity(intent)
}

// Lowers the quantity to the nearest multiple of the product's sell pack unit
fun roundToSellPack(product: ProductItem, quantity: Int): Int {
    var reminder = quantity
    // A null sellPackUnit counts as 1, which returns the quantity as is. Quantity 7 with unit 3
    // tests 7, then 6, and returns 6.
    while (reminder % (product.sellPackUnit ?: 1) != 0 ) {
        reminder--
    }
    return reminder
}

fun Boolean.boolToInt():Int{
    return if (this) 1 else 0
}
fun String.removeWhitespace() = this.filterNot { it.isWhitespace()  }

fun String.getDietIcon(): Int? =
    when {
        contains("bio")                  -> R.drawable.ic_bio
        contains("lactosa")              -> R.drawable.ic_no_lactosa
        contains("congelado")            -> R.drawable.ic_congelado
        contains("gluten")               -> R.drawable.ic_no_gluten
        contains("gourmet")              -> R.drawable.ic_gourmet
        contains("alternativa vegetal")  -> R.drawable.ic_alternativa_vegetal
        contains("vegano")               -> R.drawable.ic_vegano
        contains("sin entrega")          -> R.drawable.ic_no_entrega_dia
        contains("vegetariano")          -> R.drawable.ic_vegetariano
        contains("online")               -> R.drawable.ic_online
        contains("alternativa vegetal", ignoreCase = true) -> R.drawable.ic_alternativa_vegetal
        else                             -> null
    }

fun String.encodeBase64(): String {
    // Base64.DEFAULT wraps long output and ends with a newline.
    return Base64.encodeToString(this.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
}

fun String.decodeBase64(): String {
    val bytes = Base64.decode(this, Base64.DEFAULT)
    return String(bytes, Charsets.UTF_8)
}

fun Float.formatDecimal(): String {
    // Up to one decimal in default-locale symbols: 2.0f gives "2", 2.46f gives "2.5".
    val format = DecimalFormat("0.#")
    return format.format(this) ?: "0"
}

fun String.formatDecimalCeil(): String {
    val format = DecimalFormat("#.##")
    format.roundingMode = RoundingMode.CEILING

    return try {
        // Without a dot, s[1] throws and the input comes back unchanged. "3.5" gives "3,50", "3.0"
        // gives "3", and "3.451" rounds up to "3.46" with the locale's separator.
        val s = this.split(".")
        val integerPart = s[0]
        val decimalPart = s[1]
        when {
            decimalPart.length == 1 && decimalPart != "0" -> {
                "$integerPart,${decimalPart}0"
            }
            decimalPart.isEmpty() -> {
                integerPart
            }
            decimalPart == "0" || decimalPart == "00" -> {
                integerPart
            }
            else -> format.format(this.toDouble()).toString()
        }
    } catch (e: Exception) {
        this
    }
}

fun String.formatMoney():String{
    val format = DecimalFormat("#,##0.00")
    format.roundingMode = RoundingMode.CEILING

    return try {
        // Rounds up to two decimals with default-locale grouping, then turns every dot into a
        // comma; non-numeric text is returned unchanged.
        format.format(this.toDouble()).replace(".",",")
    } catch (e: Exception) {
        this
    }
}

fun getAppColor(color: Int): Int {
    // Uses the application context, so callers need no Context.
    return ContextCompat.getColor(MainApplication.requireInstance.appContext, color)
}

fun wrapWithColor(text: String, color: String): String {
    // ("Hola", "#FF0000") gives <font color=#FF0000>Hola</font>.
    return "<font color=$color>$text</font>"
}
