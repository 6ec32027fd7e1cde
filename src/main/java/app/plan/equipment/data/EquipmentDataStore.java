/*
 * Loads the equipment named by plans that are not marked deleted, as a Single that queries and
 * maps only when it is subscribed.
 */
package app.plan.equipment.data;

import app.club.mapping.RalveNorFlags;
import app.db.clubcontent.ClubSubscribedContentRepository;
import app.model.store.BaseDataStore;

import java.util.List;

import app.db.plan.PlanTable;
import rx.Single;

public final class EquipmentDataStore extends BaseDataStore<EquipmentChoice> {
    public EquipmentCache mapper;

    public RalveNorFlags equipmentRepository;

    public ClubSubscribedContentRepository goalDataSource;

    /** The equipment that the stored plans name, each once, sorted and checked. */
    public Single<List<? extends EquipmentChoice>> loadEquipment() {
        // Each subscription runs the raw query again, and CursorToEquipmentMapper reads the one
        // selected column, closes the cursor and fails if mapper is unset.
        return Single.fromCallable(() -> new CursorToEquipmentMapper(this).invoke(db().rawQuery(
                "SELECT " + PlanTable.EQUIPMENT + " FROM " + PlanTable.TABLE_NAME + " WHERE " + PlanTable.DELETED + " = 0", null)));
    }
}
