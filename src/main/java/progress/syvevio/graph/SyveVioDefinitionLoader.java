/*
 * Source of the graph chain: on subscription it looks up the definition for the requested type in
 * the model's definition storage and emits it. An unknown type is logged and replaced by the
 * weight definition, so the rest of the chain still has a definition to work with.
 */
package progress.syvevio.graph;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.util.CommonUtils;
import app.syvevio.storage.SyveVioDefinitionStorage;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import app.util.common.CommonHelpers;

public final class SyveVioDefinitionLoader<T> implements Single.OnSubscribe {

  public final GraphModel model;
  public final String type;

  @Override public void call(Object o) {
    SingleSubscriber subscriber = (SingleSubscriber) o;

    SyveVioDefinition definition;
    SyveVioDefinitionStorage syveVioDefinitionStorage =
        model.syveVioDefinitionDataMapper;
    if (syveVioDefinitionStorage == null) {
      Intrinsics.throwUninitializedPropertyAccessException("syveVioDefinitionDataMapper");
      throw null;
    }
    definition = syveVioDefinitionStorage.getByType(type);
    // If weight is missing too, null is emitted and the not-null check in TimeFrameSelectionLoader
    // fails.
    if (definition == null) {
      // unknown type: fall back to the weight definition
      CommonUtils.logError(
          CommonHelpers.newBuilderWithString("Invalid selected syvevio type : ").append(type).toString());
      syveVioDefinitionStorage = model.syveVioDefinitionDataMapper;
      if (syveVioDefinitionStorage == null) {
        Intrinsics.throwUninitializedPropertyAccessException("syveVioDefinitionDataMapper");
        throw null;
      }
      definition = syveVioDefinitionStorage.getByType("weight");
    }

    // Emits synchronously on whichever thread subscribes.
    subscriber.onSuccess(definition);
  }

  public SyveVioDefinitionLoader(GraphModel graphModel, String type) {
    this.model = graphModel;
    this.type = type;
  }
}
