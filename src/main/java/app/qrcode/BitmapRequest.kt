package app.qrcode

import android.graphics.Bitmap
import app.barcode.BarcodeGenerator
import com.google.zxing.BarcodeFormat

/** A QR code bitmap for a text, at the size asked for; null (toBitmap) when the text cannot be encoded. */
class BitmapRequest private constructor(private val content: String?) {

    private var width = 0
    private var height = 0

    fun withSize(width: Int, height: Int): BitmapRequest = apply {
        this.width = width
        this.height = height
    }

    fun toBitmap(): Bitmap? = try {
        BarcodeGenerator().encodeToBitmap(content.orEmpty(), BarcodeFormat.QR_CODE, width, height)
    } catch (e: Exception) {
        null
    }

    fun bitmap(): Bitmap = BarcodeGenerator().encodeToBitmap(content.orEmpty(), BarcodeFormat.QR_CODE, width, height)

    companion object {
        @JvmStatic
        fun from(content: String?): BitmapRequest = BitmapRequest(content)

        @JvmStatic
        fun forText(text: String?): BitmapRequest = BitmapRequest(text)
    }
}
