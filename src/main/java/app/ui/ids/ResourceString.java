package app.ui.ids;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * String resource ids (R.string) under the names the code reads them by. Each field is the app's
 * own R value, so a lookup through this class and one through R answer the same string.
 */
public final class ResourceString {

    // Activity measures (labels of the history columns).
    public static final int duration = R.string.duration;
    public static final int max_weight = R.string.max_weight;
    public static final int max_seconds = R.string.max_seconds;
    public static final int max_reps = R.string.max_reps;

    // Names of the sources an activity can come from.
    public static final int google_fit_name = R.string.google_fit_name;
    public static final int apple_health_name = R.string.apple_health_name;
    public static final int neo_health_one_name = R.string.neo_health_one_name;
    public static final int neo_health_go_name = R.string.neo_health_go_name;
    public static final int neo_health_onyx_name = R.string.neo_health_onyx_name;
    public static final int neo_health_pulse_name = R.string.neo_health_pulse_name;

    // Spoken and shown by the activity player.
    public static final int reps_to_go_last_rep = R.string.reps_to_go_last_rep;
    public static final int rest_intro = R.string.rest_intro;
    public static final int rest_as_unit = R.string.rest_as_unit;
    public static final int distance = R.string.distance;
    public static final int speed = R.string.speed;
    public static final int warning = R.string.warning;
    public static final int activity_player_edit_external_activity_warning =
            R.string.activity_player_edit_external_activity_warning;

    // Screen titles.
    public static final int history = R.string.history;
    public static final int add_note = R.string.add_note;
    public static final int edit_note = R.string.edit_note;

    private ResourceString() {
    }
}
