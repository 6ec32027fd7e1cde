/*
 * Builds SQL queries on the club table and returns the results as RxJava observables of Club
 * objects. Every query goes through queryClubs, which runs the built query as a record observable
 * and turns each row into a Club with the mapper field. getClub narrows the query to one ID and
 * keeps the first match, and getCurrentClub feeds it the club ID held in app settings. The mapper
 * is passed to MapEntitiesFunction when queryClubs is called, so it must be assigned before that.
 */
package app.club.storage;

import androidx.annotation.NonNull;

import java.util.List;

import app.settings.App;
import app.database.MapEntitiesFunction;
import app.model.sql.SqlQueryBuilder;
import app.club.mapping.Club;
import app.club.mapping.ClubMapper;
import rx.Observable;
import app.util.common.CommonHelpers;

public class ClubQuery {

    public ClubMapper mapper;

    /**
     * Get all clubs
     *
     * @return List of clubs
     */
    @NonNull
    public Observable<List<Club>> getAllClubs()
    {
        SqlQueryBuilder queryBuilder = CommonHelpers.createRecordBuilder();

        queryBuilder.appendKeywordList("FROM", new String[]{ClubTable.TABLE});

        return this.queryClubs(queryBuilder.build());
    }

    /**
     * Get the club by ID.
     *
     * @param id Club ID.
     */
    public Observable<Club> getClub(long id)
    {
        SqlQueryBuilder queryBuilder = CommonHelpers.createRecordBuilder();

        queryBuilder.appendKeywordList("FROM", new String[]{ClubTable.TABLE});
        queryBuilder.appendKeyword("WHERE", ClubTable.ID);
        queryBuilder.equalTo(id);

        SqlQueryBuilder.Query query = queryBuilder.build();
        // FirstClubSelector maps an empty result list to null, so an ID with no row emits null
        // rather than an error.
        return queryClubs(query).map(new FirstClubSelector(this));
    }

    public Observable<Club> getCurrentClub()
    {
        // The current club ID is read once, at call time, so a later change to the setting needs a
        // new call.
        return this.getClub(App.settings.getCurrentClubId());
    }

    public final Observable<List<Club>> queryClubs(SqlQueryBuilder.Query query)
    {
        return CommonHelpers.createRecordObservable(query).map(new MapEntitiesFunction<>(mapper)).toObservable();
    }

}
