package app.android.main.structure.presentation.widget.dialog.connection;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that the connection overview shows while the user connects a device (picking the device
 * found by a scan, for example).
 */
public class ConnectionDialog extends Dialog {

  public ConnectionDialog(Context context) {
    super(context);
  }
}
