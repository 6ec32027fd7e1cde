/*
 * Source for an Rx Single that, when subscribed, looks up the definition for one type string in
 * the view model's definition storage and emits it as the success value.
 */
package app.bodycomposition.action;

import app.syvevio.storage.SyveVioDefinitionStorage;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;
import rx.SingleSubscriber;

public final class LoadDefinitionAction<T> implements Single.OnSubscribe {
    public final String type;
    public final BodyCompositionViewModel viewModel;

    public LoadDefinitionAction(BodyCompositionViewModel viewModel, String type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        // The storage is read when the Single is subscribed, not when this action is built, so it
        // only has to be set before subscription; if it is unset, this throws instead of emitting.
        SyveVioDefinitionStorage definitionDataMapper = this.viewModel.definitionDataMapper;
        if (definitionDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("definitionDataMapper");
            throw null;
        }
        subscriber.onSuccess(definitionDataMapper.getByType(this.type));
    }
}
