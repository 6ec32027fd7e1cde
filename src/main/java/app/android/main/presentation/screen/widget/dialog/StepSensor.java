package app.android.main.presentation.screen.widget.dialog;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * The phone's own step counter, which the step settings fall back on when no band is paired.
 */
public class StepSensor {

    public Context context;

    /** Whether the phone has a hardware step counter. */
    public boolean isAvailable() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }
}
