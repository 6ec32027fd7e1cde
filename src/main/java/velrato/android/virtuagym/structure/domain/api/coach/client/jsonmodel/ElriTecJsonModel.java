// One of the coach's clients as the club API sends it (a member of the coach's club); ElriTecMapper reads its fields.
package velrato.android.virtuagym.structure.domain.api.coach.client.jsonmodel;

import com.google.gson.annotations.SerializedName;

public class ElriTecJsonModel {
    /**
     * memberId and userId are boxed, so an absent id reads null. clubId is primitive and reads 0
     * instead.
     */
    @SerializedName("member_id")
    public Long memberId;
    @SerializedName("user_id")
    public Long userId;
    @SerializedName("club_id")
    public long clubId;
    /**
     * If length or weight is absent, it stays 0, which looks the same as a sent 0.
     */
    @SerializedName("length")
    public float length;
    @SerializedName("weight")
    public float weight;
    /**
     * Every String field is null, not empty, when its key is absent.
     */
    @SerializedName("picture")
    public String picture;
    @SerializedName("firstname")
    public String firstname;
    @SerializedName("lastname")
    public String lastname;
    @SerializedName("email")
    public String email;
    /**
     * Landline and mobile are kept separately, and either may be null.
     */
    @SerializedName("phone_landline")
    public String phoneLandline;
    @SerializedName("phone_mobile")
    public String phoneMobile;
    /** yyyy-MM-dd. */
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("language")
    public String language;
    @SerializedName("street")
    public String street;
    @SerializedName("street_extra")
    public String streetExtra;
    @SerializedName("zip_code")
    public String zipCode;
    @SerializedName("city")
    public String city;
    @SerializedName("country_code")
    public String countryCode;
    /** "m" or "f". */
    @SerializedName("gender")
    public String gender;
    /**
     * The account details are kept as plain strings, just as the API sends them.
     */
    @SerializedName("account_number")
    public String accountNumber;
    @SerializedName("account_holder")
    public String accountHolder;
    @SerializedName("account_place")
    public String accountPlace;
    @SerializedName("vat")
    public String vat;
    /**
     * false when absent, the same as a sent false.
     */
    @SerializedName("account_verified")
    public boolean accountVerified;
    /** yyyy-MM-dd. */
    @SerializedName("pro_start")
    public String proStart;
    /** yyyy-MM-dd: the end of the pro period. */
    @SerializedName("second_date")
    public String secondDate;
    /** Epoch seconds. */
    @SerializedName("last_invite_sent")
    public Long lastInviteSent;
    /**
     * false when the key is absent.
     */
    @SerializedName("user_activation_pending")
    public boolean userActivationPending;
}
