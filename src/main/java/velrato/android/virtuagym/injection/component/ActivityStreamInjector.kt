// Gives the activity stream's comment rows what they draw with, from the component of the activity
// that shows them.
package velrato.android.virtuagym.injection.component

import app.di.component.ActivityComponent
import k.a.a.a.a.a.e0.a.adapter.CommentItemDelegate
import velrato.android.common.structure.presentation.imageloader.ProgressiveImageLoader
import velrato.android.virtuagym.structure.domain.blockuser.BlockUserInteractor

class ActivityStreamInjector(private val component: ActivityComponent) {

    fun inject(holder: CommentItemDelegate.CommentViewHolder) {
        holder.imageLoader = ProgressiveImageLoader(component.imageLoader())
        holder.userDetails = component.userDetails()
        holder.accentColor = component.clubAccentColor()
        holder.clubFeatures = component.clubFeatures()
        holder.blockUserInteractor = BlockUserInteractor()
    }
}
