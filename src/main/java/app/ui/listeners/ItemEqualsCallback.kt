package app.ui.listeners

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback built from lambdas. Without a contents lambda, items count as the same contents
 * when they are equal.
 */
class ItemEqualsCallback<T : Any>(
    private val itemEquals: (oldItem: T, newItem: T) -> Boolean,
    private val areContentsTheSame: ((oldItem: T, newItem: T) -> Boolean)?
) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = itemEquals(oldItem, newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        areContentsTheSame?.invoke(oldItem, newItem) ?: (oldItem == newItem)
}
