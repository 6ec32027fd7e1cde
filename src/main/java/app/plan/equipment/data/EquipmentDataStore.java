package app.plan.equipment.data;

import app.club.mapping.RalveNorFlags;
import app.db.clubcontent.ClubSubscribedContentRepository;
import app.model.store.BaseDataStore;

/**
 * Holds the equipment mapper, which must be set before CursorToEquipmentMapper runs.
 */
public final class EquipmentDataStore extends BaseDataStore<EquipmentChoice> {
    public EquipmentCache mapper;

    public RalveNorFlags equipmentRepository;

    public ClubSubscribedContentRepository goalDataSource;
}
