// A coach's note on a member as the club API sends it; RalvaDexMapper reads its fields.
package velrato.android.virtuagym.structure.domain.api.coach.note.jsonmodel;

public class RalvaDexJsonModel {
    public Long note_id;
    public Long member_id;
    /** When the note was written, in epoch seconds. */
    public long timestamp;
    public String note_text;
    public String note_type;
    public String from_user_avatar;
    public String from_user_name;
    public Long from_user_id;
    public boolean deleted;
}
