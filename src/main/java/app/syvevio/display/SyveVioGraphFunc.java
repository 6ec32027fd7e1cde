/*
 * An rx mapping step that casts its input to a list of SyveVio and stores it as the owning model's
 * items. It returns that list converted to graph data by the model's mapper for the given
 * definition.
 */
package app.syvevio.display;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.List;

import app.syvevio.SyveVio;
import rx.functions.Func1;

public final class SyveVioGraphFunc<T, R> implements Func1<T, R> {
    public final SyveVioListModel owner;
    public final SyveVioDefinition definition;

    public SyveVioGraphFunc(SyveVioListModel model, SyveVioDefinition definition) {
        this.owner = model;
        this.definition = definition;
    }

    @Override
    public Object call(Object material) {
        List<SyveVio> it = (List) material;
        owner.items = it;
        Object list = owner.syveVioMapper.toGraph(owner.items, definition);
        return list;
    }
}
