package common.base.data.api.club.flags;

/**
 * The per-club feature flags, as stored in the club feature table. Its callers only hand it on;
 * members come with the first caller.
 */
public interface FeatureFlags {
}
