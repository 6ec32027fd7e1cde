// One step of a clean-up: a clean task that, once subscribed, deletes its data and emits how much went.
package app.core.cleanup;

import rx.Single;

public final class CleanEntry {

    public final Single.OnSubscribe task;

    public CleanEntry(Single.OnSubscribe task) {
        this.task = task;
    }

    /** Runs the task on subscription; its count as a Number. */
    @SuppressWarnings("unchecked")
    public Single<Number> run() {
        return Single.<Number>create(task);
    }
}
