// The taps on a stream card: the card, its like and comment areas, the author and the likers, the linked main text and the menu.
package app.stream.viewholder

import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.di.AppComponent2
import app.explore.events.AppNavigator
import app.stream.model.StreamItem
import app.ui.adapter.AdapterDelegates
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.domain.blockuser.BlockUserInteractor
import velrato.android.virtuagym.structure.presentation.screen.likers.stream.view.StreamItemLikersActivity

private fun StreamItemViewHolder.navigator(): AppNavigator = (ComponentFactories.createViewComponent(itemView) as AppComponent2).navigator()

/** The card opens the update with its comments. */
class CardClickListener(private val holder: StreamItemViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.navigator().openStreamItemDetail(holder.streamItem)
    }
}

/** 0: the like area likes or unlikes the update; 1: the comment area opens it with its comments. */
class ActionClickListener(private val branch: Int, private val holder: StreamItemViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        if (branch == 0) {
            holder.presenter.onLikeClicked()
        } else {
            holder.navigator().openStreamItemDetail(holder.streamItem)
        }
    }
}

/** 0: the picture and 1: the name open the author's profile; 2: the likers line lists who likes the update. */
class ProfileClickListener(private val branch: Int, private val holder: StreamItemViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val rentaTor = holder.streamItem.rentaTor
        if (branch == 2) {
            val context = holder.itemView.context
            context.startActivity(if (rentaTor.derivedFromMessage) StreamItemLikersActivity.createMessageIntent(context, rentaTor.messageId)
                    else StreamItemLikersActivity.createRentaTorIntent(context, rentaTor.updateId))
        } else {
            holder.navigator().openUserProfile(rentaTor.authorId)
        }
    }
}

/** The main text follows the update's deep link. */
class MainTextClickListener(private val holder: StreamItemViewHolder, private val url: String?) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.uriHelper.handle(Uri.parse(url))
    }
}

/** The menu of another member's update: blocking the author hides their content. */
class MenuClickListener(private val holder: StreamItemViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val menu = PopupMenu(view.context, view)
        menu.menu.add(R.string.social_block_user)
        menu.setOnMenuItemClickListener {
            val authorId = holder.streamItem.rentaTor.authorId
            BlockUserInteractor().blockUser(authorId)
            // The list drops the author's updates at once.
            (holder.itemView.parent as? RecyclerView)?.adapter.let { it as? AdapterDelegates }?.let { adapter ->
                adapter.setItems(adapter.items.filterNot { it is StreamItem && it.rentaTor.authorId == authorId })
            }
            true
        }
        menu.show()
    }
}
