// A social update as the stream API sends it; RentaTorMapper turns it into a RentaTor.
package velrato.android.common.structure.domain.api.rentator.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.google.gson.annotations.SerializedName;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public final class RentaTorJsonModel {
    /**
     * The int and boolean fields are primitives, so an absent key reads as 0 or false and cannot
     * be told apart from a sent zero or false; the String fields have no initializer and stay null
     * when their key is absent.
     */
    @JsonField(name = {"update_id"})
    @SerializedName("update_id")
    public int a;
    @JsonField(name = {"user_avatar"})
    @SerializedName("user_avatar")
    public String b;
    @JsonField(name = {"user_id"})
    @SerializedName("user_id")
    public int c;
    @JsonField(name = {"user_displayname"})
    @SerializedName("user_displayname")
    public String d;
    @JsonField(name = {"nr_comments"})
    @SerializedName("nr_comments")
    public int e;
    @JsonField(name = {"nr_likes"})
    @SerializedName("nr_likes")
    public int f;
    /** 1 when the user likes the update. */
    @JsonField(name = {"user_liked"})
    @SerializedName("user_liked")
    public int g;
    @JsonField(name = {"timestamp"})
    @SerializedName("timestamp")
    public int h;
    @JsonField(name = {"message"})
    @SerializedName("message")
    public String i;
    @JsonField(name = {"message_id"})
    @SerializedName("message_id")
    public int j;
    @JsonField(name = {"update_order"})
    @SerializedName("update_order")
    public int k;
    @JsonField(name = {"comments_allowed"})
    @SerializedName("comments_allowed")
    public boolean l;
    @JsonField(name = {"image"})
    @SerializedName("image")
    public String m;
    @JsonField(name = {"detail_title"})
    @SerializedName("detail_title")
    public String n;
    @JsonField(name = {"detail_subtitle"})
    @SerializedName("detail_subtitle")
    public String o;
    @JsonField(name = {"detail_text"})
    @SerializedName("detail_text")
    public String p;
    @JsonField(name = {"detail_image"})
    @SerializedName("detail_image")
    public String q;
    @JsonField(name = {"app_link"})
    @SerializedName("app_link")
    public String r;
    @JsonField(name = {"highlighted_msg_text"})
    @SerializedName("highlighted_msg_text")
    public String s;
    @JsonField(name = {"highlighted_msg_app_link"})
    @SerializedName("highlighted_msg_app_link")
    public String t;
    /**
     * Starts as an empty list, so a reply without activity_previews gives an empty list; an
     * explicit JSON null read by Gson replaces it with null, so u can still be null.
     */
    @JsonField(name = {"activity_previews"})
    @SerializedName("activity_previews")
    public List<ActivityPreview> u = new ArrayList<>();
    /**
     * From v to z the comment_ keys mirror the poster's keys and types: a text, an int user id, a
     * String avatar and display name, and an int timestamp.
     */
    @JsonField(name = {"comment"})
    @SerializedName("comment")
    public String v;
    @JsonField(name = {"comment_user_id"})
    @SerializedName("comment_user_id")
    public int w;
    @JsonField(name = {"comment_user_avatar"})
    @SerializedName("comment_user_avatar")
    public String x;
    @JsonField(name = {"comment_user_displayname"})
    @SerializedName("comment_user_displayname")
    public String y;
    @JsonField(name = {"comment_timestamp"})
    @SerializedName("comment_timestamp")
    public int z;
    @JsonField(name = {"image_width"})
    @SerializedName("image_width")
    public int A;
    @JsonField(name = {"image_height"})
    @SerializedName("image_height")
    public int B;
    /**
     * C is primitive like the other flags, so an update without posted_by_employee reads as false.
     */
    @JsonField(name = {"posted_by_employee"})
    @SerializedName("posted_by_employee")
    public boolean C;
}
