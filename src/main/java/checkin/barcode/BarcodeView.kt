// What a check-in barcode's presenter asks of its screen: the entry to draw, the width to draw it at, and showing it.
package checkin.barcode

import android.graphics.Bitmap
import ralvenor.model.RalveNorEntry

interface BarcodeView {
    fun getScreenWidth(): Int
    fun createBarcodeModel(): RalveNorEntry
    fun showBarcode(bitmap: Bitmap?)
}
