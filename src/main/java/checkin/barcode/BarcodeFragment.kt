/*
 * Shows a barcode together with its name and id, all read from the fragment's arguments bundle.
 * After injection in onCreate, onViewCreated fills the two text views, registers this fragment
 * with the presenter and asks it to generate the barcode. The BarcodeView methods are this
 * fragment's side of that exchange: they build the entry model from the arguments, report the
 * screen width and display the resulting bitmap.
 */
package checkin.barcode

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.model.BarcodeType
import checkin.barcode.presenter.BarcodeCheckinPresenter
import ralvenor.model.RalveNorEntry
import velrato.android.virtuagym.pro.vondelgym.R
import app.common.injection.Injector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_checkin_barcode.*

class BarcodeFragment : Fragment(), BarcodeView {

    @Inject lateinit var presenter: BarcodeCheckinPresenter

    // Gives the default display's width in pixels, or 0 when the fragment has no activity.
    override fun getScreenWidth(): Int {
        activity?.run {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }
        return 0
    }

    override fun createBarcodeModel(): RalveNorEntry {
        // A missing id becomes an empty string, while a missing name stays null.
        val barcodeId: String = arguments?.getString(BarcodeFragment.extraBarcodeId).orEmpty()
        // If the arguments are missing or hold no BarcodeType, this cast throws, so callers must
        // set extraBarcodeType.
        val barcodeType: BarcodeType = arguments?.getSerializable(BarcodeFragment.extraBarcodeType) as BarcodeType
        val name: String? = arguments?.getString(BarcodeFragment.extraBarcodeName)
        return RalveNorEntry(barcodeId, barcodeType, name)
    }

    override fun showBarcode(bitmap: Bitmap?) {
        barcode_image.setImageBitmap(bitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated uses the presenter.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_checkin_barcode, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barcode_name.text = arguments?.getString(BarcodeFragment.extraBarcodeName)
        barcode_id.text = arguments?.getString(BarcodeFragment.extraBarcodeId)
        // The view is set before generateBarcode so the presenter has a view to call back.
        presenter.setView(this)
        presenter.generateBarcode()
    }

    // These are the bundle keys that whoever creates this fragment must use.
    companion object {
        @JvmField var extraBarcodeId = "extra_barcode_id"
        @JvmField var extraBarcodeType = "extra_barcode_type"
        @JvmField var extraBarcodeName = "extra_barcode_name"
    }
}
