/*
 * Lists nearby Bluetooth LE devices for the user to pick from, scanning only while the dialog is
 * started: onStart begins the scan and onStop ends it. Each scan result goes through
 * onDeviceFound, which keeps a device only if its whole name matches the pattern and its address
 * is not listed yet. The devices list is shared with the adapter, so each addition is followed by
 * a refresh. onCreate must run before startScan, because both the scan and the result handler
 * write to the status text it creates.
 */
package app.devices.selection;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.android.main.structure.presentation.widget.dialog.connection.ConnectionDialog;
import app.devices.selection.listener.DeviceSelectionListener;
import app.util.CommonUtils;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Scans for Bluetooth LE devices whose names match the device type's pattern and lists them; a tap
 * on one hands it to the listener. The scan runs while the dialog is shown.
 */
public class DeviceSelectionDialog extends ConnectionDialog {

  /** Called when the user cancels the dialog with its cancel button. */
  public interface CancelListener {
    void onCancel(Dialog dialog);
  }

  public final Pattern namePattern;
  public final DeviceSelectionListener listener;
  public CancelListener cancelListener;

  /**
   * This is the adapter's backing list, so a tap's position indexes straight into it.
   */
  public final List<DeviceAddress> devices = new ArrayList<>();
  public ArrayAdapter<DeviceAddress> adapter;
  public TextView statusText;
  /**
   * Null whenever no scan is running; stopScan relies on this to skip stopping.
   */
  public BluetoothLeScanner scanner;

  public final ScanCallback scanCallback = new ScanCallback() {
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
      onDeviceFound(result.getDevice());
    }
  };

  public DeviceSelectionDialog(Context context, String namePattern, DeviceSelectionListener listener) {
    super(context);
    // onDeviceFound uses matches(), so the pattern must cover the whole name: "Band.*" accepts
    // "Band 2" but not "My Band".
    this.namePattern = Pattern.compile(namePattern);
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.select_device);
    LinearLayout content = new LinearLayout(getContext());
    content.setOrientation(LinearLayout.VERTICAL);
    statusText = new TextView(getContext());
    statusText.setText(R.string.searching_devices);
    content.addView(statusText);
    ListView list = new ListView(getContext());
    adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, devices);
    list.setAdapter(adapter);
    list.setOnItemClickListener((parent, view, position, id) -> listener.onDeviceSelected(devices.get(position)));
    content.addView(list);
    Button cancel = new Button(getContext());
    cancel.setText(R.string.cancel);
    // With no cancel listener set, the button just cancels the dialog.
    cancel.setOnClickListener(v -> {
      if (cancelListener != null) {
        cancelListener.onCancel(this);
      } else {
        cancel();
      }
    });
    content.addView(cancel);
    setContentView(content);
  }

  @Override
  protected void onStart() {
    super.onStart();
    startScan();
  }

  @Override
  protected void onStop() {
    stopScan();
    super.onStop();
  }

  public void startScan() {
    BluetoothManager manager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
    BluetoothAdapter bluetoothAdapter = manager != null ? manager.getAdapter() : null;
    // The scanner stays null when there is no Bluetooth service or adapter, or when Bluetooth is
    // off. The status then reads "no devices" and the method returns, so a later stopScan does
    // nothing.
    scanner = bluetoothAdapter != null && bluetoothAdapter.isEnabled() ? bluetoothAdapter.getBluetoothLeScanner() : null;
    if (scanner == null) {
      statusText.setText(R.string.no_devices_found);
      return;
    }
    try {
      scanner.startScan(scanCallback);
    } catch (SecurityException e) {
      CommonUtils.logThrowable(e);
      scanner = null;
      statusText.setText(R.string.no_devices_found);
    }
  }

  public void stopScan() {
    if (scanner != null) {
      try {
        scanner.stopScan(scanCallback);
      } catch (SecurityException e) {
        CommonUtils.logThrowable(e);
      }
      // Cleared even when stopping failed, so a repeated onStop does not try again.
      scanner = null;
    }
  }

  /** Adds a device once, when its name matches the pattern. */
  public void onDeviceFound(BluetoothDevice device) {
    String name;
    // Reading the name can throw without the Bluetooth permission; such devices are skipped.
    try {
      name = device.getName();
    } catch (SecurityException e) {
      return;
    }
    if (name == null || !namePattern.matcher(name).matches()) {
      return;
    }
    // A scan reports the same device many times, so it is listed only once, by address; later name
    // changes are ignored.
    for (DeviceAddress known : devices) {
      if (known.macAddress.equals(device.getAddress())) {
        return;
      }
    }
    devices.add(new DeviceAddress(name, device.getAddress()));
    adapter.notifyDataSetChanged();
    // The status moves from "searching" to "select" once the first device is listed.
    statusText.setText(R.string.select_device);
  }
}
