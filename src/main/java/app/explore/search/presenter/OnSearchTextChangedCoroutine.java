// The search that a changed query starts in the presenter's scope (the coroutine's body; the
// search bar's listener launches it).
package app.explore.search.presenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OnSearchTextChangedCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final ExploreSearchPresenter presenter;
    private final String query;

    /** The continuation argument is the coroutine's own, given when it starts (null here). */
    public OnSearchTextChangedCoroutine(ExploreSearchPresenter presenter, String query, Continuation<? super Unit> continuation) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return OnSearchTextChangedCoroutineKt.onSearchTextChanged(presenter, query, continuation);
    }
}
