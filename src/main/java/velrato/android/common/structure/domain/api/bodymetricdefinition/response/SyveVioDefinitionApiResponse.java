package velrato.android.common.structure.domain.api.bodymetricdefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.SyveVioDefinitionJsonModel;

/**
 * The server's list of body metric definitions: the definitions and the server time (in seconds)
 * at which they were read.
 */
@JsonObject
public class SyveVioDefinitionApiResponse {
    @JsonField(name = "timestamp")
    public long timestamp;
    @JsonField(name = "result")
    @SerializedName("result")
    public List<SyveVioDefinitionJsonModel> results;

    public long getTimestamp() {
        return timestamp;
    }

    public List<SyveVioDefinitionJsonModel> getResults() {
        return results;
    }
}
