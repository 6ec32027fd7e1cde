/*
 * Builds a raw SQL select for the banners visible to the current user and runs it as an Rx Single.
 * The result is mapped row by row through BannerCursorMapper into BannerEntity objects. Both
 * userDetails and repository must be set before loadBanners is called, and the query's own
 * userDetails and mapper must be set too. Otherwise the Kotlin intrinsics throw an
 * UninitializedPropertyAccessException instead of a NullPointerException.
 */
package app.club.model;

import java.util.List;

import app.syvevio.store.MetricsSchema;
import app.database.MapEntitiesFunction;
import app.model.sql.SqlQueryBuilder;
import app.database.operation.ClubNameQuery;
import app.settings.App;
import app.units.Timestamp;
import app.ui.extensions.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;
import user.profile.UserProfile;

public final class BannerRepository {
    public BannerQuery repository;
    public UserProfile userDetails;

    public final Single<List<BannerEntity>> loadBanners() {
        // Non-metric users never query the database and get this Single of an empty list.
        Single single = Single.just(java.util.Collections.emptyList());
        UserProfile profile = this.userDetails;
        if (profile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userdetails");
            throw null;
        }
        // Only metric profiles get the database query; the empty default covers every other
        // profile.
        if (profile.isMetric()) {
            BannerQuery query = this.repository;
            if (query == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            SqlQueryBuilder builder = new SqlQueryBuilder();
            builder.select(new String[]{
                    MetricsSchema.ID,
                    MetricsSchema.TITLE,
                    MetricsSchema.SUBTITLE,
                    MetricsSchema.LINK_URL,
                    MetricsSchema.IMAGE_URL,
                    MetricsSchema.EXTRA
            });
            builder.addClause("FROM", new String[]{MetricsSchema.TABLE});
            // The current time as a long, spliced straight into the SQL as a literal and compared
            // with the start and end date columns.
            long now = Timestamp.Companion.now().getTime();
            // With club id 12, superclub 34 and time T, the clause becomes " WHERE hidden IS NOT 1
            // AND subtitle IS NOT NULL AND (club = 12 OR club = 34) AND (start IS NULL OR T >=
            // start) AND (end IS NULL OR T <= end)", with the real names taken from MetricsSchema.
            StringBuilder where = new StringBuilder(" ").append(" WHERE ");
            where.append(MetricsSchema.IS_HIDDEN).append(" IS NOT 1").append(" AND ");
            where.append(MetricsSchema.SUBTITLE).append(" IS NOT NULL").append(" AND ");
            // The club conditions are grouped so the OR does not bypass the other filters
            where.append('(').append(MetricsSchema.CLUB_ID);
            where.append(" = ");
            UserProfile clubUser = query.userDetails;
            if (clubUser == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            where.append(clubUser.getClubId());
            where.append(' ');
            // A stored superclub id of 0 or less adds no OR branch, so the group reads "(club = 12
            // )" and only the user's own club matches.
            long superClubId = App.prefs.getLong("primary_club.superclub_id", 0L);
            String superClubClause;
            if (superClubId > 0L) {
                StringBuilder clause = new StringBuilder("OR ");
                superClubClause = clause.append(MetricsSchema.CLUB_ID).append(" = ").append(superClubId).toString();
            } else {
                superClubClause = "";
            }
            where.append(superClubClause);
            where.append(") AND (");
            where.append(MetricsSchema.START_DATE).append(" IS NULL OR ").append(now);
            where.append(" >= ");
            where.append(MetricsSchema.START_DATE).append(')').append(" AND (");
            where.append(MetricsSchema.END_DATE).append(" IS NULL OR ").append(now);
            StringBuilder endDateClause = where.append(" <= ");
            // A null start or end date leaves that side open, so a banner with neither date is
            // shown whenever its other filters pass.
            String whereClause = endDateClause.append(MetricsSchema.END_DATE).append(')').toString();
            UserProfile proUser = query.userDetails;
            if (proUser == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            // Pro users get one more condition that drops rows whose image URL equals the
            // PLACEHOLDER_URL value but keeps rows with a null image URL.
            if (proUser.isPro()) {
                StringBuilder proClause = new StringBuilder(whereClause).append(" AND (");
                StringBuilder imageIsNull = proClause.append(MetricsSchema.IMAGE_URL).append(" IS NULL OR ");
                StringBuilder imageDiffers = imageIsNull.append(MetricsSchema.IMAGE_URL).append(" != '");
                whereClause = imageDiffers.append(MetricsSchema.PLACEHOLDER_URL).append("')").toString();
            }
            // The finished clause, which already starts with " WHERE ", is added as one entry of
            // the builder's conditions.
            builder.conditions.add(whereClause);
            // Banners come back with the highest sort value first.
            builder.addClause("ORDER BY", new String[]{new StringBuilder().append(MetricsSchema.SORT_ORDER).append(" DESC").toString()});
            SqlQueryBuilder.Query selectQuery = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(selectQuery, "query");
            Single operation = new ClubNameQuery(selectQuery).asSingle();
            BannerCursorMapper mapper = query.mapper;
            if (mapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapper");
                throw null;
            }
            // Each cursor row goes through the query's BannerCursorMapper, so the Single emits a
            // List of BannerEntity.
            single = operation.map(new MapEntitiesFunction<>(mapper));
            Intrinsics.checkExpressionValueIsNotNull(single, "SelectDatabaseOperation(\u2026EntitiesFunction(mapper))");
        }
        Intrinsics.checkExpressionValueIsNotNull(single, "single");
        // Both branches, the query and the empty list, pass through ViewUtils.applySchedulers
        // before being returned.
        return ViewUtils.applySchedulers(single);
    }
}
