/*
 * Wraps a referrer Bundle in a final public field that only the constructor sets.
 */
package app.referrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    public final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }
}
