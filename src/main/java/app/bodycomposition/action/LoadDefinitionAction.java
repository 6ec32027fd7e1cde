package app.bodycomposition.action;

import app.client.common.structure.domain.data.bodymetric.DefinitionDataMapper;
import t1.v.c.i;
import x2.j;
import x2.p;

/**
 * Emits the stored definition of one body metric type to the subscriber.
 */
public final class LoadDefinitionAction<T> implements j.f {
    public final String type;
    public final BodyCompositionViewModel viewModel;

    public LoadDefinitionAction(BodyCompositionViewModel bodyCompositionViewModel, String str) {
        this.viewModel = bodyCompositionViewModel;
        this.type = str;
    }

    @Override
    public void call(Object obj) {
        p subscriber = (p) obj;
        DefinitionDataMapper definitionDataMapper = this.viewModel.definitionDataMapper;
        // Throws when the mapper was not injected before subscription.
        if (definitionDataMapper == null) {
            i.m("definitionDataMapper");
            throw null;
        }
        // One value is emitted and no completion is signalled here.
        subscriber.b(definitionDataMapper.getByType(this.type));
    }
}
