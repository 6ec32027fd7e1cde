/*
 * Lists four challenge ranking views, each pairing a key string with a string resource id for its
 * label.
 */
package app.challenge.ranking;

import velrato.android.virtuagym.pro.vondelgym.R;

public enum RankingType {
    RANKING_TYPE_IN_PROGRESS("in_progress", R.string.challenge_rank_in_progress),
    RANKING_TYPE_COMPLETED("ranking", R.string.completed),
    RANKING_TYPE_BUDDIES_PROGRESS("buddies_progress", R.string.challenge_rank_follow_in_progress),
    RANKING_TYPE_BUDDIES_COMPLETED("buddies_finished", R.string.challenge_rank_follow_completed);

    /**
     * Keys don't all echo the constant names: RANKING_TYPE_COMPLETED carries "ranking" and
     * RANKING_TYPE_BUDDIES_COMPLETED carries "buddies_finished".
     */
    public final String technicalName;
    public final int textResId;

    RankingType(String technicalName, int textResId) {
        this.technicalName = technicalName;
        this.textResId = textResId;
    }

    public final int getTextResId() {
        return this.textResId;
    }

    public final String getTechnicalName() {
        return this.technicalName;
    }
}
