// A member in the club API's user lists, as member search sends them too.
package velrato.android.common.structure.domain.api.user.jsonmodel;

import com.google.gson.annotations.SerializedName;

public class UserCompactJsonModel {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("is_following")
    public boolean isFollowing;
}
