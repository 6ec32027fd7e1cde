package activity.item;

import java.io.Serializable;

import app.activity.item.ItemType;
import app.activity.mapping.Activity2;
import app.activity.training.TrainingActivity;
import app.adapter.AdapterItem;
import app.diary.dortenor.LinkedItem;

/**
 * One activity as a row of the day's training lists (diary day, training details, linked groups):
 * the stored activity, what the row shows of it and the row's interaction state.
 */
public class TrainingActivityItem implements AdapterItem, LinkedItem, Serializable {

    /** The view type of an activity row; a group of linked activities (DorteNor) is type 2. */
    public static final int VIEW_TYPE = 1;

    /** The interaction state of a row, set from the list's mode. */
    public enum ItemState {
        /** Plain row: clicks open the activity, a long click starts the selection. */
        DEFAULT,
        /** The row shows a check box. */
        CHECKABLE,
        /** The row shows a drag handle. */
        MOVABLE
    }

    public final Activity2 activity;
    /** The local id of the activity. */
    public final long activityId;
    /** The editable data of the activity, where the list has it (planned sets and notes). */
    public TrainingActivity trainingActivity;

    public String title;
    public String thumbnailUrl;
    /** The drawable shown while the thumbnail loads. */
    public int placeholderRes;
    /** The equipment names, comma separated. */
    public String equipment;
    /** The logo of the app or device the activity came from; null for activities made here. */
    public Integer externalSourceRes;
    /** What the subtitle shows: 0 the duration, 1 the number of sets; null nothing. */
    public Integer displayMode;
    public ItemType type = ItemType.DEFAULT;

    public ItemState state = ItemState.DEFAULT;
    /** Locked rows (e.g. a coach's activities in a client's plan) can't be moved, checked or opened. */
    public boolean locked;
    public boolean selected;
    public boolean expanded;
    public boolean animating;
    /** Set when the activity was just completed: the next bind plays the completion animation. */
    public boolean animationPending;
    /** The position of the row in its list. */
    public int position;

    public TrainingActivityItem(Activity2 activity) {
        this.activity = activity;
        this.activityId = activity.id != null ? activity.id : 0L;
    }

    public TrainingActivityItem(Activity2 activity, TrainingActivity trainingActivity) {
        this(activity);
        this.trainingActivity = trainingActivity;
    }

    /** Done activities show their calories and the green check. */
    public boolean getCompleted() {
        return activity.done;
    }

    /** A completed activity plays its animation once, on the first bind after it was done. */
    public boolean shouldAnimate() {
        return animationPending && getCompleted();
    }

    /** Leaving selection mode clears the selection; rows leave it unchecked. */
    public void setState(ItemState state) {
        this.state = state;
        if (state == ItemState.DEFAULT) {
            selected = false;
        }
    }

    @Override
    public long getItemId() {
        return activityId;
    }

    /** The activity's length in seconds. */
    @Override
    public long getDuration() {
        return activity.duration != null ? activity.duration.getSeconds() : 0L;
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    /** Linked to the next activity of the day: the two are done as a superset. */
    @Override
    public boolean isLinked() {
        return activity.linkedToNextInOrder;
    }

    @Override
    public void setChecked(boolean selected) {
        this.selected = selected;
    }

    /** A superset row names its activities by their titles. */
    @Override
    public String toString() {
        return title != null ? title : "";
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrainingActivityItem && ((TrainingActivityItem) other).activityId == activityId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(activityId);
    }
}
