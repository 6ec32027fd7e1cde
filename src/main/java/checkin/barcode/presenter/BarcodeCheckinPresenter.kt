// Presenter of a check-in barcode: draws the entry's value in its symbology across the screen's width.
package checkin.barcode.presenter

import app.model.BarcodeType
import checkin.barcode.BarcodeView
import com.google.zxing.BarcodeFormat
import velrato.android.common.structure.data.qr.QrCodeGenerator

class BarcodeCheckinPresenter {

    lateinit var generator: QrCodeGenerator
    private var view: BarcodeView? = null

    fun setView(view: BarcodeView) {
        this.view = view
    }

    /** Draws the barcode (a third of the width high); a value the symbology can't hold shows none. */
    fun generateBarcode() {
        val view = view ?: return
        val entry = view.createBarcodeModel()
        val width = view.getScreenWidth().takeIf { it > 0 } ?: DEFAULT_WIDTH
        view.showBarcode(generator.encode(entry.value, formatOf(entry.type), width, width / 3))
    }

    private fun formatOf(type: BarcodeType): BarcodeFormat = when (type) {
        BarcodeType.CODE_39 -> BarcodeFormat.CODE_39
    }

    companion object {
        const val DEFAULT_WIDTH = 600
    }
}
