package app.core.resources.generated;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Raw resource ids under the names the code uses; each one is R.raw's.
 */
public final class RawRes {
    public static final int diets = R.raw.diets;
}
