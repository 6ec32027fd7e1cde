package app.ui.listeners

import rx.functions.FuncN

/** Collects the results of zipped singles into one list, in the order of the singles. */
class ZipFunction<I> : FuncN<List<I>> {
    @Suppress("UNCHECKED_CAST")
    override fun call(vararg args: Any?): List<I> = args.toList() as List<I>

    companion object {
        /** Shared instance; its element type fits any expected list type. */
        @JvmField
        val INSTANCE: ZipFunction<Nothing> = ZipFunction()
    }
}
