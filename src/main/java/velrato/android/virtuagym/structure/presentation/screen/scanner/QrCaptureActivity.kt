package velrato.android.virtuagym.structure.presentation.screen.scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.android.common.structure.domain.base.di.injector.CommonInjector
import app.di.component.ConverterProvider
import app.qrcode.QRCodeParser
import app.units.Timestamp
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import user.profile.domain.api.mapping.MappingResolver
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Scans a QR code for the day in [EXTRA_TIMESTAMP]. It is opened for a result (request code 5): the
 * camera's frames go to the barcode detector; the first code read is classified (QRCodeParser,
 * asking the club API about codes the app does not know) and the screen closes with a result code
 * that says what kind of content was read (1 activity, 2 workout, 3 LF Connect, 4 deep link,
 * 5 other link, 6 JSON content) and [EXTRA_QR_CONTENT] holding it, with the timestamp passed back
 * under [EXTRA_TIMESTAMP]. A code of no known kind leaves the screen open.
 */
class QrCaptureActivity : AppCompatActivity() {

    var timestamp: Timestamp? = null

    private lateinit var detector: BarcodeDetector
    private lateinit var cameraSource: CameraSource
    private var handled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_capture)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.qr_capture_title)
        timestamp = intent.getSerializableExtra(EXTRA_TIMESTAMP) as? Timestamp

        detector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build()
        detector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val items = detections.detectedItems
                if (items.size() > 0 && !handled) {
                    val text = items.valueAt(0).rawValue
                    runOnUiThread { onCodeRead(text) }
                }
            }
        })
        cameraSource = CameraSource.Builder(this, detector).setFacing(CameraSource.CAMERA_FACING_BACK)
            .setAutoFocusEnabled(true).build()
    }

    override fun onResume() {
        super.onResume()
        cameraSource.start()
    }

    override fun onPause() {
        super.onPause()
        cameraSource.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSource.release()
        detector.release()
    }

    private fun onCodeRead(text: String) {
        if (handled) return
        handled = true
        val resolver = MappingResolver().apply {
            apiClient = (CommonInjector.getApplicationComponent() as ConverterProvider).apiExecutor()
        }
        // The parser may ask the club API, so it runs off the main thread.
        Single.fromCallable { runBlocking { QRCodeParser.parse(text, resolver) }?.let { resultOf(it, text) } ?: NO_RESULT }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result === NO_RESULT) {
                    handled = false
                    findViewById<TextView>(R.id.qr_capture_hint).setText(R.string.unable_to_process_qr_code)
                } else {
                    setResult(result.first, Intent().putExtra(EXTRA_QR_CONTENT, result.second).putExtra(EXTRA_TIMESTAMP, timestamp))
                    finish()
                }
            }, { error ->
                handled = false
                findViewById<TextView>(R.id.qr_capture_hint).setText(R.string.unable_to_process_qr_code)
                app.rx.ErrorLogger().call(error)
            })
    }

    /** The result code and content of a classified code; null for a kind this screen does not hand on. */
    private fun resultOf(content: QRCodeParser.QRCodeContent, text: String): Pair<Int, String>? = when (content.type) {
        "activity" -> 1 to content.id.toString()
        "plan" -> 2 to content.id.toString()
        "lfconnect" -> 3 to (content.result ?: text)
        "deeplink" -> 4 to text
        "regular_link" -> 5 to text
        "/qrcontent/json/" -> 6 to (content.result ?: "")
        else -> null
    }

    override fun onSupportNavigateUp(): Boolean {
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }

    companion object {
        const val EXTRA_TIMESTAMP = "extra_timestamp"
        const val EXTRA_QR_CONTENT = "extra_qr_content"

        /** A code of no kind this screen hands on. */
        private val NO_RESULT = 0 to ""
    }
}
