/*
 * Single-method callback that hands a Timestamp to its implementer through onResult.
 */
package app.navigation.links;

import app.units.Timestamp;

public interface OnPermissionResultListener {
    void onResult(Timestamp result);
}
