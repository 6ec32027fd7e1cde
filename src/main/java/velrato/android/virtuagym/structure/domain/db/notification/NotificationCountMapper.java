// Counts the notifications a query of the notification table found (mapping each row), and closes
// the query's cursor.
package velrato.android.virtuagym.structure.domain.db.notification;

import android.database.Cursor;

import rx.functions.Func1;

public final class NotificationCountMapper implements Func1<Cursor, Integer> {

    private final NotificationRepository repository;

    public NotificationCountMapper(NotificationRepository repository) {
        this.repository = repository;
    }

    @Override
    public Integer call(Cursor cursor) {
        try {
            int count = 0;
            while (cursor.moveToNext()) {
                if (repository.mapper.fromCursor(cursor) != null) {
                    count++;
                }
            }
            return count;
        } finally {
            cursor.close();
        }
    }
}
