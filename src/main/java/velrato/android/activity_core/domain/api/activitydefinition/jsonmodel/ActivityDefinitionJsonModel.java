package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import kotlin.Metadata;

@Metadata(
        bv = {1, 0, 3},
        d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0010\u0007\n\u0002\b\b\n\u0002\u0010\t\n\u0002\b\u0014\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010 \n\u0002\b_\n\u0002\u0010\u000b\n\u0002\b*\b\u0007\u0018\0B\b\u00a2\u0006\u0005\b\u00ba\u0001\u0010\u0013R\"\u0010\u0002\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\u0002\u0010\u0003\u001a\u0004\b\u0004\u0010\u0005\"\u0004\b\u0006\u0010\u0007R\"\u0010\b\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\b\u0010\u0003\u001a\u0004\b\t\u0010\u0005\"\u0004\b\n\u0010\u0007R(\u0010\f\u001a\u00020\u000b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b\f\u0010\r\u0012\u0004\b\u0012\u0010\u0013\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R*\u0010\u0015\u001a\u0004\u0018\u00010\u00148\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b\u0015\u0010\u0016\u0012\u0004\b\u001b\u0010\u0013\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u001aR\"\u0010\u001c\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\u001c\u0010\u0003\u001a\u0004\b\u001d\u0010\u0005\"\u0004\b\u001e\u0010\u0007R\"\u0010\u001f\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\u001f\u0010\u0003\u001a\u0004\b \u0010\u0005\"\u0004\b!\u0010\u0007R(\u0010\"\u001a\u00020\u00148\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b\"\u0010#\u0012\u0004\b(\u0010\u0013\u001a\u0004\b$\u0010%\"\u0004\b&\u0010'R*\u0010*\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b*\u0010+\u0012\u0004\b0\u0010\u0013\u001a\u0004\b,\u0010-\"\u0004\b.\u0010/R0\u00102\u001a\n\u0012\u0004\u0012\u00020)\u0018\u0001018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b2\u00103\u0012\u0004\b8\u0010\u0013\u001a\u0004\b4\u00105\"\u0004\b6\u00107R\"\u00109\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b9\u0010\u0003\u001a\u0004\b:\u0010\u0005\"\u0004\b;\u0010\u0007R(\u0010<\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b<\u0010\u0003\u0012\u0004\b?\u0010\u0013\u001a\u0004\b=\u0010\u0005\"\u0004\b>\u0010\u0007R\"\u0010@\u001a\u00020\u00148\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b@\u0010#\u001a\u0004\bA\u0010%\"\u0004\bB\u0010'R*\u0010C\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bC\u0010+\u0012\u0004\bF\u0010\u0013\u001a\u0004\bD\u0010-\"\u0004\bE\u0010/R*\u0010G\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bG\u0010+\u0012\u0004\bJ\u0010\u0013\u001a\u0004\bH\u0010-\"\u0004\bI\u0010/R0\u0010K\u001a\n\u0012\u0004\u0012\u00020)\u0018\u0001018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bK\u00103\u0012\u0004\bN\u0010\u0013\u001a\u0004\bL\u00105\"\u0004\bM\u00107R(\u0010O\u001a\u00020\u000b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bO\u0010\r\u0012\u0004\bR\u0010\u0013\u001a\u0004\bP\u0010\u000f\"\u0004\bQ\u0010\u0011R\"\u0010S\u001a\u00020\u000b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bS\u0010\r\u001a\u0004\bT\u0010\u000f\"\u0004\bU\u0010\u0011R\"\u0010V\u001a\u00020)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bV\u0010+\u001a\u0004\bW\u0010-\"\u0004\bX\u0010/R*\u0010Y\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bY\u0010+\u0012\u0004\b\\\u0010\u0013\u001a\u0004\bZ\u0010-\"\u0004\b[\u0010/R0\u0010]\u001a\n\u0012\u0004\u0012\u00020)\u0018\u0001018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b]\u00103\u0012\u0004\b`\u0010\u0013\u001a\u0004\b^\u00105\"\u0004\b_\u00107R\"\u0010a\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\ba\u0010\u0003\u001a\u0004\bb\u0010\u0005\"\u0004\bc\u0010\u0007R(\u0010d\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bd\u0010\u0003\u0012\u0004\bg\u0010\u0013\u001a\u0004\be\u0010\u0005\"\u0004\bf\u0010\u0007R0\u0010h\u001a\n\u0012\u0004\u0012\u00020\u0001\u0018\u0001018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bh\u00103\u0012\u0004\bk\u0010\u0013\u001a\u0004\bi\u00105\"\u0004\bj\u00107R\"\u0010l\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bl\u0010\u0003\u001a\u0004\bm\u0010\u0005\"\u0004\bn\u0010\u0007R(\u0010o\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bo\u0010\u0003\u0012\u0004\br\u0010\u0013\u001a\u0004\bp\u0010\u0005\"\u0004\bq\u0010\u0007R*\u0010s\u001a\n\u0012\u0004\u0012\u00020\u0001\u0018\u0001018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bs\u00103\u001a\u0004\bt\u00105\"\u0004\bu\u00107R(\u0010v\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bv\u0010\u0003\u0012\u0004\by\u0010\u0013\u001a\u0004\bw\u0010\u0005\"\u0004\bx\u0010\u0007R\"\u0010z\u001a\u00020)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bz\u0010+\u001a\u0004\b{\u0010-\"\u0004\b|\u0010/R+\u0010}\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0019\n\u0004\b}\u0010+\u0012\u0005\b\u0080\u0001\u0010\u0013\u001a\u0004\b~\u0010-\"\u0004\b\u007f\u0010/R5\u0010\u0081\u0001\u001a\n\u0012\u0004\u0012\u00020)\u0018\u0001018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u0081\u0001\u00103\u0012\u0005\b\u0084\u0001\u0010\u0013\u001a\u0005\b\u0082\u0001\u00105\"\u0005\b\u0083\u0001\u00107R-\u0010\u0085\u0001\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u0085\u0001\u0010\u0003\u0012\u0005\b\u0088\u0001\u0010\u0013\u001a\u0005\b\u0086\u0001\u0010\u0005\"\u0005\b\u0087\u0001\u0010\u0007R/\u0010\u0089\u0001\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u0089\u0001\u0010+\u0012\u0005\b\u008c\u0001\u0010\u0013\u001a\u0005\b\u008a\u0001\u0010-\"\u0005\b\u008b\u0001\u0010/R/\u0010\u008d\u0001\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u008d\u0001\u0010+\u0012\u0005\b\u0090\u0001\u0010\u0013\u001a\u0005\b\u008e\u0001\u0010-\"\u0005\b\u008f\u0001\u0010/R*\u0010\u0092\u0001\u001a\u00030\u0091\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0006\b\u0092\u0001\u0010\u0093\u0001\u001a\u0006\b\u0094\u0001\u0010\u0095\u0001\"\u0006\b\u0096\u0001\u0010\u0097\u0001R5\u0010\u0098\u0001\u001a\n\u0012\u0004\u0012\u00020\u0001\u0018\u0001018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u0098\u0001\u00103\u0012\u0005\b\u009b\u0001\u0010\u0013\u001a\u0005\b\u0099\u0001\u00105\"\u0005\b\u009a\u0001\u00107R&\u0010\u009c\u0001\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0015\n\u0005\b\u009c\u0001\u0010\u0003\u001a\u0005\b\u009d\u0001\u0010\u0005\"\u0005\b\u009e\u0001\u0010\u0007R&\u0010\u009f\u0001\u001a\u00020)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0015\n\u0005\b\u009f\u0001\u0010+\u001a\u0005\b\u00a0\u0001\u0010-\"\u0005\b\u00a1\u0001\u0010/R-\u0010\u00a2\u0001\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u00a2\u0001\u0010\u0003\u0012\u0005\b\u00a5\u0001\u0010\u0013\u001a\u0005\b\u00a3\u0001\u0010\u0005\"\u0005\b\u00a4\u0001\u0010\u0007R/\u0010\u00a6\u0001\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u00a6\u0001\u0010+\u0012\u0005\b\u00a9\u0001\u0010\u0013\u001a\u0005\b\u00a7\u0001\u0010-\"\u0005\b\u00a8\u0001\u0010/R/\u0010\u00aa\u0001\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u00aa\u0001\u0010+\u0012\u0005\b\u00ad\u0001\u0010\u0013\u001a\u0005\b\u00ab\u0001\u0010-\"\u0005\b\u00ac\u0001\u0010/R-\u0010\u00ae\u0001\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u00ae\u0001\u0010\u0003\u0012\u0005\b\u00b1\u0001\u0010\u0013\u001a\u0005\b\u00af\u0001\u0010\u0005\"\u0005\b\u00b0\u0001\u0010\u0007R/\u0010\u00b2\u0001\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u00b2\u0001\u0010+\u0012\u0005\b\u00b5\u0001\u0010\u0013\u001a\u0005\b\u00b3\u0001\u0010-\"\u0005\b\u00b4\u0001\u0010/R/\u0010\u00b6\u0001\u001a\u0004\u0018\u00010)8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u00b6\u0001\u0010+\u0012\u0005\b\u00b9\u0001\u0010\u0013\u001a\u0005\b\u00b7\u0001\u0010-\"\u0005\b\u00b8\u0001\u0010/\u00a8\u0006\u00bb\u0001",
        d2 = {"Ldigifit/android/activity_core/domain/api/activitydefinition/jsonmodel/ActivityDefinitionJsonModel;", "", "addable", "I", "getAddable", "()I", "setAddable", "(I)V", "available_on_kiosk", "getAvailable_on_kiosk", "setAvailable_on_kiosk", "", "avatar_scale", "F", "getAvatar_scale", "()F", "setAvatar_scale", "(F)V", "avatar_scale$annotations", "()V", "", "club_id", "Ljava/lang/Long;", "getClub_id", "()Ljava/lang/Long;", "setClub_id", "(Ljava/lang/Long;)V", "club_id$annotations", "day_order", "getDay_order", "setDay_order", "difficulty", "getDifficulty", "setDifficulty", "duration", "J", "getDuration", "()J", "setDuration", "(J)V", "duration$annotations", "", "equipment", "Ljava/lang/String;", "getEquipment", "()Ljava/lang/String;", "setEquipment", "(Ljava/lang/String;)V", "equipment$annotations", "", "equipment_keys", "Ljava/util/List;", "getEquipment_keys", "()Ljava/util/List;", "setEquipment_keys", "(Ljava/util/List;)V", "equipment_keys$annotations", "gps_trackable", "getGps_trackable", "setGps_trackable", "has_distance", "getHas_distance", "setHas_distance", "has_distance$annotations", "id", "getId", "setId", "img", "getImg", "setImg", "img$annotations", "img_female", "getImg_female", "setImg_female", "img_female$annotations", "instructions", "getInstructions", "setInstructions", "instructions$annotations", "kiosk_rotation", "getKiosk_rotation", "setKiosk_rotation", "kiosk_rotation$annotations", "met", "getMet", "setMet", "name", "getName", "setName", "primary_muscle_groups", "getPrimary_muscle_groups", "setPrimary_muscle_groups", "primary_muscle_groups$annotations", "primary_muscle_groups_keys", "getPrimary_muscle_groups_keys", "setPrimary_muscle_groups_keys", "primary_muscle_groups_keys$annotations", "pro", "getPro", "setPro", "read_only", "getRead_only", "setRead_only", "read_only$annotations", "reps", "getReps", "setReps", "reps$annotations", "rest_after_exercise", "getRest_after_exercise", "setRest_after_exercise", "rest_period", "getRest_period", "setRest_period", "rest_period$annotations", "rest_sets", "getRest_sets", "setRest_sets", "schedule_class", "getSchedule_class", "setSchedule_class", "schedule_class$annotations", "searchfield", "getSearchfield", "setSearchfield", "secondary_muscle_groups", "getSecondary_muscle_groups", "setSecondary_muscle_groups", "secondary_muscle_groups$annotations", "secondary_muscle_groups_keys", "getSecondary_muscle_groups_keys", "setSecondary_muscle_groups_keys", "secondary_muscle_groups_keys$annotations", "standing_animation", "getStanding_animation", "setStanding_animation", "standing_animation$annotations", "thumb", "getThumb", "setThumb", "thumb$annotations", "thumb_female", "getThumb_female", "setThumb_female", "thumb_female$annotations", "", "time_based", "Z", "getTime_based", "()Z", "setTime_based", "(Z)V", "time_reps", "getTime_reps", "setTime_reps", "time_reps$annotations", "type", "getType", "setType", "url_id", "getUrl_id", "setUrl_id", "uses_weights", "getUses_weights", "setUses_weights", "uses_weights$annotations", "video", "getVideo", "setVideo", "video$annotations", "video_female", "getVideo_female", "setVideo_female", "video_female$annotations", "yoga_exercise", "getYoga_exercise", "setYoga_exercise", "yoga_exercise$annotations", "youtube_id", "getYoutube_id", "setYoutube_id", "youtube_id$annotations", "youtube_id_female", "getYoutube_id_female", "setYoutube_id_female", "youtube_id_female$annotations", "<init>", "activity-core_release"},
        k = 1,
        mv = {1, 1, 15},
        pn = "",
        xi = 0,
        xs = ""
)
@JsonObject
public final class ActivityDefinitionJsonModel {
    @JsonField
    public String equipment;
    @JsonField
    public List<Integer> reps;
    @JsonField
    public int rest_after_exercise;
    @JsonField
    public int rest_period;
    @JsonField
    public String searchfield;
    @JsonField
    public String secondary_muscle_groups;
    @JsonField
    public List<Integer> time_reps;
    @JsonField
    public String url_id;
    @JsonField
    public int gps_trackable;
    @JsonField
    public List<String> secondary_muscle_groups_keys;
    @JsonField
    public float avatar_scale;
    @JsonField
    public List<String> primary_muscle_groups_keys;
    @JsonField
    public Long club_id;
    @JsonField
    public String name;
    @JsonField
    public int uses_weights;
    @JsonField
    public int difficulty;
    @JsonField(
            name = "is_class"
    )
    public int schedule_class;
    @JsonField
    public int available_on_kiosk;
    @JsonField
    public String video_female;
    @JsonField
    public boolean time_based;
    @JsonField
    public List<String> instructions;
    @JsonField
    public long duration;
    @JsonField
    public int has_distance;
    @JsonField
    public float kiosk_rotation;
    @JsonField
    public String thumb;
    @JsonField
    public int type;
    @JsonField
    public String primary_muscle_groups;
    @JsonField
    public List<String> equipment_keys;
    @JsonField
    public String youtube_id;
    @JsonField
    public int addable;
    @JsonField
    public int read_only;
    @JsonField
    public int pro;
    @JsonField
    public List<Integer> rest_sets;
    @JsonField
    public int yoga_exercise;
    @JsonField(
            name = "order"
    )
    public int day_order;
    @JsonField
    public float met;
    @JsonField
    public String img_female;
    @JsonField
    public String thumb_female;
    @JsonField
    public String video;
    @JsonField
    public String img;
    @JsonField
    public long id;
    @JsonField
    public String youtube_id_female;
    @JsonField
    public int standing_animation;

    public ActivityDefinitionJsonModel() {
        this.name = "";
        this.url_id = "";
        this.searchfield = "";
    }
}
