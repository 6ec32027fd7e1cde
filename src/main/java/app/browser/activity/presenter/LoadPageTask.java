// The page load that the browser's pagination starts in the presenter's scope (the coroutine's body).
package app.browser.activity.presenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadPageTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final ActivityBrowserPresenter presenter;
    private final int page;

    /** The continuation argument is the coroutine's own, given when it starts (null here). */
    public LoadPageTask(ActivityBrowserPresenter presenter, int page, Continuation<? super Unit> continuation) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return presenter.loadPage(page, continuation);
    }
}
