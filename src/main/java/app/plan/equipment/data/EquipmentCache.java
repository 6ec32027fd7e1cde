package app.plan.equipment.data;

import app.model.CursorMapper;

/**
 * Has no members of its own; all behaviour comes from CursorMapper.
 */
public final class EquipmentCache extends CursorMapper {
}
