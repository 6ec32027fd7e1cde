package app.ui.ids;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * String array resource ids (R.array) under the names the code reads them by.
 */
public final class ResourceArray {

    // Spoken by the activity player while reps count down ("%d" stands for the reps to go).
    public static final int reps_to_go_options = R.array.reps_to_go_options;

    private ResourceArray() {
    }
}
