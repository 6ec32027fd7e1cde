package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Boolean resource ids under the names the code uses; each one is R.bool's.
 */
public final class BoolRes {
    public static final int feature_enable_data_segregation = R.bool.feature_enable_data_segregation;
}
