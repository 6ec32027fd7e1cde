// Draws codes as bitmaps with ZXing: QR codes of a text, and the one-dimensional barcodes of check-in.
package velrato.android.common.structure.data.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.util.CommonUtils

class QrCodeGenerator {

    /** The QR code of the content with the given error correction, or null when it can't be encoded. */
    fun qrCodeUsing(content: String, errorCorrectionLevel: ErrorCorrectionLevel): Bitmap? =
        encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE,
            mapOf(EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel, EncodeHintType.MARGIN to 1))

    /** The content as a code of the format, drawn width x height pixels, or null when it can't be encoded. */
    fun encode(content: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, Any> = emptyMap()): Bitmap? =
        try {
            toBitmap(MultiFormatWriter().encode(content, format, width, height, hints))
        } catch (e: WriterException) {
            CommonUtils.logThrowable(e)
            null
        } catch (e: IllegalArgumentException) {
            CommonUtils.logThrowable(e)
            null
        }

    private fun toBitmap(matrix: BitMatrix): Bitmap {
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        const val QR_CODE_SIZE = 512
    }
}
