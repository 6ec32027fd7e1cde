package velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner

import android.content.Context
import app.devices.selection.DeviceSelectionDialog
import app.devices.selection.listener.DeviceSelectionListener

/** The Bluetooth scan dialog of the connection overview: lists the bands of one type nearby. */
class BLEDeviceScannerDialog(context: Context, namePattern: String, listener: DeviceSelectionListener) :
    DeviceSelectionDialog(context, namePattern, listener)
