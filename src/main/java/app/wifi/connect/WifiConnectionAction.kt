// Run once the scan is done: connects to the target network if the phone has it saved.
package app.wifi.connect

class WifiConnectionAction(private val connector: WifiConnector) : Runnable {
    override fun run() {
        connector.enableSavedNetwork()
    }
}
