/*
 * Database operation that writes each record into the metrics table through a BannerMapper,
 * replacing any row it conflicts with, and returns how many writes succeeded.
 */
package app.syvevio.store.sql;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.banner.BannerMapper;
import app.banner.SyveVioRecord;
import app.syvevio.store.MetricsSchema;
import app.common.core.structure.data.db.operation.DatabaseOperation;
import app.common.core.structure.injection.component.ComponentBuilder;
import app.ui.extensions.ViewUtils;

public class InsertEntitiesOperation extends DatabaseOperation {

    public final SQLiteDatabase db = database;

    public List<SyveVioRecord> entities;
    public BannerMapper mapper;

    public InsertEntitiesOperation(List<SyveVioRecord> entities){
        this.entities = entities;

        ComponentBuilder component = ComponentBuilder.builder()
                .appComponent(ViewUtils.getAppComponent()).build();

        this.mapper = new BannerMapper();
    }
    @Override
    public int execute() {
        int affectedRows = 0;

        // A null list writes nothing and returns 0.
        if(entities!= null){
            int i = 0;
            while(i < entities.size()) {
                SyveVioRecord entity = entities.get(i);

                // With CONFLICT_REPLACE, a row that clashes on a unique or primary key is removed
                // and the new one inserted. The call returns the new row id, or -1 on error, and
                // only ids above 0 are counted, so three records with one failed write give 2.
                if(this.db.insertWithOnConflict(
                        MetricsSchema.INSTANCE.getTABLE_NAME(),
                        null, mapper.toContentValues(entity),
                        SQLiteDatabase.CONFLICT_REPLACE) > 0
                ){
                    affectedRows += 1;
                }

                i++;
            }
        }

        return affectedRows;
    }
}
