// A community group as the club API sends it (the joined groups, the group detail and search).
package velrato.android.common.structure.domain.api.group.jsonmodel;

import com.google.gson.annotations.SerializedName;

/** The group's fields under the letters GroupMapper reads; the JSON names are the API's. */
public class GroupJsonModel {
    @SerializedName("id")
    public int a;
    @SerializedName("name")
    public String b = "";
    @SerializedName("descr")
    public String c = "";
    @SerializedName("language")
    public String d;
    @SerializedName("joinable")
    public boolean e;
    /** 1 when members may comment. */
    @SerializedName("allowed_to_comment")
    public int f;
    @SerializedName("allowed_to_post")
    public boolean g;
    @SerializedName("nr_members")
    public int h;
    @SerializedName("pending_invitation")
    public boolean i;
    @SerializedName("header_image")
    public String j;
    @SerializedName("avatar")
    public String k;
    /** The club's id as text; not a number when the group belongs to no club. */
    @SerializedName("club_id")
    public String l;
    @SerializedName("joined")
    public boolean m;
}
