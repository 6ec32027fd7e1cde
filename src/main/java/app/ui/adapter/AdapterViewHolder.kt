package app.ui.adapter

/**
 * A view holder that holds resources (subscriptions, image requests) to release when the list
 * recycles it.
 */
interface AdapterViewHolder {
    fun recycle()
}
