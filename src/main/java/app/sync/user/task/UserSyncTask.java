/*
 * Reconciles the user profile stored locally with the one on the server, and clears or deletes
 * dependent local data when they diverge. syncUser returns a cold Single. On subscription,
 * SyncUserAction zips the local user with the server copy and hands both to UserMerger. UserMerger
 * looks at missing users, account, unit system, language, club lists and modification times to
 * pick which cleanup, club deletion, server update and local insert to chain. The outer pipeline
 * flattens that chain, refreshes analytics and remote config, and reports to SyncAction or
 * SyncErrorHandler on the io scheduler.
 */
package app.sync.user.task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import app.util.CommonUtils;
import app.settings.App;
import app.settings.Prefs;
import user.profile.UserProfile;
import app.mobile.platform.feature.data.api.user.requester.UserRequester;
import app.cleanup.ApplicationCleaner;
import app.club.storage.ClubQuery;
import app.club.storage.ClubStorage;
import app.club.storage.write.ClubDeletion;
import app.db.lorvatra.SyncStatusHelper;
import app.mobile.platform.feature.data.db.user.UserDataMapper;
import app.mobile.platform.feature.data.db.user.UserRepository;
import app.mobile.platform.feature.data.db.user.UserRepositorySingle;
import app.mobile.platform.feature.data.db.user.operation.UserInsertion;
import app.club.mapping.Club;
import app.mobile.platform.feature.data.model.user.UserModel;
import app.mobile.platform.feature.data.switching.SwitchClub;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;
import app.sync.task.SyncTask;
import app.analytics.events.AnalyticsTracker;
import app.remoteconfig.RemoteConfigManager;
import app.rx.ErrorLoggingSubscriber;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class UserSyncTask extends SyncTask {
    /**
     * Collaborators must be assigned before the Single from syncUser is subscribed. Each read of
     * an unset one throws UninitializedPropertyAccessException at the point of use.
     */
    public ApplicationCleaner cleaner;
    public ClubStorage clubDataMapper;
    public ClubQuery clubRepository;
    public AnalyticsTracker firebaseAnalyticsInteractor;
    public RemoteConfigManager firebaseRemoteConfigInteractor;
    public SwitchClub switchClub;
    public UserDataMapper userDataMapper;
    public UserProfile userDetails;
    public UserRequester userRequester;
    public UserRepository userRepository;

    /**
     * Runs its body once per subscription. Inner classes reach the task's fields through their
     * enclosing instances.
     */
    public final class SyncUserAction implements Single.OnSubscribe {
        public SyncUserAction() {
        }

        // Gives the callbacks in their own files access to the owning task
        UserSyncTask getTask() {
            return UserSyncTask.this;
        }

        @Override
        public void call(Object o) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) o;
            // Both objects wrap the same subscriber. SyncAction takes the success value and
            // SyncErrorHandler any error, so exactly one of them completes the Single returned by
            // syncUser.
            SyncAction syncAction = new SyncAction(singleSubscriber, "user sync task finished", ActivityCountType.USER);
            SyncErrorHandler syncErrorHandler = new SyncErrorHandler(singleSubscriber);
            UserRepository userRepository = UserSyncTask.this.userRepository;
            if (userRepository != null) {
                UserRequester userRequester = UserSyncTask.this.userRequester;
                if (userRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userRequester");
                    throw null;
                }
                // zip waits for both the local read and the server request. If either fails, the
                // merger never runs and the error goes to SyncErrorHandler. The merger returns a
                // Single, hence the flatMap that follows.
                Single zipped = Single.zip(Single.create(new UserRepositorySingle(userRepository)), userRequester.requestUser(), new UserMerger());
                // FirebaseConfigFetch runs only after the whole merge chain succeeds.
                zipped.flatMap(UnwrapSingle.INSTANCE).map(new FirebaseConfigFetch(this)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(syncAction, syncErrorHandler);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userRepository");
            throw null;
        }

        /**
         * Builds, but does not run, the Single<Integer> for the work a user pair needs. The one
         * exception is cleanAccountData, which is subscribed immediately inside call.
         */
        public final class UserMerger implements Func2 {
            public UserMerger() {
            }

            /**
             * Inserts the user only after the soft cleanup of localized data succeeds. If the
             * cleanup fails, nothing is inserted and the error propagates.
             */
            public final Single<Integer> cleanThenInsert(UserModel userModel) {
                return UserSyncTask.this.getCleaner().softCleanLocalizedData().flatMap(new Func1() {
                    @Override
                    public final Object call(Object ignored) {
                        return UserMerger.this.insertUser(userModel);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }

            /**
             * Throws if userDataMapper is unset. Otherwise it returns the Single from a
             * UserInsertion of the model, whose Integer is the value the whole sync emits.
             */
            public final Single<Integer> insertUser(UserModel userModel) {
                UserDataMapper userDataMapper = UserSyncTask.this.userDataMapper;
                if (userDataMapper != null) {
                    Single<Integer> single = new UserInsertion(userModel).execute();
                    Intrinsics.checkExpressionValueIsNotNull(single, "userDataMapper.insert(user)");
                    return single;
                }
                Intrinsics.throwUninitializedPropertyAccessException("userDataMapper");
                throw null;
            }

            @Override
            public Object call(Object local, Object remote) {
                UserModel localUser = (UserModel) local;
                UserModel remoteUser = (UserModel) remote;
                Single clubsToDelete;
                // With no server copy, nothing is stored and the chain emits 0, even when a local
                // user exists.
                if (remoteUser == null) {
                    clubsToDelete = Single.just(0);
                } else if (localUser == null) {
                    // With no local user yet, the server copy is stored. Localized data is cleared
                    // first only when the device's supported language differs from the remote
                    // user's language.
                    Locale deviceLocale = CommonUtils.getDefaultSupportedLocale();
                    Intrinsics.checkExpressionValueIsNotNull(deviceLocale, "Language.getSupportedDeviceLocale()");
                    String language = deviceLocale.getLanguage();
                    String remoteLanguage = remoteUser.language;
                    if (Intrinsics.areEqual(language, remoteLanguage)) {
                        clubsToDelete = insertUser(remoteUser);
                    } else {
                        clubsToDelete = cleanThenInsert(remoteUser);
                    }
                } else {
                    boolean unitSystemChanged = false;
                    boolean accountChanged = localUser.getUserId() != remoteUser.getUserId();
                    if (localUser.unitSettings.unitSystem != remoteUser.unitSettings.unitSystem) {
                        unitSystemChanged = true;
                    }
                    // This cleanup is not part of the returned chain. The merge neither waits for
                    // it nor fails with it, and its errors go to ErrorLoggingSubscriber.
                    if (accountChanged || unitSystemChanged) {
                        UserSyncTask.this.getCleaner().cleanAccountData().subscribe(new ErrorLoggingSubscriber<>());
                    }
                    String localLanguage = localUser.language;
                    String remoteLanguage = remoteUser.language;
                    // A language change clears localized data and stores the server copy. The club
                    // and modification-time comparisons below are then skipped.
                    if (!Intrinsics.areEqual(localLanguage, remoteLanguage)) {
                        clubsToDelete = cleanThenInsert(remoteUser);
                    } else {
                        List<Integer> localClubIds;
                        List<Integer> remoteClubIds;
                        UserProfile userProfile = UserSyncTask.this.userDetails;
                        if (userProfile != null) {
                            // Coaches are compared on coachClubIds and everyone else on clubIds. A
                            // null list on either side throws here.
                            if (userProfile.isCoach()) {
                                localClubIds = localUser.coachClubIds;
                                Intrinsics.checkExpressionValueIsNotNull(localClubIds, "localUser.coachClubIds");
                                remoteClubIds = remoteUser.coachClubIds;
                                Intrinsics.checkExpressionValueIsNotNull(remoteClubIds, "remoteUser.coachClubIds");
                            } else {
                                localClubIds = localUser.clubIds;
                                Intrinsics.checkExpressionValueIsNotNull(localClubIds, "localUser.clubIds");
                                remoteClubIds = remoteUser.clubIds;
                                Intrinsics.checkExpressionValueIsNotNull(remoteClubIds, "remoteUser.clubIds");
                            }
                            // The comparison is order-sensitive. For example, local [1, 2] and
                            // remote [2, 1] count as changed and trigger the club path.
                            if (!Arrays.equals(CollectionsKt.toIntArray(localClubIds), CollectionsKt.toIntArray(remoteClubIds))) {
                                // Membership changed, so the stored sync state of each
                                // club-dependent type and the club goals sync prefs are reset.
                                SyncStatusHelper.resetSyncTimestamp(ActivityCountType.CLUB);
                                SyncStatusHelper.resetSyncTimestamp(ActivityCountType.CLUB_APP_SETTINGS);
                                SyncStatusHelper.resetSyncTimestamp(ActivityCountType.BANNER);
                                SyncStatusHelper.resetSyncTimestamp(ActivityCountType.ACTIVITY_DEFINITION_CLUB);
                                SyncStatusHelper.resetSyncTimestamp(ActivityCountType.PLAN_DEFINITION_CLUB);
                                App.instance.clearSyncPrefs(ActivityCountType.CLUB_GOALS.getKey());
                                ClubQuery clubQuery = UserSyncTask.this.clubRepository;
                                if (clubQuery != null) {
                                    // Chain: all stored clubs, then those the user left, then
                                    // switching and deletion, then insert of the server copy.
                                    // Returning here skips the modification-time merge. The
                                    // mutable copy lets DeleteClubsAndSwitch edit ids without
                                    // touching localUser.
                                    clubsToDelete = clubQuery.getAllClubs().toSingle().map(new ClubsToDelete(localClubIds, remoteClubIds)).flatMap(new DeleteClubsAndSwitch(CollectionsKt.toMutableList(localClubIds)));
                                    Intrinsics.checkExpressionValueIsNotNull(clubsToDelete, "clubRepository.findAll()…ClubIds.toMutableList()))");
                                    return clubsToDelete.flatMap(new InsertUserAfterDelete(this, remoteUser));
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("clubRepository");
                                throw null;
                            }
                            long remoteUserModified = remoteUser.modified.getMillis();
                            long localUserModified = localUser.modified.getMillis();
                            // Local changes are newer: send them to the server before storing the user
                            if (localUserModified > remoteUserModified) {
                                // Local edits win field by field over the server copy. Missing
                                // local tags become an empty set rather than null, and each copy
                                // is followed by markModified.
                                LinkedHashSet linkedHashSet = localUser.tags;
                                if (linkedHashSet == null) {
                                    linkedHashSet = new LinkedHashSet();
                                }
                                remoteUser.tags = linkedHashSet;
                                remoteUser.markModified();
                                remoteUser.firstName = localUser.firstName;
                                remoteUser.markModified();
                                remoteUser.lastName = localUser.lastName;
                                remoteUser.markModified();
                                remoteUser.birthday = localUser.birthday;
                                remoteUser.markModified();
                                remoteUser.unitSettings = localUser.unitSettings;
                                remoteUser.markModified();
                                remoteUser.gender = localUser.gender;
                                remoteUser.markModified();
                                remoteUser.height = localUser.height;
                                remoteUser.markModified();
                                remoteUser.weight = localUser.weight;
                                remoteUser.markModified();
                                remoteUser.avatarUrl = localUser.avatarUrl;
                                remoteUser.markModified();
                                UserRequester userRequester = UserSyncTask.this.userRequester;
                                if (userRequester != null) {
                                    // The server update must succeed before the merged user is
                                    // stored locally; a failed update fails the whole sync.
                                    clubsToDelete = userRequester.updateUser(remoteUser).flatMap(new InsertUserFallback(this, remoteUser));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("userRequester");
                                    throw null;
                                }
                            } else {
                                // When the server copy is as new or newer, it overwrites the local
                                // one; equal modification times also land here.
                                clubsToDelete = insertUser(remoteUser);
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                            throw null;
                        }
                    }
                }
                return clubsToDelete;
            }

            /**
             * Selects the stored clubs the user no longer belongs to. For example, local ids [1,
             * 2, 3], remote [2, 4] and stored clubs 1, 2, 3 give clubs 1 and 3.
             */
            public final class ClubsToDelete implements Func1 {
                public final List<Integer> localUserClubIds;
                public final List<Integer> remoteUserClubIds;

                public ClubsToDelete(List<Integer> localUserClubIds, List<Integer> remoteUserClubIds) {
                    Intrinsics.checkParameterIsNotNull(localUserClubIds, "localUserClubIds");
                    Intrinsics.checkParameterIsNotNull(remoteUserClubIds, "remoteUserClubIds");
                    this.localUserClubIds = localUserClubIds;
                    this.remoteUserClubIds = remoteUserClubIds;
                }

                @Override
                public Object call(Object o) {
                    List list = (List) o;
                    List clubsToRemove = new ArrayList();
                    ArrayList removedClubIds = new ArrayList();
                    int size = localUserClubIds.size();
                    for (int index = 0; index < size; index++) {
                        int intValue = ((Number) localUserClubIds.get(index)).intValue();
                        if (!remoteUserClubIds.contains(Integer.valueOf(intValue))) {
                            // Ids are stored as Long because Club.id is long. ArrayList.contains
                            // uses equals, and an Integer never equals a Long.
                            removedClubIds.add(Long.valueOf((long) intValue));
                        }
                    }
                    // The input list holds every stored club. Ids that were left but have no
                    // stored club simply match nothing.
                    for (Object next : list) {
                        if (removedClubIds.contains(Long.valueOf(((Club) next).id))) {
                            clubsToRemove.add(next);
                        }
                    }
                    return clubsToRemove;
                }
            }

            /**
             * Decides whether the primary club must change before deleting. It edits
             * localUserClubIds in place, which is the mutable copy passed from call.
             */
            public final class DeleteClubsAndSwitch implements Func1 {
                public final List<Integer> localUserClubIds;

                public DeleteClubsAndSwitch(List<Integer> localUserClubIds) {
                    Intrinsics.checkParameterIsNotNull(localUserClubIds, "localUserClubIds");
                    this.localUserClubIds = localUserClubIds;
                }

                @Override
                public Object call(Object o) {
                    List clubs = (List) o;
                    Single single;
                    Intrinsics.checkParameterIsNotNull(clubs, "clubs");
                    Prefs prefs = App.settings;
                    Intrinsics.checkExpressionValueIsNotNull(prefs, "VelratoAppBase.prefs");
                    long primaryClubId = prefs.getPrimaryClubId();
                    Iterator it = clubs.iterator();
                    // When the primary club is among the removed clubs, switch to another one first
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (((Club) it.next()).id == primaryClubId) {
                            Prefs prefs2 = App.settings;
                            Intrinsics.checkExpressionValueIsNotNull(prefs2, "VelratoAppBase.prefs");
                            long primaryClubId2 = prefs2.getPrimaryClubId();
                            // The int is boxed to Integer, so indexOf finds the value, and index
                            // -1 means the primary id is not in the list.
                            int index = this.localUserClubIds.indexOf((int) primaryClubId2);
                            if (index > -1) {
                                this.localUserClubIds.remove(index);
                            }
                            for (Object removedClub : clubs) {
                                // Integer.valueOf selects remove(Object); a plain int would remove
                                // by position instead.
                                this.localUserClubIds.remove(Integer.valueOf((int) ((Club) removedClub).id));
                            }
                            Integer num = null;
                            // The first remaining id becomes the new primary. For example, local
                            // [5, 7, 9] with clubs 5 and 9 removed and primary 5 leaves [7], so
                            // the user switches to club 7.
                            if (!this.localUserClubIds.isEmpty()) {
                                num = this.localUserClubIds.get(0);
                            }
                            if (num != null) {
                                SwitchClub switchClub = UserSyncTask.this.switchClub;
                                if (switchClub != null) {
                                    single = switchClub.switchTo(num.intValue()).flatMap(new DeleteClubLinkedData(clubs));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("switchClub");
                                    throw null;
                                }
                            } else {
                                // No clubs remain, so the primary club is cleared before deletion.
                                App.clearPrimaryClub();
                                single = Single.just(0).flatMap(new DeleteClubLinkedData(clubs));
                            }
                            Intrinsics.checkExpressionValueIsNotNull(single, "if (newPrimaryClubId != …                        }");
                            return single;
                        }
                    }
                    // The primary club is not among the removed ones, so the clubs are deleted
                    // without switching.
                    single = Single.just(0).flatMap(new DeleteClubLinkedData(clubs));
                    Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(0).flatMap(DeleteClubs(clubs))");
                    return single;
                }

                /**
                 * Deletes the given clubs, then cleans data linked to them through CleanerCall. It
                 * ignores the value produced by the preceding step.
                 */
                public final class DeleteClubLinkedData implements Func1 {
                    public final List<Club> clubs;

                    public DeleteClubLinkedData(List<Club> clubs) {
                        Intrinsics.checkParameterIsNotNull(clubs, "clubs");
                        this.clubs = clubs;
                    }

                    // Gives CleanerCall access to the owning task
                    UserSyncTask getTask() {
                        return UserSyncTask.this;
                    }

                    @Override
                    public Object call(Object num) {
                        ClubStorage clubStorage = UserSyncTask.this.clubDataMapper;
                        if (clubStorage != null) {
                            // Cleanup of linked data starts only after the deletion emits. A
                            // failed deletion skips the cleanup and fails the sync.
                            Single single = new ClubDeletion(this.clubs).toObservable().flatMap(new CleanerCall(this));
                            Intrinsics.checkExpressionValueIsNotNull(single, "clubDataMapper.deleteAll…anClubLinkedData(clubs) }");
                            return single;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("clubDataMapper");
                        throw null;
                    }
                }
            }
        }
    }

    /**
     * Shared by the merge steps and CleanerCall; throws instead of returning null when the cleaner
     * was never assigned.
     */
    public final ApplicationCleaner getCleaner() {
        ApplicationCleaner applicationCleaner = this.cleaner;
        if (applicationCleaner != null) {
            return applicationCleaner;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cleaner");
        throw null;
    }

    /**
     * Only logs here. The work starts on each subscription, so subscribing twice runs the sync
     * twice.
     */
    public Single<Number> syncUser() {
        CommonUtils.logDebug("Run user sync task");
        Single single = Single.create(new SyncUserAction());
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create(SyncUser())");
        return single;
    }
}
