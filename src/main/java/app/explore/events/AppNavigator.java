/*
 * Routes screen requests to the app's Android activities: each open method builds an Intent for
 * one destination screen, fills its extras, and hands it to one of three launchers. The launchers
 * are startScreen, which uses no transition call; startActivityWithTransition; and
 * startActivityForResultWithTransition. The last two both end in applyTransition. All methods
 * share the four public fields, which callers must assign before use, since almost every path
 * reads activity and some also read userDetails, externalActionHandler or
 * displayDensityInteractor. A few methods choose their destination from the user profile: coaching
 * features, employee clubs or the pro platform. Web content opens either in an external tab,
 * falling back to an in-app page on any exception, or directly in WebPageActivity. Thin aliases
 * and default-argument bridges near the end forward to the real open methods.
 */
package app.explore.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import com.google.gson.Gson;

import app.activity.definition.ActivityDefinition;
import app.search.model.SearchFilterParams;
import app.challenge.mapper.Challenge;
import app.club.detail.ClubDetailItem;
import app.coach.access.CoachingAccessActivity;
import app.coach.home.CoachHomeActivity;
import app.coach.profile.CoachProfileActivity;
import app.elritec.contact.ContactDetailsActivity;
import app.elritec.detail.ElriTecDetailActivity;
import app.elritec.onboarding.OnboardingActivity;
import app.contact.ContextHolder;
import app.diary.futureplan.presentation.TrainingDetailsPresenter;
import app.diary.timeline.DiaryItem;
import app.diary.timeline.BribeRioItem;
import app.display.DisplayDensityInteractor;
import app.club.info.ClubInfo;
import k.a.d.d.b.coachprofile.CoachProfile;
import k.a.d.d.b.l.goal.Goal;
import app.navigation.links.ExternalLinkLauncher;
import app.navigation.links.OnFinishedListener;
import app.navigation.links.OnPermissionResultListener;
import app.navigation.links.OnProgressListener;
import app.navigation.links.OnSelectionListener;
import app.navigation.links.TransitionAnimation;
import zallafen.device.ZallaFenDevice;
import zallafen.go.device.ZallaFenGoDevice;
import zallafen.one.device.ZallaFenOneDevice;
import zallafen.onyx.model.ZallaFen;
import app.zallafen.device.onyx.measurement.ZallaFenOnyxMeasurement;
import zallafen.pulse.device.ZallaFenPulseDevice;
import app.syvevio.detail.view.ProgressDetailActivity;
import app.settings.App;
import app.settings.Prefs;
import app.social.search.SocialSearchType;
import app.stream.model.StreamItem;
import app.units.Timestamp;
import user.profile.UserProfile;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;
import app.workout.editor.WorkoutConstructionParams;

import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.structure.presentation.screen.webpageloginreplace.view.ReplaceFacebookLoginWebPageActivity;
import velrato.android.features.achievements.presentation.view.AchievementActivity;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.instructions.view.ActivityInstructionsActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view.ChallengeOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.PrideRelActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachdetail.view.CoachDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.cytalix.view.CytaLixActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.ZallaFenOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.view.ZallaFenGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view.ZallaFenOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.onyx.setting.view.ZallaFenOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.view.ZallaFenPulseSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.progress.graphdetail.view.FitnessProgressTrackerDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.training.view.TrainingSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.video.VideoWebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppNavigator implements OnSelectionListener, OnProgressListener,
        OnPermissionResultListener, OnFinishedListener {
    /**
     * Opens URLs and custom tabs outside the app; read by openMyServices, openVideoWebPage and
     * openLink, so it must be set before those are called.
     */
    public ExternalLinkLauncher externalActionHandler;
    /**
     * The screen every intent is started from and every transition is applied to; nearly every
     * method throws UninitializedPropertyAccessException naming "activity" when this is still
     * null.
     */
    public Activity activity;
    /**
     * Only openTrainingDetails reads it, to decide whether the training details open directly or
     * behind the onboarding screen.
     */
    public DisplayDensityInteractor displayDensityInteractor;
    /**
     * The signed-in user's profile; it decides between coach and member screens in openAccess and
     * openHome, picks the schedule screen in openSchedule and supplies club ids and the default
     * user id.
     */
    public UserProfile userDetails;

    /**
     * Delegates intent building to DiaryActivity's companion and always uses the
     * push-in-from-right animation; diaryItem may be null, as openDiaryDay and onResult pass.
     */
    public final void openDiary(boolean showDiaryOverview, Timestamp startDate, DiaryItem diaryItem) {
        Activity activity = this.activity;
        if (activity != null) {
            startActivityWithTransition(DiaryActivity.Companion.createIntent(activity, showDiaryOverview,
                    startDate, diaryItem), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            // The Kotlin runtime call always throws, so the following throw null is never reached;
            // it only ends the branch as far as Java's flow analysis is concerned, and the same
            // pair repeats throughout the class.
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /** Opens the diary on the given day (a day of the habits week overview). */
    public final void openDiaryDay(Timestamp day) {
        // Same effect as onResult: the diary opens on that day with the overview flag off and no
        // item selected.
        openDiary(false, day, null);
    }

    // Default-argument bridge: the diary item is never forwarded.
    public static /* synthetic */ void openDiary$default(AppNavigator appNavigator,
                                                        boolean showDiaryOverview, Timestamp timestamp,
                                                        DiaryItem diaryItem, int mask) {
        appNavigator.openDiary(showDiaryOverview, timestamp, null);
    }


    /**
     * Only bit 2 of the mask is read: when set, the dialog flag is forced to false, otherwise the
     * caller's value goes through; for example, mask 3 gives 3 & 2 = 2, so the dialog is off.
     */
    public static /* synthetic */ void openClientInvitation$default(AppNavigator appNavigator,
                                                                   boolean clearTop, boolean showClientInvitationDialog, int mask) {
        // Bit 2 stands for the second parameter, following the default-argument convention.
        if ((mask & 2) != 0) {
            showClientInvitationDialog = false;
        }
        // clearTop is always forwarded as given.
        appNavigator.openClientInvitation(clearTop, showClientInvitationDialog);
    }

    /** Opens the coach's screen of the selected client (the client detail), as openClientInvitation$default. */
    public static void openSelectedClient(AppNavigator appNavigator, boolean clearTop, boolean showClientInvitationDialog, int mask) {
        // Behaves exactly like openClientInvitation$default, including the bit-2 rule for the
        // dialog flag.
        openClientInvitation$default(appNavigator, clearTop, showClientInvitationDialog, mask);
    }

    /**
     * Opens the ElriTec detail screen with the invitation-dialog flag as its only extra; how it is
     * launched depends on clearTop.
     */
    public final void openClientInvitation(boolean clearTop, boolean showClientInvitationDialog) {
        ElriTecDetailActivity.Companion companion = ElriTecDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            // A null Companion field makes throw null raise a NullPointerException before any
            // intent is built; the same guard appears before every companion-based intent below.
            if (companion == null) {
                throw null;
            }
            // Fails fast with an exception naming the parameter if the screen is null, which the
            // enclosing check already excludes.
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, ElriTecDetailActivity.class);
            intent.putExtra("show_client_invitation_dialog", showClientInvitationDialog);
            // setFlags replaces any earlier flags with CLEAR_TOP alone; this path launches through
            // startScreen with no transition call, while the other path pushes in from the right.
            if (clearTop) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startScreen(intent);
            } else {
                startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    // Default-argument bridge: the prefilled query is never forwarded.
    public static /* synthetic */ void openActivityBrowser$default(AppNavigator appNavigator,
                                                                  SearchFilterParams searchFilterParams,
                                                                  String prefilledQuery, int mask) {
        appNavigator.openActivityBrowser(searchFilterParams, null);
    }

    /**
     * Only bit 1 of the mask is read: when set, the given userId is ignored and the active client
     * id from userDetails is used, so userDetails has to be set only in that case; with mask 0 the
     * caller's id is opened.
     */
    public static /* synthetic */ void openUserProfile$default(AppNavigator appNavigator, int userId, int mask) {
        if ((mask & 1) != 0) {
            UserProfile userProfile = appNavigator.userDetails;
            if (userProfile != null) {
                userId = userProfile.getActiveClientId();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
        }
        // Whichever id survived the mask check goes to openUserProfile, which puts it in the
        // "extra_user_id" extra.
        appNavigator.openUserProfile(userId);
    }

    // Default-argument bridge: the contact details are never forwarded.
    public static /* synthetic */ void openContactDetails$default(AppNavigator appNavigator,
                                                                 ContextHolder.ContactDetails contactDetails,
                                                                 int mask) {
        appNavigator.openContactDetails(null);
    }

    // Default-argument bridge: the prefilled query is never forwarded.
    public static void openWorkoutBrowser$default(AppNavigator appNavigator, Timestamp timestamp,
                                                  String prefilledQuery, int mask) {
        appNavigator.openWorkoutBrowser(timestamp, null);
    }

    // Default-argument bridge: the prefilled query is never forwarded.
    public static void openChallengeOverview$default(AppNavigator appNavigator, String prefilledQuery, int mask) {
        appNavigator.openChallengeOverview(null);
    }

    /**
     * serviceIds must be non-null; the list is put under PrideRelActivity's own extra key and the
     * finder screen slides in from the right.
     */
    public final void openPrideRel(ArrayList<String> serviceIds) {
        Intrinsics.checkParameterIsNotNull(serviceIds, "serviceIds");
        PrideRelActivity.Companion companion = PrideRelActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(serviceIds, "serviceIds");
            Intent intent = new Intent(activity, PrideRelActivity.class);
            // The list goes in as a Serializable extra, so the receiving screen must read it back
            // as one under the same key.
            intent.putExtra(PrideRelActivity.serviceIdsExtraKey, serviceIds);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Only the URL differs from openPrivacyStatement: openLegalPage always titles the page with
     * the privacy_statement string, so the club statement shows the same title.
     */
    public final void openClubPrivacyStatement() {
        Activity activity = this.activity;
        if (activity != null) {
            String string = activity.getString(R.string.club_privacy_statement_url);
            // Fails fast if the string resource lookup returned null.
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.str\u2026ub_privacy_statement_url)");
            openLegalPage(string);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * coachProfile and assignedCoaches are both required; the coach id is stored separately from
     * the full profile so the detail can tell which coach it shows even before reading the
     * profile.
     */
    public final void openCoachDetail(CoachProfile coachProfile, boolean reload,
                                      ActivityOptionsCompat compat, ArrayList<Long> assignedCoaches) {
        Intrinsics.checkParameterIsNotNull(coachProfile, "coachProfile");
        Intrinsics.checkParameterIsNotNull(assignedCoaches, "assignedCoachesIds");
        CoachDetailActivity.Companion companion = CoachDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(coachProfile, "coachProfile");
            Intrinsics.checkParameterIsNotNull(assignedCoaches, "connectedCoachIds");
            Intent intent = new Intent(activity, CoachDetailActivity.class);
            // userId is copied from the profile, so the id extra always matches the profile extra.
            intent.putExtra("extra_coach_id", coachProfile.userId);
            intent.putExtra("extra_coach_profile", coachProfile);
            // reload is passed through unchanged; what the detail does with it is up to that
            // screen.
            intent.putExtra("extra_reload_coach_profile", reload);
            intent.putExtra("extra_connected_coach_ids", assignedCoaches);
            // With options, the start uses their bundle and then turns off the window animation
            // with overridePendingTransition(0, 0), so only the animation the options describe
            // plays; without options the standard push-in is used.
            if (compat != null) {
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    activity2.startActivity(intent, compat.toBundle());
                    Activity activity3 = this.activity;
                    if (activity3 != null) {
                        // Must come right after startActivity to affect that launch; called later
                        // it would not replace the transition.
                        activity3.overridePendingTransition(0, 0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            } else {
                startActivityWithTransition(intent,
                        TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * The null checks run in the order activity, then Companion; the intent built by CommonHelpers
     * carries no extras.
     */
    public final void openDevSettings() {
        DevSettingsActivity.Companion companion = DevSettingsActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else if (companion != null) {
            startActivityWithTransition(CommonHelpers.createActivityIntent(activity, "context", activity, DevSettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            throw null;
        }
    }

    /**
     * Opens a stored workout plan for one day and expects a result under request code 22, the same
     * code openWorkoutBrowser uses, so a result handler cannot tell the two apart by code alone.
     */
    public final void openWorkoutDetail(long workoutId, Timestamp scheduleDay) {
        Intrinsics.checkParameterIsNotNull(scheduleDay, "scheduleDay");
        WorkoutDetailActivity.Companion companion = WorkoutDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(scheduleDay, "scheduleDay");
            // Both log calls run before the intent exists, so the screen name and selected date
            // are logged even if the launch later throws.
            CommonUtils.logMessage("Screen", "WorkoutDetail");
            CommonUtils.logMessage("Selected date", scheduleDay.toDateTime().toString());
            Intent intent = new Intent(activity, WorkoutDetailActivity.class);
            intent.putExtra("extra_plan_definition_local_id", workoutId);
            // The date is reduced to its local date before formatting, so only the calendar day
            // reaches the detail screen.
            intent.putExtra("extra_selected_date", scheduleDay.toLocalDate().toDateString());
            startActivityForResultWithTransition(intent, 22, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }

    }

    /**
     * contactDetails is optional: when null no extra is added and the screen must cope without it;
     * either way it opens through startScreen with no transition call.
     */
    public final void openContactDetails(ContextHolder.ContactDetails contactDetails) {
        ContactDetailsActivity.Companion companion = ContactDetailsActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intent createActivityIntent = CommonHelpers.createActivityIntent(activity, "context", activity, ContactDetailsActivity.class);
            if (contactDetails != null) {
                createActivityIntent.putExtra("extra_contact_details", contactDetails);
            }
            startScreen(createActivityIntent);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Uses request code 22 like openWorkoutDetail; prefilledQuery is stored even when null, which
     * leaves the extra present but empty.
     */
    public final void openWorkoutBrowser(Timestamp firstWorkoutDay, String prefilledQuery) {
        Intrinsics.checkParameterIsNotNull(firstWorkoutDay, "startDay");
        WorkoutActivity.Companion companion = WorkoutActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(firstWorkoutDay, "planForDate");
            Intent intent = new Intent(activity, WorkoutActivity.class);
            // Formats the timestamp directly with toDateString, where openWorkoutDetail first goes
            // through toLocalDate.
            intent.putExtra("extra_selected_date", firstWorkoutDay.toDateString());
            intent.putExtra("extra_prefilled_query", prefilledQuery);
            startActivityForResultWithTransition(intent, 22, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * The intent comes from CoachMembershipActivity's constructIntent, and the screen opens
     * without a transition call; navigateToUpgrade reaches here too.
     */
    public final void openCoachMembership() {
        CoachMembershipActivity.Companion companion = CoachMembershipActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            startScreen(companion.constructIntent(activity));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Only the id is sent, so the detail screen has to load the challenge itself;
     * openLoadedChallengeDetail also sends the object.
     */
    public final void openChallengeDetail(long challengeId) {
        ChallengeDetailActivity.Companion companion = ChallengeDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, ChallengeDetailActivity.class);
            intent.putExtra("extra_challenge_id", challengeId);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Sends the challenge's own id together with the object, so id and object cannot disagree.
     */
    public final void openLoadedChallengeDetail(Challenge challenge) {
        Intrinsics.checkParameterIsNotNull(challenge, "challenge");
        ChallengeDetailActivity.Companion companion = ChallengeDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(challenge, "challenge");
            Intent intent = new Intent(activity, ChallengeDetailActivity.class);
            intent.putExtra("extra_challenge_id", challenge.id);
            intent.putExtra("extra_challenge", challenge);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * A null query is stored as a null extra; the overview then opens without a prefilled search.
     */
    public final void openChallengeOverview(String prefilledQuery) {
        ChallengeOverviewActivity.Companion companion = ChallengeOverviewActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, ChallengeOverviewActivity.class);
            intent.putExtra("extra_prefilled_query", prefilledQuery);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Bundles the id, the start day as a local date string, clubInfo and goal into one
     * WorkoutConstructionParams extra; clubInfo and goal are not checked and may be null.
     */
    public final void openWorkoutEditor(long workoutId, Timestamp startDate, ClubInfo clubInfo, Goal goal, boolean isNewWorkout) {
        Intrinsics.checkParameterIsNotNull(startDate, "startDay");
        WorkoutEditorActivity.Companion companion = WorkoutEditorActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(startDate, "startDay");
            Intent intent = new Intent(activity, WorkoutEditorActivity.class);
            intent.putExtra("extra_construction_parameters", new WorkoutConstructionParams(workoutId, startDate.toLocalDate().toDateString(), clubInfo, goal));
            intent.putExtra("extra_is_new_workout", isNewWorkout);
            // Request code 16 with a null animation, so applyTransition does nothing and the
            // system default transition plays.
            startActivityForResultWithTransition(intent, 16, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Finishes the screen this navigator is bound to; any navigator call after this still uses the
     * same, now finishing, activity.
     */
    public final void closeActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * finish has to come first: overridePendingTransition(0, 0) then replaces the closing
     * animation that finish queued, so the screen disappears instantly.
     */
    public final void closeActivityWithoutAnimation() {
        closeActivity();
        Activity activity = this.activity;
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Onboarding returns its outcome under request code 14, with no custom transition.
     */
    public final void openOnboardingScreen() {
        OnboardingActivity.Companion companion = OnboardingActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, OnboardingActivity.class);
            startActivityForResultWithTransition(intent, 14, (TransitionAnimation) null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Listener callback: opens the diary on the reported day without the overview and with no
     * selected item.
     */
    @Override
    public void onResult(Timestamp day) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        openDiary(false, day, null);
    }

    /**
     * Intent building is left to the detail screen's companion; the result comes back under
     * request code 30.
     */
    public final void openActivityDetail(long serverActivityId, long activityId, SearchFilterParams sc) {
        Intrinsics.checkParameterIsNotNull(sc, "activityFlowConfig");
        ActivityDetailActivity.Companion companion = ActivityDetailActivity.Companion;
        Activity activity = this.activity;
        TransitionAnimation transitionAnimation = null;
        if (activity != null) {
            Intent createIntent = companion.createIntent(activity, serverActivityId, activityId, sc);
            // Only a positive server id earns the push animation; for example,
            // openActivityDetailByLocalId passes 0, so 0 > 0 is false and the transition stays
            // null, giving the system default.
            if (serverActivityId > 0) {
                transitionAnimation = TransitionAnimation.PUSH_IN_FROM_RIGHT;
            }
            startActivityForResultWithTransition(createIntent, 30, transitionAnimation);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * The full definition travels as an extra, so the instructions screen needs no lookup.
     */
    public final void openActivityInstructions(ActivityDefinition ad) {
        Intrinsics.checkParameterIsNotNull(ad, "activityDefinition");
        ActivityInstructionsActivity.Companion companion = ActivityInstructionsActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(ad, "activityDefinition");
            Intent intent = new Intent(activity, ActivityInstructionsActivity.class);
            intent.putExtra("extra_activity_definition", ad);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * Server id 0 marks a lookup by local id only and, as traced in openActivityDetail, also means
     * no push animation.
     */
    public final void openActivityDetailByLocalId(long activityId, SearchFilterParams sc) {
        Intrinsics.checkParameterIsNotNull(sc, "activityFlowConfig");
        openActivityDetail(0, activityId, sc);
    }

    /**
     * Opens the activity library in a fixed mode: filters, multi-select and preview on;
     * cardio-only, mass assign and date selection off. Picked activities return under request code
     * 31.
     */
    public final void openActivityBrowser(SearchFilterParams flowConfig, String prefilledQuery) {
        Intrinsics.checkParameterIsNotNull(flowConfig, "flowConfig");
        ActivityBrowserActivity.Companion companion = ActivityBrowserActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(flowConfig, "activityFlowConfig");
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(flowConfig, "activityFlowConfig");
            // Logs the screen name before the intent is built, as openWorkoutDetail does.
            CommonUtils.logMessage("Screen", "ActivityBrowser");
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(flowConfig, "flowConfig");
            Intent intent = new Intent(activity, ActivityBrowserActivity.class);
            intent.putExtra("extra_activity_flow_config", flowConfig);
            intent.putExtra("extra_show_only_of_type_cardio", false);
            intent.putExtra("extra_enable_filters", true);
            intent.putExtra("extra_enable_multi_select", true);
            intent.putExtra("extra_enable_preview", true);
            intent.putExtra("extra_enable_mass_assign", false);
            intent.putExtra("extra_enable_date_selection", false);
            // A null prefilled query still writes the key; openActivityBrowser$default and
            // openSearch$default can both pass null here.
            intent.putExtra("extra_prefilled_query", prefilledQuery);
            startActivityForResultWithTransition(intent, 31, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * The event id is required and passed as a string; request code 24 is shared with
     * openClubDetail, openNewClubDetail and openScheduleForClub.
     */
    public final void openScheduleEventDetail(String eventID, long scheduleId) {
        Intrinsics.checkParameterIsNotNull(eventID, "eventId");
        ScheduleEventDetailActivity.Companion companion = ScheduleEventDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            startActivityForResultWithTransition(companion.createIntent(activity, eventID, scheduleId), 24, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    public final void openSettings() {
        SettingsActivity.Companion companion = SettingsActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else if (companion != null) {
            startActivityWithTransition(CommonHelpers.createActivityIntent(activity, "context", activity, SettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            throw null;
        }
    }

    /**
     * The whole ClubDetailItem is stored under "extra_club_id", so the detail reads an item, not a
     * number, from that key; the switcher flag is true here and false in openNewClubDetail.
     */
    public final void openClubDetail(ClubDetailItem itemToOpen) {
        Intrinsics.checkParameterIsNotNull(itemToOpen, "detailItem");
        ClubDetailActivity.Companion companion = ClubDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, ClubDetailActivity.class);
            intent.putExtra("extra_club_id", itemToOpen);
            intent.putExtra("extra_is_from_club_switcher", true);
            startActivityForResultWithTransition(intent, 24, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    public final void openNewClubDetail() {
        ClubDetailActivity.Companion companion = ClubDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, ClubDetailActivity.class);
            // The cast picks the Serializable overload of putExtra, so the key exists with a null
            // value, meaning no existing club.
            intent.putExtra("extra_club_id", (Serializable) null);
            intent.putExtra("extra_is_from_club_switcher", false);
            startActivityForResultWithTransition(intent, 24, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Account settings report back under request code 18.
     */
    public final void openAccountSettings() {
        AccountSettingsActivity.Companion companion = AccountSettingsActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, AccountSettingsActivity.class);
            startActivityForResultWithTransition(intent, 18, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Coaches get CoachingAccessActivity with both the message and the smart-lock flag; everyone
     * else gets CmaAccessActivity, which receives only the message, so useGoogleSmartLock has no
     * effect on that path.
     */
    public final void openAccess(String loggedMessage, boolean useGoogleSmartLock) {
        UserProfile userProfile = this.userDetails;
        if (userProfile != null) {
            Intent intent;
            if (userProfile.hasCoachingFeatures()) {
                CoachingAccessActivity.Companion companion = CoachingAccessActivity.Companion;
                Activity activity = this.activity;
                if (activity != null) {
                    if (companion == null) {
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(activity, "context");
                    Intrinsics.checkParameterIsNotNull(activity, "context");
                    intent = new Intent(activity, CoachingAccessActivity.class);
                    intent.putExtra("extra_logged_message", loggedMessage);
                    intent.putExtra("extra_use_google_smart_lock", useGoogleSmartLock);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            } else {
                CmaAccessActivity.Companion companion2 = CmaAccessActivity.Companion;
                Activity activity = this.activity;
                if (activity != null) {
                    if (companion2 == null) {
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(activity, "context");
                    intent = new Intent(activity, CmaAccessActivity.class);
                    intent.putExtra("extra_logged_message", loggedMessage);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            }
            // CLEAR_TASK replaces all flags and wipes the task when combined with a new-task
            // launch. This intent adds NEW_TASK itself.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Launched without a transition call, so the system default animation plays.
            startScreen(intent);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        throw null;
    }

    /**
     * Only the achievement id is sent; the screen loads the rest.
     */
    public final void openAchievement(long achievementId) {
        AchievementActivity.Companion companion = AchievementActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, AchievementActivity.class);
            intent.putExtra("extra_achievement_id", achievementId);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Reads the URL and title from resources, then opens WebPageActivity with the same three flags
     * as openWebPage, but through startScreen, so without the push animation.
     */
    public final void openPasswordReset() {
        Activity activity = this.activity;
        if (activity != null) {
            String string = activity.getString(R.string.password_reset_url);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.password_reset_url)");
            Activity activity2 = this.activity;
            if (activity2 != null) {
                String string2 = activity2.getString(R.string.password_reset_title);
                Intrinsics.checkExpressionValueIsNotNull(string2, "activity.getString(R.string.password_reset_title)");
                // Each resource read and the intent build re-check activity, so an unset screen
                // throws at the first read.
                WebPageActivity.Companion intentBuilder = WebPageActivity.Companion;
                Activity activity3 = this.activity;
                if (activity3 != null) {
                    startScreen(intentBuilder.createIntent(activity3, string, string2, true, true, false));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Delegates to openLegalPage, which titles the page with the privacy statement string.
     */
    public final void openPrivacyStatement() {
        Activity activity = this.activity;
        if (activity != null) {
            String string = activity.getString(R.string.privacy_statement_url);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.privacy_statement_url)");
            openLegalPage(string);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Staff at employee clubs get the web-view schedule; other users get the native schedule
     * through openScheduleForUser. Both open on the current time.
     */
    public final void openSchedule(String scheduleId) {
        Timestamp now;
        UserProfile userProfile = this.userDetails;
        if (userProfile != null) {
            if (userProfile.hasEmployeeClubs()) {
                Timestamp openOnDate = Timestamp.Companion.now();
                ScheduleWebviewActivity.Companion companion = ScheduleWebviewActivity.Companion;
                Activity activity = this.activity;
                if (activity != null) {
                    if (companion == null) {
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(activity, "context");
                    Intrinsics.checkParameterIsNotNull(openOnDate, "openOnDate");
                    Intent intent = new Intent(activity, ScheduleWebviewActivity.class);
                    // The schedule id stays a raw string here, while openScheduleForClub parses it
                    // to a long.
                    intent.putExtra("extra_schedule_id", scheduleId);
                    // The Timestamp itself is put in as an extra, not a formatted date.
                    intent.putExtra("extra_schedule_open_on_date", openOnDate);
                    startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            } else {
                // Only this branch uses the local declared at the top of the method.
                now = Timestamp.Companion.now();
                openScheduleForUser(scheduleId, now);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
    }

    public final void openScheduleForUser(String scheduleId, Timestamp startDate) {
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        UserProfile userProfile = this.userDetails;
        // userDetails must be set; for example, superclub id 0 with club id 42 opens club 42's
        // schedule, while superclub 7 opens 7's whatever the club id is.
        if (userProfile != null) {
            // A club without a superclub keeps its own schedule.
            openScheduleForClub(userProfile.getSuperclubId() != 0L ? userProfile.getSuperclubId() : userProfile.getClubId(), scheduleId, startDate);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
    }

    /**
     * The first parameter is stored under "extra_club_id"; openScheduleForUser passes either the
     * superclub or the club id here.
     */
    public final void openScheduleForClub(long superClubID, String scheduleId, Timestamp startDate) {
        // A null or non-numeric id gives null, so for example "12" becomes 12L and is sent, while
        // "abc" is dropped and the schedule opens without a preselected schedule.
        Long longOrNull = scheduleId != null ? StringsKt.toLongOrNull(scheduleId) : null;
        ScheduleActivity.Companion companion = ScheduleActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(startDate, "openOnDate");
            Intent intent = new Intent(activity, ScheduleActivity.class);
            intent.putExtra("extra_club_id", superClubID);
            if (longOrNull != null) {
                intent.putExtra("extra_schedule_id", longOrNull.longValue());
            }
            intent.putExtra("extra_schedule_open_on_date", startDate);
            // Request code 24 with the push animation.
            startActivityForResultWithTransition(intent, 24, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * Coaches get CoachHomeActivity, everyone else gets HomeActivity built with false; both
     * intents then receive the same flags and open without a transition call.
     */
    public final void openHome() {
        Intent intent;
        UserProfile userProfile = this.userDetails;
        if (userProfile != null) {
            if (userProfile.hasCoachingFeatures()) {
                CoachHomeActivity.Companion companion = CoachHomeActivity.Companion;
                Activity activity = this.activity;
                if (activity != null) {
                    if (companion == null) {
                        throw null;
                    }
                    intent = CommonHelpers.createActivityIntent(activity, "context", activity, CoachHomeActivity.class);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            } else {
                HomeActivity.Companion companion2 = HomeActivity.Companion;
                Activity activity = this.activity;
                if (activity != null) {
                    intent = companion2.createIntent(activity, false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            }
            // addFlags ORs this fixed value onto the flags the intent builders already set, unlike
            // the setFlags call in openAccess, which replaces them.
            intent.addFlags(83886080);
            startScreen(intent);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        throw null;
    }

    /**
     * openAppClubs also lands here; the switcher takes no extras.
     */
    public final void openClubSwitcher() {
        ClubSwitcherActivity.Companion companion = ClubSwitcherActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            startActivityWithTransition(new Intent(activity, ClubSwitcherActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /** The pro intake's action: the member's clubs in the app, where another club can be chosen. */
    public final void openAppClubs() {
        openClubSwitcher();
    }

    /**
     * Plain intent, no extras; activity is checked before Companion.
     */
    public final void openGroupOverview() {
        GroupOverviewActivity.Companion companion = GroupOverviewActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else if (companion != null) {
            startActivityWithTransition(CommonHelpers.createActivityIntent(activity, "context", activity, GroupOverviewActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            throw null;
        }
    }

    /**
     * Plain intent, no extras, same check order as openSettings.
     */
    public final void openTrainingSettings() {
        TrainingSettingsActivity.Companion companion = TrainingSettingsActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else if (companion != null) {
            startActivityWithTransition(CommonHelpers.createActivityIntent(activity, "context", activity, TrainingSettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            throw null;
        }
    }

    /**
     * Both strings are required; App.buildAutologinUrl turns the redirect path into a URL for the
     * current user, which openWebPage then shows with the given title.
     */
    public final void openAutoLoginWebPage(String redirectPath, String title) {
        Intrinsics.checkParameterIsNotNull(redirectPath, "redirectPath");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Activity activity = this.activity;
        if (activity != null) {
            // openMyServices also lands here with its built services URL when the external tab
            // fails.
            String autoLoginUrl = App.buildAutologinUrl(activity, redirectPath);
            Intrinsics.checkExpressionValueIsNotNull(autoLoginUrl, "VelratoAppBase.getAutoLo\u2026l(activity, redirectPath)");
            openWebPage(autoLoginUrl, title);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * Opens WebPageActivity with the push animation, unlike the legal pages and password reset,
     * which use startScreen.
     */
    public final void openWebPage(String url, String title) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(title, "title");
        WebPageActivity.Companion intentBuilder = WebPageActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            startActivityWithTransition(intentBuilder.createIntent(activity, url, title, true, true, false), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Opens the stream-item detail as a message by its numeric message id; the detail loads the
     * message.
     */
    public final void openMessage(int messageId) {
        StreamItemDetailActivity.Companion companion = StreamItemDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            // The type is fixed to MESSAGE and no JSON is sent, unlike openStreamItemDetail, which
            // derives the type and sends the item as JSON.
            StreamItem.StreamItemType entityType = StreamItem.StreamItemType.MESSAGE;
            Intent intent = new Intent(activity, StreamItemDetailActivity.class);
            intent.putExtra("extra_entity_type", entityType);
            intent.putExtra("extra_entity_id", messageId);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    public final void openMyServices(String servicePath) {
        // TextUtils.isEmpty is true for both null and "", so either leaves the path template
        // unchanged.
        boolean empty = TextUtils.isEmpty(servicePath);
        // The %s is later filled with the stored username_url preference.
        String path = "user/%s/myservices";
        if (!empty) {
            StringBuilder pathBuilder = CommonHelpers.newBuilderWithStringChar("user/%s/myservices", '/');
            if (servicePath == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // For a non-empty servicePath, the builder seeded from the template and '/' gets the
            // service path added.
            path = pathBuilder.append(servicePath).toString();
        }
        // Formats the username_url preference (null when unset) into the path, then starts the
        // query with "?user_club=".
        StringBuilder urlBuilder = CommonHelpers.newBuilderTwoStrings(CommonHelpers.formatArgs(
                new Object[]{App.prefs.preferences.getString("profile.username_url", null)}, 1, path,
                "java.lang.String.format(format, *args)"), "?user_club=");
        Prefs prefs = App.prefs;
        Intrinsics.checkExpressionValueIsNotNull(prefs, "Virtuagym.prefs");
        // The query ends with the user's club id from the shared preferences.
        String url = urlBuilder.append(prefs.getUserClubId()).toString();
        // Any failure to open the external tab falls back to the in-app web page.
        try {
            // An unset handler or screen throws UninitializedPropertyAccessException inside the
            // try, so those cases also end in the catch and its in-app fallback.
            ExternalLinkLauncher externalLinkLauncher = externalActionHandler;
            if (externalLinkLauncher != null) {
                Activity activity = this.activity;
                if (activity != null) {
                    // The external tab gets the auto-login version of the URL.
                    externalLinkLauncher.openCustomTab(App.buildAutologinUrl(activity, url));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("externalActionHandler");
            }
        } catch (Exception e) {
            // The fallback passes the plain URL, and openAutoLoginWebPage then wraps it, so both
            // paths use the same auto-login form; the title is a fixed English string.
            openAutoLoginWebPage(url, "Account Information");
            return;
        }
        throw null;
    }

    /**
     * The device type is tested in the order One, Go, Pulse, then ZallaFen, and the first match
     * wins; a device of none of these types opens nothing.
     */
    public final void openZallaFenDeviceSettings(ZallaFenDevice device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        if (device instanceof ZallaFenOneDevice) {
            ZallaFenOneSettingsActivity.Companion companion = ZallaFenOneSettingsActivity.Companion;
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            if (companion == null) {
                throw null;
            }
            // The settings screens for One, Go and Pulse take no extras, so each can only show the
            // settings it loads itself.
            startActivityWithTransition(CommonHelpers.createActivityIntent(activity, "context", activity, ZallaFenOneSettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else if (device instanceof ZallaFenGoDevice) {
            ZallaFenGoSettingsActivity.Companion companion = ZallaFenGoSettingsActivity.Companion;
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            if (companion == null) {
                throw null;
            }
            startActivityWithTransition(CommonHelpers.createActivityIntent(activity, "context", activity, ZallaFenGoSettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else if (device instanceof ZallaFenPulseDevice) {
            ZallaFenPulseSettingsActivity.Companion companion = ZallaFenPulseSettingsActivity.Companion;
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            if (companion == null) {
                throw null;
            }
            startActivityWithTransition(CommonHelpers.createActivityIntent(activity, "context", activity, ZallaFenPulseSettingsActivity.class),
                    TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else if (device instanceof ZallaFen) {
            // The ZallaFen branch reuses openZallaFenOnyxSettings instead of building its intent
            // here.
            openZallaFenOnyxSettings();
        }
    }

    /**
     * The measurement is required and reaches the screen as a Gson JSON string, so the receiver
     * must parse it back with a compatible model.
     */
    public final void openZallaFenOnyxMeasurement(ZallaFenOnyxMeasurement measurement) {
        Intrinsics.checkParameterIsNotNull(measurement, "measurement");
        ZallaFenOnyxMeasurementActivity.Companion companion = ZallaFenOnyxMeasurementActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(measurement, "measurement");
            Intent intent = new Intent(activity, ZallaFenOnyxMeasurementActivity.class);
            // A new Gson instance is created on each call.
            intent.putExtra("extra_measurement", new Gson().toJson(measurement));
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Reached directly or through openZallaFenDeviceSettings; no device is passed to the screen.
     */
    public final void openZallaFenOnyxSettings() {
        ZallaFenOnyxSettingsActivity.Companion companion = ZallaFenOnyxSettingsActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else if (companion != null) {
            startActivityWithTransition(CommonHelpers.createActivityIntent(activity, "context", activity, ZallaFenOnyxSettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            throw null;
        }
    }

    /** The become-pro screen (the player's pro-only overlay opens it). */
    public void openBecomePro() {
        // A null message goes through openProFeatures; a pro-platform user gets the platform
        // screen regardless.
        openProFeatures(null);
    }

    /** The pro features screen with the message of the feature the member wanted (the explore tab's pro cards). */
    public void openBecomePro(Integer message) {
        // The message reaches the screen only for users without the pro platform, since the
        // platform branch drops it.
        openProFeatures(message);
    }

    /**
     * Picks between two screens by userDetails.hasProPlatform(); userDetails must be set.
     */
    @Override
    public void openProFeatures(Integer proMessage) {
        UserProfile userProfile = this.userDetails;
        if (userProfile != null) {
            if (userProfile.hasProPlatform()) {
                Activity activity = this.activity;
                if (activity != null) {
                    // BecomeProPlatformActivity builds its own intent, which then opens with the
                    // push animation.
                    Intent intent = BecomeProPlatformActivity.constructIntent(activity);
                    Intrinsics.checkExpressionValueIsNotNull(intent, "BecomeProPlatformActivit\u2026constructIntent(activity)");
                    startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            } else {
                ProFeaturesActivity.Companion companion = ProFeaturesActivity.Companion;
                Activity activity = this.activity;
                if (activity != null) {
                    if (companion == null) {
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(activity, "context");
                    Intent intent = new Intent(activity, ProFeaturesActivity.class);
                    // A null message is stored as a null extra.
                    intent.putExtra("pro_message", proMessage);
                    Activity activity2 = this.activity;
                    if (activity2 != null) {
                        // Started and animated directly with fade-in and fade-out resources
                        // instead of a TransitionAnimation.
                        activity2.startActivity(intent);
                        Activity activity3 = this.activity;
                        if (activity3 != null) {
                            // Must follow startActivity so that the fades replace the transition
                            // of this launch.
                            activity3.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
    }

    /** A body metric's values (the body composition's rows open them). */
    public void openSyveVioDetail(String metricType) {
        // Forwards the metric type unchanged.
        openProgressTrackerDetail(metricType);
    }

    /** Opens the progress detail of the body metric with this name (a band's sync shows "steps"). */
    public void navigateTo(String metricType) {
        // Same as openSyveVioDetail: both forward to openProgressTrackerDetail.
        openProgressTrackerDetail(metricType);
    }

    /**
     * metricType is required; the detail returns under request code 21 with the push animation.
     */
    @Override
    public void openProgressTrackerDetail(String metricType) {
        Intrinsics.checkParameterIsNotNull(metricType, "metricType");
        FitnessProgressTrackerDetailActivity.Companion companion = FitnessProgressTrackerDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(metricType, "metricType");
            // ProgressDetailActivity's companion is checked because the intent follows its pattern
            // of class type plus metric extra, shown by the classType check below.
            if (ProgressDetailActivity.Companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(FitnessProgressTrackerDetailActivity.class, "classType");
            Intrinsics.checkParameterIsNotNull(metricType, "metricType");
            Intent intent = new Intent(activity, FitnessProgressTrackerDetailActivity.class);
            intent.putExtra("extra_metric_type", metricType);
            startActivityForResultWithTransition(intent, 21, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * The day and display state are required; the workout item is optional and is added only when
     * non-null.
     */
    public final void openTrainingDetails(Timestamp timestamp, TrainingDetailsPresenter.DisplayState displayState,
                                          BribeRioItem bribeRioItem) {
        Intrinsics.checkParameterIsNotNull(timestamp, "day");
        Intrinsics.checkParameterIsNotNull(displayState, "displayState");
        TrainingDetailsActivity.Companion companion = TrainingDetailsActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(timestamp, "day");
            Intrinsics.checkParameterIsNotNull(displayState, "state");
            Intent intent = new Intent(activity, TrainingDetailsActivity.class);
            // Timestamp and display state are stored as objects, not as formatted strings.
            intent.putExtra("extra_timestamp", timestamp);
            intent.putExtra("extra_display_state", displayState);
            if (bribeRioItem != null) {
                intent.putExtra("extra_diary_workout_item", bribeRioItem);
            }
            DisplayDensityInteractor displayDensityInteractor2 = this.displayDensityInteractor;
            if (displayDensityInteractor2 != null) {
                // When the density is known, the details open directly under request code 23.
                if (displayDensityInteractor2.getDensity() != null) {
                    startActivityForResultWithTransition(intent, 23, TransitionAnimation.PUSH_IN_FROM_RIGHT);
                    return;
                }
                // Without a known display density the onboarding screen is shown first and forwards afterwards.
                TrainingDetailsOnboardingActivity.Companion companion2 = TrainingDetailsOnboardingActivity.Companion;
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    if (companion2 == null) {
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(activity2, "context");
                    Intrinsics.checkParameterIsNotNull(intent, "forwardIntent");
                    // The onboarding screen receives the finished details intent as its
                    // forward-intent extra; it is started without a request code, so this screen
                    // gets no result from the onboarding itself.
                    Intent intent2 = new Intent(activity2, TrainingDetailsOnboardingActivity.class);
                    intent2.putExtra("extra_forward_intent", intent);
                    startActivityWithTransition(intent2, TransitionAnimation.PUSH_IN_FROM_RIGHT);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // An unset density interactor throws here, only after the intent has been fully built.
            Intrinsics.throwUninitializedPropertyAccessException("displayDensityInteractor");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * The URL goes in under the "extra_image_id" key, so the zoom screen reads the URL from that
     * key.
     */
    public final void openImageZoom(String imageUrl) {
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageId");
        ImageZoomActivity.Companion companion = ImageZoomActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(imageUrl, "imageId");
            Intent intent = new Intent(activity, ImageZoomActivity.class);
            intent.putExtra("extra_image_id", imageUrl);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * The YouTube id is required and is the only extra.
     */
    public final void openYoutubeVideo(String youtubeId) {
        Intrinsics.checkParameterIsNotNull(youtubeId, "youtubeId");
        YoutubeVideoActivity.Companion companion = YoutubeVideoActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(youtubeId, "youtubeId");
            Intent intent = new Intent(activity, YoutubeVideoActivity.class);
            intent.putExtra("extra_video_id", youtubeId);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * url and title are required; the external tab gets the raw url with no auto-login wrapping,
     * unlike openMyServices.
     */
    public final void openVideoWebPage(String url, String title) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // Any failure to open the external tab falls back to the in-app video page.
        try {
            ExternalLinkLauncher externalLinkLauncher = externalActionHandler;
            if (externalLinkLauncher != null) {
                externalLinkLauncher.openCustomTab(url);
                return;
            }
            // This throws UninitializedPropertyAccessException inside the try, so an unset handler
            // also lands in the catch and opens the in-app video page.
            Intrinsics.throwUninitializedPropertyAccessException("externalActionHandler");
        } catch (Exception e) {
            VideoWebPageActivity.Companion companion = VideoWebPageActivity.Companion;
            Activity activity = this.activity;
            if (activity != null) {
                if (companion == null) {
                    throw null;
                }
                Intrinsics.checkParameterIsNotNull(activity, "context");
                Intrinsics.checkParameterIsNotNull(url, "url");
                Intrinsics.checkParameterIsNotNull(title, "title");
                Intent intent = new Intent(activity, VideoWebPageActivity.class);
                // The extra keys come from VideoWebPageActivity, so they match what that screen
                // reads.
                intent.putExtra(VideoWebPageActivity.urlExtraKey, url);
                intent.putExtra(VideoWebPageActivity.titleExtraKey, title);
                startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        }
        throw null;
    }

    /**
     * The timestamp is required and passed to the scanner; its outcome returns under request code
     * 5 with no custom transition.
     */
    public final void openQrCapture(Timestamp startDate) {
        Intrinsics.checkParameterIsNotNull(startDate, "startDate");
        QrCaptureActivity.Companion companion = QrCaptureActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intent intent = new Intent(activity, QrCaptureActivity.class);
            intent.putExtra("extra_timestamp", startDate);
            startActivityForResultWithTransition(intent, 5, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Only the group id is sent.
     */
    public final void openGroupDetail(int groupID) {
        GroupDetailActivity.Companion companion = GroupDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, GroupDetailActivity.class);
            intent.putExtra("extra_group_id", groupID);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * The activity's local id tells the measurement what it belongs to; the result returns under
     * request code 3.
     */
    public final void openHeartRateMeasure(long activityLocalId) {
        HeartRateMeasureActivity.Companion companion = HeartRateMeasureActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, HeartRateMeasureActivity.class);
            intent.putExtra("extra_activity_local_id", activityLocalId);
            startActivityForResultWithTransition(intent, 3, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Opens the progress overview with body composition off at start.
     */
    @Override
    public void openProgressOverview() {
        ProgressOverviewActivity.Companion companion = ProgressOverviewActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, ProgressOverviewActivity.class);
            intent.putExtra("extra_show_body_composition_on_start", false);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Plain intent with no extras, activity checked before Companion.
     */
    @Override
    public void openConnectionOverview() {
        ConnectionOverviewActivity.Companion companion = ConnectionOverviewActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else if (companion != null) {
            startActivityWithTransition(CommonHelpers.createActivityIntent(activity, "context", activity, ConnectionOverviewActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            throw null;
        }
    }

    /**
     * coachProfile is optional: when present it travels as a Gson JSON string under the screen's
     * own key; when null the screen opens without it.
     */
    public final void openCoachProfile(CoachProfile coachProfile) {
        CoachProfileActivity.Companion companion = CoachProfileActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intent intent = CommonHelpers.createActivityIntent(activity, "context", activity, CoachProfileActivity.class);
            if (coachProfile != null) {
                if (CoachProfileActivity.Companion == null) {
                    throw null;
                }
                intent.putExtra(CoachProfileActivity.coachProfileExtraKey, new Gson().toJson(coachProfile).toString());
            }
            Activity activity2 = this.activity;
            if (activity2 != null) {
                // Started for result 12 straight on the activity, with no transition call, so the
                // system default animation plays.
                activity2.startActivityForResult(intent, 12);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    public final void openCytaLix() {
        CytaLixActivity.Companion companion = CytaLixActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intent createActivityIntent = CommonHelpers.createActivityIntent(activity, "context", activity, CytaLixActivity.class);
            // The compose mode is fixed to OWN_USER; the result returns under request code 9.
            createActivityIntent.putExtra("extra_type", CytaLixActivity.ComposeMode.OWN_USER);
            startActivityForResultWithTransition(createActivityIntent, 9, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * The flag is both stored as an extra and decides the launch: true waits for a result under
     * request code 8, false opens plainly; both use the push animation.
     */
    public final void openSearchUsers(boolean returnUserAsResult) {
        SearchUsersActivity.Companion companion = SearchUsersActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, SearchUsersActivity.class);
            intent.putExtra("extra_return_user_as_result", returnUserAsResult);
            if (returnUserAsResult) {
                startActivityForResultWithTransition(intent, 8, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            } else {
                startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * The search always opens on the GROUP tab; startedForResult picks the launch as in
     * openSearchUsers, and request code 8 is shared with it.
     */
    public final void openSocialSearch(boolean showGroupsAllowedToPost, boolean startedForResult) {
        SocialSearchActivity.Companion companion = SocialSearchActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            SocialSearchType openOnType = SocialSearchType.GROUP;
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(openOnType, "openOnType");
            Intent intent = new Intent(activity, SocialSearchActivity.class);
            intent.putExtra("extra_selected_tab", openOnType);
            intent.putExtra("extra_is_started_for_result", startedForResult);
            intent.putExtra("extra_show_only_groups_allowed_to_post", showGroupsAllowedToPost);
            if (startedForResult) {
                startActivityForResultWithTransition(intent, 8, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            } else {
                startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Only the id is sent; openUserProfile$default may have replaced it with the active client id.
     */
    public final void openUserProfile(int userId) {
        UserProfileActivity.Companion companion = UserProfileActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intent intent = new Intent(activity, UserProfileActivity.class);
            intent.putExtra("extra_user_id", userId);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    public final void openStreamItemDetail(StreamItem streamItem) {
        Intrinsics.checkParameterIsNotNull(streamItem, "streamItem");
        StreamItemDetailActivity.Companion companion = StreamItemDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            Intrinsics.checkParameterIsNotNull(streamItem, "streamItem");
            // The type is MESSAGE when the item was derived from a message, otherwise
            // SOCIAL_UPDATE.
            StreamItem.StreamItemType entityType = streamItem.getRentaTor().getDerivedFromMessage() ? StreamItem.StreamItemType.MESSAGE : StreamItem.StreamItemType.SOCIAL_UPDATE;
            // The long id is narrowed to int, which keeps only the low 32 bits, so ids above
            // Integer.MAX_VALUE wrap around.
            int entityId = (int) streamItem.getRentaTor().getId();
            Intent intent = new Intent(activity, StreamItemDetailActivity.class);
            intent.putExtra("extra_entity_type", entityType);
            intent.putExtra("extra_entity_id", entityId);
            // The full item also goes in as Gson JSON, so the detail can show it without loading;
            // the result returns under request code 17 with no custom transition.
            intent.putExtra("extra_entity_json", new Gson().toJson(streamItem));
            startActivityForResultWithTransition(intent, 17, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Like openPasswordReset: URL and title come from resources and the page opens through
     * startScreen with no transition call.
     */
    public final void openTermsAndConditions() {
        Activity activity = this.activity;
        if (activity != null) {
            String string = activity.getString(R.string.terms_and_conditions_url);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.str\u2026terms_and_conditions_url)");
            Activity activity2 = this.activity;
            if (activity2 != null) {
                String string2 = activity2.getString(R.string.terms_and_conditions_title);
                Intrinsics.checkExpressionValueIsNotNull(string2, "activity.getString(R.str\u2026rms_and_conditions_title)");
                WebPageActivity.Companion intentBuilder = WebPageActivity.Companion;
                Activity activity3 = this.activity;
                if (activity3 != null) {
                    startScreen(intentBuilder.createIntent(activity3, string, string2, true, true, false));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Builds the intent with WebPageActivity's builder and then switches its target class, so the
     * replacement screen receives every extra the builder set.
     */
    public final void openReplaceFacebookLogin() {
        ReplaceFacebookLoginWebPageActivity.Companion companion = ReplaceFacebookLoginWebPageActivity.Companion;
        Context activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            WebPageActivity.Companion intentBuilder = WebPageActivity.Companion;
            // The title is the only value read from resources.
            String string = activity.getString(R.string.replace_facebook_login_title);
            Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri\u2026ace_facebook_login_title)");
            // Unlike the other web pages, this one offers no "open in browser" option.
            Intent intent = intentBuilder.createIntent(activity, "", string, true, false, false);
            // setClass changes only the target component; the extras and flags from the builder
            // stay.
            intent.setClass(activity, ReplaceFacebookLoginWebPageActivity.class);
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * The title is always the privacy_statement string whatever the URL, so
     * openClubPrivacyStatement shows that same title.
     */
    public final void openLegalPage(String url) {
        Activity activity = this.activity;
        if (activity != null) {
            String string = activity.getString(R.string.privacy_statement);
            Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.string.privacy_statement)");
            WebPageActivity.Companion intentBuilder = WebPageActivity.Companion;
            Activity activity2 = this.activity;
            if (activity2 != null) {
                // startScreen gives no transition call, like the other legal pages.
                startScreen(intentBuilder.createIntent(activity2, url, string, true, true, false));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * Creating the check-in barcode returns under request code 4, with no custom transition.
     */
    public final void openCheckInBarcodeCreate() {
        CheckInCheckInBarcodeCreateActivity.Companion companion = CheckInCheckInBarcodeCreateActivity.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            if (companion == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(activity, "context");
            startActivityForResultWithTransition(new Intent(activity, CheckInCheckInBarcodeCreateActivity.class), 4, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /**
     * The launcher with no transition call; the system default animation plays.
     */
    public final void startScreen(Intent intent) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.startActivity(intent);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /** Opens the intent from this navigator's screen, with no transition. */
    public final void startActivity(Intent intent) {
        // Does the same as startScreen.
        Activity activity = this.activity;
        if (activity != null) {
            activity.startActivity(intent);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * Starts the screen, then applies the animation; overridePendingTransition only affects the
     * launch that precedes it, so the order cannot be swapped.
     */
    public final void startActivityWithTransition(Intent intent, TransitionAnimation transitionAnimation) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.startActivity(intent);
            applyTransition(transitionAnimation);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /** Opens the screen for a result with the transition (the event detail opens its confirmation so). */
    public final void openForResult(Intent intent, int requestCode, TransitionAnimation transitionAnimation) {
        // Pure alias of startActivityForResultWithTransition.
        startActivityForResultWithTransition(intent, requestCode, transitionAnimation);
    }

    /**
     * The result comes back to this navigator's activity under requestCode; the animation is
     * applied after the launch for the same reason as in startActivityWithTransition.
     */
    public final void startActivityForResultWithTransition(Intent intent, int requestCode, TransitionAnimation transitionAnimation) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
            applyTransition(transitionAnimation);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /**
     * A null animation does nothing, leaving the system default; otherwise the enter and exit
     * resources of the animation are applied to the pending transition.
     */
    public final void applyTransition(TransitionAnimation transitionAnimation) {
        if (transitionAnimation != null) {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            activity.overridePendingTransition(transitionAnimation.getEnterAnim(), transitionAnimation.getExitAnim());
        }
    }

    /** The coach's way to a bigger client limit: the coach memberships. */
    public final void navigateToUpgrade() {
        // Forwards to openCoachMembership, which opens without a transition call.
        openCoachMembership();
    }

    /**
     * Follows a link from the club's content: a given link opens outside the app; with none
     * (a banner that only invites to look around) the home screen opens.
     */
    public final void openLink(String link) {
        // A null or empty link opens the home screen via openHome; any other link goes to
        // externalActionHandler.openUrl.
        if (link != null && !link.isEmpty()) {
            externalActionHandler.openUrl(link);
        } else {
            openHome();
        }
    }

    /** Starts a screen for a result with the transition, under the name some screens call it by. */
    public final void startActivityForResult(Intent intent, int requestCode, TransitionAnimation transitionAnimation) {
        // Pure alias of startActivityForResultWithTransition.
        startActivityForResultWithTransition(intent, requestCode, transitionAnimation);
    }

    /** Default-argument bridge of openDiary (the workout history's diary button): the diary opens on the given day without its overview. */
    public static void openDiaryWithDefaults(AppNavigator appNavigator, Timestamp startDate, DiaryItem diaryItem, int mask) {
        // The diary item is forwarded and the overview flag is fixed to false.
        appNavigator.openDiary(false, startDate, diaryItem);
    }
    // The explore tab's cards.

    /** The activity library with its search, for the explore tab's activities card ("show all"). */
    public final void openSearch(SearchFilterParams flowConfig, String prefilledQuery) {
        // Forwards both arguments to openActivityBrowser, so the library opens with its fixed
        // flags and request code 31.
        openActivityBrowser(flowConfig, prefilledQuery);
    }

    /** The explore search (activities, workouts and challenges), from the workout browser. */
    public final void openSearch() {
        // The search screen opens with a null animation, so the system default transition plays.
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        startActivityWithTransition(new Intent(activity, velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity.class), null);
    }

    /** Default-argument bridge of openSearch: with bit 2 of the mask the search opens empty. */
    public static void openSearch$default(AppNavigator appNavigator, SearchFilterParams flowConfig, String prefilledQuery, int mask) {
        // For example, mask 2 gives 2 & 2 != 0, so the query becomes null; mask 0 keeps the
        // caller's query. The flow config is always forwarded.
        appNavigator.openSearch(flowConfig, (mask & 2) != 0 ? null : prefilledQuery);
    }

    /** A challenge the explore tab shows: its detail, which loads it. */
    public final void openChallenge(long challengeId) {
        // Only the id goes on, so the detail loads the challenge as in openChallengeDetail.
        openChallengeDetail(challengeId);
    }
}
