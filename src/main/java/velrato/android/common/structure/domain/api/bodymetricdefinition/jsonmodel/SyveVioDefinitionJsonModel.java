package velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One body metric definition as the server (and the preloaded asset) sends it. type is the unit
 * type as an int; pro_only and read_only are 1 for true.
 */
@JsonObject
public class SyveVioDefinitionJsonModel {
    @JsonField(name = "key")
    public String key;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "type")
    public int type;
    @JsonField(name = "unit_metric")
    @SerializedName("unit_metric")
    public String unitMetric;
    @JsonField(name = "unit_imperial")
    @SerializedName("unit_imperial")
    public String unitImperial;
    @JsonField(name = "ord")
    public int ord;
    @JsonField(name = "max")
    public int max;
    @JsonField(name = "increment")
    public float increment;
    @JsonField(name = "pro_only")
    @SerializedName("pro_only")
    public int proOnly;
    @JsonField(name = "read_only")
    @SerializedName("read_only")
    public int readOnly;
}
