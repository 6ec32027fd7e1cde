/*
 * Shared no-op value handler used by the full sync merge, where only completion or failure counts.
 */
package app.sync.worker;

import rx.functions.Action1;

public final class DiscardNumberActionFull implements Action1<Number> {

    public static final DiscardNumberActionFull INSTANCE = new DiscardNumberActionFull();

    @Override
    public void call(Number number) {
        // discard number
    }

}
