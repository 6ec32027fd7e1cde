/*
 * Pairs an enter and an exit animation resource for each constant. The pairs match the start and
 * exit animations openCustomTab sets, so both paths animate alike.
 */
package app.navigation.links;

import app.res.color.AnimRes;

public enum TransitionAnimation {

    PUSH_IN_FROM_RIGHT(AnimRes.push_in_from_right,
            AnimRes.push_out_to_background_right),
    PUSH_OUT_FROM_RIGHT(AnimRes.push_in_from_background_right,
            AnimRes.push_out_to_right);

    public final int mEnterAnim;

    public final int mExitAnim;

    TransitionAnimation(final int enterAnim, final int exitAnim) {
        mEnterAnim = enterAnim;
        mExitAnim = exitAnim;
    }

    public int getEnterAnim() {
        return mEnterAnim;
    }

    public int getExitAnim() {
        return mExitAnim;
    }
}
