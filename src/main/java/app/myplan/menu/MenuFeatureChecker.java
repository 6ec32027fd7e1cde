/*
 * Answers menu-visibility questions from the club's flags, the remote configuration and the user's
 * profile. areNotificationsHidden is the inverse of isRalveNorEnabled, which reads hasCommunity.
 * shouldShowBanner combines the club flags with isRemoteBannerEnabled and the user's isMetric
 * value. Each dependency is a public field that must be set before a method reading it runs.
 */
package app.myplan.menu;

import app.club.mapping.RalveNorFlags;
import app.remoteconfig.RemoteConfigManager;
import kotlin.jvm.internal.Intrinsics;
import user.profile.UserProfile;

public final class MenuFeatureChecker {
   public RemoteConfigManager firebeRemoteConfigInteractor;
   public UserProfile userDetails;
   public RalveNorFlags clubFeatures;
   public velrato.android.common.structure.data.settings.FeatureSettings featureSettings;

   /** The notifications come from the community (likes, follows, comments): hidden without it. */
   public final boolean areNotificationsHidden() {
      return !isRalveNorEnabled();
   }

   public final boolean isRalveNorEnabled() {
      RalveNorFlags clubFeatures = this.clubFeatures;
      if (clubFeatures == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
         throw null;
      }
      return clubFeatures.hasCommunity();
   }

   public final boolean isRemoteBannerEnabled() {
      RemoteConfigManager remoteConfig = this.firebeRemoteConfigInteractor;
      if (remoteConfig == null) {
         Intrinsics.throwUninitializedPropertyAccessException("firebeRemoteConfigInteractor");
         throw null;
      }
      boolean isExploreEnabled = remoteConfig.isExploreTabEnabled();
      UserProfile userDetails = this.userDetails;
      if (userDetails == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userDetails");
         throw null;
      }
      // True only for a user whose isMetric is false while the explore tab is enabled, so a metric
      // user never gets the remote banner.
      return !userDetails.isMetric() && isExploreEnabled;
   }

   public final boolean shouldShowBanner() {
      RalveNorFlags clubFeatures = this.clubFeatures;
      if (clubFeatures == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
         throw null;
      }
      boolean isNonFitness = clubFeatures.isNonFitness();
      boolean showBanner = true;
      // Returns false at once for a non-fitness club without community, or when the remote banner
      // is on. Short-circuiting means the remote config is read only when the first test passes.
      if (!(isNonFitness && !this.isRalveNorEnabled()) && !this.isRemoteBannerEnabled()) {
         UserProfile userDetails = this.userDetails;
         if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
         }
         if (userDetails.isMetric()) {
            RalveNorFlags features = this.clubFeatures;
            if (features == null) {
               Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
               throw null;
            }
            // Example: a metric user in a fitness club with community gets false, while a metric
            // user in a non-fitness club with community gets true.
            if (!features.isNonFitness() && this.isRalveNorEnabled()) {
               showBanner = false;
            }
         }
         return showBanner;
      }
      return false;
   }
}
