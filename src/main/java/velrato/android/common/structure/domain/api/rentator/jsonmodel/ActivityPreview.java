// One activity shown in an activity-share update of the stream, as the API sends it.
package velrato.android.common.structure.domain.api.rentator.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.google.gson.annotations.SerializedName;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public final class ActivityPreview implements Serializable {
    @JsonField(name = {"act_def_id"})
    @SerializedName("act_def_id")
    public long actDefId;
    @JsonField(name = {"name"})
    @SerializedName("name")
    public String name;
    /** "cardio" or "strength". */
    @JsonField(name = {"type"})
    @SerializedName("type")
    public String type;
    @JsonField(name = {"thumb"})
    @SerializedName("thumb")
    public String thumbnail;
    @JsonField(name = {"thumb_female"})
    @SerializedName("thumb_female")
    public String thumbnailFemale;
    /** The reps of the sets, comma separated. */
    @JsonField(name = {"reps"})
    @SerializedName("reps")
    public String reps;
    /** Seconds. */
    @JsonField(name = {"duration"})
    @SerializedName("duration")
    public int duration;
    @JsonField(name = {"steps"})
    @SerializedName("steps")
    public int steps;
}
