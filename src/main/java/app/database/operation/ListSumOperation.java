/*
 * Counts by summing sizeOf over each list item inside the database transaction opened by
 * TransactionalCountOperation; an empty list gives 0.
 */
package app.database.operation;

import java.util.List;

public abstract class ListSumOperation<ListType> extends TransactionalCountOperation {
    public final List<ListType> list;

    public ListSumOperation(List<? extends ListType> list) {
        this.list = (List<ListType>) list;
    }

    @Override
    public int computeCount() {
        int count = 0;
        for (ListType listItem : list) {
            count += sizeOf(listItem);
        }
        return count;
    }

    public abstract int sizeOf(ListType listItem);
}
