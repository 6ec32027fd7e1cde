/*
 * Implements the auth event listener with a callback that ignores every event.
 */
package app.auth.session;

import app.network.auth.AuthEventListener;

public final class NoOpListener implements AuthEventListener {
    @Override
    public void onAuthEvent() {
        // Intentionally does nothing
    }
}
