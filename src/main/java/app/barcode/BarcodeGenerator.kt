/*
 * Encodes content with ZXing's MultiFormatWriter into a BitMatrix, then paints each module black
 * or white into an ARGB bitmap of the matrix's own size.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

/** Draws a barcode or QR code of the given format as a black-on-white bitmap (ZXing core encodes it). */
class BarcodeGenerator {

    /**
     * Content the format cannot encode throws WriterException.
     */
    @Throws(WriterException::class)
    fun encodeToBitmap(content: String, format: BarcodeFormat, width: Int, height: Int): Bitmap =
        toBitmap(MultiFormatWriter().encode(content, format, width, height))

    private fun toBitmap(matrix: BitMatrix): Bitmap {
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                // Row-major index: in a matrix 100 wide, (3, 2) lands at 2 * 100 + 3 = 203.
                pixels[y * matrix.width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
