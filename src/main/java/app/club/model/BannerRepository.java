package app.club.model;

import java.util.List;

import app.syvevio.store.MetricsSchema;
import app.database.MapEntitiesFunction;
import app.model.sql.SqlQueryBuilder;
import app.database.operation.ClubNameQuery;
import app.settings.App;
import app.units.Timestamp;
import app.ui.extensions.ViewUtils;
import t1.v.c.i;
import user.profile.UserProfile;

/**
 * Loads the banners that are visible to the user now.
 */
public final class BannerRepository {
    public BannerQuery repository;
    public UserProfile userDetails;

    public final x2.j<List<BannerEntity>> loadBanners() {
        // Default result is an empty list, returned as is when the profile is not metric.
        x2.j single = new x2.u.e.l<>(t1.r.r.g);
        UserProfile profile = this.userDetails;
        if (profile == null) {
            i.m("userdetails");
            throw null;
        }
        if (profile.isMetric()) {
            BannerQuery query = this.repository;
            if (query == null) {
                i.m("repository");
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
            // Hidden rows and rows without a subtitle are always left out.
            builder.addClause("FROM", new String[]{MetricsSchema.TABLE});
            long now = Timestamp.Companion.now().getTime();
            StringBuilder where = u0.b.c.a.a.h0(" ", " WHERE ");
            u0.b.c.a.a.Y0(where, MetricsSchema.IS_HIDDEN, " IS NOT 1", " AND ");
            u0.b.c.a.a.Y0(where, MetricsSchema.SUBTITLE, " IS NOT NULL", " AND ");
            // The club conditions are grouped so the OR does not bypass the other filters
            where.append('(').append(MetricsSchema.CLUB_ID);
            where.append(" = ");
            UserProfile clubUser = query.userDetails;
            if (clubUser == null) {
                i.m("userDetails");
                throw null;
            }
            where.append(clubUser.getClubId());
            where.append(' ');
            // A super club id of 0 or below adds no OR term, so only the user's own club matches.
            long superClubId = App.prefs.getLong("primary_club.superclub_id", 0L);
            String superClubClause;
            if (superClubId > 0L) {
                StringBuilder clause = u0.b.c.a.a.e0("OR ");
                superClubClause = clause.append(MetricsSchema.CLUB_ID).append(" = ").append(superClubId).toString();
            } else {
                superClubClause = "";
            }
            where.append(superClubClause);
            where.append(") AND (");
            // A banner shows when its start date is null or not later than now, and its end date
            // is null or not earlier than now.
            u0.b.c.a.a.X0(where, MetricsSchema.START_DATE, " IS NULL OR ", now);
            where.append(" >= ");
            u0.b.c.a.a.W0(where, MetricsSchema.START_DATE, ')', " AND (");
            u0.b.c.a.a.X0(where, MetricsSchema.END_DATE, " IS NULL OR ", now);
            StringBuilder endDateClause = where.append(" <= ");
            String whereClause = u0.b.c.a.a.R(endDateClause, MetricsSchema.END_DATE, ')');
            UserProfile proUser = query.userDetails;
            if (proUser == null) {
                i.m("userDetails");
                throw null;
            }
            // Pro users get no banners that carry the placeholder image.
            if (proUser.isPro()) {
                StringBuilder proClause = u0.b.c.a.a.h0(whereClause, " AND (");
                StringBuilder imageIsNull = proClause.append(MetricsSchema.IMAGE_URL).append(" IS NULL OR ");
                StringBuilder imageDiffers = imageIsNull.append(MetricsSchema.IMAGE_URL).append(" != '");
                whereClause = u0.b.c.a.a.S(imageDiffers, MetricsSchema.PLACEHOLDER_URL, "')");
            }
            builder.conditions.add(whereClause);
            // Highest sort order comes first.
            builder.addClause("ORDER BY", new String[]{u0.b.c.a.a.S(new StringBuilder(), MetricsSchema.SORT_ORDER, " DESC")});
            SqlQueryBuilder.Query selectQuery = builder.build();
            i.b(selectQuery, "query");
            x2.j operation = new ClubNameQuery(selectQuery).execute();
            BannerCursorMapper mapper = query.mapper;
            if (mapper == null) {
                i.m("mapper");
                throw null;
            }
            single = operation.d(new MapEntitiesFunction<>(mapper));
            i.b(single, "SelectDatabaseOperation(\u2026EntitiesFunction(mapper))");
        }
        i.b(single, "single");
        // Both the empty and the queried result go through the same schedulers.
        return ViewUtils.applySchedulers(single);
    }
}
