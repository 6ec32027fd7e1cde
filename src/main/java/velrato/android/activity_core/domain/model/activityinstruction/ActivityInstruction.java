package velrato.android.activity_core.domain.model.activityinstruction;

import java.io.Serializable;

/**
 * One instruction step of an activity definition, as the instructions table stores it
 * (the definition's actdefid and the step's description).
 */
public final class ActivityInstruction implements Serializable {

    public final long activityDefinitionId;
    public final String description;

    public ActivityInstruction(long activityDefinitionId, String description) {
        this.activityDefinitionId = activityDefinitionId;
        this.description = description;
    }
}
