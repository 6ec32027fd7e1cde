/*
 * Shared no-op value handler used by the from-background sync merge, where only completion or
 * failure counts.
 */
package app.sync.worker;

import rx.functions.Action1;

public final class DiscardNumberActionFit implements Action1<Number> {

    public static final DiscardNumberActionFit INSTANCE = new DiscardNumberActionFit();

    @Override
    public void call(Number number) {
        // discard number
    }

}
