// A club member's credit for one of the club's services as the club API sends it; ClubMemberCreditMapper reads its fields.
package velrato.android.common.structure.domain.api.clubmembercredit.jsonmodel;

import com.google.gson.annotations.SerializedName;

public class ClubMemberCreditJsonModel {
    @SerializedName("club_id")
    public long clubId;
    @SerializedName("member_id")
    public long memberId;
    @SerializedName("service_type")
    public String serviceType;
    @SerializedName("service_name")
    public String serviceName;
    @SerializedName("credit_amount")
    public int creditAmount;
    @SerializedName("credit_unlimited")
    public boolean creditUnlimited;
}
