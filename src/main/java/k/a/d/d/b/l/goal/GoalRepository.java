/*
 * Supplies the goals a user can choose from. When the custom-goals setting is on, getGoals queries
 * club_goal rows for the current user's club, maps them to ClubGoal through the source's mapper,
 * and turns them into Goal objects sorted enabled-first and then by order, relabelling disabled
 * ones with the localized "other" string. When the setting is off, or no club goal is enabled, it
 * returns the built-in DefaultGoal list instead. The three public fields must be assigned before
 * use; reaching a missing one throws an uninitialized-property exception.
 */
package k.a.d.d.b.l.goal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.settings.App;
import app.database.MapEntitiesFunction;
import app.model.sql.SqlQueryBuilder;
import user.profile.UserProfile;
import app.core.common.structure.domain.db.clubgoal.ClubGoalSource;
import app.club.mapping.RalveNorFlags;
import k.a.d.d.b.clubgoal.ClubGoal;
import k.a.d.d.b.clubgoal.ClubGoalMapper;
import app.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vondelgym.R;
import app.ui.login.CollectionUtils;
import app.util.common.CommonHelpers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

public final class GoalRepository {

    public RalveNorFlags clubFeatures;

    public ResourceProvider resourceRetriever;

    public ClubGoalSource clubGoalRepository;

    public final Single<List<Goal>> getGoals() {

        // Checked first, so an unset clubFeatures fails even on the path that only returns default
        // goals.
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }

        // The setting is read on every call, so the branch can differ between calls without
        // rebuilding the repository.
        if (App.settings.getBoolean("feature.enable_custom_goals", false)) {
            ClubGoalSource source = clubGoalRepository;
            if (source != null) {
                UserProfile userProfile = source.userDetails;
                if (userProfile != null) {
                    long clubId = userProfile.getClubId();

                    // The query selects club_goal rows whose club_id equals the user's club; a
                    // club with no rows gives an empty list, which falls back to the defaults
                    // below.
                    SqlQueryBuilder queryBuilder = CommonHelpers.createRecordBuilder();
                    queryBuilder.addTable("FROM", "club_goal");
                    queryBuilder.addColumn("WHERE", "club_id");
                    queryBuilder.isEqualTo(clubId);

                    SqlQueryBuilder.Query query = queryBuilder.build();
                    Intrinsics.checkNotNullExpressionValue(query, "query");
                    Single records = CommonHelpers.createRecordObservable(query);
                    ClubGoalMapper mapper = source.mapper;
                    if (mapper != null) {

                        // MapEntitiesFunction applies the source's ClubGoalMapper to the fetched
                        // records, producing the ClubGoal list that the next step receives.
                        Single goalsSingle = records
                                .map(new MapEntitiesFunction<>(mapper));

                        return goalsSingle.map(new Func1() {
                            @Override
                            public Object call(Object clubGoalsObject) {
                                List clubGoals = (List) clubGoalsObject;
                                List goals;

                                // Club goals are only used when at least one of them is enabled
                                boolean hasEnabledGoal = false;
                                // Example: three club goals that are all disabled leave
                                // hasEnabledGoal false, so the defaults are returned instead.
                                for (Object clubGoal : clubGoals) {
                                    if (((ClubGoal) clubGoal).enabled) {
                                        hasEnabledGoal = true;
                                        break;
                                    }
                                }

                                if (!clubGoals.isEmpty() &&
                                        hasEnabledGoal) {
                                    // Keys are compared in turn: the first is true for disabled
                                    // goals, and false sorts before true, so enabled goals lead;
                                    // ties are broken by ascending order, e.g. (enabled, 2),
                                    // (disabled, 1), (enabled, 1) becomes (enabled, 1), (enabled,
                                    // 2), (disabled, 1).
                                    Iterable sortedGoals = CollectionsKt.sortedWith(clubGoals,
                                            CollectionUtils.compareBy(NotClubGoalFilter.instance, GoalIdSelector.instance));

                                    // Capacity is the sorted size, or 10 when that size cannot be
                                    // read.
                                    ArrayList mappedGoals = new ArrayList(
                                            CollectionUtils.collectionSizeOrDefault(sortedGoals, 10));
                                    Iterator iterator = sortedGoals.iterator();

                                    while (true) {
                                        if (!iterator.hasNext()) {
                                            goals = mappedGoals;
                                            break;
                                        }

                                        ClubGoal goal = (ClubGoal) iterator.next();
                                        String name = goal.name;
                                        // A disabled goal keeps its id and technical value but is
                                        // shown under the generic "other" label instead of its own
                                        // name.
                                        if (!goal.enabled) {
                                            ResourceProvider provider = resourceRetriever;
                                            if (provider != null) {
                                                name = provider.getString(R.string.other);

                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                                                throw null;
                                            }
                                        }

                                        mappedGoals.add(new Goal(goal.goalId, goal.technicalValue, name, goal.enabled));
                                    }
                                } else
                                    goals = getDefaultGoals();

                                return goals;
                            }
                        });
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapper");
                        throw null;
                    }
                }

                // Reached when the source has no userDetails, so the club cannot be determined.
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("clubGoalRepository");
            throw null;
        } else {
            // Defaults are wrapped in a Single that emits at once, so callers handle both branches
            // the same way.
            List<Goal> goals = getDefaultGoals();

            return Single.just(goals);
        }
    }


    /**
     * Returns null when no id has been stored (the -1 default). Only the default goals are
     * searched, so a stored club goal id matches only if a default goal has the same id.
     */
    public final Goal getSelectedGoal() {

        long selectedGoalId = App.settings.preferences.getLong("intake_selected_goal", -1L);
        if (selectedGoalId == -1L) {
            return null;
        }
        for (Goal goal : getDefaultGoals()) {
            if (goal.id == selectedGoalId)
                return goal;
        }
        return null;

    }

    /**
     * Builds one Goal per DefaultGoal constant, in declaration order, with text resolved from the
     * provider's resources; throws if resourceRetriever is unset.
     */
    public final List<Goal> getDefaultGoals() {
        DefaultGoal[] defaultGoals = DefaultGoal.values();
        ArrayList<Goal> goals = new ArrayList<>(defaultGoals.length);

        for (DefaultGoal goal : defaultGoals) {
            ResourceProvider provider = this.resourceRetriever;
            if (provider != null) {
                goals.add(goal.toGoal(provider.getResources()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                throw null;
            }
        }

        return goals;
    }
}
