package activity.playlist;

import app.activity.detail.ActivityInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * An item in a playlist that can be played by a {@link PlayerListener}.
 */
public class PlaylistItem {

    public boolean finished;

    public ActivityInfo activity;

    // MARK: - Initializers

    public PlaylistItem(ActivityInfo activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");

        this.activity = activityInfo;
    }

    /**
     * Subclasses override this to reset their remaining counters, so callers that set progress
     * must do so after calling it.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * @return true if the items are from the same activity
     */
    public final boolean isSameActivity(PlaylistItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");

        // Null-safe equality: two null ids count as the same activity.
        return Intrinsics.areEqual(activity.getActivity().id, item.activity.getActivity().id);
    }
}
