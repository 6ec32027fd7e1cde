/*
 * Holds one challenge as LoganSquare parses it from JSON. Each annotated public field is filled
 * from the key named in its annotation, or from the field's own name where no key is given.
 */
package velrato.android.virtuagym.structure.domain.model.challenge;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A challenge as the server's challenge endpoints send it. ChallengeMapper turns it into a
 * Challenge. Times are epoch seconds; joined is 1 when the user takes part.
 */
@JsonObject
public final class ChallengeJsonModel {
    /**
     * The JSON key is challenge_id but the field is id, so searches by JSON key and by field name
     * give different results here.
     */
    @JsonField(name = "challenge_id")
    public long id;
    @JsonField
    public String name;
    @JsonField
    public String description;
    @JsonField
    public String picture;
    @JsonField(name = "start_date")
    public long startDate;
    @JsonField(name = "end_date")
    public long endDate;
    @JsonField(name = "goal_type")
    public String goalType;
    @JsonField
    public double goal;
    @JsonField
    public String unit;
    /**
     * Unlike the primitive fields, this is a boxed Integer, so an absent or null participant_count
     * stays null instead of becoming 0.
     */
    @JsonField(name = "participant_count")
    public Integer participantCount;
    @JsonField(name = "buddy_count")
    public int buddyCount;
    @JsonField(name = "club_id")
    public long clubId;
    @JsonField
    public int rank;
    @JsonField
    public double progress;
    @JsonField
    public String status;
    @JsonField(name = "creator_id")
    public long creatorId;
    @JsonField(name = "creator_name")
    public String creatorName;
    @JsonField
    public String category;
    @JsonField
    public String rules;
    @JsonField
    public String prize;
    /**
     * Kept as an int flag rather than a boolean, so callers compare it with 1.
     */
    @JsonField
    public int joined;
}
