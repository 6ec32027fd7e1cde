/*
 * One shared instance that ignores each Number it receives, for streams whose values mean nothing
 * here.
 */
package app.sync.worker;

import rx.functions.Action1;

public final class DiscardNumberAction implements Action1<Number> {

    public static final DiscardNumberAction INSTANCE = new DiscardNumberAction();

    @Override
    public void call(Number number) {
        // discard number
    }

}
