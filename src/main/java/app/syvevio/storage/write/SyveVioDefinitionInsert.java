/*
 * Batch operation that stores each SyveVioDefinition in the SyveVio table, with its mapper
 * converting it to column values.
 */
package app.syvevio.storage.write;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.List;

import app.common.core.structure.data.db.operation.BatchDatabaseOperation;
import app.syvevio.storage.SyveVioTable;
import syvevio.mapper.SyveVioDefinitionMapper;
import app.ui.extensions.ViewUtils;
import app.common.core.structure.injection.component.ComponentBuilder;

public class SyveVioDefinitionInsert extends BatchDatabaseOperation
{
    public SyveVioDefinitionMapper mapper;

    /**
     * Each list element must be a SyveVioDefinition, or executeOnItem throws a
     * ClassCastException.
     */
    public SyveVioDefinitionInsert(List list)
    {
        super(list);

        ComponentBuilder.Builder builder = ComponentBuilder.builder();
        builder.applicationComponent = ViewUtils.getApplicationComponent();
        builder.build();
        this.mapper = new SyveVioDefinitionMapper();
    }

    @Override
    public int executeOnItem(Object item)
    {
        SyveVioDefinition syveVioDefinition = (SyveVioDefinition) item;
        // replace, unlike a plain insert, overwrites a definition already stored under the same
        // unique key instead of rejecting it.
        long result = database.replace(SyveVioTable.TABLE, null, mapper.toContentValues(syveVioDefinition));
        // A positive row ID counts as one stored definition. Any other result counts zero.
        return result > 0 ? 1 : 0;
    }

}
