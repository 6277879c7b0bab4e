package app.barcode

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import app.context.AppContext
import app.convert.decodeJwtPayload
import app.convert.extractGr
import java.text.Normalizer
import java.util.UUID
import kotlin.math.roundToInt

/** Device, keyboard, screen and preference helpers shared by the screens. */
object AppUtils {

    private const val PREFERENCES = "general_preferences"
    private const val DEVICE_UUID = "device_uuid"

    private val preferences
        get() = AppContext.appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** This installation's id: created once, then kept in the preferences. */
    @JvmStatic
    @Synchronized
    fun getDeviceUuid(): String {
        preferences.getString(DEVICE_UUID, null)?.let { return it }
        return UUID.randomUUID().toString().also { preferences.edit().putString(DEVICE_UUID, it).apply() }
    }

    @JvmStatic
    fun getDeviceId(): String = getDeviceUuid()

    /** The text's SHA-256 digest in lowercase hex (a PIN is sent only as this). */
    fun hashWithSHA256(text: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    /** A document number or phone shown with all but its last three characters hidden; null gives "". */
    @JvmStatic
    fun maskDocumentNumber(value: String?): String =
        value?.let { "*".repeat((it.length - 3).coerceAtLeast(0)) + it.takeLast(3) } ?: ""

    /** The e-mail ("email" claim) the session token carries; "" when it has none. */
    @JvmStatic
    fun getUserMailFromToken(token: String?): String = runCatching {
        org.json.JSONObject(token!!.decodeJwtPayload()).optString("email")
    }.getOrDefault("")

    /** The customer's golden record id ("data.GR") the session token carries; null when it has none. */
    @JvmStatic
    fun decodeGoldenRecord(token: String?): String? = token?.extractGr()

    /** Every stored preference, to be written back with [saveAllPreferences] after a cache clear. */
    @JvmStatic
    val preferencesMap: Map<String, *>
        get() = HashMap(preferences.all)

    @JvmStatic
    fun saveAllPreferences(values: Map<String, *>) {
        val editor = preferences.edit()
        values.forEach { (key, value) ->
            @Suppress("UNCHECKED_CAST")
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Set<*> -> editor.putStringSet(key, value as Set<String>)
            }
        }
        editor.apply()
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun toggleKeyboard(activity: Activity?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        @Suppress("DEPRECATION")
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Sets the window brightness (0-255; a negative value gives it back to the system) and returns
     * the brightness it had, in the same scale, to restore it later.
     */
    @JvmStatic
    fun setScreenBrightness(brightness: Int, activity: Activity?): Int {
        val window = activity?.window ?: return -1
        val attributes = window.attributes
        val previous = attributes.screenBrightness
        attributes.screenBrightness =
            if (brightness < 0) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else brightness.coerceAtMost(255) / 255f
        window.attributes = attributes
        return if (previous < 0) -1 else (previous * 255).roundToInt()
    }

    @JvmStatic
    fun dpToPx(dp: Int, metrics: DisplayMetrics): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp, AppContext.appContext.resources.displayMetrics)

    @JvmStatic
    fun dpToPxApp(dp: Int): Int = dpToPx(dp)

    /** The content drawn as a barcode of the given format, black on white. */
    @JvmStatic
    fun encodeBitmap(content: String, format: com.google.zxing.BarcodeFormat, width: Int, height: Int): android.graphics.Bitmap =
        BarcodeGenerator().encodeToBitmap(content, format, width, height)

    /** A ticket's barcode (CODE 128) as the ticket draws it; none for an empty or unreadable code. */
    fun generateBarcode(context: Context, content: String?): android.graphics.Bitmap? =
        if (content.isNullOrEmpty()) null
        else runCatching { encodeBitmap(content, com.google.zxing.BarcodeFormat.CODE_128, dpToPx(230, context.resources.displayMetrics), dpToPx(115, context.resources.displayMetrics)) }.getOrNull()

    @JvmStatic
    fun clearCookies(context: Context?) {
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
    }

    @JvmStatic
    fun bundleToMap(bundle: Bundle?): Map<String, String> {
        if (bundle == null) return emptyMap()
        @Suppress("DEPRECATION")
        return bundle.keySet().associateWith { bundle.get(it)?.toString().orEmpty() }
    }

    /** Removes accents and surrounding blanks. */
    @JvmStatic
    fun normalizeText(text: String?): String =
        Normalizer.normalize(text.orEmpty(), Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").trim()

    /** Document type labels, indexed by the backend's document type code (0 DNI, 1 CIF, 2 passport, 3 NIE). */
    @JvmField
    val documentTypes: List<String> = listOf("DNI", "CIF", "Pasaporte", "NIE")

    /** The label of a document type code; a code outside documentTypes throws. */
    @JvmStatic
    fun documentTypeLabel(code: Int): String = documentTypes[code]

    /** The map's values in their natural order; a null map gives an empty list. */
    @JvmStatic
    fun <T : Comparable<T>> sortMapByComparableToList(map: Map<String, T>?): List<T> =
        map?.values?.sorted().orEmpty()

    /** The document types the login's recovery form offers, by the index the login API takes: 0 DNI, 1 passport, 2 NIE. */
    private val DOCUMENT_TYPES = intArrayOf(
        com.vellarix.crfmobile.R.string.document_type_dni,
        com.vellarix.crfmobile.R.string.document_type_passport,
        com.vellarix.crfmobile.R.string.document_type_nie,
    )

    @JvmStatic
    fun initDocumentType(): Array<String> = DOCUMENT_TYPES.map { AppContext.appContext.getString(it) }.toTypedArray()

    @JvmStatic
    fun documentTypeDisplayName(index: Int): String = initDocumentType()[index]

    /** The index of a document type's name; -1 for a name the form does not offer. */
    @JvmStatic
    fun documentTypeIndex(name: String?): Int = initDocumentType().indexOf(name)

    @JvmStatic
    fun getDocTypeStringTextAndNie(index: Int): String = documentTypeDisplayName(index)

    /** A message dialog with up to two buttons; a null text leaves that button out. */
    @JvmStatic
    fun createDialog(
        activity: Activity?,
        title: String?,
        message: String?,
        cancelable: Boolean,
        positiveText: String?,
        negativeText: String?,
        positiveListener: android.content.DialogInterface.OnClickListener?,
        negativeListener: android.content.DialogInterface.OnClickListener?,
    ): androidx.appcompat.app.AlertDialog {
        val builder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
        positiveText?.let { builder.setPositiveButton(it, positiveListener) }
        negativeText?.let { builder.setNegativeButton(it, negativeListener) }
        return builder.create()
    }
}
