/*
 * Per-item operation that stores body metric entities and replaces earlier unsynced values of the
 * same type, unit system and day. The constructor builds a mapper whose value converter gets
 * weight, inch and distance converters, a definition storage and the app settings. process then
 * clears the rows the new value supersedes and inserts it through that mapper, returning 1 for
 * each stored entity.
 */
package app.syvevio.dao.op;

import java.util.List;

import app.syvevio.SyveVioMapper;
import app.syvevio.SyveVio;
import app.syvevio.SyveVioValueConverter;
import app.common.core.structure.domain.db.bodymetric.BodyMetricTable;
import app.syvevio.storage.SyveVioDefinitionStorage;
import app.database.operation.PerItemOperation;
import app.common.core.structure.injection.component.ComponentBuilder;
import app.format.DistanceConverter;
import app.format.InchConverter;
import app.format.WeightConverter;
import app.ui.extensions.ViewUtils;
import syvevio.mapper.SyveVioDefinitionMapper;

public class InsertMetricOperation extends PerItemOperation {

    /**
     * Turns an entity into column values for the insert. It is set once, in the constructor.
     */
    public SyveVioMapper mapper;

    public InsertMetricOperation(List entities){
        super(entities);

        // The component is built here to supply the app settings that the distance converter and
        // the value converter read.
        ComponentBuilder component = ComponentBuilder.builder()
                .appComponent(ViewUtils.getAppComponent())
                .build();

        SyveVioValueConverter valueConverter = new SyveVioValueConverter();
        valueConverter.converter = new WeightConverter();
        valueConverter.clock = new InchConverter();

        DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.settings = component.settings();
        valueConverter.formatter = distanceConverter;

        SyveVioDefinitionStorage definitionStorage = new SyveVioDefinitionStorage();
        definitionStorage.mapper = new SyveVioDefinitionMapper();
        valueConverter.definitionProvider = definitionStorage;
        valueConverter.settings = component.settings();

        SyveVioMapper mapper = new SyveVioMapper();
        mapper.converter = valueConverter;
        this.mapper = mapper;
    }

    @Override
    public int process(Object o) {
        // processing 1 entity at a time.
        boolean inserted = false;

        SyveVio syveVio = (SyveVio) o;

        // A null or invalid entity writes nothing and counts as 0, so no existing rows are removed
        // for it.
        if (syveVio == null || !syveVio.isValid()) {
            return 0;
        }

        // Remove unsynced metrics of the same type and unit system within the timestamp's bounds
        String tableName = BodyMetricTable.TABLE;
        // Both bounds are inclusive: a value stamped at 14:30 removes unsynced rows of its type
        // and unit system stamped anywhere from the start to the end of that same day, while
        // synced rows stay.
        String deleteQuery = String.format("%s == ? AND %s = ? AND %s == 0 AND %s >= ? AND %s <= ?",
                BodyMetricTable.TYPE,
                BodyMetricTable.UNIT_SYSTEM,
                BodyMetricTable.SYNCED,
                BodyMetricTable.TIMESTAMP,
                BodyMetricTable.TIMESTAMP);

        String[] deleteArgs = new String[]{syveVio.type,
                String.valueOf(syveVio.unitSystem),
                String.valueOf(syveVio.timestamp.startOfDay().toMillis()),
                String.valueOf(syveVio.timestamp.endOfDay().toMillis())
        };

        database.delete(tableName,
                deleteQuery,
                deleteArgs);

        // Remove synced rows that have no remote id
        String deleteBySyncedQuery = String.format("%s == 1 AND %s IS NULL",
                BodyMetricTable.SYNCED,
                BodyMetricTable.REMOTE_ID);

        // This second delete is not limited to the entity's type or day; it clears every synced
        // row that lacks a remote id.
        database.delete(BodyMetricTable.TABLE,
                deleteBySyncedQuery,
                null);

        // SQLite insert returns -1 on failure, so only a successful insert counts as 1. The rows
        // deleted above are never counted.
        inserted = database.insert(BodyMetricTable.TABLE, null,
                mapper.toContentValues(syveVio)) != -1L ? true : false;


        return inserted ? 1 : 0;
    }
}
