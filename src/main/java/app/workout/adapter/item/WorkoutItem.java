package app.workout.adapter.item;

import app.adapter.AdapterItem;
import app.club.info.ClubInfo;

/**
 * One workout (a plan definition) as a card in the workout lists: its image, name, subtitle
 * (length and difficulty) and whether only pro members may open it.
 */
public final class WorkoutItem implements AdapterItem {
    /** The view type the workout adapters bind previews under. */
    public static final int VIEW_TYPE = 0;

    /** The plan definition's local id. */
    public final long workoutId;
    /** The same local id, under the name the browser's callers read. */
    public final long localId;
    public final String imageUrl;
    public final String title;
    public final String subtitle;
    public final ClubInfo difficulty;
    /** Only pro members may open this workout. */
    public final boolean isPro;
    /** The same flag as {@link #isPro}. */
    public final boolean proOnly;
    /** The same flag as {@link #isPro}: the workout is locked for members without pro. */
    public final boolean isLocked;

    public WorkoutItem(long workoutId, String imageUrl, String title, String subtitle, ClubInfo difficulty, boolean isPro) {
        this.workoutId = workoutId;
        this.localId = workoutId;
        this.imageUrl = imageUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.difficulty = difficulty;
        this.isPro = isPro;
        this.proOnly = isPro;
        this.isLocked = isPro;
    }

    @Override
    public long getItemId() {
        return workoutId;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkoutItem)) {
            return false;
        }
        WorkoutItem item = (WorkoutItem) other;
        return workoutId == item.workoutId && isPro == item.isPro
                && java.util.Objects.equals(imageUrl, item.imageUrl)
                && java.util.Objects.equals(title, item.title)
                && java.util.Objects.equals(subtitle, item.subtitle)
                && difficulty == item.difficulty;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(workoutId, imageUrl, title, subtitle, difficulty, isPro);
    }

    @Override
    public String toString() {
        return "WorkoutItem(workoutId=" + workoutId + ", title=" + title + ", subtitle=" + subtitle + ", isPro=" + isPro + ")";
    }
}
