package app.ui.ids;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * String array resource ids (R.array) under the names the code reads them by.
 */
public final class ResourceArray {

    // Spoken by the activity player while reps count down ("%d" stands for the reps to go).
    public static final int reps_to_go_options = R.array.reps_to_go_options;

    // The history screen's statistics filters, by exercise type.
    public static final int activity_statistics_cardio_filters = R.array.activity_statistics_cardio_filters;
    public static final int activity_statistics_cardio_has_distance_filters = R.array.activity_statistics_cardio_has_distance_filters;
    public static final int activity_statistics_strength_filters = R.array.activity_statistics_strength_filters;
    public static final int activity_statistics_strength_uses_weights_filters = R.array.activity_statistics_strength_uses_weights_filters;

    private ResourceArray() {
    }
}
