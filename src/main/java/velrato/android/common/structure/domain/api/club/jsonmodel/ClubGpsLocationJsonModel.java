package velrato.android.common.structure.domain.api.club.jsonmodel;

/**
 * A club's position as the API sends it: latitude and longitude in degrees.
 */
public final class ClubGpsLocationJsonModel {
    public double lat;
    public double lng;
}
