package app.ui.listeners

/** Runs the delayed action once the timer has completed. */
class DelayedAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
