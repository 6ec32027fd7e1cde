package velrato.android.activity_core.domain.api.activity.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0010\t\n\u0002\b\t\n\u0002\u0010\u0007\n\u0002\b\f\n\u0002\u0010\u000e\n\u0002\b0\n\u0002\u0010 \n\u0002\b\u001c\n\u0002\u0010\u000b\n\u0002\b\u001e\b\u0007\u0018\0B\b\u00a2\u0006\u0005\b\u008a\u0001\u0010'R\"\u0010\u0002\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\u0002\u0010\u0003\u001a\u0004\b\u0004\u0010\u0005\"\u0004\b\u0006\u0010\u0007R\"\u0010\t\u001a\u00020\b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\t\u0010\n\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\"\u0010\u000f\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\u000f\u0010\u0003\u001a\u0004\b\u0010\u0010\u0005\"\u0004\b\u0011\u0010\u0007R\"\u0010\u0013\u001a\u00020\u00128\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\u0013\u0010\u0014\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\"\u0010\u0019\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\u0019\u0010\u0003\u001a\u0004\b\u001a\u0010\u0005\"\u0004\b\u001b\u0010\u0007R\"\u0010\u001c\u001a\u00020\b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\u001c\u0010\n\u001a\u0004\b\u001d\u0010\f\"\u0004\b\u001e\u0010\u000eR*\u0010 \u001a\u0004\u0018\u00010\u001f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b \u0010!\u0012\u0004\b&\u0010'\u001a\u0004\b\"\u0010#\"\u0004\b$\u0010%R*\u0010(\u001a\u0004\u0018\u00010\u001f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b(\u0010!\u0012\u0004\b+\u0010'\u001a\u0004\b)\u0010#\"\u0004\b*\u0010%R*\u0010,\u001a\u0004\u0018\u00010\u001f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b,\u0010!\u0012\u0004\b/\u0010'\u001a\u0004\b-\u0010#\"\u0004\b.\u0010%R*\u00100\u001a\u0004\u0018\u00010\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b0\u00101\u0012\u0004\b6\u0010'\u001a\u0004\b2\u00103\"\u0004\b4\u00105R*\u00107\u001a\u0004\u0018\u00010\u001f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b7\u0010!\u0012\u0004\b:\u0010'\u001a\u0004\b8\u0010#\"\u0004\b9\u0010%R\"\u0010;\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b;\u0010\u0003\u001a\u0004\b<\u0010\u0005\"\u0004\b=\u0010\u0007R*\u0010>\u001a\u0004\u0018\u00010\u001f8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b>\u0010!\u0012\u0004\bA\u0010'\u001a\u0004\b?\u0010#\"\u0004\b@\u0010%R$\u0010B\u001a\u0004\u0018\u00010\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bB\u00101\u001a\u0004\bC\u00103\"\u0004\bD\u00105R*\u0010E\u001a\u0004\u0018\u00010\b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bE\u0010F\u0012\u0004\bK\u0010'\u001a\u0004\bG\u0010H\"\u0004\bI\u0010JR*\u0010L\u001a\u0004\u0018\u00010\b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bL\u0010F\u0012\u0004\bO\u0010'\u001a\u0004\bM\u0010H\"\u0004\bN\u0010JR*\u0010Q\u001a\n\u0012\u0004\u0012\u00020\u0001\u0018\u00010P8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bQ\u0010R\u001a\u0004\bS\u0010T\"\u0004\bU\u0010VR*\u0010W\u001a\u0004\u0018\u00010\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bW\u00101\u0012\u0004\bZ\u0010'\u001a\u0004\bX\u00103\"\u0004\bY\u00105R*\u0010[\u001a\u0004\u0018\u00010\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b[\u00101\u0012\u0004\b^\u0010'\u001a\u0004\b\\\u00103\"\u0004\b]\u00105R0\u0010_\u001a\n\u0012\u0004\u0012\u00020\u0001\u0018\u00010P8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b_\u0010R\u0012\u0004\bb\u0010'\u001a\u0004\b`\u0010T\"\u0004\ba\u0010VR\"\u0010c\u001a\u00020\u00128\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bc\u0010\u0014\u001a\u0004\bd\u0010\u0016\"\u0004\be\u0010\u0018R*\u0010f\u001a\u0004\u0018\u00010\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bf\u00101\u0012\u0004\bi\u0010'\u001a\u0004\bg\u00103\"\u0004\bh\u00105R\"\u0010j\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bj\u0010\u0003\u001a\u0004\bk\u0010\u0005\"\u0004\bl\u0010\u0007R(\u0010n\u001a\u00020m8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bn\u0010o\u0012\u0004\bt\u0010'\u001a\u0004\bp\u0010q\"\u0004\br\u0010sR\"\u0010u\u001a\u00020m8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\bu\u0010o\u001a\u0004\bv\u0010q\"\u0004\bw\u0010sR0\u0010x\u001a\n\u0012\u0004\u0012\u00020\u0001\u0018\u00010P8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\bx\u0010R\u0012\u0004\b{\u0010'\u001a\u0004\by\u0010T\"\u0004\bz\u0010VR*\u0010|\u001a\u0004\u0018\u00010\b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b|\u0010F\u0012\u0004\b\u007f\u0010'\u001a\u0004\b}\u0010H\"\u0004\b~\u0010JR&\u0010\u0080\u0001\u001a\u00020\b8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0015\n\u0005\b\u0080\u0001\u0010\n\u001a\u0005\b\u0081\u0001\u0010\f\"\u0005\b\u0082\u0001\u0010\u000eR&\u0010\u0083\u0001\u001a\u00020\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0015\n\u0005\b\u0083\u0001\u0010\u0003\u001a\u0005\b\u0084\u0001\u0010\u0005\"\u0005\b\u0085\u0001\u0010\u0007R5\u0010\u0086\u0001\u001a\n\u0012\u0004\u0012\u00020\u0012\u0018\u00010P8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u001c\n\u0005\b\u0086\u0001\u0010R\u0012\u0005\b\u0089\u0001\u0010'\u001a\u0005\b\u0087\u0001\u0010T\"\u0005\b\u0088\u0001\u0010V\u00a8\u0006\u008b\u0001", d2 = {"Ldigifit/android/activity_core/domain/api/activity/jsonmodel/ActivityJsonModel;",
        "", "act_id", "I", "getAct_id", "()I", "setAct_id", "(I)V", "", "act_inst_id", "J", "getAct_inst_id", "()J",
        "setAct_inst_id", "(J)V", "deleted", "getDeleted", "setDeleted", "", "distance", "F", "getDistance", "()F",
        "setDistance", "(F)V", "done", "getDone", "setDone", "duration", "getDuration", "setDuration", "", "event_id",
        "Ljava/lang/String;", "getEvent_id", "()Ljava/lang/String;", "setEvent_id", "(Ljava/lang/String;)V",
        "event_id$annotations", "()V", "external_activity_id", "getExternal_activity_id", "setExternal_activity_id",
        "external_activity_id$annotations", "external_origin", "getExternal_origin", "setExternal_origin",
        "external_origin$annotations", "kcal", "Ljava/lang/Integer;", "getKcal", "()Ljava/lang/Integer;", "setKcal",
        "(Ljava/lang/Integer;)V", "kcal$annotations", "note", "getNote", "setNote", "note$annotations", "order",
        "getOrder", "setOrder", "personal_note", "getPersonal_note", "setPersonal_note", "personal_note$annotations",
        "plan_day_index", "getPlan_day_index", "setPlan_day_index", "plan_id", "Ljava/lang/Long;", "getPlan_id",
        "()Ljava/lang/Long;", "setPlan_id", "(Ljava/lang/Long;)V", "plan_id$annotations", "plan_inst_id",
        "getPlan_inst_id", "setPlan_inst_id", "plan_inst_id$annotations", "", "reps", "Ljava/util/List;", "getReps",
        "()Ljava/util/List;", "setReps", "(Ljava/util/List;)V", "rest_after_exercise", "getRest_after_exercise",
        "setRest_after_exercise", "rest_after_exercise$annotations", "rest_period", "getRest_period", "setRest_period",
        "rest_period$annotations", "rest_sets", "getRest_sets", "setRest_sets", "rest_sets$annotations", "speed",
        "getSpeed", "setSpeed", "steps", "getSteps", "setSteps", "steps$annotations", "strength_duration",
        "getStrength_duration", "setStrength_duration", "", "superset_with_next_act", "Z", "getSuperset_with_next_act",
        "()Z", "setSuperset_with_next_act", "(Z)V", "superset_with_next_act$annotations", "time_based", "getTime_based",
        "setTime_based", "time_reps", "getTime_reps", "setTime_reps", "time_reps$annotations", "timestamp",
        "getTimestamp", "setTimestamp", "timestamp$annotations", "timestamp_edit", "getTimestamp_edit",
        "setTimestamp_edit", "user_id", "getUser_id", "setUser_id", "weights", "getWeights", "setWeights",
        "weights$annotations", "<init>", "activity-core_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public final class ActivityJsonModel {

    @JsonField
    public int actId;

    @JsonField
    public long actInstId;

    @JsonField
    public int deleted;

    @JsonField
    public float distance;

    @JsonField
    public int done;

    @JsonField
    public long duration;

    @JsonField
    public String eventId;

    @JsonField
    public String externalActivityId;

    @JsonField
    public String externalOrigin;

    @JsonField
    public Integer kcal;

    @JsonField
    public String note;

    @JsonField
    public int order;

    @JsonField
    public String personalNote;

    @JsonField
    public Integer planDayIndex;

    @JsonField
    public Long planId;

    @JsonField
    public Long planInstId;

    @JsonField
    public List<Integer> reps;

    @JsonField
    public Integer restAfterExercise;

    @JsonField
    public Integer restPeriod;

    @JsonField
    public List<Integer> restSets;

    @JsonField
    public float speed;

    @JsonField
    public Integer steps;

    @JsonField
    public int strengthDuration;

    @JsonField
    public boolean supersetWithNextAct;

    @JsonField
    public boolean timeBased;

    @JsonField
    public List<Integer> timeReps;

    @JsonField
    public Long timestamp;

    @JsonField
    public long timestampEdit;

    @JsonField
    public int userId;

    @JsonField
    public List<Float> weights;
}
