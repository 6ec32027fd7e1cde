package app.ui.ids;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Plural resource ids (R.plurals) under the names the code reads them by.
 */
public final class ResourceQuantity {

    // "1 rep", "5 reps": spoken by the activity player's rest announcement.
    public static final int x_reps = R.plurals.x_reps;

    private ResourceQuantity() {
    }
}
