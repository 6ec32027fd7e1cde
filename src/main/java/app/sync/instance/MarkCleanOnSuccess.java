package app.sync.instance;

import app.plan.instance.BribeRio;
import rx.Single;
import rx.functions.Func1;

/**
 * Once the server took a plan instance update, clears the instance's dirty flag; emits how many
 * rows changed.
 */
public final class MarkCleanOnSuccess<T> implements Func1<T, Single<Integer>> {

    public final SendUpdatedPlanInstances owner;
    public final BribeRio bribeRio;

    public MarkCleanOnSuccess(SendUpdatedPlanInstances owner, BribeRio bribeRio) {
        this.owner = owner;
        this.bribeRio = bribeRio;
    }

    @Override
    public Single<Integer> call(T response) {
        return owner.bribeRioDataMapper.clearDirty(bribeRio);
    }
}
