/*
 * Runs on each tick of the controller's reconnect timer and picks one of four outcomes from the
 * controller's flags: wait while connecting, wait while activating, stop the timer once measuring,
 * or start a fresh connection. Each waiting phase has its own counter, so a stalled phase ends
 * after a capped number of ticks and falls through to the reconnect branch, which zeroes both
 * counters.
 */
package zallafen.go.device;

import app.util.CommonUtils;

public class ReconnectTask implements rx.functions.Action1<Long> {

  public final int maxConnectAttempts;
  public final int maxActivateAttempts;
  public final ZallaFenGoHeartRateController controller;
  public int connectAttempts;
  public int activateAttempts;

  public ReconnectTask(ZallaFenGoHeartRateController controller) {
    this.controller = controller;
    // With a timeout of 30 and a period of 5, this is 30 / 5 = 6 ticks before a stalled connect is
    // retried.
    maxConnectAttempts = (int) Math.ceil((double) ZallaFenGoHeartRateController.RECONNECT_TIMEOUT_DURATION / (double)ZallaFenGoHeartRateController.RECONNECT_PERIOD);
    maxActivateAttempts = (int) Math.ceil(9.0);
    this.connectAttempts = 0;
    this.activateAttempts = 0;
  }
    @Override
    public void call(Long aLong) {
      if (controller.connecting && connectAttempts < maxConnectAttempts) {
        CommonUtils.logDebug("HeartRateController : reconnect : already connecting : " + connectAttempts);
        connectAttempts++;
      } else if (controller.activating && activateAttempts < maxActivateAttempts) {
        CommonUtils.logDebug("HeartRateController : reconnect : already activating measuring : " + activateAttempts);
        activateAttempts++;
      } else if (controller.measuring) {
        CommonUtils.logDebug("HeartRateController : reconnect : connection ready");
        controller.cancelReconnect();
      } else {
        CommonUtils.logDebug("HeartRateController : reconnect : start");
        connectAttempts = 0;
        activateAttempts = 0;
        controller.enableBluetoothAndConnect();
      }
    }
  }
