/*
 * Encodes a string as a CODE_128 barcode and renders it as an ARGB_8888 bitmap of the requested
 * size. The encoder's bit matrix is copied pixel by pixel into a row-major int array of black and
 * white colors, and that array is then written into a new bitmap. Blank input or an encoding
 * failure yields null.
 */
package nz.co.valvavio.mynlapp.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

abstract class BarcodeUtils {
    companion object {

        private const val BAR_CODE_ENCODE_FORMAT = "utf-8"
        /**
         * Opaque black and white as ARGB ints (0xFF000000 and 0xFFFFFFFF).
         */
        private const val COLOR_BLACK = -0x1000000


        private const val COLOR_WHITE = -0x1


        /**
         * 生成条形码
         * @param content 需要生成的内容
         */
        fun createBarcodeBitmap(content: String, bitmapWidth: Int, bitmapHeight: Int): Bitmap? {
            if (content.isBlank()) {
                return null
            }
            val hints = HashMap<EncodeHintType, Any>()
            hints[EncodeHintType.CHARACTER_SET] = BAR_CODE_ENCODE_FORMAT
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

            var bitmap: Bitmap? = null
            try {
                val writer = MultiFormatWriter()
                val bitMatrix = writer.encode(
                    content,
                    BarcodeFormat.CODE_128,
                    bitmapWidth,
                    bitmapHeight,
                    hints
                )
                // Row-major layout: with width 200, row 2 column 5 lands at index 405; the matrix
                // is read as (x, y), so column comes first.
                val bitmapPixelsArray = IntArray(bitmapWidth * bitmapHeight)

                for (row in 0 until bitmapHeight) {
                    for (column in 0 until bitmapWidth) {

                        if (bitMatrix[column, row]) {
                            bitmapPixelsArray[row * bitmapWidth + column] = COLOR_BLACK
                        } else {
                            bitmapPixelsArray[row * bitmapWidth + column] = COLOR_WHITE
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(
                    bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888
                )?.also {
                    // Stride equals bitmapWidth, which matches the row-major indexing of the
                    // array.
                    it.setPixels(
                        bitmapPixelsArray,
                        0,
                        bitmapWidth,
                        0,
                        0,
                        bitmapWidth,
                        bitmapHeight
                    )
                }
            } catch (exception: WriterException) {
                // On a WriterException the bitmap stays null, and null is returned.
                exception.printStackTrace()
            }
            return bitmap
        }
    }
}
