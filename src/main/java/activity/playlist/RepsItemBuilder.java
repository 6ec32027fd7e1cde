/*
 * Rebuilds a RepsItem for an activity and rep number while keeping progress from a matching item
 * already in the playlist. The first RepsItem with the same activity id and rep number supplies
 * that state, as long as its set type is unchanged. Otherwise the new item starts fresh.
 */
package activity.playlist;

import app.activity.detail.ActivityInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Build a reps item, keeping any time data.
 *
 * @param activityInfo the activity of the item
 * @param repNumber see {@link RepsItem#repNumber}
 */
public final class RepsItemBuilder extends Lambda<RepsItem> implements Function2<ActivityInfo, Integer, RepsItem> {
    public final Playlist playlist;

    public RepsItemBuilder(Playlist playlist) {
        super(2);
        this.playlist = playlist;
    }

    @Override
    public RepsItem invoke(ActivityInfo activityInfo, Integer repNumber) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");

        boolean match;
        Object objec = null;

        // If available, keep the "remaining" reps.
        for (Object element : playlist.items) {
            PlaylistItem item = (PlaylistItem) element;
            // repNumber is unboxed here, so a null rep number throws.
            match = item instanceof RepsItem && Intrinsics.areEqual(activityInfo.getActivity().id, item.activity.getActivity().id) && ((RepsItem) item).repNumber == repNumber;

            if (match) {
                objec = element;
                break;
            }

        }
        RepsItem reusableItem = (RepsItem) objec;
        RepsItem newItem = new RepsItem(activityInfo, repNumber);

        if (reusableItem != null && reusableItem.activity.getActivity().setType == newItem.activity.getActivity().setType) {
            match = !reusableItem.finished && reusableItem.remainingReps > 0 && reusableItem.remainingReps < reusableItem.initialReps;
            if (match) {
                // Reps already done carry over. An old item with 10 initial and 4 remaining reps
                // has done 6, so 12 new initial reps leave 6, and 5 leave max(0, -1) = 0.
                int remainingReps = Math.max(0, newItem.initialReps - reusableItem.initialReps + reusableItem.remainingReps);

                // setFinished resets remainingReps to initialReps, so the carried count has to be
                // written after it.
                newItem.setFinished(remainingReps == 0);
                newItem.remainingReps = remainingReps;
            } else {
                newItem.setFinished(reusableItem.finished);
            }
        }

        return newItem;
    }
}
