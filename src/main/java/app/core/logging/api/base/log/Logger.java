package app.core.logging.api.base.log;

import app.util.CommonUtils;

/**
 * Writes messages of the device sync (packets sent and received) to the device log.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String message) {
        CommonUtils.logDebug(message);
    }

    public static void error(String message) {
        CommonUtils.logError(message);
    }
}
