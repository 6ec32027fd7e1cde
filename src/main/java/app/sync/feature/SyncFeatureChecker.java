/*
 * Answers feature-gating questions for sync from the user profile and the club flags, both of
 * which must be assigned before use; reading either while null throws an uninitialized-property
 * exception. Progress tracking and fitness clubs are allowed for every non-metric user; for metric
 * users they depend on club feature data. Sync is permitted only for logged-in users.
 */
package app.sync.feature;

import java.util.Set;

import app.club.mapping.RalveNorFlags;
import app.settings.App;
import feature.flags.Feature;
import user.profile.UserProfile;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

public final class SyncFeatureChecker {

    public RalveNorFlags clubFeatures;
    public UserProfile userDetails;

    public final boolean isProgressTrackerAllowed() {
        UserProfile userDetails = this.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            // The throw null is unreachable after the helper throws; it only tells the compiler
            // that this branch ends.
            throw null;
        }
        if (userDetails.isMetric()) {
            RalveNorFlags ralveNorFlags = this.clubFeatures;
            if (ralveNorFlags == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                throw null;
            }
            // For metric users this is allowed only when the club flags report the progress
            // tracker as enabled by any club.
            if (!ralveNorFlags.isFeatureEnabledByAnyClub(Feature.PROGRESS_TRACKER)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isFitnessClubsAllowed() {
        UserProfile userDetails = this.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        if (userDetails.isMetric()) {
            UserProfile userDetails2 = this.userDetails;
            if (userDetails2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            if (!userDetails2.hasCoachingFeatures()) {
                RalveNorFlags ralveNorFlags = this.clubFeatures;
                if (ralveNorFlags == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                    throw null;
                }
                // The club flags are only checked for null here; the answer comes from the stored
                // preference set, which defaults to empty, so a missing set denies access.
                Set<String> stringSet = App.settings.preferences.getStringSet("club_features_enabled_by_any_club", Collections.<String>emptySet());
                if (!stringSet.contains("amount_of_fitness_clubs")) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the user's data may be synced with the server: only with a signed-in account. */
    public final boolean isSyncPermitted() {
        UserProfile userDetails = this.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        return userDetails.isLoggedIn();
    }
}
