package app.challenge.mapper;

import java.io.Serializable;

/**
 * One challenge as the overview, explore card, detail screen and its tabs show it. ChallengeMapper
 * builds it from the server's JSON model; it travels between screens as a Serializable extra.
 * Times are epoch seconds, as the server sends them.
 */
public final class Challenge implements Serializable {

    /** The goal type of challenges that are completed by reaching a target amount. */
    public static final String GOAL_TYPE_COMPLETE = "complete";

    /** The category of challenges that a user runs on their own. */
    public static final String CATEGORY_PERSONAL = "personal";

    public final long id;
    public final String name;
    public final String description;
    public final String pictureUrl;
    public final long startTime;
    public final long endTime;
    public final String goalType;
    /** The amount to reach (the goal's number). */
    public final double points;
    /** The label of the goal's amount (its unit); empty when the goal is a percentage. */
    public final String goal;
    public final boolean isPro;
    public final Integer challengeParticipantCount;
    public final int buddyCount;
    public final long clubId;
    public final int rank;
    /** The user's progress in percent of the goal. */
    public final double progressPercentage;
    public final String status;
    public final long creatorId;
    public final String creatorName;
    public final String category;
    public final String rules;
    public final String prize;
    public final boolean isJoined;

    public Challenge(long id, String name, String description, String pictureUrl, long startTime, long endTime,
                     String goalType, double points, String goal, boolean isPro, Integer challengeParticipantCount,
                     int buddyCount, long clubId, int rank, double progressPercentage, String status, long creatorId,
                     String creatorName, String category, String rules, String prize, boolean isJoined) {
        this.id = id;
        this.name = name == null ? "" : name;
        this.description = description == null ? "" : description;
        this.pictureUrl = pictureUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.goalType = goalType == null ? "" : goalType;
        this.points = points;
        this.goal = goal == null ? "" : goal;
        this.isPro = isPro;
        this.challengeParticipantCount = challengeParticipantCount;
        this.buddyCount = buddyCount;
        this.clubId = clubId;
        this.rank = rank;
        this.progressPercentage = progressPercentage;
        this.status = status;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.category = category;
        this.rules = rules;
        this.prize = prize;
        this.isJoined = isJoined;
    }

    /** Open-ended challenges have no end time. */
    public boolean hasEndDate() {
        return endTime > 0;
    }

    /** True when the challenge is won by reaching its goal amount. */
    public boolean isCompleteGoal() {
        return GOAL_TYPE_COMPLETE.equals(goalType);
    }

    /** A challenge with a goal to complete ranks both those in progress and those who completed it. */
    public boolean isFullRanking() {
        return isCompleteGoal();
    }

    public boolean isPersonal() {
        return CATEGORY_PERSONAL.equals(category);
    }

    /** Seconds until the challenge ends; 0 when it has ended or has no end. */
    public long remainingSeconds() {
        if (!hasEndDate()) {
            return 0L;
        }
        long nowSeconds = System.currentTimeMillis() / 1000L;
        return Math.max(0L, endTime - nowSeconds);
    }

    /** The user's progress as a whole percentage from 0 to 100. */
    public int progress() {
        long rounded = Math.round(progressPercentage);
        return (int) Math.max(0L, Math.min(100L, rounded));
    }
}
