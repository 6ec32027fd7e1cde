/*
 * A marker interface that adds nothing beyond the raw CursorMapper type it extends.
 */
package notification;

import app.model.CursorMapper;

public interface StringPairEntity extends CursorMapper {
}
