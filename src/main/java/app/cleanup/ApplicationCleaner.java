package app.cleanup;

import java.util.List;

import app.club.mapping.Club;
import rx.Single;

/**
 * Deletes the signed-in user's local data through its clean tasks. Each call builds a new stream;
 * nothing is deleted until it is subscribed to, and each stream emits how many items were cleaned.
 */
public interface ApplicationCleaner {

    /** Resets the stored sync state of the definitions, so they are fetched again from scratch. */
    Single<Number> resetSyncCounters();

    /** Deletes the data that depends on the unit system (activities, plan definitions, clients). */
    Single<Number> cleanUnitRelatedData();

    /** Deletes all account, club, definition and coaching data, then resets the preferences. */
    Single<Number> cleanAll();

    /** Deletes the plan definitions of the given clubs (when the user leaves them). */
    Single<Integer> cleanClubPlanDefinitions(List<Club> clubs);

    /**
     * Localized content (the definitions) is dropped by resetting its sync state, so it is fetched
     * again in the new language.
     */
    default Single<Number> softCleanLocalizedData() {
        return resetSyncCounters();
    }

    /** Deletes the data that depends on the unit system, for an account or unit system change (the log-out cleans all). */
    default Single<Number> cleanAccountData() {
        return cleanUnitRelatedData();
    }

    /** Cleans what belongs to clubs the member left: their plan definitions. */
    default Single<Integer> cleanClubLinkedData(List<Club> clubs) {
        return cleanClubPlanDefinitions(clubs);
    }
}
