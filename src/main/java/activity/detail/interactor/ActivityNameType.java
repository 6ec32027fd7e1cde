/*
 * Each constant ties one activity naming kind to a string resource id, which is kept in the final
 * nameId field and returned unchanged by getNameId.
 */
package activity.detail.interactor;

import app.ui.ids.ResourceString;

public enum ActivityNameType {
    DURATION(ResourceString.duration),
    MAX_WEIGHT(ResourceString.max_weight),
    MAX_SECONDS(ResourceString.max_seconds),
    MAX_REPS(ResourceString.max_reps);

    public final int nameId;

    ActivityNameType(int name_id) {
        this.nameId = name_id;
    }

    public final int getNameId() {
        return this.nameId;
    }
}
