/*
 * Re-exports string ids from R.string so unit names, gender and physical condition labels, host
 * names and dialog texts can be looked up by these constants. Each value is an id to pass to
 * getString, not the text itself.
 */
package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * String resource ids under the names the code uses; each one is R.string's.
 */
public final class StringRes {
    /**
     * Distance and speed ids come in imperial and metric pairs, one id per unit system, and the
     * weight ids below follow the same pattern.
     */
    public static final int distance_unit_imperial = R.string.distance_unit_imperial;
    public static final int distance_unit_metric = R.string.distance_unit_metric;
    public static final int speed_unit_imperial = R.string.speed_unit_imperial;
    public static final int speed_unit_metric = R.string.speed_unit_metric;

    /**
     * Private so the class is only a holder of constants.
     */
    private StringRes() {
    }
    /**
     * Constants after the constructor are ordinary static members, and their place in the file
     * changes nothing.
     */
    public static final int weight_unit_metric = R.string.weight_unit_metric;
    public static final int weight_unit_imperial = R.string.weight_unit_imperial;
    public static final int cm = R.string.cm;
    public static final int inch = R.string.inch;
    public static final int apple_test_account_action_unsupported_action = R.string.apple_test_account_action_unsupported_action;
    /**
     * The default API domain has plain, acceptance and test ids here. The host names below follow
     * the same live, acceptance and test split, with separate static host ids.
     */
    public static final int default_domain_api = R.string.default_domain_api;
    public static final int default_domain_api_acceptance = R.string.default_domain_api_acceptance;
    public static final int default_domain_api_test = R.string.default_domain_api_test;
    public static final int female = R.string.female;
    public static final int gender = R.string.gender;
    public static final int male = R.string.male;
    public static final int new_workout = R.string.new_workout;
    public static final int error_server_timeout = R.string.error_server_timeout;
    public static final int hostname_acceptance = R.string.hostname_acceptance;
    public static final int hostname_live = R.string.hostname_live;
    public static final int hostname_static_acceptance = R.string.hostname_static_acceptance;
    public static final int hostname_static_live = R.string.hostname_static_live;
    public static final int hostname_static_test = R.string.hostname_static_test;
    public static final int hostname_test = R.string.hostname_test;
    public static final int settings_label_option_distance_unit = R.string.settings_label_option_distance_unit;
    public static final int settings_label_option_weight_unit = R.string.settings_label_option_weight_unit;
    public static final int physical_condition = R.string.physical_condition;
    public static final int physical_normal = R.string.physical_normal;
    public static final int physical_wheelchair = R.string.physical_wheelchair;
    public static final int client_metrics = R.string.client_metrics;
    public static final int dialog_rate_app_text = R.string.dialog_rate_app_text;
}
