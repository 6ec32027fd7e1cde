package app.record.loader;

import app.medical.MedicalIntakeField;
import app.model.sql.SqlQueryBuilder;

import rx.Single;

/**
 * A store of medical intake records: it starts the query that selects the records of one intake
 * field, and loads what a finished query selects.
 */
public interface RecordLoader {

    /**
     * A builder already selecting the records of the given field; callers add limits and build it.
     */
    SqlQueryBuilder createQueryBuilder(MedicalIntakeField field);

    /**
     * Runs the query and emits the records it selects.
     */
    Single load(SqlQueryBuilder.Query query);
}
