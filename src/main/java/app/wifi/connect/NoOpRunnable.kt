/*
 * A single shared Runnable whose run does nothing when posted or called.
 */
package app.wifi.connect

object NoOpRunnable : Runnable {
    override fun run() {}
}
