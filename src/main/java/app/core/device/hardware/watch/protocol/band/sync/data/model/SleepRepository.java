// Turns the band's quarter-hour sleep into the sleep body metric of a night.
package app.core.device.hardware.watch.protocol.band.sync.data.model;

import app.syvevio.SyveVioFactory;

/**
 * The band's sleep side: its metric factory builds, checks and rounds the hours of sleep of a
 * night against their definition; the sync saves them.
 */
public class SleepRepository {

    public final SyveVioFactory metricFactory;

    public SleepRepository(SyveVioFactory metricFactory) {
        this.metricFactory = metricFactory;
    }
}
