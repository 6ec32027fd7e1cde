/*
 * Per-item operation that applies the inherited mark-synced-or-delete handling unchanged to a list
 * of entities.
 */
package app.syvevio.dao.op;

import java.util.List;

import app.syvevio.SyveVio;

public class MetricUpsertOperation extends UpdateOrDeleteOperation {


    public MetricUpsertOperation(List<SyveVio> entities) {
        super(entities);
    }

}
