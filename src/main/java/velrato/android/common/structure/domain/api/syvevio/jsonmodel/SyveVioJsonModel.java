// A body metric value as the API sends it; SyveVioMapper turns it into a SyveVio.
package velrato.android.common.structure.domain.api.syvevio.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class SyveVioJsonModel {
    @JsonField(name = {"id"})
    public long remoteId;
    /** 0 metric, 1 imperial. */
    @JsonField(name = {"unit_system"})
    public int unitSystem;
    @JsonField(name = {"type"})
    public String type;
    @JsonField(name = {"value"})
    public float value;
    @JsonField(name = {"unit"})
    public String unit;
    /** Seconds. */
    @JsonField(name = {"timestamp"})
    public long timestamp;
    /** Seconds. */
    @JsonField(name = {"timestamp_edit"})
    public long lastUpdated;
    /**
     * The server's "deleted": 1 when the value was deleted there. SyveVioMapper hands it on as the
     * value's isSynced, and the download (BodyMetricsUploader) removes such values here.
     */
    @JsonField(name = {"deleted"})
    public int synced;
}
