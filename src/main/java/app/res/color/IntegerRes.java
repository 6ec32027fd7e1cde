package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Integer resource ids under the names the code uses; each one is R.integer's.
 */
public final class IntegerRes {
    public static final int data_segregation_private_club_group_id = R.integer.data_segregation_private_club_group_id;
}
