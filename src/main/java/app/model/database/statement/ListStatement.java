// A statement that writes each item of a list in turn (in one transaction) and counts the rows written.
package app.model.database.statement;

import java.util.ArrayList;
import java.util.List;

public abstract class ListStatement extends Statement {

    public final List items;

    public ListStatement(List items) {
        this.items = new ArrayList(items);
    }

    /** Writes one item; returns the number of rows written for it. */
    public abstract int executeItem(Object item);

    @Override
    public int execute() {
        int count = 0;
        for (Object item : items) {
            count += executeItem(item);
        }
        return count;
    }
}
