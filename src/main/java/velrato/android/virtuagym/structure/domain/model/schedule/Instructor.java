// An instructor of a schedule event, as the club API sends it.
package velrato.android.virtuagym.structure.domain.model.schedule;

import com.google.gson.annotations.SerializedName;

public class Instructor {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
}
