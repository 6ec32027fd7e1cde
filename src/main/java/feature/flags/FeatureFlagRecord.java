/*
 * Records whether one feature is enabled for one club, as built from a flag table row.
 */
package feature.flags;

public class FeatureFlagRecord {
    public Feature feature;
    public final long clubId;
    public final boolean enabled;

    public FeatureFlagRecord(Feature feature, long clubId, boolean enabled) {
        this.feature = feature;
        this.clubId = clubId;
        this.enabled = enabled;
    }
}
