package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One opening period of a club as the API sends it: the day of the week (1 = Monday ... 7 =
 * Sunday) and the opening and closing time of that day ("HH:mm").
 */
@JsonObject
public final class ClubOpeningPeriodJsonModel {
    @JsonField
    public int day;
    @JsonField
    public String open;
    @JsonField
    public String close;
}
