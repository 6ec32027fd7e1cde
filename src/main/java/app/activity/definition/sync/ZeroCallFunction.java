package app.activity.definition.sync;

import rx.functions.FuncN;

/**
 * Zip function that ignores the zipped results and returns 0.
 */
public final class ZeroCallFunction<R> implements FuncN {

    public static final ZeroCallFunction INSTANCE = new ZeroCallFunction<>();

    public ZeroCallFunction() {

    }

    @Override
    public Object call(Object[] objects) {
        // The zipped per-task counts are discarded, so the combined sync always emits 0 regardless
        // of how many definitions were synced.
        return 0;
    }

}
