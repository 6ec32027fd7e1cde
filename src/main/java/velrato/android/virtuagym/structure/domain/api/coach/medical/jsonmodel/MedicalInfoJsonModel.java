// One medical intake answer of a member as the club API sends it; MedicalInfoMapper reads its fields.
package velrato.android.virtuagym.structure.domain.api.coach.medical.jsonmodel;

public class MedicalInfoJsonModel {
    public String guid;
    public Long member_id;
    public long club_id;
    public String type;
    public String value;
    /** Milliseconds. */
    public long timestamp_created;
    /** Milliseconds; 0 when the answer has no end. */
    public long timestamp_end_date;
    public boolean deleted;
}
