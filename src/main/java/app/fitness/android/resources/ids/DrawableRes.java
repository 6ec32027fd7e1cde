package app.fitness.android.resources.ids;

import velrato.android.virtuagym.pro.vondelgym.R;

/** Drawable resource ids (R.drawable) under the names the activity screens read them by. */
public final class DrawableRes {

    /** Shown where an equipment picture can't be loaded. */
    public static final int ic_workout = R.drawable.ic_workout;

    private DrawableRes() {
    }
}
