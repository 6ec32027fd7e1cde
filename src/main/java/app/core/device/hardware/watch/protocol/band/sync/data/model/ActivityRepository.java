// Turns the band's day activity into body metrics (steps, distance, kcal, active hours, sleep).
package app.core.device.hardware.watch.protocol.band.sync.data.model;

import app.syvevio.SyveVioFactory;

/**
 * The band's activity side: its metric factory builds, checks and rounds the body metrics of a day
 * against their definitions; the sync saves them.
 */
public class ActivityRepository {

    public final SyveVioFactory metricFactory;

    public ActivityRepository(SyveVioFactory metricFactory) {
        this.metricFactory = metricFactory;
    }
}
