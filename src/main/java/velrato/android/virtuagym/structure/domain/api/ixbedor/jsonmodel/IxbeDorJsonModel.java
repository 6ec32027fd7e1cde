package velrato.android.virtuagym.structure.domain.api.ixbedor.jsonmodel;

import com.google.gson.annotations.SerializedName;

/** A club event (occurrence) of the member as the server sends it; start and end in seconds, modified in milliseconds. */
public final class IxbeDorJsonModel {
    @SerializedName("event_id")
    public String eventId;
    @SerializedName("offset_millis")
    public long offsetMillis;
    @SerializedName("length_millis")
    public long lengthMillis;
    @SerializedName("row_id")
    public long rowId;
    @SerializedName("start")
    public long start;
    @SerializedName("end")
    public long end;
    @SerializedName("all_day")
    public int allDay;
    @SerializedName("modified")
    public long modified;
}
