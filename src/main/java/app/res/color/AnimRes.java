/*
 * Gives the four push transition animation ids stable names outside R, and the private constructor
 * keeps the class from being instantiated.
 */
package app.res.color;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The screen transition animations, by their resource ids.
 */
public final class AnimRes {
    public static final int push_in_from_right = R.anim.push_in_from_right;
    public static final int push_out_to_background_right = R.anim.push_out_to_background_right;
    public static final int push_in_from_background_right = R.anim.push_in_from_background_right;
    public static final int push_out_to_right = R.anim.push_out_to_right;

    private AnimRes() {
    }
}
