// The rows of the notification center: each notification's text and when it came; unseen ones in bold. A tap marks the notification clicked and opens its deep link.
package velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view

import android.graphics.Typeface
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.core.data.store.notification.DataMapper
import app.di.AppComponent2
import notificationmapper.NotificationItem
import velrato.android.virtuagym.pro.vondelgym.R

class NotificationCenterAdapter : RecyclerView.Adapter<NotificationCenterAdapter.NotificationViewHolder>() {

    /**
     * Setting this list does not notify the adapter; the caller must notify it for the rows to
     * redraw.
     */
    var notifications: List<NotificationItem> = emptyList()

    override fun getItemCount(): Int = notifications.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
            NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_notification_center_item, parent, false))

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind(notifications[position])
    }

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val text: TextView = view.findViewById(R.id.notification_text)
        private val time: TextView = view.findViewById(R.id.notification_time)

        fun bind(notification: NotificationItem) {
            text.text = notification.text
            // The typeface is set on both branches because a recycled row may still carry the bold
            // style of the unseen notification it showed before.
            text.setTypeface(null, if (notification.seen) Typeface.NORMAL else Typeface.BOLD)
            // The span is measured against the clock at bind time and changes only when the row is
            // bound again. A minimum resolution of 0 lets a notification 30 seconds old read in
            // seconds.
            time.text = DateUtils.getRelativeTimeSpanString(notification.timestamp.millis, System.currentTimeMillis(), 0L)
            // The listener is replaced on every bind, so a recycled row acts on the notification
            // it now shows.
            itemView.setOnClickListener {
                // The click is recorded by guid before the link is handled; a notification without
                // a deep link is only marked clicked.
                DataMapper().markClicked(notification.guid)
                notification.deeplink?.let { link -> (ComponentFactories.createViewComponent(itemView) as AppComponent2).deeplinkHandler().handle(Uri.parse(link)) }
            }
        }
    }
}
