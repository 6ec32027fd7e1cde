/*
 * Answers whether each app feature is on for the current member, reading flags from the shared
 * App.prefs store under "feature." and "primary_club." keys. Many flags pass a boolean-resource
 * default, read through getBooleanResource from context. Several return true outright when
 * userDetails reports coaching features. Both context and userDetails are public fields that must
 * be set before use: a flag that reaches an unset one throws Kotlin's
 * UninitializedPropertyAccessException. The short methods near the end mostly forward to earlier
 * ones, and isProfileAccessBlocked negates hasCommunity.
 */
package app.club.mapping;

import android.content.Context;
import android.text.TextUtils;

import app.settings.App;
import app.settings.Prefs;
import user.profile.UserProfile;
import feature.flags.Feature;
import app.common.ui.R;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class RalveNorFlags {
    /**
     * Needed only for resource defaults; it must be set before any flag that calls
     * getBooleanResource.
     */
    public Context context;
    /**
     * Read by the flags that check coaching features, the measurement system or test-account
     * status; if it is left unset, those flags throw.
     */
    public UserProfile userDetails;

    /**
     * Looks resId up as a boolean resource of context. With context unset it throws
     * UninitializedPropertyAccessException, and the throw null after it is never reached.
     */
    public final boolean getBooleanResource(int resId) {
        Context context = this.context;
        if (context != null) {
            return context.getResources().getBoolean(resId);
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    /** Whether the club hides its groups' members (the group header then shows no member pictures); shown unless the club's features say so. */
    public final boolean hideGroupMembers() {
        return App.prefs.getBoolean("feature.hide_group_members", false);
    }

    /** Whether the club's event detail is the simplified one (which closes once an event is booked); off unless the club's features say so. */
    public final boolean isSimplifiedEventDetail() {
        return App.prefs.getBoolean("feature.simplified_event_detail", false);
    }

    /** Whether the club's members find its coaches in the app (the coach finder); off unless the club's features say so. */
    public final boolean isCoachFinderEnabled() {
        return App.prefs.getBoolean("feature.enable_coach_finder", false);
    }

    public final boolean isCustomHomeScreenEnabled() {
        // Passes false as the fallback rather than a resource default.
        return App.prefs.getBoolean("feature.enable_custom_homescreen", false);
    }

    /**
     * Coaching features force the flag on. Otherwise the stored value is read with the resource
     * default as the fallback. Activity calendar, club plans, community, nutrition, platform
     * plans, plan creation and progress tracker follow the same pattern.
     */
    public final boolean isChallengesEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        } else if (userProfile.hasCoachingFeatures()) {
            return true;
        } else {
            // The resource default is evaluated before the preference lookup, so context must be
            // set even when a value is stored.
            return App.prefs.getBoolean("feature.enable_challenges", getBooleanResource(R.bool.feature_enable_challenges_default));
        }
    }

    public final boolean isActivityCalendarEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        } else if (userProfile.hasCoachingFeatures()) {
            return true;
        } else {
            return App.prefs.getBoolean("feature.enable_activity_calendar", getBooleanResource(R.bool.feature_enable_activity_calendar_default));
        }
    }

    public final boolean isClubPlansEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        } else if (userProfile.hasCoachingFeatures()) {
            return true;
        } else {
            return App.prefs.getBoolean("feature.enable_club_plans", getBooleanResource(R.bool.feature_enable_club_plans_default));
        }
    }

    public final boolean isClubPickerEnabled() {
        // Its default comes from the feature_enable_club_finder_default resource, and coaching
        // features do not force it on.
        return App.prefs.getBoolean("feature.enable_club_picker", getBooleanResource(R.bool.feature_enable_club_finder_default));
    }

    public final boolean isCommunityEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        } else if (userProfile.hasCoachingFeatures()) {
            return true;
        } else {
            return App.prefs.getBoolean("feature.enable_community", getBooleanResource(R.bool.feature_enable_community_default));
        }
    }

    /**
     * Unlike its neighbours, this flag is not forced on by coaching features, and it stays off for
     * an Apple test account whatever is stored.
     */
    public final boolean isHabitsEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // The default is true only for a non-metric user whose resource default is true. For a
        // metric user the && stops before getBooleanResource, so context is not touched. Example:
        // a metric user whose lookup falls back to the default gets false.
        boolean enabledByDefault = !userProfile.isMetric() && getBooleanResource(R.bool.feature_enable_habits_default);
        if (App.prefs.getBoolean("feature.enable_habits", enabledByDefault)) {
            UserProfile userProfile2 = this.userDetails;
            if (userProfile2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            // Even a stored true is overridden here: an Apple test account gets false.
            if (!userProfile2.isAppleTestAccount()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isNutritionEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        } else if (userProfile.hasCoachingFeatures()) {
            return true;
        } else {
            return App.prefs.getBoolean("feature.enable_nutrition", getBooleanResource(R.bool.feature_enable_nutrition_default));
        }
    }

    public final boolean isPlatformPlansEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        } else if (userProfile.hasCoachingFeatures()) {
            return true;
        } else {
            return App.prefs.getBoolean("feature.enable_platform_plans", getBooleanResource(R.bool.feature_enable_platform_plans_default));
        }
    }

    public final boolean isPlanCreationEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        } else if (userProfile.hasCoachingFeatures()) {
            return true;
        } else {
            return App.prefs.getBoolean("feature.enable_plan_creation", getBooleanResource(R.bool.feature_enable_plan_creation_default));
        }
    }

    public final boolean isProgressTrackerEnabled() {
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        } else if (userProfile.hasCoachingFeatures()) {
            return true;
        } else {
            return App.prefs.getBoolean("feature.enable_progress_tracker", getBooleanResource(R.bool.feature_enable_progress_tracker_default));
        }
    }

    public final boolean isQrCodesEnabled() {
        return App.prefs.getBoolean("feature.enable_qrcodes", getBooleanResource(R.bool.feature_enable_qrcodes_default));
    }

    /**
     * Reads the preferences directly rather than going through the Prefs getBoolean wrapper.
     */
    public final boolean isFreemiumCoaching() {
        Prefs prefs = App.prefs;
        return prefs.preferences.getBoolean("primary_club.is_freemium_coaching", false);
    }

    public final boolean hasAffiliateClubShopLink() {
        // null is the fallback, and TextUtils.isEmpty treats null and an empty string alike, so
        // only a non-empty stored link gives true.
        return !TextUtils.isEmpty(App.prefs.preferences.getString("primary_club.neo_health_affiliate_club_shop_link", null));
    }

    public final boolean shouldHideAllGenderOptions() {
        return App.prefs.getBoolean("feature.hide_all_gender_options", false);
    }

    public final boolean isNonFitnessClub() {
        // Shares the "primary_club." prefix with isFreemiumCoaching but goes through the Prefs
        // wrapper.
        return App.prefs.getBoolean("primary_club.is_nonfitness", false);
    }

    public final boolean isScheduleEnabled() {
        return App.prefs.getBoolean("feature.enable_schedule", getBooleanResource(R.bool.feature_enable_schedule_default));
    }

    public final boolean isFeatureEnabledByAnyClub(Feature featureOption) {
        Prefs prefs = App.prefs;
        EmptySet emptySet = EmptySet.INSTANCE;
        // Gives true when the feature's name is in the string set stored under
        // "club_features_enabled_by_any_club". An empty set is passed as the fallback.
        return prefs.preferences.getStringSet("club_features_enabled_by_any_club", emptySet).contains(featureOption.getName());
    }

    public final boolean isAnyPlanFeatureEnabled() {
        // || stops at the first enabled flag, so later checks and their resource reads run only
        // when earlier ones are false. The first check throws if userDetails is unset.
        return isClubPlansEnabled() || isPlatformPlansEnabled() || isPlanCreationEnabled();
    }

    // The names the screens call these flags by.

    public final boolean hasActivityCalendar() {
        return isActivityCalendarEnabled();
    }

    public final boolean isNonFitness() {
        return isNonFitnessClub();
    }

    public final boolean hasClubPicker() {
        return isClubPickerEnabled();
    }

    public final boolean isGenderOptionsHidden() {
        return shouldHideAllGenderOptions();
    }

    public final boolean hasCustomHomescreen() {
        return isCustomHomeScreenEnabled();
    }

    public final boolean hasSchedule() {
        return isScheduleEnabled();
    }

    public final boolean hasAnyPlanFeature() {
        return isAnyPlanFeatureEnabled();
    }

    public final boolean hasProgressTracker() {
        return isProgressTrackerEnabled();
    }

    public final boolean hasChallenges() {
        return isChallengesEnabled();
    }

    public final boolean hasQrCodes() {
        return isQrCodesEnabled();
    }

    /** A member's profile belongs to the community: without it the own profile stays closed. */
    public final boolean isProfileAccessBlocked() {
        // As the negation of hasCommunity, a member with coaching features, for whom community is
        // forced on, is never blocked.
        return !hasCommunity();
    }

    public final boolean hasCommunity() {
        return isCommunityEnabled();
    }

    public final boolean hasHabits() {
        return isHabitsEnabled();
    }

    /** Whether the club keeps its details from its members ("primary_club.hide_club_details"). */
    public final boolean isClubDetailsDisabled() {
        return App.prefs.getBoolean("primary_club.hide_club_details", false);
    }

    /** Whether the member's own workouts start with the "create workout" card: when plans may be made. */
    public final boolean showFilterHeader() {
        return isPlanCreationEnabled();
    }

    /** Whether the club lets its members make plans (as isPlanCreationEnabled). */
    public final boolean hasPlanCreation() {
        return isPlanCreationEnabled();
    }
}
