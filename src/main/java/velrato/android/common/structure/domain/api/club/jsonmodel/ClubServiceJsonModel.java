package velrato.android.common.structure.domain.api.club.jsonmodel;

/**
 * A service a club offers (sauna, pool, ...), as the API sends it: its id, the file name of its
 * icon and its name.
 */
public final class ClubServiceJsonModel {
    public String service_id;
    public String icon;
    public String text;
}
