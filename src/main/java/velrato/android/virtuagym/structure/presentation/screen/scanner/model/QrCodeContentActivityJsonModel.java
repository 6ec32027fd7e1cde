package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import kotlin.Metadata;

@JsonObject
@Metadata(bv = {1, 0, 3}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0010\u0007\n\u0002\b\u0007\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010\t\n\u0002\b\n\n\u0002\u0010!\n\u0002\b\u0015\b\u0007\u0018\0B\u0007\u00a2\u0006\u0004\b9\u0010\tR*\u0010\u0002\u001a\u0004\u0018\u00010\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b\u0002\u0010\u0003\u0012\u0004\b\b\u0010\t\u001a\u0004\b\u0004\u0010\u0005\"\u0004\b\u0006\u0010\u0007R*\u0010\u000b\u001a\u0004\u0018\u00010\n8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b\u000b\u0010\f\u0012\u0004\b\u0011\u0010\t\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R*\u0010\u0013\u001a\u0004\u0018\u00010\u00128\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b\u0013\u0010\u0014\u0012\u0004\b\u0019\u0010\t\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R*\u0010\u001b\u001a\u0004\u0018\u00010\u001a8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b\u001b\u0010\u001c\u0012\u0004\b!\u0010\t\u001a\u0004\b\u001d\u0010\u001e\"\u0004\b\u001f\u0010 R$\u0010\"\u001a\u0004\u0018\u00010\u001a8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\"\u0010\u001c\u001a\u0004\b#\u0010\u001e\"\u0004\b$\u0010 R0\u0010&\u001a\n\u0012\u0004\u0012\u00020\u0001\u0018\u00010%8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b&\u0010'\u0012\u0004\b,\u0010\t\u001a\u0004\b(\u0010)\"\u0004\b*\u0010+R*\u0010-\u001a\u0004\u0018\u00010\u00018\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b-\u0010\u0003\u0012\u0004\b0\u0010\t\u001a\u0004\b.\u0010\u0005\"\u0004\b/\u0010\u0007R0\u00101\u001a\n\u0012\u0004\u0012\u00020\u0001\u0018\u00010%8\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b1\u0010'\u0012\u0004\b4\u0010\t\u001a\u0004\b2\u0010)\"\u0004\b3\u0010+R*\u00105\u001a\u0004\u0018\u00010\u00128\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0018\n\u0004\b5\u0010\u0014\u0012\u0004\b8\u0010\t\u001a\u0004\b6\u0010\u0016\"\u0004\b7\u0010\u0018\u00a8\u0006:"}, d2 = {"Ldigifit/android/virtuagym/structure/presentation/screen/scanner/model/QrCodeContentActivityJsonModel;", "", "cal", "Ljava/lang/Integer;", "getCal", "()Ljava/lang/Integer;", "setCal", "(Ljava/lang/Integer;)V", "cal$annotations", "()V", "", "dis", "Ljava/lang/Float;", "getDis", "()Ljava/lang/Float;", "setDis", "(Ljava/lang/Float;)V", "dis$annotations", "", "dis_u", "Ljava/lang/String;", "getDis_u", "()Ljava/lang/String;", "setDis_u", "(Ljava/lang/String;)V", "dis_u$annotations", "", "dur", "Ljava/lang/Long;", "getDur", "()Ljava/lang/Long;", "setDur", "(Ljava/lang/Long;)V", "dur$annotations", "id", "getId", "setId", "", "sts", "Ljava/util/List;", "getSts", "()Ljava/util/List;", "setSts", "(Ljava/util/List;)V", "sts$annotations", "sts_t", "getSts_t", "setSts_t", "sts_t$annotations", "wei", "getWei", "setWei", "wei$annotations", "wei_u", "getWei_u", "setWei_u", "wei_u$annotations", "<init>", "app-fitness_cmaRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class QrCodeContentActivityJsonModel {
    @JsonField
    public Integer calories;
    @JsonField
    public Long duration;
    @JsonField
    public Float distance;
    @JsonField
    public String distanceUnit;
    @JsonField
    public Long id;
    @JsonField
    public List<Integer> sets;
    @JsonField
    public Integer setTotal;
    @JsonField
    public List<Integer> weights;
    @JsonField
    public String weightUnit;
}
