package app.presenter;

/**
 * Base of the screen and card presenters. Each presenter keeps its own view and its own
 * subscriptions (and releases them in its own lifecycle methods), so the base has no members; it
 * marks the class as a presenter, as app.activity.base.PresenterBase does for the activity screens.
 */
public abstract class BasePresenter {

    private kotlinx.coroutines.CoroutineScope scope;

    /** The scope of the presenter's coroutines, on the main thread (the explore cards load in it). */
    public final kotlinx.coroutines.CoroutineScope presenterScope() {
        if (scope == null) {
            scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
        }
        return scope;
    }

    /** The same scope, under the name Kotlin callers read it by. */
    public final kotlinx.coroutines.CoroutineScope getPresenterScope() {
        return presenterScope();
    }
}
