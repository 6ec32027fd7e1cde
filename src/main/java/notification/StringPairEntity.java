package notification;

import app.model.CursorMapper;

/**
 * Adds nothing to CursorMapper.
 */
public class StringPairEntity extends CursorMapper {
}
