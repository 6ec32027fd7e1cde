package common.base.data.api.club.flags;

import java.util.List;

import feature.flags.Feature;
import feature.flags.FeatureFlagRecord;

/**
 * The per-club feature flags, as stored in the club feature table.
 */
public interface FeatureFlags {

    /** Every stored flag of the club. */
    List<FeatureFlagRecord> getFeatureFlags(long clubId);

    /** Whether the club has the feature switched on; a feature with no stored flag is off. */
    boolean isFeatureEnabled(long clubId, Feature feature);
}
