// Creates and binds the view holders of one view type of a list (the delegates of an adapter).
package velrato.android.common.structure.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem

interface ItemDelegate {

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem)
}
