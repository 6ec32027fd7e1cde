/*
 * Reads the not deleted activities whose external origin is Google Fit and whose timestamp lies
 * between two times, through a new ActivityRepository on the app's writable database. The
 * constructor fixes the range. fetch builds the query and returns the repository's Single, which
 * runs only on subscription and also sets each activity's definition local id.
 */
package app.actinst.schema.request;

import java.util.List;

import app.actinst.schema.ActInstTable;
import app.actinst.schema.ActivityRepository;
import app.activity.mapping.Activity2;
import app.activity.mapping.ExternalOrigin;
import app.model.sql.SqlQueryBuilder;
import app.units.Timestamp;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;

/**
 * The activities Google Fit brought in before between two times (not deleted), read from the
 * local activity table before a Google Fit import of that range.
 */
public final class ActivityRangeRequest {
    /**
     * Both bounds are compared as stored values with at least and at most, so rows at exactly from
     * or exactly till are included.
     */
    private final Timestamp from;
    private final Timestamp till;

    public ActivityRangeRequest(Timestamp from, Timestamp till) {
        this.from = from;
        this.till = till;
    }

    public Single<List<Activity2>> fetch() {
        // No mapper is set, so the repository builds one in the user's metric or imperial units on
        // first use.
        ActivityRepository repository = new ActivityRepository();
        repository.database = Virtuagym.db.getWritableDatabase();
        SqlQueryBuilder builder = new SqlQueryBuilder().selectAll();
        builder.clause("FROM", ActInstTable.tableName);
        builder.condition("WHERE", ActInstTable.externalOriginColumn);
        builder.isEqualTo(ExternalOrigin.GOOGLE_FIT.getTechnicalName());
        builder.condition("AND", ActInstTable.deletedColumn);
        builder.isEqualTo(0);
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atLeast(from.toStoredValue());
        builder.condition("AND", ActInstTable.timestampColumn);
        builder.atMost(till.toStoredValue());
        return repository.query(builder.build());
    }
}
